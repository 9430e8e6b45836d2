// Stands in for MPAndroidChart's PieData (v2 API), which is not served.
package com.github.mikephil.charting.data;

import java.util.List;

/** A pie's slice labels (by x index) and its data set. */
public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private float valueTextSize = 10f;
    private int valueTextColor = 0xFF000000;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
