package fragments.FilterDashboardVehicles;

import fragments.HomeVehicle.Database.GroupTable;

import java.io.Serializable;

/**
 * The dashboard filter chosen on FilterDashboardActivity. The four status fields hold the status
 * they pick (e.g. "MOVING") or null when not picked; a vehicle matches when its status is one of the
 * picked ones (any status when none is picked), its speed is above overSpeedLimit (when
 * isOverSpeedShow), its distance is at least travelledDistance (when isDistanceTravelledShow) and it
 * is in groupTable (when set).
 */
public class ModelFilterDashboard implements Serializable {
    public static final String MOVING = "MOVING";
    public static final String PARKED = "PARKED";
    public static final String IDLE = "IDLE";
    public static final String TOW = "TOW";
    public static final String UNREACHABLE = "UNREACHABLE";

    public String isMoving;
    public String isTow;
    public String isParked;
    public String isIdle;
    public boolean isUnreachable;
    public boolean isOverSpeedShow;
    public boolean isDistanceTravelledShow;
    /** km/h */
    public int overSpeedLimit;
    /** km */
    public int travelledDistance;
    public GroupTable groupTable;
}
