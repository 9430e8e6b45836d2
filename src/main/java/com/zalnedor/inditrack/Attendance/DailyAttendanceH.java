/*
 * Wraps a daily reply. code marks success or failure, message carries the server's text and data
 * the records; nothing here checks them.
 */
package com.zalnedor.inditrack.Attendance;

import java.util.List;

/** The server's attendance records of a day. */
public class DailyAttendanceH {
    private int code;
    private String message;
    private List<DailyAttendanceD> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DailyAttendanceD> getData() {
        return data;
    }
}
