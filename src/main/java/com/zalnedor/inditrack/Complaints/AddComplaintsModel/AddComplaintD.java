/*
 * Carries the complaint ID that Gson maps to and from the "complaintID" JSON key; @Expose keeps it
 * when Gson is set to skip unannotated fields.
 */
package com.zalnedor.inditrack.Complaints.AddComplaintsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddComplaintD {

    @SerializedName("complaintID")
    @Expose
    private String complaintID;
    public String getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(String complaintID) {
        this.complaintID = complaintID;
    }
}
