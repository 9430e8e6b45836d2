/*
 * Holds one category's id and name as read from a reply; both can only be read through getters.
 */
package PojoResponse.PojoAssignJob;

/** One category of clients. */
public class PdCategoryType {
    private String categoryID;
    private String categoryName;

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
