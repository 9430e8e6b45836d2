package com.zalnedor.inditrack.FuelAssessment.PojoExpense;

/** The server's answer to saving an expense or a fuel refill. */
public class SaveExpenseH {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
