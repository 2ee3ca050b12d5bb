// Stand-in for MPAndroidChart's value formatter (library not served here).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
