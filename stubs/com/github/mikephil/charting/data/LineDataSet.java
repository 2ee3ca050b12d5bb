// Stand-in for MPAndroidChart's LineDataSet (library not served here): the entries and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private int circleColor;
    private int circleHoleColor;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    /**
     * Kept only; the stub chart draws its dots in the line colour.
     */
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
}
