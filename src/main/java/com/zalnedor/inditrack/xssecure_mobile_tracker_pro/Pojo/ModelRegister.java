package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.Pojo;

/** The mobile tracker's answer: its own success codes (100 registered, 99 asleep), a message and the device key. */
public class ModelRegister {
    private int success;
    private String message;
    private String deviceKey;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
