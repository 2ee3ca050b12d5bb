// Stand-in for MPAndroidChart's LineChart (the library is not served here): it keeps the data it
// is given, draws the entries as a plain polyline with dots, and a tap selects the nearest entry
// and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The durations are ignored and the chart is only redrawn, where MPAndroidChart animates over
     * the given durations.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    private List<Entry> entries() {
        return data == null ? java.util.Collections.emptyList() : data.getDataSet().getEntries();
    }

    private float xOf(Entry e, int count) {
        return count <= 1 ? getWidth() / 2f : (e.getX() - 1) * getWidth() / (count - 1);
    }

    private float yOf(Entry e) {
        float min = axisLeft.getAxisMinimum(), max = axisLeft.getAxisMaximum();
        return getHeight() - (e.getY() - min) / (max - min) * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the line and dots are drawn, in the data set's colour; axes, grid, labels, legend,
        // description and circle colours set on this chart are ignored.
        List<Entry> entries = entries();
        if (entries.isEmpty()) return;
        paint.setColor(data.getDataSet().getColor());
        paint.setStrokeWidth(4f);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xOf(e, entries.size()), y = yOf(e);
            if (i > 0) {
                Entry p = entries.get(i - 1);
                canvas.drawLine(xOf(p, entries.size()), yOf(p), x, y, paint);
            }
            canvas.drawCircle(x, y, 8f, paint);
        }
    }

    /** Selects the entry nearest to the tap (by x) and reports it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> entries = entries();
        // onNothingSelected is never called by this stub.
        if (event.getAction() != MotionEvent.ACTION_UP || entries.isEmpty()) return true;
        Entry nearest = entries.get(0);
        for (Entry e : entries) {
            if (Math.abs(xOf(e, entries.size()) - event.getX()) < Math.abs(xOf(nearest, entries.size()) - event.getX())) nearest = e;
        }
        if (listener != null) listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
        return true;
    }
}
