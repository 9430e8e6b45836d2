package com.zalnedor.inditrack.Voila.Pojo;

import java.io.Serializable;

/** A point of a route: where it is, its name, and whether it is a stop to show ("1"). */
public class PDWayPoint implements Serializable {
    public double latitude;
    public double longitude;
    public String source;
    public String isDisplayed;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSource() {
        return source;
    }

    public String getIsDisplayed() {
        return isDisplayed;
    }
}
