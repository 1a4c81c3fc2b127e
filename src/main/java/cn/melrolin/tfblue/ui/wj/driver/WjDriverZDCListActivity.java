/*
 * Shows a list of DriverZDC records filtered by a date range and a plate-number keyword.
 * TimeSearchView changes, pull-to-refresh and the first load all call adapter.queryDataList(true),
 * and the adapter's hook calls queryData. queryData sends the time range and keyword with this
 * activity as the callback. httpCallBackListener hands the returned list to the adapter, and both
 * callbacks dismiss the progress dialog. Unlike the XXQ screen there are no tabs, no count, and no
 * page position or size in the request.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.wj.widget.TimeSearchView;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.form.DriverZDC;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleDriverZDCAdapter;

import java.util.ArrayList;
import java.util.List;

public class WjDriverZDCListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverZDCListActivity);
    }

    private RecycleDriverZDCAdapter adapter;
    private NoDataView noDataView;
    private RecyclerView recycler;
    /**
     * The filter defaults to today's start and end until the search view reports new values.
     */
    private String startTime = TimeUtils.getTodayStart();
    private String endTime = TimeUtils.getTodayEnd();
    private String keyword;
    private TimeSearchView timeSearchView;
    /**
     * Backing list shared with the adapter; setNoData checks this instance for emptiness.
     */
    private List<DriverZDC> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_zdclist);
        initView();
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    private void initView() {
        timeSearchView = findViewById(R.id.timeSearchView);
        timeSearchView.showBack(true);
        timeSearchView.setOnCallback(startTime, endTime, "输入车牌号搜索", new TimeSearchView.OnCallback() {
            @Override
            public void callback(String startTime, String endTime, String keyword) {
                // The fields are updated before the query because queryData reads them, not the
                // callback arguments.
                WjDriverZDCListActivity.this.startTime = startTime;
                WjDriverZDCListActivity.this.endTime = endTime;
                WjDriverZDCListActivity.this.keyword = keyword;
                adapter.queryDataList(true);
            }
        });


        noDataView = findViewById(R.id.noDataView);
        recycler = findViewById(R.id.recycler);

        // The adapter hooks route page loads to queryData and empty-state updates to setNoData.
        adapter = new RecycleDriverZDCAdapter(activity, datas){
            @Override
            protected void queryDataList() {
                queryData();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }

        };
        ViewUtils.initRecycleView(recycler, adapter, true);

        initRefreshView(this);
        adapter.dealWithPush(recycler);
        // First load, using today's range with keyword still null.
        adapter.queryDataList(true);
    }


    private void queryData() {
        // Only the time range and keyword are sent, so the adapter's page fields do not affect
        // this request.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils
                .share()
                .queryWjTrashHome
                .getDriverZDCList(
                        startTime,
                        endTime,
                        keyword,
                        this);
    }

    private void setNoData() {
        if (null != noDataView) {
            noDataView.setVisibility(SysUtil.isListEmpty(datas) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void httpCallBackListener(int what, int state, Object response) {
        switch (what) {
            case PlatformDefine.MSG_WJ_GET_DRIVER_ZDC_LIST:{
                RetData ret = (RetData) response;
                if (null != ret && null != ret.getData()) {
                    // The response is unpacked only when both the wrapper and its data are
                    // non-null, and the inner list then goes straight to dealMoreData.
                    adapter.dealMoreData((List) ((RetListData) ret.getData()).getData());
                }
                break;
            }
        }
        // Runs for every id, so the dialog opened in queryData closes whatever the response.
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int what, int state, Object response) {
        hideDialog();
    }

    @Override
    public void onRefresh() {
        adapter.queryDataList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard skips forwarding if initView has not yet assigned the search view.
        if (null != timeSearchView) {
            timeSearchView.onActivityResult_2(requestCode, resultCode, data);
        }
    }
}
