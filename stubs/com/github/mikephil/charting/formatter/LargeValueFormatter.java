// Stand-in for MPAndroidChart's LargeValueFormatter (library not served here): whole values,
// with k or m for thousands and millions.
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        if (Math.abs(value) >= 1_000_000) return Math.round(value / 1_000_000) + "m";
        if (Math.abs(value) >= 1_000) return Math.round(value / 1_000) + "k";
        return String.valueOf(Math.round(value));
    }
}
