/*
 * Wraps a monthly reply. Attendance_main lists data when code is 1001 and shows message for any
 * other code.
 */
package com.zalnedor.inditrack.Attendance;

import java.util.List;

/** The server's attendance days of a month. */
public class MonthlyAttendanceH {
    private int code;
    private String message;
    private List<MonthlyAttendanceD> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MonthlyAttendanceD> getData() {
        return data;
    }
}
