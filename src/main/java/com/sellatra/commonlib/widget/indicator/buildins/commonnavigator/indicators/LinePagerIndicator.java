/*
 * Draws a rounded bar along the bottom of this view under the selected title, using the title
 * bounds the navigator passes in after each layout. onPageSelected stores the new index and, when
 * given a duration, animates only the bar's left edge from the old title to the new one. onDraw
 * uses that animated edge, or the selected title's own position once the animation ends.
 */
package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the selected title: as wide as the title (MODE_MATCH_EDGE) or lineWidth
 * wide and centred (MODE_EXACTLY). With several colours, tab i uses colour i.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    /**
     * Empty by default, which leaves the paint at its default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private final List<Rect> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    /** Left edge of the line while it moves; NaN when it sits on the selected title. */
    private float animLeft = Float.NaN;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults to 3 dp high and 10 dp wide; the width matters only in MODE_EXACTLY.
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        this.positions.clear();
        // Copied, so the navigator clearing and refilling its own list on the next layout doesn't
        // change this view's copy.
        this.positions.addAll(positions);
        invalidate();
    }

    private float leftOf(int index) {
        Rect r = positions.get(index);
        // MODE_EXACTLY centres the bar: a title at left 100 and width 80, with lineWidth 28, gives
        // 100 + (80 - 28) / 2 = 126.
        return mode == MODE_EXACTLY ? r.left + (r.width() - lineWidth) / 2f : r.left;
    }

    private float widthOf(int index) {
        return mode == MODE_EXACTLY ? lineWidth : positions.get(index).width();
    }

    @Override
    public void onPageSelected(int position, int duration, Interpolator interpolator) {
        // Cancelling a running animation also runs its end listener, which resets animLeft; the
        // new animation then starts from the previous title's resting position.
        if (animator != null) animator.cancel();
        int from = selected;
        selected = position;
        // Animates only with a positive duration, a real change and known bounds for both titles;
        // otherwise the bar jumps.
        if (duration > 0 && from != position && from < positions.size() && position < positions.size()) {
            animator = ValueAnimator.ofFloat(leftOf(from), leftOf(position));
            animator.setDuration(duration);
            if (interpolator != null) animator.setInterpolator(interpolator);
            animator.addUpdateListener(a -> {
                animLeft = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    animLeft = Float.NaN;
                    invalidate();
                }
            });
            animator.start();
        } else {
            animLeft = Float.NaN;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No bounds exist yet for this index, for example before the first layout, so nothing is
        // drawn.
        if (selected >= positions.size()) return;
        // Colours repeat by index: with 2 colours, tab 3 uses colours.get(1).
        if (!colors.isEmpty()) paint.setColor(colors.get(selected % colors.size()));
        float left = Float.isNaN(animLeft) ? leftOf(selected) : animLeft;
        float bottom = getHeight();
        // The width always comes from the new selection, so during a move only the left edge
        // slides. A radius of half the height rounds the ends fully.
        canvas.drawRoundRect(left, bottom - lineHeight, left + widthOf(selected), bottom, lineHeight / 2, lineHeight / 2, paint);
    }
}
