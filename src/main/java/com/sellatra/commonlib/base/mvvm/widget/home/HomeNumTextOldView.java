/*
 * A paged icon-and-text grid for the home screen, built from NumTextOld items with one cell per
 * item. Layout and attribute values are read once while the view is constructed. setData copies
 * the list, rebuilds the PageMenuLayout pages through a holder creator that binds each cell, and
 * then restores the page the user was last on. A page-change listener keeps the shared index field
 * and the IndicatorView in step. Cell taps are sent to the optional OnItemClickListener.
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
import com.sellatra.commonlib.bean.site.NumTextOld;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.pagemenu.IndicatorView;
import com.sellatra.commonlib.widget.pagemenu.PageMenuLayout;
import com.sellatra.commonlib.widget.pagemenu.holder.AbstractHolder;
import com.sellatra.commonlib.widget.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页老样式图标文字网格控件
 */
public class HomeNumTextOldView extends RelativeLayout {
    /**
     * The pager that splits the items into pages of cells; its page count drives the indicator.
     */
    private PageMenuLayout<NumTextOld> mPageMenuLayout;
    private Context context;
    private IndicatorView indicatorView;
    private int gridCount;
    /**
     * The last selected page, written by the page-change listener and read back by setData so a
     * refresh keeps the current page.
     */
    private int index = 0;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    public HomeNumTextOldView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeNumTextOldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads the grid-count attribute with a default of 3, then inflates the layout with
     * attachToRoot true so the pager and indicator become children of this view.
     */
    private HomeNumTextOldView initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeNumTextOldView);
        gridCount = a.getInt(R.styleable.HomeNumTextOldView_ntvoCount, 3);
        a.recycle();
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        int res = R.layout.widget_home_num_text_grid;
        View mContentView = mInflater.inflate(res, this, true);
        mPageMenuLayout = mContentView.findViewById(R.id.pagemenu);
        indicatorView = mContentView.findViewById(R.id.indicatorView);
        return this;
    }

    List<NumTextOld> datas = new ArrayList<>();

    /**
     * 传入数据
     *
     * @param datas
     */
    public HomeNumTextOldView setData(List<NumTextOld> datas) {
        // The list is cleared before refilling, so a repeated call replaces the items instead of
        // appending; a null list leaves it empty.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        setDatas(datas);
        // This must run after setDatas, which resets the indicator to 0; reapplying index here
        // puts both the pager and the dots back on the saved page.
        if (mPageMenuLayout != null && indicatorView != null) {
            indicatorView.setCurrentIndicator(index);
            mPageMenuLayout.setPageIndex(index);
        }
        return this;
    }


    private void setDatas(List<NumTextOld> datas) {
        mPageMenuLayout.setPageDatas(datas, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<NumTextOld>(itemView) {
                    TextView num, text;
                    ImageView icon;

                    @Override
                    protected void initView(View view) {
                        num = view.findViewById(R.id.num);
                        text = view.findViewById(R.id.text);
                        icon = view.findViewById(R.id.icon);
                        // Each cell is a quarter of the screen width tall, so a 1080 px wide
                        // screen gives cells 270 px high.
                        int height = (int) (DensityUtils.getScreenWidth(context) / 4f);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, NumTextOld data, int position) {
                        icon.setBackgroundResource(data.getType().getIcon());
                        num.setText(data.getNum());
                        // An empty item name falls back to the title of the item's type.
                        String textStr = SysUtil.isStrEmpty(data.getName()) ? data.getType().getTitle() : data.getName();
                        text.setText(textStr);
                        // The number badge is removed from layout only when the number is exactly
                        // the string "0"; any other value, including an empty one, keeps it
                        // visible.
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
                return R.layout.widget_home_num_text;
            }
        });

        // The page count can only be read after setPageDatas has split the items; with zero or one
        // page the indicator is INVISIBLE, which hides the dots but keeps their space in the
        // layout.
        int pageCount = mPageMenuLayout.getPageCount();
        indicatorView.setIndicatorCount(pageCount);
        indicatorView.setCurrentIndicator(0);
        if (pageCount > 1) {
            indicatorView.setVisibility(VISIBLE);
        } else {
            indicatorView.setVisibility(INVISIBLE);
        }

        // Stores the new page in index as well as moving the dot, so a later setData can restore
        // it.
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index = position;
                indicatorView.setCurrentIndicator(position);
            }
        });

    }


    /**
     * Receives the tapped item's data object, not its position.
     */
    public interface OnItemClickListener {
        void onGridViewItemClick(NumTextOld demo);
    }
}
