/*
 * Keeps the account's groups and vehicles in a local SQLite database and hands them back as
 * GroupTable and VehicleTable objects. saveAll replaces both tables while keeping each known
 * vehicle's sortOrder, and saveOrder writes the order from a drag. Every vehicle read goes through
 * query, which fills objects by reflection and sorts by sortOrder; superVehicleFilter only adds
 * conditions to that query.
 */
package fragments.HomeVehicle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fragments.FilterDashboardVehicles.ModelFilterDashboard;
import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;

import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The account's groups and vehicles as last loaded, in the user's (dragged) order. */
public class VehicleDatabase extends SQLiteOpenHelper {
    /**
     * Each name must match both a vehicles column and a public String field of VehicleTable, as
     * reads and writes copy values by reflection. The first name becomes the primary key.
     */
    private static final String[] COLUMNS = {"assetID", "groupID", "assetName", "assetIcon", "deviceID",
            "status", "speed", "latitude", "longitude", "deviceTime", "distance", "power", "ignition", "ac", "battery"};
    private static VehicleDatabase instance;
    private final Context context;

    private VehicleDatabase(Context context) {
        super(context, "vehicles.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application context; if a different context is seen, the old helper is closed
     * before a new one replaces it.
     */
    public static synchronized VehicleDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new VehicleDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE groups (assetGroupID TEXT PRIMARY KEY, groupname TEXT)");
        StringBuilder sql = new StringBuilder("CREATE TABLE vehicles (assetID TEXT PRIMARY KEY");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" TEXT");
        }
        // sortOrder is not in COLUMNS, so it is stored and sorted on but never copied into
        // VehicleTable.
        db.execSQL(sql.append(", sortOrder INTEGER)").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getGroupCount() {
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM groups", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public List<GroupTable> getVehicleGroups() {
        List<GroupTable> list = new ArrayList<>();
        // Groups come back sorted by name, which is the order the filter spinner shows.
        Cursor c = getReadableDatabase().rawQuery("SELECT assetGroupID, groupname FROM groups ORDER BY groupname", null);
        while (c.moveToNext()) {
            GroupTable g = new GroupTable();
            g.assetGroupID = c.getString(0);
            g.groupname = c.getString(1);
            list.add(g);
        }
        c.close();
        return list;
    }

    public List<VehicleTable> getVehiclesList() {
        return query("", new ArrayList<String>());
    }

    public List<VehicleTable> superVehicleFilter(ModelFilterDashboard filter) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        List<String> statuses = new ArrayList<>();
        // Statuses are gathered in the order moving, tow, parked, idle; a null or blank field is
        // left out.
        for (String status : new String[]{filter.isMoving, filter.isTow, filter.isParked, filter.isIdle}) {
            if (P.isOk(status)) {
                statuses.add(status);
            }
        }
        if (filter.isUnreachable) {
            statuses.add(ModelFilterDashboard.UNREACHABLE);
        }
        // The picked statuses are joined by OR inside IN, while every other condition is ANDed.
        // For example, moving and idle with an 80 limit gives " AND status IN (?,?) AND CAST(speed
        // AS REAL) > ?" with arguments MOVING, IDLE, 80. With no status picked, status is not
        // restricted.
        if (!statuses.isEmpty()) {
            where.append(" AND status IN (");
            for (int i = 0; i < statuses.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
            }
            where.append(")");
            args.addAll(statuses);
        }
        if (filter.isOverSpeedShow) {
            where.append(" AND CAST(speed AS REAL) > ?");
            args.add(String.valueOf(filter.overSpeedLimit));
        }
        if (filter.isDistanceTravelledShow) {
            where.append(" AND CAST(distance AS REAL) >= ?");
            args.add(String.valueOf(filter.travelledDistance));
        }
        // A null group means vehicles of every group.
        if (filter.groupTable != null) {
            where.append(" AND groupID = ?");
            args.add(filter.groupTable.assetGroupID);
        }
        return query(where.toString(), args);
    }

    /**
     * The fixed WHERE 1=1 lets each added clause start with AND, and an empty clause returns every
     * vehicle.
     */
    private List<VehicleTable> query(String where, List<String> args) {
        List<VehicleTable> list = new ArrayList<>();
        // A text argument compared with CAST(... AS REAL) gets numeric affinity, so numbers compare as numbers.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM vehicles WHERE 1=1" + where + " ORDER BY sortOrder",
                args.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                VehicleTable v = new VehicleTable();
                for (String column : COLUMNS) {
                    // getColumnIndexOrThrow fails on a column missing from the table; a missing
                    // field surfaces as IllegalStateException.
                    VehicleTable.class.getField(column).set(v, c.getString(c.getColumnIndexOrThrow(column)));
                }
                list.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** Replaces groups and vehicles; stored vehicles keep their place, new ones go to the end. */
    public void saveAll(List<GroupTable> groups, List<VehicleTable> vehicles) {
        SQLiteDatabase db = getWritableDatabase();
        // The old places are read before the delete, so a vehicle that is still sent keeps its
        // place. With A at 0 and B at 1 stored, next is 2; saving B and C gives B place 1 and C
        // place 2, and A is dropped.
        Map<String, Integer> order = new HashMap<>();
        int next = 0;
        Cursor c = db.rawQuery("SELECT assetID, sortOrder FROM vehicles", null);
        while (c.moveToNext()) {
            order.put(c.getString(0), c.getInt(1));
            next = Math.max(next, c.getInt(1) + 1);
        }
        c.close();
        // Deletes and inserts share one transaction, so a failure leaves the old rows in place.
        db.beginTransaction();
        try {
            db.delete("groups", null, null);
            db.delete("vehicles", null, null);
            for (GroupTable g : groups) {
                ContentValues values = new ContentValues();
                values.put("assetGroupID", g.assetGroupID);
                values.put("groupname", g.groupname);
                db.insert("groups", null, values);
            }
            for (VehicleTable v : vehicles) {
                ContentValues values = new ContentValues();
                for (String column : COLUMNS) {
                    values.put(column, (String) VehicleTable.class.getField(column).get(v));
                }
                Integer place = order.get(v.assetID);
                values.put("sortOrder", place != null ? place : next++);
                db.insert("vehicles", null, values);
            }
            db.setTransactionSuccessful();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Gives the vehicles places 0 to n-1 in list order; an assetID that is not stored updates no
     * row.
     */
    public void saveOrder(List<VehicleTable> vehicles) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < vehicles.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sortOrder", i);
                db.update("vehicles", values, "assetID = ?", new String[]{vehicles.get(i).assetID});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties both tables but keeps the schema and the helper open.
     */
    public void clear() {
        getWritableDatabase().delete("groups", null, null);
        getWritableDatabase().delete("vehicles", null, null);
    }
}
