/*
 * Clips a RelativeLayout and its children to a rectangle whose top corners are rounded by one
 * radius while the bottom corners stay square. The radius comes from the crl_radius XML attribute
 * or from setRoundLayoutRadius. onLayout fits the rectangle to the measured size and rebuilds the
 * path, and draw clips to that path before painting.
 */
package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sellatra.commonlib.R;

public class RoundLayoutTop extends RelativeLayout {
    private Path roundPath;
    private RectF rectF;
    /**
     * Radius in pixels, 14 px when the XML gives none.
     */
    private float roundLayoutRadius = 14;

    public RoundLayoutTop(Context context) {
        this(context, null);
    }

    public RoundLayoutTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_crl_radius, (int) roundLayoutRadius);
        typedArray.recycle();
        init();
    }

    private void init() {
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();

    }

    private void setRoundPath() {
        // Radius pairs go clockwise from the top-left. Top-left and top-right get the radius, and
        // bottom-right and bottom-left get 0.
        float[] rids = new float[8];
        rids[0] = roundLayoutRadius;
        rids[1] = roundLayoutRadius;
        rids[2] = roundLayoutRadius;
        rids[3] = roundLayoutRadius;
        rids[4] = 0;
        rids[5] = 0;
        rids[6] = 0;
        rids[7] = 0;
        roundPath.reset();
        roundPath.addRoundRect(rectF, rids, Path.Direction.CW);
    }

    /**
     * Value is in pixels. The new path is used at the next draw, and postInvalidate schedules that
     * draw.
     */
    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r ,b);
        //布局时更新 rect 对象的宽高
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        rectF.set(0, 0, w, h);
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less skips the clip, so the view draws as a plain rectangle.
        if (roundLayoutRadius > 0)
            canvas.clipPath(roundPath);
        super.draw(canvas);
    }

}
