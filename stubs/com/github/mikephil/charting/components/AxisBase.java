// Stand-in for MPAndroidChart's AxisBase: range, label count, formatter and limit lines of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected float granularity = 1f;
    protected boolean customMin, customMax;
    protected float axisMinimum, axisMaximum;
    protected int gridColor = 0xFFDDDDDD, axisLineColor = 0xFF888888;
    protected boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    /**
     * Returns null until a formatter is set, unlike MPAndroidChart, which supplies a default
     * formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * Stores any count, unlike MPAndroidChart, which limits it to 2 to 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /**
     * Keeps only the value, unlike MPAndroidChart, which also turns granularity on here.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /**
     * Does nothing in this stub, unlike MPAndroidChart, which makes the grid lines dashed.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this)
                : String.format(java.util.Locale.US, "%.0f", value);
    }
}
