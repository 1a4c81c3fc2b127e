/*
 * A home card that lists driver alerts under two tabs: one for no-entry zone alerts and one for
 * speed-limit zone alerts. initData hides the plain title and shows a tab indicator in its place.
 * It also puts a RecycleDriverXXQAdapter with no footer into the inherited recycler. A tab tap
 * only notifies the callback set through setTab and changes the empty-state message. setPosition
 * and setTab move the indicator only after initData has created it.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverXXQ;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverXXQAdapter;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

//禁行区、限速区告警
public class HomeXXQList extends BaseHomeCardList<DriverXXQ> {

    private int position=0;
    private MagicIndicator magicIndicator;

    /**
     * Set by setTab; while it is null, tab taps only update the empty-state message.
     */
    private OnCallback onCallback;

    public interface OnCallback{
        void onTabClick(int position);
    }

    public HomeXXQList(Context context) {
        super(context);
    }

    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home_list;
    }

    @Override
    protected String getTitle() {
        return "禁行区告警";
    }

    @Override
    public void initData(View v) {
        // List order fixes the tab positions: index 0 is no-entry alerts and index 1 is
        // speed-limit alerts. The message choice in the click handler relies on this order.
        List<IdName> list=new ArrayList<>();
        list.add(new IdName(0,"禁行区告警"));
        list.add(new IdName(1,"限速区告警"));


        v.findViewById(R.id.theTitle).setVisibility(View.GONE);
        v.findViewById(R.id.tabIndicator).setVisibility(View.VISIBLE);
        magicIndicator  = BaseViewUtils.initMagicIndicator(context, v, list, false, new BaseViewUtils.OnIndicatorCallback() {
            @Override
            public void onItemClick(int position, IdName idName) {
                if (HomeXXQList.this.onCallback!=null){
                    HomeXXQList.this.onCallback.onTabClick(position);
                }

                // Position 0 shows the no-entry wording and any other position shows the
                // speed-limit wording.
                if (noDataView!=null){
                    noDataView.getMsg().setText(position==0?"无禁行区告警":"无限速区告警");
                }

            }
        });

        // queryDataList and adapterSetNoData are empty, so this adapter neither fetches rows nor
        // handles the empty state itself. It works over the inherited datas list.
        adapter= new RecycleDriverXXQAdapter(context, datas) {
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

    public void setPosition(int position) {
        this.position = position;

        // Before initData runs, the indicator is null and the call has no visible effect.
        if (magicIndicator!=null){
            magicIndicator.onPageSelected(position);
        }
    }



    /**
     * Same as setPosition, but also installs the callback that receives tab taps.
     */
    public void setTab(int position,OnCallback onCallback){
        this.position=position;
        this.onCallback=onCallback;

        if (magicIndicator!=null){
            magicIndicator.onPageSelected(position);
        }

    }

}
