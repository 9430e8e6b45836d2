package com.zalnedor.inditrack.Voila.Pojo;

/** The server's answer to the driver's OTP: 1001 when the trip is finished. */
public class HJobHist {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
