/*
 * Wraps the app-private preferences file "mobile_tracker" in one shared instance with typed
 * getters and setters, each write applied asynchronously, plus a running distance total.
 */
package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The mobile tracker's own store: its settings, state, sync times and the distance travelled. */
public class SharedPreference {
    private static SharedPreference instance;
    private final SharedPreferences pref;

    private SharedPreference(Context context) {
        pref = context.getApplicationContext().getSharedPreferences("mobile_tracker", Context.MODE_PRIVATE);
    }

    public static SharedPreference getInstance(Context context) {
        // A new wrapper is made when none exists or when the application's preferences object
        // differs from the one held.
        if (instance == null || instance.pref != context.getApplicationContext().getSharedPreferences("mobile_tracker", Context.MODE_PRIVATE)) {
            instance = new SharedPreference(context);
        }
        return instance;
    }

    /**
     * Missing keys read as 0; getStringValue gives "" and getBooleanValue gives false.
     */
    public int get(String key) {
        return pref.getInt(key, 0);
    }

    public void save(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key) {
        return pref.getString(key, "");
    }

    public void StoreString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void StoreBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return pref.getBoolean(key, false);
    }

    public double getDistatance() {
        return pref.getFloat("distance", 0);
    }

    /**
     * Reads the stored total and writes the sum back: 1000.0 stored plus 250.5 gives 1250.5. It is
     * kept as a float, since SharedPreferences has no double type.
     */
    public void addDistance(double metres) {
        pref.edit().putFloat("distance", (float) (getDistatance() + metres)).apply();
    }
}
