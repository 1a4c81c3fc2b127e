/*
 * Builds a row of custom tabs from a list of TabItem entries and keeps exactly one of them styled
 * as selected. setTablayout stores the list, then setTabLayout inflates one custom view per entry
 * and hands its title, number and root views to that TabItem. setSelectTab restyles every entry
 * through those stored views and reports the index to the OnTabItemClick callback, once at build
 * time and again on each later selection. reflex runs after layout and uses reflection to size
 * each tab to its custom view's width. The position field is shared between the selection
 * listener, which writes it, and setSelectTab, which reads it.
 */
package cn.melrolin.tfblue.ui.comon.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;

import com.google.android.material.tabs.TabLayout;
import com.sellatra.commonlib.bean.old.TabItem;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KyTabLayout extends TabLayout{
    /**
     * Alias of this view; every tab operation in this class goes through it.
     */
    private TabLayout tablayout;
    private TabItem selectTabItem;
    private List<TabItem> tabItems;
    /**
     * Index of the selected entry. It starts at 0, so the first build selects the first entry.
     */
    private int position=0;
    private Context activity;

    public KyTabLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public KyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public KyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        tablayout=this;
        this.activity=context;
        position=0;
    }

    /**
     * Entry point once the items are known. When SysUtil reports the list empty, the two default
     * entries from getTabItems are used instead. With two or more entries the callback fires right
     * away for the current position.
     */
    public void setTablayout(List<TabItem> tabItems,OnTabItemClick tabItemClick){
        this.tabItems=SysUtil.isListEmpty(tabItems)?getTabItems():tabItems;
        setTabLayout(tabItemClick);
    }

    /**
     * Clamps num to 0..999 before showing it, so -3 shows "0" and 1500 shows "999". An index past
     * the end of the list is ignored. It writes into the number view that setTabLayout attached to
     * the item, so call it after setTablayout.
     */
    public void setTabNum(int position,int num){
        if (num<0){
            num=0;
        }else if (num>=999){
            num=999;
        }
        if (!SysUtil.isListEmpty(tabItems)&&position<tabItems.size()){
            tabItems.get(position).getItemNumber().setText(num+"");
        }
    }

    /**
     * Default entries used when the caller passes an empty list; their colours come from app
     * resources.
     */
    private List<TabItem> getTabItems(){
        List<TabItem> list=new ArrayList<>();
        list.add(new TabItem(1,"待处理", KayoUtils.getColor(R.color.btnDark),0));
        list.add(new TabItem(2,"已处理", KayoUtils.getColor(R.color.colorAccent),1));
        return list;
    }

    /**
     * With fewer than two entries no tabs are built and the widget is hidden. The single entry, if
     * there is one, still becomes selectTabItem, but no callback fires.
     */
    private void setTabLayout(OnTabItemClick tabItemClick){
        if (SysUtil.isListEmpty(tabItems)||tabItems.size()==1){
            tablayout.setVisibility(GONE);
            if (!SysUtil.isListEmpty(tabItems)){
                selectTabItem=tabItems.get(0);
            }
            return;
        }
        this.selectTabItem=tabItems.get(0);
        tablayout.setVisibility(VISIBLE);
        tablayout.setSelectedTabIndicatorColor(tabItems.get(0).getColor());//底部指示线的颜色
        // An indicator height of 0 dp hides the underline. Selection is shown instead by the
        // background, text size and weight set in setSelectTab.
        tablayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(activity,0));
        for (TabItem tabItem:tabItems){
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(R.layout.widget_item_tab_tfblue);
            // 为tab设置自定义布局
            View indicator = tab.getCustomView();
            AppCompatTextView itemNumber,itemTitle;
            RelativeLayout rootView;
            // The inflated child views are stored on the TabItem here because setSelectTab and
            // setTabNum later reach them only through the item.
            if (indicator != null) {
                itemNumber=indicator.findViewById(R.id.itemNumber);
                itemTitle=indicator.findViewById(R.id.itemTitle);
                rootView=indicator.findViewById(R.id.rootView);
                tabItem.setItemNumber(itemNumber);
                tabItem.setItemTitle(itemTitle);
                tabItem.setRootView(rootView);
            }
            tablayout.addTab(tab);
        }
        //设置选中的tab
        setSelectTab(tabItemClick);
        //刷新item样式
        reflex(tablayout);
        // Registered after the tabs exist and the first selection is styled, so it reacts only to
        // later selections.
        tablayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Position is stored first because setSelectTab reads it. Reselecting the current
                // tab reaches the empty onTabReselected, so the callback does not repeat.
                position=tab.getPosition();
                setSelectTab(tabItemClick);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * A position past the list returns early, with nothing restyled and no callback. Otherwise
     * every entry is first reset to the unselected look (dark background, 14 sp, normal weight),
     * and only then does the chosen one get the accent background, 16 sp and bold text. This order
     * leaves exactly one entry looking selected.
     */
    private void setSelectTab(OnTabItemClick tabItemClick){
        if (position<tabItems.size()){
            this.selectTabItem =tabItems.get(position);
        }else {
            return;
        }
        for (TabItem tabItem:tabItems){
            tabItem.getRootView().setBackgroundColor(KayoUtils.getColor(R.color.btnDark));
            tabItem.getItemTitle().setTextSize(14);
            tabItem.getItemTitle().setTypeface(Typeface.DEFAULT);
        }
        selectTabItem.getRootView().setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
        selectTabItem.getItemTitle().setTextSize(16);
        selectTabItem.getItemTitle().setTypeface(Typeface.DEFAULT_BOLD);

        // The callback is optional; a null listener only skips the report.
        if (tabItemClick!=null){
            tabItemClick.onItemClick(position);
        }
    }


    public interface OnTabItemClick{
        void onItemClick(int position);
    }


    /**
      * 反射 Tab 利用自定义配置View修改Tab样式
         */
    public void reflex(final TabLayout tabLayout) {

        // Posted so that it runs after the tabs are attached, when their widths may already be
        // laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Margin placed on each side of every tab.
                    int dp5 = DensityUtils.dp2px(tabLayout.getContext(),5);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mCustomView属性
                        Field mCustomView = tabView.getClass().getDeclaredField("mCustomView");
                        // mCustomView is a private field of TabLayout's internal tab view, so it
                        // is read by reflection. If the field is missing, the exception ends the
                        // loop and the remaining tabs keep their default layout.
                        mCustomView.setAccessible(true);

                        View mTextView = (View) mCustomView.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //宽度取自定义View的内容宽度
                        int width = mTextView.getWidth();

                        // A width of 0 means the view has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED for both axes, so the view reports its natural
                        // content width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab slot takes exactly the custom view's width, plus the margins.
                        // For example, a 60 px view with dp5 at 10 px occupies 80 px.
                        params.width = width;

                        params.leftMargin = dp5;
                        params.rightMargin = dp5;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Reflection failures are only logged, and the tabs not yet adjusted keep
                    // TabLayout's default sizing.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }



}
