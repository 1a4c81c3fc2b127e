/*
 * A rounded chip-style label that switches between an unchecked and a checked pair of background
 * and text colours. Field defaults are replaced by XML attributes in init, which then inflates the
 * layout and paints the unchecked state. Setters return the view for chaining. The check flag
 * changes only through setCheck, and the view holds no click handling of its own.
 */
package com.sellatra.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

public class CircleClickText extends RoundLayout {

    private Context context;

    private String msg;
    private boolean check = false;
    /**
     * Converted to pixels through the application context when the field is initialised, which
     * happens before init runs, so a cctRadius attribute in XML overrides it.
     */
    private int radius = DensityUtils.dp2px(BaseApplication.getContext(), 10);

    private int textSize = DensityUtils.dp2px(BaseApplication.getContext(), 14);

    /**
     * The first pair of colours is used while unchecked and the second pair while checked;
     * setCheck chooses between them.
     */
    private int bgColor = Color.parseColor("#EEEEEE");
    private int bgColorCheck = Color.parseColor("#1E6FF4");
    private int textColor = Color.parseColor("#191D2D");
    private int textColorCheck = Color.parseColor("#FFFFFF");

    private RoundLayout rootView;
    private AppCompatTextView titleView;


    public CircleClickText(Context context) {
        super(context);
        init(context, null);
    }

    public CircleClickText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children join this view. The child lookups
     * must come before setCheck and setRoundLayoutRadius, which write to those children.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View top_View = LayoutInflater.from(context).inflate(R.layout.wj_widget_circle_click_text, this, true);
        rootView = top_View.findViewById(R.id.rootView);
        titleView = top_View.findViewById(R.id.title);

        // The one-argument constructor passes null attrs; the returned array then holds no values,
        // so every getter falls back to the field default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleClickText);
        if (null != typedArray) {
            bgColor = typedArray.getColor(R.styleable.CircleClickText_cctBgColor, bgColor);
            bgColorCheck = typedArray.getColor(R.styleable.CircleClickText_cctBgColorCheck, bgColorCheck);
            msg = typedArray.getString(R.styleable.CircleClickText_cctMsg);
            textColor = typedArray.getColor(R.styleable.CircleClickText_cctTextColor, textColor);
            textColorCheck = typedArray.getColor(R.styleable.CircleClickText_cctTextColorCheck, textColorCheck);
            radius = typedArray.getDimensionPixelSize(R.styleable.CircleClickText_cctRadius, radius);
            textSize = typedArray.getDimensionPixelSize(R.styleable.CircleClickText_cctMsgSize, textSize);
            typedArray.recycle();
        }

        titleView.setText(msg);
        // textSize is already in pixels, so the PX unit keeps it from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // check is still false here, so this applies bgColor and textColor.
        setCheck(check);
        rootView.setRoundLayoutRadius(radius);
    }

    public CircleClickText setText(String msg) {
        titleView.setText(msg);
        return this;
    }

    public CircleClickText setTextSize(int textSize) {
        // The TextView receives the number as scaled pixels, while the field keeps the dp-to-pixel
        // conversion of that same number.
        titleView.setTextSize(textSize);
        this.textSize = DensityUtils.dp2px(context, textSize);
        return this;
    }

    public CircleClickText setTextColor(@ColorInt int textColor) {
        titleView.setTextColor(textColor);
        this.textColor = textColor;
        return this;
    }

    public CircleClickText setBgColor(@ColorInt int bgColor) {
        rootView.setBackgroundColor(bgColor);
        this.bgColor = bgColor;
        return this;
    }

    public CircleClickText setCheckedColor(@ColorInt int bgColorCheck) {
        rootView.setBackgroundColor(check ? bgColorCheck : bgColor);
        this.bgColorCheck = bgColorCheck;
        return this;
    }

    /**
     * Repaints both the background and the text from the current colour fields. Calling it again
     * after a colour setter applies the new colours to the current state.
     */
    public void setCheck(boolean check) {
        this.check = check;
        rootView.setBackgroundColor(check ? bgColorCheck : bgColor);
        titleView.setTextColor(check ? textColorCheck : textColor);
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The argument is in dp and is converted to pixels for the layout; the field keeps the
     * unconverted dp value.
     */
    public CircleClickText setRadius(int space) {
        this.radius = space;
        rootView.setRoundLayoutRadius(DensityUtils.dp2px(context, space));
        return this;
    }
}
