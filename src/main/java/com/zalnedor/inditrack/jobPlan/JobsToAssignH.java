package com.zalnedor.inditrack.jobPlan;

import java.util.List;

/** The server's list of jobs waiting to be assigned. */
public class JobsToAssignH {
    private int code;
    private String message;
    private List<JobsToAssignD> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<JobsToAssignD> getData() {
        return data;
    }
}
