package com.zalnedor.inditrack.Complaints.AddComplaintsModel;

/** The server's answer to a new complaint: its id in data. */
public class AddComplaintH {
    private int code;
    private String message;
    private AddComplaintD data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AddComplaintD getData() {
        return data;
    }
}
