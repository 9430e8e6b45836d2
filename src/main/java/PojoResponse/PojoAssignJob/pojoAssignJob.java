package PojoResponse.PojoAssignJob;

/** The server's answer to an assignment. */
public class pojoAssignJob {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
