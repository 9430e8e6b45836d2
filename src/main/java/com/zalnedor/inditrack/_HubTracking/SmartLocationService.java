package com.zalnedor.inditrack._HubTracking;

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

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.SharedPreference;

/** Foreground GPS service: each fix within the stored "accuracy" (metres) is broadcast as "activity" ("LOCATION") and adds to the distance. */
public class SmartLocationService extends Service implements LocationListener {
    static final int NOTIFICATION_ID = 7;
    private LocationManager locationManager;
    private Location lastFix;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            return START_NOT_STICKY;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this, Looper.getMainLooper());
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        SharedPreference tracker = SharedPreference.getInstance(this);
        if (location.hasAccuracy() && location.getAccuracy() > tracker.get("accuracy")) {
            return;
        }
        if (lastFix != null) {
            tracker.addDistance(lastFix.distanceTo(location));
        }
        lastFix = location;
        sendBroadcast(new Intent("activity").setPackage(getPackageName()).putExtra("LOCATION", location));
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
