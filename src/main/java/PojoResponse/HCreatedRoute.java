package PojoResponse;

import java.util.List;

/** The server's answer to the route calls: the code, its message and the routes. */
public class HCreatedRoute {
    private int code;
    private String message;
    private List<DCreatedRoute> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DCreatedRoute> getData() {
        return data;
    }
}
