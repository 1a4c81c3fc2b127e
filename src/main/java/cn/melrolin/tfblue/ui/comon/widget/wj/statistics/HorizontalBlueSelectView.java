/*
 * Builds a row of selectable rounded text tabs inside a GridLayout and reports which IdName option
 * the user picks. setTab rebuilds all tabs from a list, tags each tab with its list index and
 * registers this view as their click listener. onClick then reads that index back to move the
 * checked state and to call the OnTabClick callback with the matching entry. The tabs field and
 * tabList stay in step, index for index, which is what lets a tag map back to its option.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.CircleClickText;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 横向流水布局，选择
 *
 */
public class HorizontalBlueSelectView extends RelativeLayout implements View.OnClickListener {

    private GridLayout gridLayout ;
    private Context context ;
    /**
     * Tabs currently in the grid, in the same order as tabs; setTab uses this list to remove them
     * on a rebuild, and onClick uses it to reset the checks.
     */
    private List<CircleClickText> tabList = new ArrayList<>() ;
    private List<IdName> tabs = new ArrayList<>() ;
    private OnTabClick onTabClick ;

    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public HorizontalBlueSelectView(Context context) {
        super(context);
        initView(context, null) ;
    }

    public HorizontalBlueSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs) ;
    }

    public HorizontalBlueSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs) ;
    }

    public HorizontalBlueSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs) ;
    }


    private HorizontalBlueSelectView initView(Context context, AttributeSet attrs) {
        this.context = context ;
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_horizontal_blue_view, this, true);
        gridLayout = contentView.findViewById(R.id.gridLayout) ;
        return this;
    }

    /**
     *
     * 白色背景的选项
     *
     *
     * @param defaultCheckedIndex 默认选中的下标
     * @param tabs 选项
     * @param onTabClick 点击回调
     * @return 当前视图
     */
    public HorizontalBlueSelectView setTab(int defaultCheckedIndex, List<IdName> tabs, OnTabClick onTabClick) {
       return setTab(defaultCheckedIndex, tabs, KayoUtils.getColor(R.color.white), onTabClick) ;
    }

    /**
     * Replaces any previous tabs and callback. If defaultCheckedIndex falls outside 0..size-1, no
     * tab starts checked and no callback fires; for example, index -1 with three options leaves
     * all three unchecked. A null or empty list leaves the grid visible but empty.
     */
    public HorizontalBlueSelectView setTab(int defaultCheckedIndex, List<IdName> tabs, int bgColor, OnTabClick onTabClick) {
        this.onTabClick = onTabClick ;
        for (CircleClickText oldTab : tabList) {
            gridLayout.removeView(oldTab);
        }
        tabList.clear();
        this.tabs = tabs ;
        gridLayout.setVisibility(View.VISIBLE);

        if (tabs != null && tabs.size() != 0) {
            for(int index = 0; index < tabs.size(); ++index) {
                CircleClickText tab = new CircleClickText(this.context) ;
                tab.setBgColor(bgColor);
                tab.setText(tabs.get(index).getName());
                // The boxed index is what onClick uses both to find the tab to check and to pick
                // the option it reports.
                tab.setTag(Integer.valueOf(index));
                tab.setOnClickListener(this);

                if (index == defaultCheckedIndex) {
                    tab.setCheck(true);

                    // The callback fires during setup for the default tab, so listeners receive
                    // the initial selection before the user clicks anything.
                    if (onTabClick != null) {
                        onTabClick.onTabClick(tabs.get(index));
                    }
                }

                gridLayout.addView(tab);
                tabList.add(tab) ;
            }
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof Integer)) {
            int tabIndex = (int)tag;

            for(CircleClickText ccText: tabList) {
                ccText.setCheck(false);
                // Tags are compared with equals on boxed Integers, so after all tabs are cleared,
                // only the tab whose index matches the clicked tag is checked again.
                if(ccText.getTag() != null && tag.equals(ccText.getTag())) {
                    ccText.setCheck(true);
                }
            }

            if(this.onTabClick != null) {
                this.onTabClick.onTabClick(this.tabs.get(tabIndex));
            }

        }
    }


    public GridLayout getGridLayout() {
        return gridLayout;
    }

    /**
     * 点击事件
     */
    public interface OnTabClick {
        /**
         * 点击回调
         * @param bean 被点击的选项
         */
        void onTabClick(IdName bean) ;
    }



}
