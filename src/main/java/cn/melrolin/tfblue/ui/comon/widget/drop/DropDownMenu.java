/*
 * Keeps one tab TextView for each menu view, matched by index, in a header row above a FrameLayout
 * that stacks the content, the mask and the menu holder in that order. currentTab records the open
 * tab, or -1. switchMenu, closeMenu and setTabText all read it. Every open or close shows or hides
 * the tab colour, that tab's menu view, the holder and the mask together.
 */
package cn.melrolin.tfblue.ui.comon.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab opens its menu view over the content,
 * on a dimmed mask; tapping the same tab or the mask closes it. setTabText renames the open tab
 * (the choice made in its menu) and closeMenu closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = Color.parseColor("#333333");
    private static final int TAB_SELECTED_COLOR = Color.parseColor("#1E88E5");

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * -1 means no menu is open; setTabText and closeMenu do nothing then.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab i opens popup view i, so the two lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Clearing both parents first lets the menu be set up again without duplicating tabs.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TAB_COLOR);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> switchMenu(index));
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // FrameLayout draws later children on top, so the content comes first, then the mask, then
        // the menu holder above both.
        containerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            // Every menu view starts hidden; only the open tab's view is shown, and the holder
            // wraps to its height.
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTabText(String text) {
        // The cast holds because every child of the header row is a TextView made in
        // setDropDownMenu.
        if (currentTab != -1) {
            ((TextView) tabMenuView.getChildAt(currentTab)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTab != -1) {
            ((TextView) tabMenuView.getChildAt(currentTab)).setTextColor(TAB_COLOR);
            popupMenuViews.getChildAt(currentTab).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTab = -1;
        }
    }

    private void switchMenu(int index) {
        // This is read before closeMenu, which resets currentTab to -1. Tapping the open tab
        // therefore only closes it, while tapping another tab closes the old menu and opens its
        // own.
        boolean sameTab = index == currentTab;
        closeMenu();
        if (!sameTab) {
            currentTab = index;
            ((TextView) tabMenuView.getChildAt(index)).setTextColor(TAB_SELECTED_COLOR);
            popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        }
    }
}
