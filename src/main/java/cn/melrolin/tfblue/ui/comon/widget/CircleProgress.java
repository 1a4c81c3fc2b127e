/*
 * Custom view drawn entirely in onDraw with one shared Paint: a filled disc sized to the smaller
 * half of the view, then a full track ring and a progress arc at paddingScale of that radius, then
 * the percentage. Each setter stores its value and calls invalidate so the next frame uses it; the
 * colour and scale setters return the view so calls can be chained.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator for uploads: a filled disc, a track ring, a progress arc from the top
 * clockwise and the percentage in the middle. setValue takes 0 to 100.
 */
public class CircleProgress extends View {

    /**
     * Reused for every shape; onDraw sets style, colour and stroke before each draw, so the order
     * of those calls there matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int textColor = Color.WHITE;
    private int circleColor = Color.parseColor("#66000000");
    private int preProgressColor = Color.parseColor("#55FFFFFF");
    private int progressColor = Color.parseColor("#1E88E5");
    private float paddingScale = 0.8f;
    /**
     * Kept between 0 and 100 by setValue.
     */
    private int value;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleProgress setTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setCircleBackgroud(int color) {
        circleColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setPreProgress(int color) {
        preProgressColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setProgress(int color) {
        progressColor = color;
        invalidate();
        return this;
    }

    /** The rings' radius as a share of the view's radius. */
    public CircleProgress setPaddingscale(float scale) {
        paddingScale = scale;
        invalidate();
        return this;
    }

    public void setValue(int value) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The smaller half-dimension keeps the disc inside a non-square view: 200 by 120 pixels
        // gives a radius of 60.
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        float ring = radius * paddingScale;
        // The stroke is a tenth of the radius but never under 2 pixels, so small views keep a
        // visible ring.
        float stroke = Math.max(2, radius * 0.1f);
        oval.set(cx - ring, cy - ring, cx + ring, cy + ring);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(preProgressColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Starts at -90 degrees, the top, and sweeps clockwise; a value of 25 gives 360 * 25 / 100
        // = 90 degrees.
        canvas.drawArc(oval, -90, 360f * value / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.4f);
        // Subtracting half of descent plus ascent shifts the baseline so the text's vertical
        // centre sits on cy.
        canvas.drawText(value + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
