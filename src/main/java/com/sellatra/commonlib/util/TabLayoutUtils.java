/*
 * Finds a TabLayout's private tab strip container by reflection and re-lays every tab view in it
 * with equal width, no padding and margins converted from dip.
 */
package com.sellatra.commonlib.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, int marginDip) {
        Class tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only sees fields declared on the runtime class itself, so a
            // TabLayout subclass or a layout without an mTabStrip field prints the exception and
            // returns unchanged.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        // Converts with the system display metrics and truncates, so 10 dip at density 2.75
        // becomes 27 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip; these params
            // replace the tab's existing ones, so earlier margins are lost.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            params.bottomMargin=margin;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
