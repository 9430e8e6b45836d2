/*
 * Wraps a reply's code, message and order list; each Order keeps its pack name, amount, order date
 * and validity end as unparsed strings.
 */
package PojoResponse;

import java.util.List;

/** The account's orders (service packs bought). */
public class PhOrders {
    private int code;
    private String message;
    private List<Order> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Order> getData() {
        return data;
    }

    public static class Order {
        public String packName;
        public String amount;
        public String orderDate;
        public String validTill;
    }
}
