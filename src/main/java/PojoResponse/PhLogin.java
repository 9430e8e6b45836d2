/*
 * Wraps a login reply's code and message with the logged-in user's data as a PdLogin.
 */
package PojoResponse;

/** The server's answer to a login. */
public class PhLogin {
    private int code;
    private String message;
    private PdLogin data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PdLogin getData() {
        return data;
    }
}
