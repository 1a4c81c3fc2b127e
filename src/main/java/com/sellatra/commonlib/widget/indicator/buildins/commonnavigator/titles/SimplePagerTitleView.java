/*
 * A centred, single-line TextView tab that switches between two text colours as the navigator
 * selects and deselects it.
 */
package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title in one line, in selectedColor when selected and normalColor otherwise. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    /**
     * Stays 0, which is fully transparent, until it is set.
     */
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        // Defaults to 10 dp on each side.
        this(context, 10);
    }

    /** padding: left and right space in dp. */
    public SimplePagerTitleView(Context context, int padding) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int px = UIUtil.dip2px(context, padding);
        setPadding(px, 0, px, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once; the selected colour waits for the next onSelected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
