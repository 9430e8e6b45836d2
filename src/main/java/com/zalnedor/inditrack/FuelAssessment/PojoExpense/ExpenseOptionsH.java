package com.zalnedor.inditrack.FuelAssessment.PojoExpense;

import PojoResponse.ExpenceModel;

import java.util.List;

/** The server's choices of one kind (expense options, payment modes or expense types). */
public class ExpenseOptionsH {
    private int code;
    private String message;
    private List<ExpenceModel> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpenceModel> getData() {
        return data;
    }
}
