package PojoResponse;

import java.util.List;

/** The server's answer to a vehicle's track for a day: the code, its message and the fixes in time order. */
public class HRoutePlayback {
    private int code;
    private String message;
    private List<DRoutePlayback> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DRoutePlayback> getData() {
        return data;
    }
}
