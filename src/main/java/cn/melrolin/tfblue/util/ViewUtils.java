/*
 * Static helpers that wire up common screen pieces for activities: swapping the fragment in a
 * fixed container, configuring toolbar views found by fixed ids, building a tab bar and a sliding
 * MagicIndicator, and setting up RecyclerViews and margins. Toolbar setup centres on the
 * five-argument initToolBar, which collects the app bar, toolbar, content frame and title view
 * into a ToolBarData. The other toolbar methods call it and then add status bar padding, a
 * background or custom back and close buttons. getTabBar needs a ToolBarData from that call,
 * because it adds its tab bar into the stored content frame. Every lookup relies on the layout
 * using these ids, and most lookups are null-checked.
 */
package cn.melrolin.tfblue.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.IconData;
import com.sellatra.commonlib.bean.old.TabLayout;
import com.sellatra.commonlib.bean.old.ToolBarData;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state; each call works on the views of the activity, view or
 * context it is given.
 */
public class ViewUtils {

    //   1.Fragment切换  override the old fragment
    public static Fragment replaceFragment(AppCompatActivity activity, Fragment fragment) {
        // Replaces whatever fragment sits in R.id.fragment_container without adding the
        // transaction to the back stack, so Back does not bring the old fragment back. Because
        // commit() is used, calling this after the activity has saved its state throws
        // IllegalStateException. The commit is scheduled rather than run at once, so the returned
        // fragment may not be attached yet.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        return fragment;
    }

    //   toolbar初始化
    public static ToolBarData initToolbarTFB(AppCompatActivity activity, Object title, boolean isBackExit) {
        // Shorthand with isTransparent set to false.
        return initToolbarTFB(activity, title, isBackExit, false);
    }

    //   toolbar初始化
    public static ToolBarData initToolbarTFB(AppCompatActivity activity, Object title, boolean isBackExit, boolean isTransparent) {
        // Passing -1 selects the default toolbar text colour, and the four-argument initToolBar
        // also adds top padding equal to the status bar height.
        ToolBarData toolBarData = initToolBar(activity, title, -1, isBackExit);

        if (toolBarData != null) {
            // Only applied when a toolbar was found, since initToolBar returns null otherwise.
            toolBarData.getToolbar().setBackgroundResource(R.drawable.color_background_toolbar);
        }
        // The status bar is made transparent even when the layout has no toolbar; the earlier
        // padding keeps the toolbar content below it.
        BaseViewUtils.transparentStatusBar(activity);
        return toolBarData;
    }

    //   toolbar初始化
    public static ToolBarData initToolBarZJZC(final AppCompatActivity context, Object title, boolean isBackExit, boolean showTopView) {
        // isBackExit is passed as false, so no navigation icon is set; back and close are handled
        // by the separate RoundLayout buttons below, and no status bar padding is added.
        ToolBarData toolBarData = initToolBar(context, title, R.color.colorToolbarText, false, 0);

        RoundLayout close = context.findViewById(R.id.close);
        RoundLayout back = context.findViewById(R.id.back);

        // Close shows only when the caller asks for it and KayoUtils.showGohome() also returns
        // true; showTopView true with showGohome() false hides it.
        boolean hasClose = showTopView && KayoUtils.showGohome();

        if (close != null) {
            close.setVisibility(hasClose ? View.VISIBLE : View.GONE);
            // Listeners are attached only to buttons that are shown.
            if (hasClose) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginUtils.goHome(context);
                    }
                });
            }
        }
        if (back != null) {
            // Back simply finishes this activity.
            back.setVisibility(isBackExit ? View.VISIBLE : View.GONE);
            if (isBackExit) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.finish();
                    }
                });
            }
        }
        return toolBarData;
    }

    //   toolbar初始化
    public static ToolBarData initToolBarZJZC(final AppCompatActivity activity, Object title, boolean isBackExit, boolean showTopView, View.OnClickListener onClick) {
        // Same visibility rules as the overload above, but the caller's single listener gets
        // clicks from both buttons; dealToolbarBtn can route them by view id.
        ToolBarData toolBarData = initToolBar(activity, title, R.color.colorToolbarText, false, 0);

        RoundLayout close = activity.findViewById(R.id.close);
        RoundLayout back = activity.findViewById(R.id.back);

        boolean hasClose = showTopView && KayoUtils.showGohome();

        if (close != null) {
            close.setVisibility(hasClose ? View.VISIBLE : View.GONE);
            // Unlike the overload above, the listener is set whether or not the button is visible.
            close.setOnClickListener(onClick);
        }
        if (back != null) {
            back.setVisibility(isBackExit ? View.VISIBLE : View.GONE);
            back.setOnClickListener(onClick);
        }
        return toolBarData;
    }

    //   toolbar初始化
    public static ToolBarData initToolBarZJZCCG(final AppCompatActivity context, Object title, boolean isBackExit, boolean showTopView) {
        // For layouts with a second pair of buttons, close2 and back2, which follow the same
        // visibility rules as close and back.
        ToolBarData toolBarData = initToolBar(context, title, R.color.colorToolbarText, false, 0);

        RoundLayout close = context.findViewById(R.id.close);
        RoundLayout back = context.findViewById(R.id.back);

        RoundLayout close2 = context.findViewById(R.id.close2);
        RoundLayout back2 = context.findViewById(R.id.back2);

        boolean hasClose = showTopView && KayoUtils.showGohome();

        if (close != null) {
            close.setVisibility(hasClose ? View.VISIBLE : View.GONE);
            if (hasClose) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here close opens UrbanMainActivity and then finishes the current
                        // activity, instead of calling LoginUtils.goHome.
                        IntentUtils.startActivity(context, UrbanMainActivity.class, null);
                        context.finish();
                    }
                });
            }
        }
        if (back != null) {
            back.setVisibility(isBackExit ? View.VISIBLE : View.GONE);
            if (isBackExit) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.finish();
                    }
                });
            }
        }

        // The second pair mirrors the first: close2 follows hasClose and back2 follows isBackExit.
        if (close2 != null) {
            close2.setVisibility(hasClose ? View.VISIBLE : View.GONE);
            if (hasClose) {
                close2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.startActivity(context, UrbanMainActivity.class, null);
                        context.finish();
                    }
                });
            }
        }
        if (back2 != null) {
            back2.setVisibility(isBackExit ? View.VISIBLE : View.GONE);
            if (isBackExit) {
                back2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.finish();
                    }
                });
            }
        }
        return toolBarData;
    }

    //   toolbar初始化
    public static ToolBarData initToolBar(AppCompatActivity activity, Object title, int textColor, boolean isBackExit) {
        // -1 means the default colour R.color.colorToolbarText; any other value is passed on
        // unchanged.
        ToolBarData toolBarData = initToolBar(activity, title, -1 == textColor ? R.color.colorToolbarText : textColor, isBackExit, 0);

        if (toolBarData != null) {
            // Top padding equal to the status bar height keeps toolbar content clear of a status
            // bar drawn over the layout; skipped when the layout has no toolbar.
            toolBarData.getToolbar().setPadding(0, BaseViewUtils.getStatusBarHeight(activity), 0, 0);
        }

        return toolBarData;
    }

    //   toolbar初始化
    public static ToolBarData initToolBar(AppCompatActivity activity, Object title, int textColor, boolean isBackExit, int resDimen) {
        // A fresh holder is filled on every call; views missing from the layout are stored as
        // null.
        ToolBarData toolBarData = new ToolBarData();

        AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar);
        CollapsingToolbarLayout toolbarLayout = activity.findViewById(R.id.toolbar_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        FrameLayout content = activity.findViewById(R.id.content);
        AppCompatTextView tvTitle = activity.findViewById(R.id.title);

        toolBarData.setAppBarLayout(appBarLayout);
        toolBarData.setToolbarLayout(toolbarLayout);
        toolBarData.setToolbar(toolbar);
        toolBarData.setContent(content);
        toolBarData.setTitle(tvTitle);

        // The toolbar is the only required view: without it the method returns null and configures
        // nothing.
        if (toolbar != null) {

            // resDimen 0 means wrap content; any other value must be a dimension resource id whose
            // size becomes the app bar height.
            int dimenHeight = 0 == resDimen ? ViewGroup.LayoutParams.WRAP_CONTENT : KayoUtils.getDimen(resDimen);

            if (appBarLayout != null) {
                // Fresh full-width params replace any set in the layout, and the app bar is then
                // expanded.
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimenHeight);
                appBarLayout.setLayoutParams(layoutParams);
                appBarLayout.setExpanded(true);
            }

            if (tvTitle != null) {
                // The title may be plain text or a string resource id; any other type, including
                // null, leaves the title view's text as it was.
                if (title instanceof String) {
                    tvTitle.setText((String) title);
                } else if (title instanceof Integer) {
                    tvTitle.setText((Integer) title);
                }
            }
            // The built-in toolbar title is blanked so only the separate title view shows text.
            toolbar.setTitle("");
            toolbar.setTitleTextColor(textColor);
            // Making the toolbar the support action bar lets the activity's options menu and
            // navigation callbacks use it.
            activity.setSupportActionBar(toolbar);

            // Only the icon is set; no navigation click listener is attached here.
            if (isBackExit) {
                toolbar.setNavigationIcon(R.drawable.ic_back);
            } else {
                toolbar.setNavigationIcon(null);
            }
            return toolBarData;
        }

        // no toolbar in this layout
        return null;

    }

    //   获取TabBarLayout
    public static TabLayout getTabBar(Context context, ToolBarData toolBarData, List<IconData> iconDatas, int index) {

        // The returned bean wraps a material TabLayout built in code rather than read from the
        // layout, together with the title and number views of its tabs.
        TabLayout tabLayout = new TabLayout();

        com.google.android.material.tabs.TabLayout tabBar = new com.google.android.material.tabs.TabLayout(context);

        tabBar.setSelectedTabIndicatorColor(KayoUtils.getColor(R.color.colorAccent));
        tabBar.setSelectedTabIndicatorHeight(KayoUtils.getDimen(R.dimen.margin_3));

        List<AppCompatTextView> titles = new ArrayList<>();
        List<AppCompatTextView> numbers = new ArrayList<>();

        // Tabs are built only for two or more items; with null, empty or single-item data an empty
        // tab bar is still added to the content frame.
        if (iconDatas != null && iconDatas.size() > 1) {

            for (int i = 0; i < iconDatas.size(); i++) {
                Object title = iconDatas.get(i).getTitle();

                // The selected tab is drawn larger and in another colour: with index 1 and three
                // items, tab 1 gets size 16 and windowColorWhite while tabs 0 and 2 get size 12
                // and windowColor.
                int dimen = index == i ? 16 : 12;
                int colorWhite = index == i ? R.color.windowColorWhite : R.color.windowColor;

                com.google.android.material.tabs.TabLayout.Tab tab = tabBar.newTab();
                // Each tab uses the widget_item_tab layout; its number view is made invisible, so
                // it keeps its space without showing.
                tab.setCustomView(R.layout.widget_item_tab);
                View view = tab.getCustomView();

                if (null != view) {
                    AppCompatTextView itemTitle = view.findViewById(R.id.itemTitle);
                    AppCompatTextView itemNumber = view.findViewById(R.id.itemNumber);
                    itemNumber.setVisibility(View.INVISIBLE);

                    if (title instanceof String) {
                        itemTitle.setText((String) title);
                        // The tab's own text is set too, so the tab carries the title alongside
                        // its custom view.
                        tab.setText((String) title);
                    } else if (title instanceof Integer) {
                        itemTitle.setText((Integer) title);
                        tab.setText((Integer) title);
                    }
                    itemTitle.setTextSize(dimen);
                    itemTitle.setTextColor(KayoUtils.getColor(colorWhite));

                    titles.add(itemTitle);
                    numbers.add(itemNumber);
                }
                // The same list objects are handed over on every pass, so after the loop the bean
                // holds one entry per tab that got a custom view.
                tabLayout.setItemTitles(titles);
                tabLayout.setItemNumbers(numbers);

                tabBar.addTab(tab);

                // Selecting after addTab makes the requested tab current.
                if (index == i) {
                    tab.select();
                }
            }
        }
        // toolBarData must come from a layout with R.id.content, because the tab bar is added to
        // that frame without a null check.
        toolBarData.getContent().addView(tabBar);

        tabLayout.setTabLayout(tabBar);
        return tabLayout;
    }

    //   获取TabBarLayout
    public static TabLayout getTabBar(Context context, ToolBarData toolBarData, List<IconData> iconDatas) {

        // Defaults the selected tab to the first one.
        return getTabBar(context, toolBarData, iconDatas, 0);
    }


    /**
     * Every side is a dimension resource id, not a pixel count, and each is resolved through
     * KayoUtils.getDimen.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // 0 is mapped to R.dimen.margin_0, so an unset side still resolves to a real dimension
        // resource.
        left = 0 == left ? R.dimen.margin_0 : left;
        top = 0 == top ? R.dimen.margin_0 : top;
        right = 0 == right ? R.dimen.margin_0 : right;
        bottom = 0 == bottom ? R.dimen.margin_0 : bottom;

        LinearLayout.LayoutParams layoutParams;
        // Copying the view's current params keeps its width and height; the result is LinearLayout
        // params whatever the parent is.
        layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());

        layoutParams.setMargins(
            KayoUtils.getDimen(left),
            KayoUtils.getDimen(top),
            KayoUtils.getDimen(right),
            KayoUtils.getDimen(bottom)
        );
        view.setLayoutParams(layoutParams);
    }

    /**
     * Uses one dimension resource id for all four sides.
     */
    public static void setMargins(View view, int all) {
        setMargins(view, all, all, all, all);
    }

    public static RecyclerView initRecycleView(RecyclerView view, RecycleBaseAdapter adapter, boolean isVertical) {
        // Fixed size tells RecyclerView that adapter content changes never alter its own size, so
        // such updates do not re-measure the view itself.
        view.setHasFixedSize(true);
        // Items run top to bottom or left to right, never reversed.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));

        view.setAdapter(adapter);
        // Turns off the over-scroll effect at the ends of the list.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);

        return view;
    }

    //处理topbar的按钮操作
    public static void dealToolbarBtn(Activity activity, View view) {
        // Suited as the shared listener for the onClick overload of initToolBarZJZC: back
        // finishes, close goes home, and any other view id is ignored.
        if (view.getId() == R.id.back) {
            activity.finish();
        } else if (view.getId() == R.id.close) {
            LoginUtils.goHome(activity);
        }
    }

    public static void disableShiftMode(BottomNavigationView view) {
    }



    /**
     * 滑动指示器
     */
    public static MagicIndicator initMagicIndicator(final Activity activity, final List<IdName> indicatorList, final OnIndicatorCallback callback) {
        // Finds the indicator in the activity's own layout and always pads the first title.
        return _initMagicIndicator(activity, null, indicatorList, true, callback);
    }

    /**
     * 滑动指示器
     */
    public static MagicIndicator initMagicIndicator(final Context context, final View view, final List<IdName> indicatorList, final boolean paddingLeft, final OnIndicatorCallback callback) {
        // When view is null, context must be an Activity, because the indicator is then looked up
        // on it.
        return _initMagicIndicator(context, view, indicatorList, paddingLeft, callback);
    }

    /**
     * 滑动指示器
     */
    private static MagicIndicator _initMagicIndicator(final Context context, final View view, final List<IdName> indicatorList, final boolean paddingLeft, final OnIndicatorCallback callback) {
        //滑动指示器
        MagicIndicator magicIndicator;
        // The indicator must exist under R.id.tabIndicator, since it is used below without a null
        // check.
        if (null != view) {
            magicIndicator = view.findViewById(R.id.tabIndicator);
        } else {
            magicIndicator = ((Activity) context).findViewById(R.id.tabIndicator);
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A scroll pivot of 0.25 keeps the selected title about a quarter of the way in from the
        // left as the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty strip rather than an error.
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Only the first title can lose its left padding: with paddingLeft false, index 0
                // gets 0 and every later title gets 10; with paddingLeft true all get 10.
                int left = index == 0 && !paddingLeft ? 0 : 10;
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, left);
                simplePagerTitleView.setNormalColor(KayoUtils.getColor(R.color.colorBlack));
                simplePagerTitleView.setSelectedColor(KayoUtils.getColor(R.color.colorAccent));
                simplePagerTitleView.setText(indicatorList.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No pager is involved, so a tap moves the indicator itself before telling
                        // the callback which item was picked.
                        magicIndicator.onPageSelected(index);
                        if (callback != null)
                            callback.onItemClick(index, indicatorList.get(index));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws a line of fixed width, here 14 dp converted to pixels, under
                // the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setColors(KayoUtils.getColor(R.color.colorAccent));
                return indicator;
            }
        });

        // The navigator is attached to the indicator before its title container is read below.
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        return magicIndicator;
    }

    public interface OnIndicatorCallback {

        /**
         * Receives the tapped position and the matching item from the list given to
         * initMagicIndicator.
         */
        public void onItemClick(int index, IdName doorClass);
    }
}
