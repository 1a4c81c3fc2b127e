/*
 * Lists over-speed alarms in a paged, pull-to-refresh list. The adapter's queryDataList override
 * sends the request with the current time range, keyword and the adapter's page position.
 * httpCallBackListener feeds each returned page back into the adapter, which fills datas. The
 * search bar callback replaces the filters and reloads. Tapping a row whose identification is not
 * 1 asks for confirmation, then sends the clear request, and a successful clear reloads the list.
 * Every response, success or error, hides the progress dialog.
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
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleDriverOverSpeedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Over-speed alarms of the transport cars (route /tfblue_home_mvc/WjDriverOverSpeedActivity),
 * paged and filtered by time range and car number. A driver clears a pending alarm online
 * (在线消号), as on the home card.
 */
public class WjDriverOverSpeedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    private RecycleDriverOverSpeedAdapter adapter;
    private NoDataView noDataView;
    /**
     * The range defaults to today; the search bar starts from these values and its callback
     * overwrites them.
     */
    private String startTime = TimeUtils.getTodayStart();
    private String endTime = TimeUtils.getTodayEnd();
    /**
     * Null until the user searches, and passed to the request as it is.
     */
    private String keyword;
    private TimeSearchView timeSearchView;
    /**
     * Owned here but filled by the adapter; adapterSetNoData reads it to toggle the empty view.
     */
    private final List<DriverOverSpeed> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_zdclist);
        timeSearchView = findViewById(R.id.timeSearchView);
        timeSearchView.showBack(true);
        timeSearchView.setOnCallback(startTime, endTime, "输入车牌号搜索", (start, end, key) -> {
            startTime = start;
            endTime = end;
            keyword = key;
            // The fields are assigned first because queryDataList reads them when it builds the
            // request.
            adapter.queryDataList(true);
        });
        noDataView = findViewById(R.id.noDataView);
        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new RecycleDriverOverSpeedAdapter(activity, datas, item -> {
            // Null items and rows with identification 1 get no action; any other value opens the
            // confirmation.
            if (item != null && item.getIdentification() != 1) {
                DialogUtils.showDialog(activity, "在线消号", "确定要在线消号？", new DialogUtils.DialogOKListener() {
                    @Override
                    public void positive() {
                        DialogUtils.showProgressDialog(activity);
                        // The reply comes back through httpCallBackListener under
                        // MSG_WJ_GET_HOME_DATA2_JRCSXH.
                        HttpQueryUtils.share().queryWjTrashHome.getHomeData2Jrcsxh(item.getId(), WjDriverOverSpeedActivity.this);
                    }
                });
            }
        }) {
            @Override
            protected void queryDataList() {
                DialogUtils.showProgressDialog(activity);
                // Paging state (logPagePosition, taskPageSize) lives in the adapter, so this
                // activity never tracks pages itself.
                HttpQueryUtils.share().queryWjTrashHome.getFormAlarmOverSpeedList(0, startTime, endTime,
                        logPagePosition, taskPageSize, keyword, WjDriverOverSpeedActivity.this);
            }

            @Override
            protected void adapterSetNoData() {
                // The adapter calls this after the data changes; the empty view shows whenever
                // datas is empty.
                noDataView.setVisibility(SysUtil.isListEmpty(datas) ? View.VISIBLE : View.GONE);
            }
        };
        ViewUtils.initRecycleView(recycler, adapter, true);
        initRefreshView(this);
        adapter.dealWithPush(recycler);
        adapter.queryDataList(true);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int state, Object response) {
        // A list page arrives under this code. A null response or null data leaves the rows as
        // they are.
        if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_JRCSXH_LIST) {
            RetData ret = (RetData) response;
            if (null != ret && null != ret.getData()) {
                // The raw inner list is handed to dealMoreData, which merges it into datas.
                adapter.dealMoreData((List) ((RetListData) ret.getData()).getData());
            }
        } else if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_JRCSXH) {
            ToastUtils.showOnceLong(activity, "在线消号成功");
            // Reloads so the cleared alarm shows its new state.
            adapter.queryDataList(true);
        }
        // Runs for every code, so the progress dialog closes whichever request it was opened for.
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int what, int state, Object response) {
        // Errors only close the dialog; the list keeps its previous rows.
        hideDialog();
    }

    @Override
    public void onRefresh() {
        adapter.queryDataList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != timeSearchView) {
            // Every activity result is passed on to the search view, which handles the ones that
            // concern it.
            timeSearchView.onActivityResult_2(requestCode, resultCode, data);
        }
    }
}
