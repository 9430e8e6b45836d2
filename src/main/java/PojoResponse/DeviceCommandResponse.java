package PojoResponse;

/** The server's answer to a command sent to a vehicle's device (e-lock, immobiliser). */
public class DeviceCommandResponse {
    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
