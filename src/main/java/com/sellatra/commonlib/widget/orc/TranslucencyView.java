/*
 * Fills the whole view with translucent black and cuts a rounded rectangle out of it, so whatever
 * lies behind shows clearly only inside that frame. setCircleLocation sets the frame and redraws.
 */
package com.sellatra.commonlib.widget.orc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview except for the scan frame, whose bounds (left, top, right, bottom) are
 * given with setCircleLocation.
 */
public class TranslucencyView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final Path path = new Path();

    public TranslucencyView(Context context) {
        this(context, null);
    }

    public TranslucencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 0x99, which is 153 of 255.
        paint.setColor(Color.parseColor("#99000000"));
    }

    public void setCircleLocation(int[] location) {
        // Null or fewer than four values leave the frame unchanged.
        if (location == null || location.length < 4) return;
        hole.set(location[0], location[1], location[2], location[3]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd fill leaves unpainted the area that both shapes cover, which makes the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // An empty frame, such as one with right not greater than left, dims the whole view.
        if (!hole.isEmpty()) {
            float r = 8 * getResources().getDisplayMetrics().density;
            path.addRoundRect(hole, r, r, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
