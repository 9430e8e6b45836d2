package com.zalnedor.inditrack.Voila.Pojo;

import java.io.Serializable;

/** One point of a route: its place, its address and whether it is a stop ("1") shown on the map. */
public class PDWayPoint implements Serializable {
    public double latitude;
    public double longitude;
    public String isDisplayed;
    public String source;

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
