package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs;

/** A tab title that shows whether it is the selected one. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
