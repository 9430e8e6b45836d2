package fragments.HomeVehicle.Database;

import java.io.Serializable;

/** One vehicle (asset) of the account, as the server sends it and VehicleDatabase stores it. */
public class VehicleTable implements Serializable {
    public String assetID;
    public String groupID;
    public String assetName;
    public String assetIcon;
    public String deviceID;
    /** MOVING, PARKED, IDLE, TOW or UNREACHABLE. */
    public String status;
    public String speed;
    public String latitude;
    public String longitude;
    public String deviceTime;
    public String distance;
    public String power;
    public String ignition;
    public String ac;
    public String battery;
}
