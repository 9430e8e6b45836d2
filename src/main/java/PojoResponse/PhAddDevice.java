package PojoResponse;

/** The server's answer to adding a device. */
public class PhAddDevice {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
