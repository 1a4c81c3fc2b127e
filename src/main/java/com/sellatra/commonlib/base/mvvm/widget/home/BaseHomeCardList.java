/*
 * Abstract card with a title, a clickable subtitle area, a RecyclerView and a no-data view over
 * one shared list. The constructor inflates the subclass layout, sets the title and the "无"+title
 * empty message, then calls initData. adapter.setOnItemClick is called right after initData, so
 * the subclass must create adapter there. Subtitle-area taps reach onMoreClick and item taps reach
 * onItemClick of an optional listener. setData refills the list, resets paging on two adapter
 * types and updates the no-data view.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.adapter.RecycleDriverYSTJAdapter;
import com.sellatra.commonlib.widget.adapter.RecycleDriverYSTJNewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 泛型
 *
 * @param <T>
 */
public abstract class BaseHomeCardList<T> extends LinearLayout {

    public Context context;
    public RecyclerView theRecycler;
    public TextView theTitle;
    public NoDataView noDataView;
    public View theSubTitleRoot;

    /**
     * Refilled in place, never reassigned, so holders of this reference see each update.
     */
    public List<T> datas = new ArrayList<>();
    public RecycleBaseAdapter<T> adapter;
    private OnBtnClickListener listener;

    /**
     * Runs inside the superclass constructor before subclass fields are set, so it must not read
     * them; the same applies to getTitle.
     */
    public abstract int getViewRes();

    /**
     * 初始化数据
     */
    public abstract void initData(View v);

    protected abstract String getTitle();

    public BaseHomeCardList(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseHomeCardList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseHomeCardList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public BaseHomeCardList(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        initView(context, attrs);
    }

    public interface OnBtnClickListener<T> {
        void onMoreClick();

        void onItemClick(T item);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Every looked-up id must exist in the inflated layout, since each view is used without a null
     * check.
     */
    private BaseHomeCardList initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(getViewRes(), this, true);
        theRecycler = v.findViewById(R.id.theRecycler);
        noDataView = v.findViewById(R.id.theNoDataView);
        theTitle = v.findViewById(R.id.theTitle);
        theSubTitleRoot = v.findViewById(R.id.theSubTitleRoot);
        theTitle.setText(getTitle());
        // Repeats the lookup from this view and replaces the reference taken from the inflated
        // view.
        noDataView = findViewById(R.id.theNoDataView);
        noDataView.getMsg().setText("无" + getTitle());
        // datas has no items yet, so the no-data view is shown until setData supplies some.
        setVG();
        initData(v);
        theSubTitleRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onMoreClick();
            }
        });
        // Because the listener is raw, the item is passed on as an Object without a cast check.
        adapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object o) {
                if (listener != null) listener.onItemClick(o);
            }
        });
        return this;
    }

    /**
     * Final visibility depends only on SysUtil.isListEmpty(datas); the first GONE is always
     * overwritten.
     */
    public void setVG() {
        noDataView.setVisibility(View.GONE);
        noDataView.setVisibility(SysUtil.isListEmpty(datas) ? View.VISIBLE : View.GONE);
    }


    /**
     * Clearing and notifying comes first, so null or empty input leaves the card empty with the
     * no-data view shown.
     */
    public void setData(List<T> datas) {
        this.datas.clear();
        adapter.notifyDataSetChanged();
        if (!SysUtil.isListEmpty(datas)) {
            this.datas.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        // Those two adapters get page set to 0 and initPage called after the new data arrives.
        if (adapter instanceof RecycleDriverYSTJAdapter) {
            ((RecycleDriverYSTJAdapter) adapter).page = 0;
            ((RecycleDriverYSTJAdapter) adapter).initPage();
        }
        if (adapter instanceof RecycleDriverYSTJNewAdapter) {
            ((RecycleDriverYSTJNewAdapter) adapter).page = 0;
            ((RecycleDriverYSTJNewAdapter) adapter).initPage();
        }
        setVG();
    }
}
