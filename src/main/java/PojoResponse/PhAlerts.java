/*
 * Wraps a reply's code, message and alert list; each Alert exposes the asset name, alert type and
 * value as public strings.
 */
package PojoResponse;

import java.util.List;

/** The account's alerts set on its vehicles. */
public class PhAlerts {
    private int code;
    private String message;
    private List<Alert> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Alert> getData() {
        return data;
    }

    public static class Alert {
        public String assetName;
        public String alertType;
        public String value;
    }
}
