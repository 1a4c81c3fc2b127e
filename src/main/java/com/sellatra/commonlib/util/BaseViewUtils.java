/*
 * Static helpers that screens call to set up their window and shared widgets: status bar
 * transparency, icon tone and colour, the full-screen flag, system bar and action bar heights,
 * screen size, a linear RecyclerView and a row of tabs. No method keeps state; each works only on
 * what it is given and returns at once. The tab builder connects the indicator found in the
 * layout, a navigator with its adapter, and the caller's callback, so that a tap both moves the
 * indicator to that tab and reports the chosen item.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 界面工具: status bar, screen sizes, list and tab set-up shared by the screens.
 */
public class BaseViewUtils {

    /** Lets the content draw under a transparent status bar. */
    public static void transparentStatusBar(Activity activity) {
        // A null activity does nothing, as in the other status bar helpers below.
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent flag is cleared first because, while it is set, the system paints its
        // own scrim and setStatusBarColor has no visible effect; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is what lets the window paint the bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar and LAYOUT_STABLE keeps
        // the insets steady as bars show and hide; the flags are ORed into the existing ones so
        // earlier settings, such as the light-icon bit, survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** dark true: dark status bar icons for a light page; false: light icons. */
    public static void setStatusBarColor(Activity activity, boolean dark) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the LIGHT_STATUS_BAR bit changes, set for dark icons and masked off for light ones,
        // so the layout bits set by transparentStatusBar are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Paints the status bar in the given colour. */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) return;
        activity.getWindow().setStatusBarColor(color);
    }

    public static void fullScreen(Activity activity) {
        // The activity must not be null here; FLAG_FULLSCREEN hides the status bar for this
        // window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static int androidDimen(Context context, String name) {
        // The lookup is by name in the platform's own resources, and the id is 0 when this device
        // defines no such dimension, in which case 0 pixels is returned rather than calling
        // getDimensionPixelSize with an invalid id.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return androidDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return androidDimen(context, "navigation_bar_height");
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // The theme's actionBarSize is a complex dimension value, which
        // complexToDimensionPixelSize turns into pixels with the display density; a theme without
        // the attribute gives 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        // Read from the context's resources, so the value follows the current configuration, such
        // as orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static RecyclerView initRecycleView(RecyclerView view, RecyclerView.Adapter adapter, boolean isVertical) {
        // Fixed size lets the list skip a full relayout when items change; this holds only while
        // the RecyclerView's own size does not depend on its content.
        view.setHasFixedSize(true);
        // reverseLayout false: the first item is at the top, or at the left for a horizontal list.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
        // Turns off the edge glow when scrolling past either end; the view is returned so calls
        // can be chained.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return view;
    }

    /** Tabs in R.id.tabIndicator of view (of the activity when view is null). */
    public static MagicIndicator initMagicIndicator(final Context context, final View view, final List<IdName> indicatorList, final boolean paddingLeft, final OnIndicatorCallback callback) {
        // The strip is found by the fixed id R.id.tabIndicator inside view, or in the activity's
        // layout when view is null, in which case context must be an Activity and that layout must
        // contain the id.
        final MagicIndicator magicIndicator = null != view ? view.findViewById(R.id.tabIndicator)
                : ((Activity) context).findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives no tabs instead of failing.
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 10 is passed as left for every tab except the first when paddingLeft is false,
                // so that tab can sit flush with the edge; e.g. with paddingLeft false, index 0
                // gets 0 and index 1 gets 10.
                int left = index == 0 && !paddingLeft ? 0 : 10;
                SimplePagerTitleView titleView = new SimplePagerTitleView(context, left);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.colorBlack));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
                titleView.setText(indicatorList.get(index).getName());
                // A tap first tells the indicator that this page is selected so it moves, then
                // reports the index and its item to the callback, which may be null.
                titleView.setOnClickListener(v -> {
                    magicIndicator.onPageSelected(index);
                    if (callback != null) callback.onItemClick(index, indicatorList.get(index));
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width given next, 14 dp converted
                // to pixels, in the accent colour.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // SHOW_DIVIDER_MIDDLE puts dividers only between tabs, none before the first or after the
        // last; it is set on the title container once the navigator is attached to the indicator.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return magicIndicator;
    }

    public static MagicIndicator initMagicIndicator2(Activity activity, List<IdName> indicatorList, OnIndicatorCallback callback) {
        // The same set-up on the activity's own layout, with left padding on every tab including
        // the first.
        return initMagicIndicator(activity, null, indicatorList, true, callback);
    }

    public interface OnIndicatorCallback {
        void onItemClick(int index, IdName idName);
    }
}
