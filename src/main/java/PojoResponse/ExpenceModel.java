package PojoResponse;

/** One choice of an expense form's list (an expense option, a payment mode or an expense type). */
public class ExpenceModel {
    private String name;

    public String getName() {
        return name;
    }
}
