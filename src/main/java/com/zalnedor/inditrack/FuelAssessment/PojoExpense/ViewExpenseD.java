/*
 * Holds one expense row as the server sends it, with every field as text and read only through
 * getters. The class never assigns a field itself, so any value not filled in reads as null.
 */
package com.zalnedor.inditrack.FuelAssessment.PojoExpense;

/** One expense of a vehicle; approvedStatus "1" is approved. */
public class ViewExpenseD {
    private String id;
    private String accountID;
    private String deviceID;
    private String assetName;
    private String groupID;
    private String groupName;
    private String name;
    private String dateTime;
    private String paymentMode;
    private String expenseType;
    private String distance;
    /**
     * Held as text rather than a number, like approvedAmount, so any arithmetic must parse it
     * first.
     */
    private String cost;
    private String remarks;
    private String receiptNumber;
    private String renewDateTime;
    /**
     * ExpensePickers.showApprovedStatus labels "1" as approved and any other value, null included,
     * as pending.
     */
    private String approvedStatus;
    private String approvedAmount;
    private String approvedBy;

    public String getId() {
        return id;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getDistance() {
        return distance;
    }

    public String getCost() {
        return cost;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getRenewDateTime() {
        return renewDateTime;
    }

    /**
     * Returns the raw status; no mapping to a label happens here.
     */
    public String getApprovedStatus() {
        return approvedStatus;
    }

    public String getApprovedAmount() {
        return approvedAmount;
    }

    public String getApprovedBy() {
        return approvedBy;
    }
}
