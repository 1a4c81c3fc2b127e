// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    /**
     * Only stored here; MPAndroidChart also draws a line at zero when this is set.
     */
    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
