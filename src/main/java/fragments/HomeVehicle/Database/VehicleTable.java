package fragments.HomeVehicle.Database;

import java.io.Serializable;

/** One vehicle (asset) of the account, as the server sends it and VehicleDatabase stores it. */
public class VehicleTable implements Serializable {
    public String assetID;
    public String accountID;
    /** The GroupTable.assetGroupID the vehicle belongs to. */
    public String groupID;
    public String assetName;
    /** Icon path on the server, relative to the "hostname". */
    public String assetIcon;
    public String deviceID;
    /** MOVING, PARKED, IDLE, TOW or UNREACHABLE. */
    public String status;
    /** km/h */
    public String speed;
    public String latitude;
    public String longitude;
    /** yyyy-MM-dd HH:mm:ss */
    public String deviceTime;
    /** km travelled today */
    public String distance;
    /** "1" on, "0" off */
    public String power;
    public String ignition;
    public String ac;
    /** percent */
    public String battery;
}
