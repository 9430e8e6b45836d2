// Stands in for MPAndroidChart's PieDataSet (v2 API), which is not served.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices' values and colours (a slice takes the colour of its index, colours repeating). */
public class PieDataSet {
    private final List<Entry> entries;
    private List<Integer> colors;
    private float sliceSpace;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
