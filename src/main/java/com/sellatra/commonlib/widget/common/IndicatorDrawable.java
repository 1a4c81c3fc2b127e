/*
 * Draws a pill of fixed width, centred in the bounds TabLayout gives its indicator, and coloured
 * through the tint TabLayout applies.
 */
package com.sellatra.commonlib.widget.common;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A TabLayout indicator line of a fixed width, centred under the selected tab, in the tab
 * layout's indicator colour.
 */
public class IndicatorDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;

    public IndicatorDrawable(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float center = b.exactCenterX();
        float r = b.height() / 2f;
        // The corner radius is half the height, which rounds the ends fully. For example, bounds
        // 200 wide and 6 high with width 40 give a pill from 80 to 120 with radius 3.
        canvas.drawRoundRect(center - width / 2f, b.top, center + width / 2f, b.bottom, r, r, paint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // Only the default colour of the tint is used, so every state shares one colour.
        if (tint != null) paint.setColor(tint.getDefaultColor());
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
