/*
 * A home card that lists DriverZDC rows under a fixed title, using the shared list layout.
 * initData puts a RecycleDriverZDCAdapter with no footer into the inherited recycler.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.wj.form.DriverZDC;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverZDCAdapter;

//重点管控车辆
public class HomeZDCList extends BaseHomeCardList<DriverZDC> {

    public HomeZDCList(Context context) {
        super(context);
    }

    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home_list;
    }

    @Override
    protected String getTitle() {
        return "重点管控车辆提醒";
    }

    @Override
    public void initData(View v) {

        // The query and empty-state hooks are empty, so this adapter only shows the inherited
        // datas list and does no fetching of its own.
        adapter= new RecycleDriverZDCAdapter(context, datas) {
            @Override
            protected void queryDataList() {

            }

            /**
             * 适配器为无数据时做处理
             */
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            public boolean needFooterView() {
                return false;
            }
        };
        BaseViewUtils.initRecycleView(theRecycler,adapter,true);

    }

}
