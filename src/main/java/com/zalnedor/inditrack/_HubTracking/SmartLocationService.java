/*
 * Runs GPS tracking as a foreground service. onStartCommand posts the ongoing notification, checks
 * the fine-location permission and registers for GPS updates once. onLocationChanged then filters,
 * measures and forwards each fix. The last accepted fix is kept between callbacks so distance can
 * be added up. Each upload reports back through synced, which records the outcome in the tracker
 * preferences and signals the screen. onDestroy unregisters the listener.
 */
package com.zalnedor.inditrack._HubTracking;

import Utils.DateFormate;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.Pojo.ModelRegister;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.SharedPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Foreground GPS service: each fix within the stored "accuracy" (metres) is broadcast as "activity" ("LOCATION") and adds to the
 * distance. While the mobile tracker is keyed and "ACTIVE", the fix is also sent to the server, and the outcome is stored
 * (LAST_SYNK_TIME, or LAST_FAIL_TIME) and broadcast as "sync_location".
 */
public class SmartLocationService extends Service implements LocationListener {
    /**
     * Fixed id, so repeated starts update the same foreground notification instead of adding new
     * ones.
     */
    static final int NOTIFICATION_ID = 7;
    private LocationManager locationManager;
    private Location lastFix;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. Creating the same channel id again is allowed,
            // so repeated starts do no harm.
            manager.createNotificationChannel(new NotificationChannel("location", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "location")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(P.Lng("TRACKING_LOCATION"))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            // Without permission the service stops, and START_NOT_STICKY keeps the system from
            // recreating it.
            return START_NOT_STICKY;
        }
        // Registering only while no manager is held means later start commands do not add a second
        // listener.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Asks for a GPS fix every 3000 ms with no minimum distance, delivered on the main
            // thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this, Looper.getMainLooper());
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        SharedPreference tracker = SharedPreference.getInstance(this);
        // The stored "accuracy" is the largest error radius allowed. With 20 stored, a 35 m fix is
        // dropped and a 12 m fix is kept; a fix that reports no accuracy passes.
        if (location.hasAccuracy() && location.getAccuracy() > tracker.get("accuracy")) {
            return;
        }
        if (lastFix != null) {
            // Distance grows only between accepted fixes, so a dropped noisy fix adds no jump. The
            // very first fix only becomes the reference point.
            tracker.addDistance(lastFix.distanceTo(location));
        }
        lastFix = location;
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent("activity").setPackage(getPackageName()).putExtra("LOCATION", location));
        if (tracker.getBooleanValue("is_key") && tracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
            upload(location, tracker);
        }
    }

    private void upload(Location location, final SharedPreference tracker) {
        // The time sent is the fix's own time, not the upload time, and synced stores this same
        // string.
        final String time = new SimpleDateFormat(DateFormate.SERVER_DATE_TIME, Locale.ENGLISH).format(new Date(location.getTime()));
        GlobalApp.getRestService().updateMobileLocation(tracker.getStringValue("device_key"), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()), time, new Callback<ModelRegister>() {
                    @Override
                    public void success(ModelRegister answer, Response response) {
                        synced(tracker, answer != null && answer.getSuccess() == 1001, time);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        synced(tracker, false, time);
                    }
                });
    }

    // The screen shows the last success, or the last failure when the latest upload failed.
    private void synced(SharedPreference tracker, boolean ok, String time) {
        tracker.StoreString(ok ? "LAST_SYNK_TIME" : "LAST_FAIL_TIME", time);
        if (!ok) {
            tracker.StoreString("LAST_SYNK_TIME", "");
        }
        // Sent after either outcome, so listeners can reread both stored times.
        sendBroadcast(new Intent("sync_location").setPackage(getPackageName()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
