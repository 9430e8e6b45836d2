/*
 * Wraps a reply's code and message with a map from each text key to that language's text.
 */
package PojoResponse;

import java.util.Map;

/** One language's texts (key to text). */
public class PhLanguageTexts {
    private int code;
    private String message;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
