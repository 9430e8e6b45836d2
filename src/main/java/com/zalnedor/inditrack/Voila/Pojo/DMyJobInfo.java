package com.zalnedor.inditrack.Voila.Pojo;

/** A job of a route plan as the server sends it: the student to pick up, the stop, the tag code and the status. */
public class DMyJobInfo {
    public String jobID;
    public String name;
    public String stoppageName;
    public String tagKey;
    public String image;
    public String status;
}
