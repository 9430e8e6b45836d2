package PojoResponse;

/** The server's answer to getLiveTracking: 1001 with the vehicle's latest fix, 2003 when the login no longer holds. */
public class LiveTrackingHeader {
    private int success;
    private LiveTrackingResponse data;

    public int getSuccess() {
        return success;
    }

    public LiveTrackingResponse getData() {
        return data;
    }
}
