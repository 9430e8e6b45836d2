package PojoResponse;

import fragments.HomeVehicle.Database.VehicleTable;

/** The server's answer to adding a device: the new vehicle. */
public class PhAddDevice {
    private int code;
    private String message;
    private VehicleTable data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public VehicleTable getData() {
        return data;
    }
}
