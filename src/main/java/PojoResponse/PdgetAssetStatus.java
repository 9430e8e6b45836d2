/*
 * Holds asset counts from a server reply as plain ints, each read through its own getter and left
 * at 0 if nothing sets it.
 */
package PojoResponse;

/** Asset counts: all, with AC on, power unplugged, over speed, and by state. */
public class PdgetAssetStatus {
    /**
     * Nothing here checks that the per-state counts add up to this total.
     */
    private int totalAssets;
    private int acAssets;
    private int unPluggedPowerAssets;
    private int overSpeedAssets;
    private int notWorkingAssets;
    private int movingAssets;
    /**
     * The name is kept as it stands; if the reply is mapped onto fields by name, renaming it would
     * stop this count from being filled.
     */
    private int stopedAssets;
    private int parkAssets;
    private int workingAssets;

    public int getTotalAssets() {
        return totalAssets;
    }

    public int getAcAssets() {
        return acAssets;
    }

    public int getUnPluggedPowerAssets() {
        return unPluggedPowerAssets;
    }

    public int getOverSpeedAssets() {
        return overSpeedAssets;
    }

    public int getNotWorkingAssets() {
        return notWorkingAssets;
    }

    public int getMovingAssets() {
        return movingAssets;
    }

    public int getStopedAssets() {
        return stopedAssets;
    }

    public int getParkAssets() {
        return parkAssets;
    }

    public int getWorkingAssets() {
        return workingAssets;
    }
}
