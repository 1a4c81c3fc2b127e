// Stand-in for MPAndroidChart's LineChart: keeps its data, axes, legend and description and draws the lines
// plainly (axes, grid, labels through the formatters); gestures, zoom and animation are not reproduced.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    /**
     * The right axis is kept but never drawn here; the library draws it, and it is enabled there
     * by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * The description and legend are only stored; neither is drawn here, while the library draws
     * both.
     */
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description == null ? new Description() : description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Of these flags only touchEnabled affects drawing or touch here; the library uses the rest
     * for dragging, scaling, borders and the grid background.
     */
    private boolean touchEnabled = true, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true, pinchZoom,
            drawBorders, drawGridBackground, highlightPerDrag = true, doubleTapToZoom = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private IMarker marker;
    private Highlight highlight;
    private float minX, maxX, minY, maxY, left, right, top, bottom;

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Zooming is not reproduced: the whole data range is always shown. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    public void fitScreen() {
    }

    /** Animation is not reproduced: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        // Any nonzero left-axis limit makes both limits replace the data range, with no padding;
        // the library uses each set limit on its own and pads the computed ones.
        if (axisLeft.getAxisMaximum() != 0 || axisLeft.getAxisMinimum() != 0) {
            minY = axisLeft.getAxisMinimum();
            maxY = Math.max(axisLeft.getAxisMaximum(), minY + 1);
        }
        if (maxY == minY) maxY = minY + 1;
        if (maxX == minX) maxX = minX + 1;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        left = 40 * density;
        right = getWidth() - 10 * density;
        top = 10 * density;
        bottom = getHeight() - 20 * density;
        // grid and y labels
        int labels = Math.max(2, axisLeft.getLabelCount());
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels; i++) {
            // The labels are evenly spaced rather than rounded as in the library: min 0, max 7 and
            // three labels give 0, 3.5 and 7.
            float v = minY + (maxY - minY) * i / (labels - 1);
            float y = bottom - (bottom - top) * i / (labels - 1);
            paint.setColor(0xFFE0E0E0);
            canvas.drawLine(left, y, right, y, paint);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.label(v), left - 4 * density, y, paint);
            }
        }
        // x labels
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        // There is one label per step of 1 from minX, always along the bottom; the library spaces
        // labels by granularity and puts the x axis on top by default.
        for (float x = minX; x <= maxX && xAxis.isEnabled(); x += 1) {
            canvas.drawText(xAxis.label(x), left + (right - left) * (x - minX) / (maxX - minX), getHeight() - 4 * density, paint);
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (bottom - top) * (line.getLimit() - minY) / (maxY - minY);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(left, y, right, y, paint);
            if (line.getLabel() != null) canvas.drawText(line.getLabel(), left + 30 * density, y - 2 * density, paint);
        }
        // lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (first) path.moveTo(x, y);
                else path.lineTo(x, y);
                first = false;
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (highlight != null && marker != null) marker.draw(canvas, px(highlight.getX()), py(highlight.getY()));
    }

    private float px(float x) {
        return left + (right - left) * (x - minX) / (maxX - minX);
    }

    private float py(float y) {
        return bottom - (bottom - top) * (y - minY) / (maxY - minY);
    }

    /** A tap selects the entry nearest to it, refreshes the marker with it and draws the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || maxX <= minX) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Entry best = null;
            int bestSet = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                for (Entry e : data.getDataSets().get(i).getEntries()) {
                    float d = (float) Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = e;
                        bestSet = i;
                    }
                }
            }
            // The nearest entry is found by pixel distance, and tapping the same entry again keeps
            // it highlighted here, while the library clears it.
            highlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
            if (best != null && marker != null) marker.refreshContent(best, highlight);
            invalidate();
        }
        return true;
    }
}
