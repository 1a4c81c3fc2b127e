/*
 * Home card listing important cases, built on BaseHome2CardList, which supplies context, datas,
 * theRecycler, theSubTitle2, adapter and the click-listener hook used here. initData wires an
 * adapter with no footer and no paging over datas. It routes "more" to the Flutter case-center
 * page, and routes an item tap to the ledger detail page with the case id, ownership flag and
 * username serialized as JSON.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.bean.home.HomeCaseImportant;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.widget.adapter.RecycleHome2CaseImportantAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Home2CaseImportant extends BaseHome2CardList<HomeCaseImportant> {
    public Home2CaseImportant(Context context) {
        super(context);
    }

    @Override
    public int getViewRes() {
        return R.layout.widget_home2_case_important;
    }

    /**
     * theSubTitle2 may be null, in which case the total is silently ignored.
     */
    public void setTotal(int total) {
        if (theSubTitle2 != null) theSubTitle2.setText("近7日共报案" + total + "件");
    }

    @Override
    public void initData(View view) {
        adapter = new RecycleHome2CaseImportantAdapter(context, datas) {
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

        //监听更多或者条目
        setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onMoreClick() {
                FlutterUtils.share().nativeIntent.gotoPage(context, FlutterUtils.share().nativeIntent.pageCaseCenter, "", true, true);
            }

            @Override
            public void onItemClick(Object data) {
                Map<String, Object> map = new HashMap<>();

                // The tapped data must be a HomeCaseImportant, or the cast throws. A null id
                // throws NullPointerException before any navigation. isMine becomes true only when
                // the value equals 1, so null or 0 gives false: for example, id 12 with isMine 1
                // serializes with "id":12 and "isMine":true.
                HomeCaseImportant item = (HomeCaseImportant) data;
                Integer id = item.getId();
                Objects.requireNonNull(id);
                map.put("id", id);
                map.put("isMine", item.isMine() != null && item.isMine() == 1);
                map.put("user_name", item.getUsername());

                FlutterUtils.share().nativeIntent.gotoPage(context, FlutterUtils.share().nativeIntent.caseCenterLedgerDetailPage, GsonUtils.toJson(map), true, true);
            }
        });
    }

    @Override
    protected String getTitle() {
        return "重点案件";
    }
}
