// Stand-in for MPAndroidChart's axis settings (library not served here): it keeps what it is set.
package com.github.mikephil.charting.components;

public class AxisBase {
    private int textColor;
    private int gridColor;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity;
    private boolean granularityEnabled;
    private int labelCount;
    /**
     * The range stays 0..100 unless set, whereas MPAndroidChart computes the axis range from the
     * data when none is set.
     */
    private float axisMinimum = 0f;
    private float axisMaximum = 100f;

    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public float getGranularity() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public float getAxisMaximum() { return axisMaximum; }
}
