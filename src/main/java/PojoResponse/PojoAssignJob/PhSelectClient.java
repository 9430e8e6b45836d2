/*
 * Wraps a reply's status code and message together with the clients of one category, each one a
 * PdSelectClient.
 */
package PojoResponse.PojoAssignJob;

import java.util.List;

/** The server's client list of a category. */
public class PhSelectClient {
    private int code;
    private String message;
    private List<PdSelectClient> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PdSelectClient> getData() {
        return data;
    }
}
