package com.zalnedor.inditrack.Attendance;

import java.util.List;

/** The server's check-in and check-out events of a day. */
public class MonthlyAttenDetailPojoH {
    private int code;
    private List<MonthlyAttenDetailPojoD> data;

    public int getCode() {
        return code;
    }

    public List<MonthlyAttenDetailPojoD> getData() {
        return data;
    }
}
