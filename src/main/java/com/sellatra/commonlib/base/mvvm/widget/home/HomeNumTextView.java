/*
 * A paged icon-and-text grid for the home screen, built from NumText items, with a choice of two
 * layout sets. setData rebuilds the pages and restores the last selected page, and a page listener
 * keeps the index and the dots in sync. dataSelf takes a menu configuration, swaps in debug menus
 * when AuthUtils returns any, and passes the list to HomeDataUtils together with this view. Cell
 * taps are sent to the optional OnItemClickListener.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.bean.site.NumText;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.auth.AuthUtils;
import com.sellatra.commonlib.util.home.HomeDataUtils;
import com.sellatra.commonlib.widget.pagemenu.IndicatorView;
import com.sellatra.commonlib.widget.pagemenu.PageMenuLayout;
import com.sellatra.commonlib.widget.pagemenu.holder.AbstractHolder;
import com.sellatra.commonlib.widget.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图标文字网格控件
 */
public class HomeNumTextView extends RelativeLayout {
    private PageMenuLayout<NumText> mPageMenuLayout;
    private Context context;
    private IndicatorView indicatorView;
    private int gridCount;
    private int index = 0;
    /**
     * Selects the second set of grid and cell layouts; only the boolean constructor sets it, and
     * it must be assigned before initView runs because initView reads it.
     */
    private boolean home2 = false;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    public HomeNumTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeNumTextView(Context context, boolean home2) {
        super(context);
        this.home2 = home2;
        // initView is called after home2 is assigned, so the home2 grid layout is the one
        // inflated.
        initView(context, null);
    }

    private HomeNumTextView initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeNumTextView);
        // The attribute is read with a default of 3 whether or not an AttributeSet was given.
        gridCount = a.getInt(R.styleable.HomeNumTextView_ntvCount, 3);
        a.recycle();
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        int layoutid = home2 ? R.layout.widget_home2_num_text_grid : R.layout.widget_home_num_text_grid;
        View mContentView = mInflater.inflate(layoutid, this, true);
        mPageMenuLayout = mContentView.findViewById(R.id.pagemenu);
        indicatorView = mContentView.findViewById(R.id.indicatorView);
        return this;
    }

    List<NumText> datas = new ArrayList<>();

    /**
     * 传入数据
     *
     * @param datas
     */
    public HomeNumTextView setData(List<NumText> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // The argument itself is passed on, so the pages are built from the list the caller handed
        // in.
        setDatas(datas);
        // This follows setDatas, which forces the indicator to 0; reapplying index returns the
        // pager and dots to the saved page.
        if (mPageMenuLayout != null && indicatorView != null) {
            indicatorView.setCurrentIndicator(index);
            mPageMenuLayout.setPageIndex(index);
        }
        return this;
    }

    private void setDatas(List<NumText> datas) {
        mPageMenuLayout.setPageDatas(datas, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<NumText>(itemView) {
                    TextView num, text;
                    ImageView icon;

                    @Override
                    protected void initView(View view) {
                        num = view.findViewById(R.id.num);
                        text = view.findViewById(R.id.text);
                        icon = view.findViewById(R.id.icon);
                        // Cell height is a quarter of the screen width, so a 720 px wide screen
                        // gives 180 px rows.
                        int height = (int) (DensityUtils.getScreenWidth(context) / 4f);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, NumText data, int position) {
                        icon.setBackgroundResource(data.getType().getIcon());
                        num.setText(data.getNum());
                        // A blank name falls back to the title of the item's type.
                        String textStr = SysUtil.isStrEmpty(data.getName()) ? data.getType().getTitle() : data.getName();
                        text.setText(textStr);
                        // Only the exact string "0" removes the number badge from layout.
                        num.setVisibility(SysUtil.equals("0", data.getNum()) ? View.GONE : View.VISIBLE);

                        //点击
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onGridViewItemClick(data);
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                // The cell layout follows the same home2 switch as the grid layout, so the two
                // always match.
                return home2 ? R.layout.widget_home2_num_text : R.layout.widget_home_num_text;
            }
        });

        // Read after setPageDatas so the count reflects the new items; the dots are shown only
        // when there are at least two pages.
        int pageCount = mPageMenuLayout.getPageCount();
        indicatorView.setIndicatorCount(pageCount);
        indicatorView.setCurrentIndicator(0);
        if (pageCount > 1) {
            indicatorView.setVisibility(VISIBLE);
        } else {
            indicatorView.setVisibility(INVISIBLE);
        }

        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saving the position lets setData restore it after a data refresh.
                index = position;
                indicatorView.setCurrentIndicator(position);
            }
        });

    }

    /**
     * 根据菜单配置加载数据，存在调试菜单时用调试菜单替换
     *
     * @param demoList
     */
    public void dataSelf(List<HomeData.MenusBean> demoList) {
        // With a non-empty list and a non-empty debug menu list, the debug menus replace the
        // contents of the caller's own list in place; an empty or null list passes null instead.
        if (!SysUtil.isListEmpty(demoList)) {
            List<HomeData.MenusBean> debugMenus = AuthUtils.Companion.getDebugMenus();
            if (!SysUtil.isListEmpty(debugMenus)) {
                demoList.clear();
                demoList.addAll(debugMenus);
            }
            HomeDataUtils.getHomeMenuData(context, this, demoList);
        } else {
            HomeDataUtils.getHomeMenuData(context, this, null);
        }
    }

    /**
     * A static entry point that takes the view as its first argument and calls dataSelf on it.
     */
    public static void data(HomeNumTextView homeNumTextView, List<HomeData.MenusBean> demoList) {
        homeNumTextView.dataSelf(demoList);
    }

    public interface OnItemClickListener {
        void onGridViewItemClick(NumText demo);
    }
}
