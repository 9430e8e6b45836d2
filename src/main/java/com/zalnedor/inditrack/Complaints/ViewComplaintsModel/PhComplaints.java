/*
 * Wraps the complaint list reply. ViewComplaintsActivity lists data when code is 1001 and shows
 * message for any other code.
 */
package com.zalnedor.inditrack.Complaints.ViewComplaintsModel;

import java.util.List;

/** The server's complaint list of an account. */
public class PhComplaints {
    private int code;
    private String message;
    private List<PdComplaints> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PdComplaints> getData() {
        return data;
    }
}
