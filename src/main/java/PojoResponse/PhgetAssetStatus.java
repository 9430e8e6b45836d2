package PojoResponse;

/** The server's asset counts of some groups. */
public class PhgetAssetStatus {
    private int success;
    private PdgetAssetStatus data;

    public int getSuccess() {
        return success;
    }

    public PdgetAssetStatus getData() {
        return data;
    }
}
