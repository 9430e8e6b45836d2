package com.zalnedor.inditrack.Voila.JobRoomDatabase;

/** A route job on the device, with its attendance status and where and when it was last punched. */
public class JobTable {
    public long id;
    public String jobID;
    public String routeID;
    public String routePlanID;
    public String name;
    public String stoppageName;
    public String tagKey;
    public String image;
    public String status;
    public double latitude;
    public double longitude;
    public long time;
}
