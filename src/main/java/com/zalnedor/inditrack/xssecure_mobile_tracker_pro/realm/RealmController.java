/*
 * Stores reminders in a SQLite table "alarm" of eight text columns plus an autoincrement remId,
 * through one helper shared per application context. COLUMNS fixes the order used to create the
 * table, to write a reminder and to read rows back into AlarmData, so all three must change
 * together.
 */
package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.realm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnedor.inditrack.Reminders.AddReminder.AddRemindersDatabase.AlarmData;

import java.util.ArrayList;
import java.util.List;

/** The stored reminders (kept in SQLite: Realm cannot run here). */
public class RealmController extends SQLiteOpenHelper {
    private static final String[] COLUMNS = {"categoryName", "reminder", "repeatType", "repeatDays", "reminderDate",
            "reminderStartAfter", "reminderSleepAfter", "reminderTillDate"};
    private static RealmController instance;
    private final Context context;

    private RealmController(Context context) {
        super(context, "reminders.db", null, 1);
        this.context = context;
    }

    public static synchronized RealmController getInstance(Context context) {
        // Keying on the application context keeps one helper for the whole app, whichever activity
        // asks first.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RealmController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Through the COLUMNS loop the statement becomes CREATE TABLE alarm (remId INTEGER PRIMARY
        // KEY AUTOINCREMENT, categoryName TEXT, … , reminderTillDate TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE alarm (remId INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the reminder; returns its id (the REMID of its alarm). */
    public String addReminder(AlarmData alarm) {
        // values[i] must line up with COLUMNS[i]; changing either order alone stores fields in the
        // wrong columns.
        String[] values = {alarm.getCategoryName(), alarm.getReminder(), alarm.getRepeatType(), alarm.getRepeatDays(),
                alarm.getReminderDate(), alarm.getReminderStartAfter(), alarm.getReminderSleepAfter(), alarm.getReminderTillDate()};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        // insert returns the new row id, or -1 on error, so a failed store yields "-1".
        return String.valueOf(getWritableDatabase().insert("alarm", null, row));
    }

    public List<AlarmData> getAllForRem() {
        return read(null, null);
    }

    public List<AlarmData> getAlarmByID(String remId) {
        // A null id returns an empty list without touching the database.
        return remId == null ? new ArrayList<AlarmData>() : read("remId = ?", new String[]{remId});
    }

    private List<AlarmData> read(String where, String[] args) {
        List<AlarmData> list = new ArrayList<>();
        // remId is not among the selected columns, so cursor indices 0 to 7 are COLUMNS in order
        // and match the AlarmData constructor's arguments. Rows come back sorted by remId.
        Cursor c = getReadableDatabase().query("alarm", COLUMNS, where, args, null, null, "remId");
        while (c.moveToNext()) {
            list.add(new AlarmData(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7)));
        }
        c.close();
        return list;
    }
}
