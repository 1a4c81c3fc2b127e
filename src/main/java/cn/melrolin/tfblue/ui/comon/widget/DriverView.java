/*
 * Builds its children in code: a padded horizontal row holding the two text views, then a
 * one-pixel divider, all stacked vertically. The setters only change text or the divider's
 * visibility.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One driver of a car: name on the left, phone on the right, an optional divider below.
 */
public class DriverView extends LinearLayout {

    private TextView name;
    private TextView msg;
    private android.view.View line;

    public DriverView(Context context) {
        super(context);
        initView(context);
    }

    public DriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 16, 24, 16);
        name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 makes the name take all the space the phone number leaves,
        // which pushes the number to the right edge.
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        msg = new TextView(context);
        msg.setTextColor(Color.parseColor("#666666"));
        row.addView(msg);
        addView(row);
        line = new android.view.View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // GONE rather than INVISIBLE, so a hidden divider takes no height; showLine toggles it.
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setMsg(String text) {
        msg.setText(text);
    }

    public void showLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }
}
