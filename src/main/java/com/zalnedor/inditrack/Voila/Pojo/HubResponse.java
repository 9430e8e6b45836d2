package com.zalnedor.inditrack.Voila.Pojo;

/** The server's answer to a hub call: 1001 with the data, another code with a message otherwise. */
public class HubResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
