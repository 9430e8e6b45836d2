package PojoResponse;

/** The server's answer to creating a tracking coupon: 1001 when created, and its message. */
public class CreateCouponResponse {
    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
