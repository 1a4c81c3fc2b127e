/*
 * Clips a RelativeLayout and all of its children to a rounded rectangle with its own radius for
 * each corner. The radii come from XML or from setRoundLayoutRadius. onLayout fits the rectangle
 * to the measured size and rebuilds the path, and draw clips the canvas to that path before
 * anything is painted.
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

public class RoundLayoutAll extends RelativeLayout {
    private Path roundPath;
    private RectF rectF;
    /**
     * Corner radii in pixels, each 14 px when the XML gives none.
     */
    private float tl = 14, tr = 14, br = 14, bl = 14;

    public RoundLayoutAll(Context context) {
        this(context, null);
    }

    public RoundLayoutAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayoutAll);
        tl = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAll_crl_radiusTL, (int) tl);
        tr = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAll_crl_radiusTR, (int) tr);
        br = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAll_crl_radiusBR, (int) br);
        bl = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAll_crl_radiusBL, (int) bl);

        typedArray.recycle();
        init();
    }

    private void init() {
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    private void setRoundPath() {
        // Path.addRoundRect takes x,y radius pairs in clockwise order starting at the top-left, so
        // equal x and y values give circular corners.
        float[] rids = new float[8];
        rids[0] = tl;
        rids[1] = tl;
        rids[2] = tr;
        rids[3] = tr;
        rids[4] = br;
        rids[5] = br;
        rids[6] = bl;
        rids[7] = bl;
        roundPath.reset();
        roundPath.addRoundRect(rectF, rids, Path.Direction.CW);
    }

    /**
     * 左上角，右上角，右下，左下
     */
    public void setRoundLayoutRadius(float tl,float tr,float br,float bl) {
        // Values are in pixels. The path is rebuilt at once against the current rectangle, which
        // stays empty until the first layout, and onLayout rebuilds it again.
        this.tl = tl;
        this.tr = tr;
        this.br = br;
        this.bl = bl;
        setRoundPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //布局时更新 rect 对象的宽高
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        // The rectangle tracks the measured size, so the clip follows every relayout.
        rectF.set(0, 0, w, h);
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // When every radius is zero or less, no clip is applied. Clipping before super.draw covers
        // the background, the content and the children.
        if (tl > 0 || tr > 0 || br > 0 || bl > 0){
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }

}
