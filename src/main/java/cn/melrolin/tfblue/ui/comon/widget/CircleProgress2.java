/*
 * Draws a filled anti-aliased circle centred in the view, using one shared Paint that each
 * constructor sets to the same default blue and that setProgress later recolours; each recolour
 * triggers a redraw.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small status dot in front of a title: a disc in the colour given to setProgress.
 */
public class CircleProgress2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress2(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    public CircleProgress2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    public CircleProgress2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setProgress(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so in a non-square view the disc touches the two
        // nearer edges and is never clipped.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
