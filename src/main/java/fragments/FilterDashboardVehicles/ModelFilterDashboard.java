/*
 * Carries the dashboard filter between FilterDashboardActivity and VehicleDatabase; it is
 * Serializable so it can travel as an Intent extra.
 */
package fragments.FilterDashboardVehicles;

import fragments.HomeVehicle.Database.GroupTable;

import java.io.Serializable;

/** The dashboard filter; each status field holds its status (e.g. "MOVING") when picked, else null. */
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
    /**
     * Unlike the four status texts, unreachable is a flag; the database adds UNREACHABLE to the
     * status list when it is true.
     */
    public boolean isUnreachable;
    public boolean isOverSpeedShow;
    public boolean isDistanceTravelledShow;
    /**
     * Read only when the matching show flag is set.
     */
    public int overSpeedLimit;
    public int travelledDistance;
    public GroupTable groupTable;
}
