// Stands in for MPAndroidChart's Entry (v2 API), which is not served.
package com.github.mikephil.charting.data;

/** One value of a data set, at an x index (for a pie: the slice number). */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
