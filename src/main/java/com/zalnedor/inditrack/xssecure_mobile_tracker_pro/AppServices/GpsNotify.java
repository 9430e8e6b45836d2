/*
 * Keeps an ongoing notification up while the mobile tracker runs. Each start posts it under one id
 * on the low-importance "tracker" channel, replacing any earlier copy, and onDestroy cancels it.
 * It is posted with notify, not startForeground. START_STICKY asks the system to recreate the
 * service if it is killed.
 */
package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.AppServices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** Shows that the mobile tracker is on, from its start until it is stopped (put to sleep). */
public class GpsNotify extends Service {
    /**
     * Differs from the location service's id 7, so the two notifications never replace each other.
     */
    private static final int NOTIFICATION_ID = 8;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("tracker", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, "tracker")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(P.Lng("MOBILE_TRACKER_ON"))
                .setOngoing(true)
                .build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
