/*
 * The home-screen driving-behaviour card listing today's over-speed records, built on
 * BaseHomeCardList. It supplies the card layout and title, and in initData creates a
 * RecycleDriverOverSpeedAdapter over the inherited data list. The adapter has paging and its
 * footer turned off, and it forwards row taps to the callback given at construction.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverOverSpeedAdapter;

/**
 * 首页驾驶行为中的超速部分
 *
 */
public class HomeOverSpeedList extends BaseHomeCardList<DriverOverSpeed> {
    private static final String TAG = "OverSpeedHomeList";
    private RecycleDriverOverSpeedAdapter.OnCallback onCallback;

    public HomeOverSpeedList(Context context, RecycleDriverOverSpeedAdapter.OnCallback onCallback) {
        super(context);
        this.onCallback = onCallback;
    }



    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home_list;
    }

    @Override
    protected String getTitle() {
        return "今日超速";
    }

    @Override
    public void initData(View view) {

        // The wrapper checks for a null onCallback on every tap, so the list works even if no
        // callback was given.
        adapter = new RecycleDriverOverSpeedAdapter(context, datas, new RecycleDriverOverSpeedAdapter.OnCallback() {
            @Override
            public void onNextClick(DriverOverSpeed data) {
                if (onCallback != null) {
                    onCallback.onNextClick(data);
                }
            }
        }) {
            @Override
            protected void adapterSetNoData() {
                //没有数据时
            }

            // Returning false removes the load-more footer; together with the empty queryDataList
            // the list shows only the rows already in datas.
            @Override
            public boolean needFooterView() {
                //不需要上拉加载更多
                return false;
            }

            @Override
            protected void queryDataList() {
                //不需要加载更多
            }
        };
        // Links the new adapter to the inherited RecyclerView; this must follow the adapter's
        // creation above.
        BaseViewUtils.initRecycleView(theRecycler, adapter, true);

    }


}
