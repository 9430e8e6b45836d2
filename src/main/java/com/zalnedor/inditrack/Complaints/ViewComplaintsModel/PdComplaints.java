/*
 * Holds one complaint. It is Serializable so the assign screen can read it back from its "pojo"
 * extra, and its fields are all Strings so the object can be serialized.
 */
package com.zalnedor.inditrack.Complaints.ViewComplaintsModel;

import java.io.Serializable;

/** One complaint, as its card shows it; passed whole to the assign screen. */
public class PdComplaints implements Serializable {
    /**
     * The only field the assign request sends back; the others are for display and search.
     */
    private String complaintID;
    private String ticketNo;
    private String assetName;
    private String complaintDate;
    private String address;
    private String complaintDetails;
    private String assignedTo;
    private String complaintStatus;

    public String getComplaintID() {
        return complaintID;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getComplaintDate() {
        return complaintDate;
    }

    public String getAddress() {
        return address;
    }

    public String getComplaintDetails() {
        return complaintDetails;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }
}
