package PojoResponse;

/** The server's asset counts of some groups. */
public class PhgetAssetStatus {
    private int success;
    private String message;
    private PdgetAssetStatus data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PdgetAssetStatus getData() {
        return data;
    }
}
