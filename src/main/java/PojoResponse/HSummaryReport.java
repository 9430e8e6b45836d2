package PojoResponse;

import java.util.List;

/** The server's answer to a vehicle's summary for a day: its rows and the day's first and last fix times. */
public class HSummaryReport {
    private int code;
    private String message;
    /** yyyy-MM-dd HH:mm:ss */
    private String fromTime;
    private String toTime;
    private List<DSummaryReport> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public List<DSummaryReport> getData() {
        return data;
    }
}
