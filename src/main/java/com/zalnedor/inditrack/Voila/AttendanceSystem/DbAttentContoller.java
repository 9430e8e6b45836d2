/*
 * Keeps a SQLite database with two tables of the same columns: jobs holds each route job with its
 * attendance status and last punch, and offline queues copies of punched rows until they are
 * uploaded. saveAttendanceLocal fills jobs from the server's list. updateAttendanceStatus advances
 * a job by its tag, and insertOfflineRecords then copies that row into the queue, which the
 * uploader drains oldest first. One shared query helper maps rows of either table into JobTable.
 */
package com.zalnedor.inditrack.Voila.AttendanceSystem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zalnedor.inditrack.Voila.JobRoomDatabase.JobTable;
import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;
import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;

import java.util.ArrayList;
import java.util.List;

/** Route jobs with their attendance (a punch: PENDING to RUNNING to COMPLETED) and the upload queue. */
public class DbAttentContoller extends SQLiteOpenHelper {
    private static DbAttentContoller instance;
    private final Context context;

    private DbAttentContoller(Context context) {
        super(context, "attendance.db", null, 1);
        this.context = context;
    }

    /**
     * Returns one shared helper built on the application context; the check compares against the
     * argument's application context, so every Activity or Service of the app reuses the same
     * instance.
     */
    public static synchronized DbAttentContoller getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DbAttentContoller(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // jobID is UNIQUE, so each server job has one row; updatedAt stays 0 until the job is
        // first punched, which lets the read methods tell punched jobs from untouched ones.
        db.execSQL("CREATE TABLE jobs (_id INTEGER PRIMARY KEY AUTOINCREMENT, jobID TEXT UNIQUE, routeID TEXT,"
                + " routePlanID TEXT, name TEXT, stoppageName TEXT, tagKey TEXT, image TEXT, status TEXT,"
                + " latitude REAL DEFAULT 0, longitude REAL DEFAULT 0, time INTEGER DEFAULT 0, updatedAt INTEGER DEFAULT 0)");
        // offline has no unique key, so each punch of the same job adds a row; AUTOINCREMENT keeps
        // _id rising in queue order.
        db.execSQL("CREATE TABLE offline (_id INTEGER PRIMARY KEY AUTOINCREMENT, jobID TEXT, routeID TEXT,"
                + " routePlanID TEXT, name TEXT, stoppageName TEXT, tagKey TEXT, image TEXT, status TEXT,"
                + " latitude REAL, longitude REAL, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // A job already on the device keeps its attendance (the device may be ahead of the server).
    public void saveAttendanceLocal(List<DMyJobInfo> jobs, PDGetRoute route) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DMyJobInfo job : jobs) {
                ContentValues values = new ContentValues();
                values.put("routeID", route.getRouteID());
                values.put("routePlanID", route.getRoutePlanID());
                values.put("name", job.name);
                values.put("stoppageName", job.stoppageName);
                values.put("tagKey", job.tagKey);
                values.put("image", job.image);
                // A matched row gets only the route and description columns refreshed, and status,
                // position, time and updatedAt stay as the device has them. When nothing matched,
                // jobID and a status (PENDING if the server sent none) are added and the row is
                // inserted.
                if (db.update("jobs", values, "jobID = ?", new String[]{job.jobID}) == 0) {
                    values.put("jobID", job.jobID);
                    values.put("status", job.status == null ? "PENDING" : job.status);
                    db.insert("jobs", null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Matches the tag case-insensitively within one route and returns the latest punched row, or
     * null when nothing matches; unlike the overload below, it can return a row never punched
     * (updatedAt 0).
     */
    public JobTable getLastUpdated(String code, String routeID) {
        List<JobTable> found = query("jobs", "tagKey = ? COLLATE NOCASE AND routeID = ?", new String[]{code, routeID}, "updatedAt DESC", "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public JobTable getLastUpdated(String routeID) {
        List<JobTable> found = query("jobs", "routeID = ? AND updatedAt > 0", new String[]{routeID}, "updatedAt DESC", "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public int updateAttendanceStatus(String tagKey, double latitude, double longitude, long time) {
        SQLiteDatabase db = getWritableDatabase();
        // updatedAt must rise with every punch for getLastUpdated to find the latest: if the clock
        // reads 4000 while the largest stored value is 5000, the new value is 5001.
        long updatedAt = Math.max(System.currentTimeMillis(), maxUpdatedAt(db) + 1);
        // Each call moves a matching job one step: RUNNING becomes COMPLETED, and any other status
        // becomes RUNNING, while the WHERE leaves COMPLETED rows out. The tag matches
        // case-insensitively on rows of every route, and the result is the number of rows changed,
        // 0 when none matched.
        SQLiteStatement update = db.compileStatement("UPDATE jobs SET status = CASE status WHEN 'RUNNING' THEN 'COMPLETED'"
                + " ELSE 'RUNNING' END, latitude = ?, longitude = ?, time = ?, updatedAt = ?"
                + " WHERE tagKey = ? COLLATE NOCASE AND status != 'COMPLETED'");
        update.bindDouble(1, latitude);
        update.bindDouble(2, longitude);
        update.bindLong(3, time);
        update.bindLong(4, updatedAt);
        update.bindString(5, tagKey);
        return update.executeUpdateDelete();
    }

    private long maxUpdatedAt(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT MAX(updatedAt) FROM jobs", null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    // Queues a copy of the punched job's row.
    public void insertOfflineRecords(JobTable record) {
        String columns = "jobID, routeID, routePlanID, name, stoppageName, tagKey, image, status, latitude, longitude, time";
        // Only record.id is read: SQL copies the row from jobs, so the queue gets the status,
        // position and time stored at that moment, and the punch must be written first. An id with
        // no row queues nothing.
        getWritableDatabase().execSQL("INSERT INTO offline (" + columns + ") SELECT " + columns + " FROM jobs WHERE _id = ?", new Object[]{record.id});
    }

    public List<JobTable> getOfflineRecords() {
        return query("offline", null, null, "_id", null);
    }

    public void deleteOfflineRecord(long id) {
        getWritableDatabase().delete("offline", "_id = ?", new String[]{String.valueOf(id)});
    }

    public List<JobTable> getAllAttendance(String routeID) {
        return query("jobs", "routeID = ?", new String[]{routeID}, "_id", null);
    }

    public int getUncomletedJob(String routeID) {
        // Counts the route's rows whose status is not COMPLETED, so PENDING and RUNNING jobs both
        // count.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM jobs WHERE routeID = ? AND status != 'COMPLETED'", new String[]{routeID})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void deleteJobsByRouteID(String routeID) {
        getWritableDatabase().delete("jobs", "routeID = ?", new String[]{routeID});
    }

    private List<JobTable> query(String table, String where, String[] args, String orderBy, String limit) {
        List<JobTable> list = new ArrayList<>();
        // For offline rows, id is the queue's _id, the value deleteOfflineRecord expects;
        // getColumnIndexOrThrow throws if a column is absent.
        try (Cursor c = getReadableDatabase().query(table, null, where, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                JobTable job = new JobTable();
                job.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                job.jobID = c.getString(c.getColumnIndexOrThrow("jobID"));
                job.routeID = c.getString(c.getColumnIndexOrThrow("routeID"));
                job.routePlanID = c.getString(c.getColumnIndexOrThrow("routePlanID"));
                job.name = c.getString(c.getColumnIndexOrThrow("name"));
                job.stoppageName = c.getString(c.getColumnIndexOrThrow("stoppageName"));
                job.tagKey = c.getString(c.getColumnIndexOrThrow("tagKey"));
                job.image = c.getString(c.getColumnIndexOrThrow("image"));
                job.status = c.getString(c.getColumnIndexOrThrow("status"));
                job.latitude = c.getDouble(c.getColumnIndexOrThrow("latitude"));
                job.longitude = c.getDouble(c.getColumnIndexOrThrow("longitude"));
                job.time = c.getLong(c.getColumnIndexOrThrow("time"));
                list.add(job);
            }
        }
        return list;
    }
}
