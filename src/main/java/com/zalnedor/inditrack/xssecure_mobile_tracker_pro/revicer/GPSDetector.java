/*
 * Passes GPS on/off changes to one listener. registerGps records the latest screen as that
 * listener and registers this receiver for provider changes once per application context.
 * onReceive then reads the current GPS state and hands it to the listener.
 */
package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.revicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** Tells the latest registered screen when GPS goes on or off; registered once on the application. */
public class GPSDetector extends BroadcastReceiver {
    /**
     * Static, so every GPSDetector shares this one listener, and each registerGps call replaces
     * it.
     */
    private static GpsChange listener;
    private static Context registeredOn;

    public interface GpsChange {
        void onGpsChanged(boolean isON);
    }

    public <T extends Context & GpsChange> void registerGps(T screen) {
        listener = screen;
        // Registering again on the same application context is skipped, so a call from each screen
        // adds no duplicate receivers.
        if (registeredOn != screen.getApplicationContext()) {
            registeredOn = screen.getApplicationContext();
            IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registeredOn.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registeredOn.registerReceiver(this, filter);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onGpsChanged(P.isGpsOn(context));
        }
    }
}
