/*
 * Home card listing today's driver overspeed records, built on BaseHomeCardList. initData wraps an
 * adapter around the inherited datas list, with the footer and paging hooks disabled. The
 * adapter's next-action callback forwards each tapped record to the onCallback supplied in the
 * constructor. The field is read only when the callback fires, not when the adapter is built, and
 * a null callback is ignored.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverOverSpeedAdapter;

public class Home2OverSpeedList extends BaseHomeCardList<DriverOverSpeed> {
    private static final String TAG = "OverSpeedHomeList";
    /**
     * Stored after super(context) returns; the inner adapter callback reads it lazily at tap time.
     */
    private RecycleDriverOverSpeedAdapter.OnCallback onCallback;
    public Home2OverSpeedList(Context context, RecycleDriverOverSpeedAdapter.OnCallback onCallback) {
        super(context);
        this.onCallback = onCallback;
    }

    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home2_list;
    }

    @Override
    public void initData(View view) {
        adapter = new RecycleDriverOverSpeedAdapter(context, datas, new RecycleDriverOverSpeedAdapter.OnCallback() {
            @Override
            public void onNextClick(DriverOverSpeed item) {
                if (onCallback != null) onCallback.onNextClick(item);
            }
        }) {
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            public boolean needFooterView() {
                return false;
            }

            @Override
            protected void queryDataList() {

            }
        };
        BaseViewUtils.initRecycleView(theRecycler, adapter, true);
    }

    @Override
    protected String getTitle() {
        return "今日超速";
    }
}
