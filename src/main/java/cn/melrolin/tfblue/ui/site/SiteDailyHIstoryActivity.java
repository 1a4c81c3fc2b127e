/*
 * Shows a paged, pull-to-refresh list of past daily checks. Paging is driven by the adapter:
 * queryDataList(true) from onCreate or onRefresh calls back through the anonymous subclass into
 * queryHistoryData, which requests a page using the adapter's page position and size. The reply
 * reaches httpCallBackListener, is handed to dealMoreData, and the empty-state image is updated
 * from the list instance given to the adapter.
 */
package cn.melrolin.tfblue.ui.site;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteInspectHistoryAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDailyHIstoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycler;
    /**
     * Stays 0 unless the intent payload is an Integer.
     */
    private int intentData;
    private String intentType;
    private RecycleSiteInspectHistoryAdapter historyAdapter;
    private ImageView noData;
    private List<CheckDaily> inspectHistoryList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteDailyHIstoryActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_site_daily_history);
        intentType = IntentUtils.getIntentType(activity);
        Object intentData1 = IntentUtils.getIntentData(activity);
        if (intentData1 instanceof Integer)
            this.intentData = (int) intentData1;

        ViewUtils.initToolBarZJZC(activity, "历史巡检", true, true);




        initRefreshView(this);
        // Must run before the next calls, since it creates historyAdapter.
        initView();
        DialogUtils.showProgressDialog(activity);
        historyAdapter.queryDataList(true);
        historyAdapter.dealWithPush(recycler);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void httpCallBackListener(int event, int what, Object obj) {
        if (event == PlatformDefine.MSG_CHECK_DAILY_LIST) {
            // Dismissed first so the dialog closes even when the payload is null.
            hideDialog();

            RetData retData = (RetData) obj;

            if (retData != null) {
                List<CheckDaily> data = (List) retData.getData();
                if (data != null) {
                    // An empty page is still passed to dealMoreData; only a null payload skips it.
                    if (SysUtil.isListEmpty(data)) {
                        data = new ArrayList<>();
                    }
                    historyAdapter.dealMoreData(data);
                }
            }
            // Runs for every list reply, including a null payload.
            setNoData();
        }
    }

    @Override
    public void httpCallBackListenerError(int event, int what, Object obj) {
        hideDialog();
    }

    @Override
    public void onRefresh() {
        historyAdapter.queryDataList(true);
    }

    private void queryHistoryData() {
        DialogUtils.showProgressDialog(activity);
        // Besides page position and size, the arguments are fixed: -1, 1 and three nulls; the
        // reply returns as MSG_CHECK_DAILY_LIST.
        HttpQueryUtils.share().queryDustCheck.getCheckDailyList(historyAdapter.logPagePosition, historyAdapter.taskPageSize, -1,
                1, null, null, null, this);
    }

    private void initView() {
        inspectHistoryList = new ArrayList<CheckDaily>();
        // The empty-state view id comes from another module's R class.
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        recycler = (RecyclerView) findViewById(R.id.recycler);

        // Runs before the adapter exists, so the image shows while the list is still empty.
        setNoData();
        // The adapter's paging and empty-state hooks are routed back to this activity.
        historyAdapter = new RecycleSiteInspectHistoryAdapter(activity, inspectHistoryList, intentType) {
            @Override
            protected void queryDataList() {
                SiteDailyHIstoryActivity.this.queryHistoryData();
            }

            @Override
            protected void adapterSetNoData() {
                SiteDailyHIstoryActivity.this.setNoData();
            }
        };
        ViewUtils.initRecycleView(recycler, historyAdapter, true);

    }

    private void setNoData() {
        // Skips the update when the layout has no view with that id.
        if (noData != null) {
            noData.setVisibility(SysUtil.isListEmpty(inspectHistoryList) ? View.VISIBLE : View.GONE);
        }
    }
}
