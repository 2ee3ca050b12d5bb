// Stand-in for MPAndroidChart's LineData (library not served here): one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineData {
    private final LineDataSet dataSet;
    private float valueTextSize;
    private ValueFormatter formatter;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() { return dataSet; }
    /**
     * Kept but never used to draw, unlike in MPAndroidChart.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueFormatter(ValueFormatter formatter) { this.formatter = formatter; }
}
