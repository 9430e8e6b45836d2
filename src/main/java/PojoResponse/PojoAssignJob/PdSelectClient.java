/*
 * Holds one client's element id and name from a reply; both can only be read through getters.
 */
package PojoResponse.PojoAssignJob;

/** One client of a category. */
public class PdSelectClient {
    private String elementID;
    private String name;

    public String getElementID() {
        return elementID;
    }

    public String getName() {
        return name;
    }
}
