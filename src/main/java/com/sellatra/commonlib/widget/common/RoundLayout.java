package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sellatra.commonlib.R;

/**
 * A RelativeLayout whose content and background are clipped to rounded corners (crl_radius).
 */
public class RoundLayout extends RelativeLayout {
    private Path roundPath;
    private RectF rectF;
    /**
     * The default is 14 pixels, not dp, because the attribute default is read as a pixel size.
     */
    private float roundLayoutRadius = 14;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // The attribute radius is read as whole pixels.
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
        // All four corners take the same radius.
        float[] rids = new float[8];
        java.util.Arrays.fill(rids, roundLayoutRadius);
        roundPath.reset();
        roundPath.addRoundRect(rectF, rids, Path.Direction.CW);
    }

    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        // Before the first layout the rect is empty. onLayout rebuilds the path with this radius.
        setRoundPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r ,b);
        //布局时更新 rect 对象的宽高
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        // The rect is in local coordinates at the measured size.
        rectF.set(0, 0, w, h);
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw() also rounds the background. A radius of zero or less skips clipping.
        if (roundLayoutRadius > 0)
            canvas.clipPath(roundPath);
        super.draw(canvas);
    }

}
