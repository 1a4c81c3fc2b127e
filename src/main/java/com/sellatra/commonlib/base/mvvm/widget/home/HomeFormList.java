/*
 * BaseHomeCardList subclass for DriverForm items titled "今日联单", using the
 * wj_widget_over_speed_home_list layout and a RecycleDriverFormAdapter.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverFormAdapter;

public class HomeFormList extends BaseHomeCardList<DriverForm> {

    public HomeFormList(Context context) {
        super(context);
    }

    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home_list;
    }

    @Override
    protected String getTitle() {
        return "今日联单";
    }

    @Override
    public void initData(View rootView) {

        // Wraps the inherited datas list. The overrides turn off the footer and make the query and
        // no-data hooks do nothing, so the list only shows what is already in datas.
        adapter = new RecycleDriverFormAdapter(context, datas) {
            @Override
            public boolean needFooterView() {
                return false;
            }

            @Override
            protected void queryDataList() {
            }

            @Override
            protected void adapterSetNoData() {

            }
        };
        BaseViewUtils.initRecycleView(theRecycler, adapter, true);
    }
}
