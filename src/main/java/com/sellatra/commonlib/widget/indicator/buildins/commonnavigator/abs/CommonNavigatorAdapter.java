package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the tab titles and the indicator of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
