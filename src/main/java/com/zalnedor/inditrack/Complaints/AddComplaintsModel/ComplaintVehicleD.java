package com.zalnedor.inditrack.Complaints.AddComplaintsModel;

/** One vehicle; its name is what the picker shows. */
public class ComplaintVehicleD {
    private String assetID;
    private String assetName;

    public String getAssetID() {
        return assetID;
    }

    @Override
    public String toString() {
        return assetName;
    }
}
