package com.sellatra.commonlib.widget.floatingview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round button that floats over the page: it can be dragged, snaps to the nearer side edge when
 * let go, and reports taps to its MagnetViewListener.
 */
public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener listener;
    private float downRawX, downRawY, downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#1E6FF4"));
        setBackground(bg);
        TextView label = new TextView(context);
        label.setText("小蓝");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    setX(downX + dx);
                    setY(downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveToEdge();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveToEdge() {
        if (!(getParent() instanceof View)) return;
        View parent = (View) getParent();
        float maxX = parent.getWidth() - getWidth();
        float x = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : maxX;
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(x).y(y).setDuration(200).start();
    }
}
