package PojoResponse;

/** The server's answer to getDvrDetail: 1001 with the vehicle's DVR, another code with a message otherwise. */
public class HdvrDetail {
    private int success;
    private String message;
    private DdvrDetail data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DdvrDetail getData() {
        return data;
    }
}
