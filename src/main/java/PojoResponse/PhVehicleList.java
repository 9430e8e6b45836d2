/*
 * Wraps a reply code and one Data holding two lists, groups and vehicles, typed directly as the
 * local database's table classes.
 */
package PojoResponse;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;

import java.util.List;

/** The server's groups and vehicles of an account. */
public class PhVehicleList {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<GroupTable> groups;
        public List<VehicleTable> vehicles;
    }
}
