package PojoResponse;

/** The server's answer to a trip finish: 1001 on success, with isOTP "1" when an OTP must be verified first. */
public class HNextJob {
    private int code;
    private String message;
    private String isOTP;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getIsOTP() {
        return isOTP;
    }
}
