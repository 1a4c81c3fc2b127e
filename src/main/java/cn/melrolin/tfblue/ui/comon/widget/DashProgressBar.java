/*
 * Turns a value from 0 to 100 into a count of coloured dashes and draws them as radial line
 * segments. Both setters clamp the value and cancel any running animation first. The animated
 * setter then moves the float progress on from its current value and redraws on each tick, and
 * onDraw reads only that field.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Air quality gauge: a 270 degree arc of short dashes, lit from green through yellow and orange
 * to red up to the progress (0 to 100), the rest grey. setSmoothProgress animates to the value.
 */
public class DashProgressBar extends View {

    private static final int DASHES = 50;
    private static final int[] COLORS = {Color.parseColor("#43A047"), Color.parseColor("#FDD835"),
            Color.parseColor("#FB8C00"), Color.parseColor("#E53935")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public DashProgressBar(Context context) {
        super(context);
    }

    public DashProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setSmoothProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current field value, even in the middle of an animation, keeps the
        // gauge from jumping back before it moves.
        animator = ValueAnimator.ofFloat(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float inner = outer * 0.82f;
        paint.setStrokeWidth(Math.max(2, outer * 0.04f));
        // Example: progress 37 gives 50 * 37 / 100 = 18.5, which rounds to 19 lit dashes.
        int lit = Math.round(DASHES * progress / 100);
        for (int i = 0; i < DASHES; i++) {
            // Dash 0 sits at 135 degrees and dash 49 at 405 (that is, 45) degrees, evenly spread;
            // with y growing downward this leaves the 90 degree gap at the bottom.
            double angle = Math.toRadians(135 + 270.0 * i / (DASHES - 1));
            // i * 4 / 50 maps dashes 0-12 to green, 13-24 to yellow, 25-37 to orange and 38-49 to
            // red.
            paint.setColor(i < lit ? COLORS[Math.min(COLORS.length - 1, i * COLORS.length / DASHES)] : Color.LTGRAY);
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, paint);
        }
    }
}
