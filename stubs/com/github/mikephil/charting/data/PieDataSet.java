// Stands in for MPAndroidChart's PieDataSet (v2 API), which is not served.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slices' values and colours (a slice takes the colour of its index, colours repeating). */
public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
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

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
