package PojoResponse;

/** A vehicle's latest fix with its state at that time. */
public class LiveTrackingResponse {
    private String latitude;
    private String longitude;
    /** yyyy-MM-dd HH:mm:ss */
    private String deviceTime;
    /** km/h */
    private String speed;
    /** km travelled today */
    private String distance;
    private String status;
    /** "1" on, "0" off */
    private String power;
    private String ignition;
    private String ac;
    /** percent */
    private String battery;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }

    public String getPower() {
        return power;
    }

    public String getIgnition() {
        return ignition;
    }

    public String getAc() {
        return ac;
    }

    public String getBattery() {
        return battery;
    }
}
