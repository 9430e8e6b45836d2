/*
 * Reads and writes strings and booleans in the private "session" preferences file through one
 * shared instance. Missing strings come back as the empty string and missing flags as false unless
 * a default is passed. Writes use apply, so they are visible to reads at once and reach disk
 * later.
 */
package Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's session: strings and flags kept in one preferences file. */
public class SessionPraference {
    private static SessionPraference ins;
    private final SharedPreferences pref;

    public SessionPraference(Context context) {
        pref = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionPraference getIns(Context context) {
        // Rebuilds the cached instance when the preferences object for that file is not the one it
        // holds.
        if (ins == null || ins.pref != context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE)) {
            ins = new SessionPraference(context);
        }
        return ins;
    }

    public String get(String key) {
        return pref.getString(key, "");
    }

    public String getStringData(String key) {
        return get(key);
    }

    public void save(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void storeBoolenData(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolenData(String key) {
        return pref.getBoolean(key, false);
    }

    /** Forgets every key. */
    public void clear() {
        pref.edit().clear().apply();
    }

    /** The flag, or byDefault when it was never stored. */
    public boolean getBoolenData(String key, boolean byDefault) {
        return pref.getBoolean(key, byDefault);
    }
}
