package com.zalnedor.inditrack.FuelAssessment.PojoExpense;

import java.util.List;

/** The server's expenses of an account (or the one asked for). */
public class ViewExpenseH {
    private int code;
    private String message;
    private List<ViewExpenseD> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ViewExpenseD> getData() {
        return data;
    }
}
