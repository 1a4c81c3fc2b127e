/*
 * A rounded container that holds one centered, single-line text view. init creates the child and
 * reads background, text, text color, size and padding mode from XML attributes. The setters then
 * write straight through to the child or to the background and return this for chaining.
 */
package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

public class CircleText extends RoundLayout {
    private int bgColor;
    private String msg;
    private int textColor;
    private AppCompatTextView textView;
    private boolean noPadding;
    private float ctMsgSize;

    public CircleText(Context context) {
        super(context);
        init(context, null);
    }

    public CircleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        textView = new AppCompatTextView(context);
        // This white color is only provisional; the color read from attributes overrides it at the
        // end of init.
        textView.setTextColor(KayoUtils.getColor(R.color.white));
        this.addView(textView);
        // With the single-argument constructor, attrs is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleText);
        if (typedArray != null) {
            bgColor = typedArray.getColor(R.styleable.CircleText_ctBgColor, KayoUtils.getColor(R.color.colorPrimaryLite));
            msg = typedArray.getString(R.styleable.CircleText_ctMsg);
            textColor = typedArray.getColor(R.styleable.CircleText_ctTextColor, KayoUtils.getColor(R.color.white));
            noPadding = typedArray.getBoolean(R.styleable.CircleText_ctNoPadding, false);
            // Size is kept in pixels and applied with COMPLEX_UNIT_PX, defaulting to 14dp.
            ctMsgSize = typedArray.getDimensionPixelSize(R.styleable.CircleText_ctMsgSize, DensityUtils.dp2px(context, 14));
            this.setBackgroundColor(bgColor);
            textView.setText(msg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctMsgSize);
            typedArray.recycle();
        }
        // Both modes keep 0dp top and 1dp bottom padding; noPadding only narrows the horizontal
        // padding from 8dp to 4dp.
        if (!noPadding) {
            this.setPadding(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 8),
                    DensityUtils.dp2px(context, 1));
        } else {
            this.setPadding(DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 4),
                    DensityUtils.dp2px(context, 1));
        }
        textView.setSingleLine(true);
        // The cast requires addView above to have given the child RelativeLayout.LayoutParams; the
        // rule centers it in the container.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setGravity(0x11);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(textColor);
    }

    public AppCompatTextView getTextView() {
        return textView;
    }

    public RoundLayout setText(String msg) {
        textView.setText(msg);
        return this;
    }

    public RoundLayout setTextColor(int textColor) {
        textView.setTextColor(textColor);
        return this;
    }

    public RoundLayout setBGcolor(int bgColor) {
        this.setBackgroundColor(bgColor);
        return this;
    }

}
