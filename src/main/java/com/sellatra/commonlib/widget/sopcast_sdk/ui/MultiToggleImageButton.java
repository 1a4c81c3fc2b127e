package com.sellatra.commonlib.widget.sopcast_sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that steps through its states (two: off and on) on each tap and tells its
 * listener the new state; the button shows itself selected in state 1.
 */
public class MultiToggleImageButton extends AppCompatImageButton {
    private static final int STATE_COUNT = 2;
    private int state;
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        void stateChanged(View button, int state);
    }

    public MultiToggleImageButton(Context context) {
        this(context, null);
    }

    public MultiToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            state = (state + 1) % STATE_COUNT;
            setSelected(state == 1);
            if (onStateChangeListener != null) onStateChangeListener.stateChanged(this, state);
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }
}
