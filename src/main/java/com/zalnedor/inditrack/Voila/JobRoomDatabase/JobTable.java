package com.zalnedor.inditrack.Voila.JobRoomDatabase;

/**
 * A job of a route kept on the device: the student, the stop, the tag code, the attendance status
 * (PENDING, RUNNING once picked up, COMPLETED once dropped) and where and when it was last punched.
 */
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
