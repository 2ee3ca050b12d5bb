// Stand-in for MPAndroidChart's y axis (library not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
