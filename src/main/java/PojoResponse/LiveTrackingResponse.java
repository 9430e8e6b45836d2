/*
 * Holds a vehicle's latest position report as strings, exactly as the reply gave them; nothing
 * here converts them, so callers parse coordinates, speed, distance and battery themselves.
 */
package PojoResponse;

/** A vehicle's latest fix (deviceTime yyyy-MM-dd HH:mm:ss, speed km/h, distance km today, flags "1"/"0", battery %). */
public class LiveTrackingResponse {
    private String latitude;
    private String longitude;
    /**
     * In the server's date-time form, so DateFormate.getDateFromString can turn it into a Date.
     */
    private String deviceTime;
    private String speed;
    private String distance;
    private String status;
    private String power;
    private String ignition;
    private String ac;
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
