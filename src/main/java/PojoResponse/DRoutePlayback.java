package PojoResponse;

/** One fix of a played track. */
public class DRoutePlayback {
    private String latitude;
    private String longitude;
    /** km/h */
    private String speed;
    /** yyyy-MM-dd HH:mm:ss */
    private String deviceTime;
    /** km driven since the day's first fix */
    private double distance;
    /** "1" when above the speed limit */
    private String overSpeed;
    /** At the first fix of a stop: the minutes until the vehicle moves again; else 0. */
    private int stopMinutes;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public double getDistance() {
        return distance;
    }

    public String getOverSpeed() {
        return overSpeed;
    }

    public int getStopMinutes() {
        return stopMinutes;
    }
}
