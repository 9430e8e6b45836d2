/*
 * Holds one job waiting to be assigned, read-only: the title and address form its two-line row,
 * and the id and assignee are passed on to the assign screen.
 */
package com.zalnedor.inditrack.jobPlan;

/** One job waiting to be assigned. */
public class JobsToAssignD {
    private String jobID;
    private String jobTitle;
    private String address;
    private String assignTo;

    public String getJobID() {
        return jobID;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getAssignTo() {
        return assignTo;
    }
}
