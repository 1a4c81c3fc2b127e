// Stand-in for MPAndroidChart's MarkerView: a view inflated from a layout that the chart refreshes with the tapped
// entry and draws above that point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {
    private LineChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        int save = canvas.save();
        // Centres the marker above the point and keeps it within the chart's width, unlike
        // MPAndroidChart, which by default puts the view's top-left corner at the point.
        float x = posX - getWidth() / 2f;
        if (chart != null) x = Math.max(0, Math.min(x, chart.getWidth() - getWidth()));
        canvas.translate(x, Math.max(0, posY - getHeight()));
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
