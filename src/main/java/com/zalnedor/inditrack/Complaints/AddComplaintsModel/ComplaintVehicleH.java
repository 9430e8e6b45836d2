package com.zalnedor.inditrack.Complaints.AddComplaintsModel;

import java.util.List;

/** The account's vehicles a complaint can be raised for. */
public class ComplaintVehicleH {
    private int code;
    private String message;
    private List<ComplaintVehicleD> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ComplaintVehicleD> getData() {
        return data;
    }
}
