/*
 * Wraps a reply's status code and message together with its list of categories, each one a
 * PdCategoryType.
 */
package PojoResponse.PojoAssignJob;

import java.util.List;

/** The server's category list. */
public class PhCategoryType {
    private int code;
    private String message;
    private List<PdCategoryType> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PdCategoryType> getData() {
        return data;
    }
}
