// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1f;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColor(int color, int alpha) {
        this.color = (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    private boolean drawCircles = true, drawCircleHole = true, drawFilled, drawValues = true;
    private int circleColor = 0xFF8CEAFF, circleHoleColor = 0xFFFFFFFF;
    private float circleRadius = 4f, circleHoleRadius = 2f, valueTextSize = 10f, formLineWidth, formSize;

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    /**
     * Stores any radius as given, unlike MPAndroidChart, which ignores radii below 1 and converts
     * dp to pixels.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    private android.graphics.drawable.Drawable fillDrawable;

    public void setFillDrawable(android.graphics.drawable.Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Stores the width as given, unlike MPAndroidChart, which clamps it to 0 to 10, converts dp to
     * pixels and defaults to 2.5 rather than 1.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
