/*
 * Compound button view that inflates its own layout, which holds a text label and two divider
 * lines above and below it. It exposes the label for setting text and lets callers hide either
 * divider. The three constructors differ only in what they pass to the superclass, and each then
 * runs the same inflation.
 */
package com.sellatra.commonlib.util.map_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;

/**
 * 包括按钮文字、上下两根线
 */
public class IButton extends RelativeLayout {
    private Context context;
    private TextView btnText;
    private View bottomLine,topLine;

    public IButton(Context context) {
        super(context);
        initView(context);
    }

    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // returned root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_ibutton, this,true);
        btnText = root.findViewById(R.id.btnText);
        bottomLine = root.findViewById(R.id.bottomLine);
        topLine = root.findViewById(R.id.topLine);
    }

    public TextView getBtnText() {
        return btnText;
    }

    public void showTopLine(boolean flag){
        // INVISIBLE rather than GONE, so the divider's space is kept and hiding it does not change
        // the button's height.
        topLine.setVisibility(flag ? VISIBLE : INVISIBLE);
    }

    public void showBottomLine(boolean flag){
        bottomLine.setVisibility(flag ? VISIBLE : INVISIBLE);
    }
}
