package PojoResponse;

/** The account's name and e-mail as the server stored them. */
public class PhProfile {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String accountName;
        public String email;
    }
}
