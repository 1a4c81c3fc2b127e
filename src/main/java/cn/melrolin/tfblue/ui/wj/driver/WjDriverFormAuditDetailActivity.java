/*
 * Shows the evidence list of one driver form that is waiting for audit, and lets the user pass or
 * reject it. onCreate requires a DriverFormAudit as intent data, and its id drives both the detail
 * query and the audit request. Both requests go through HttpQueryUtils with this activity as the
 * callback. The adapter's queryDataList hook calls back into queryData, and the detail reply is
 * fed back into the adapter. A successful audit reply sets RESULT_OK and closes the screen, while
 * the toolbar button opens the form's full detail.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverFromAuditDetailAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormAudit;
import com.sellatra.commonlib.bean.wj.form.DriverFormAuditDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.util.ArrayList;
import java.util.List;

public class WjDriverFormAuditDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private FullToolbarView fullToolbarView;
    private RecyclerView recycler;
    private NoDataView noDataView;
    private RoundLayoutAll okBtn;
    private RoundLayoutAll cancelBtn;
    /**
     * Subclassed inline in initView so that its load hook and empty-state hook can reach this
     * activity's request and its NoDataView.
     */
    private RecycleDriverFromAuditDetailAdapter adapter;
    /**
     * Backing list shared with the adapter; adapterSetNoData reads it directly to decide whether
     * the empty view is shown.
     */
    private List<DriverFormAuditDetail.EvidenceBean> datas = new ArrayList<>();
    /**
     * Set only in onCreate; every request and the toolbar button read its id, so initView must
     * never run while it is null.
     */
    private DriverFormAudit intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen for BaseActivity's tracking with its own TFBAuthEnum entry.
        return new IBuryingPointData(TFBAuthEnum.APWjDriverFormAuditDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_form_audit_detail);
        // Any payload other than a DriverFormAudit, null included, leads to an error dialog whose
        // confirm button closes the page.
        Object obj = IntentUtils.getIntentData(activity);
        if (obj instanceof DriverFormAudit) {
            intentData = (DriverFormAudit) obj;
        }else{
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确认退出此页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
            // Returning here skips initRefreshView and initView, so no views are bound, no adapter
            // exists and no request is sent.
            return;
        }
        initRefreshView(this);
        initView();
    }

    private void initView() {
        fullToolbarView = findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        recycler = findViewById(R.id.recycler);
        noDataView = findViewById(R.id.noDataView);
        okBtn = findViewById(R.id.okBtn);
        cancelBtn = findViewById(R.id.cancelBtn);

        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // The right toolbar button builds a minimal DriverForm from the id, car number and start
        // time, then opens the form detail screen under request code 998.
        fullToolbarView.setRightBtnClick(true, -1, "电子联单", KayoUtils.getColor(R.color.colorAccent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverForm driverForm = new DriverForm();
                driverForm.setId(intentData.getId());
                driverForm.setCar_num(intentData.getCar_num());
                driverForm.setStart_time(intentData.getStart_time());
                IntentUtils.startActivityFroResult(activity, WjDriverFormDetailActivity.class, 998, driverForm, null);
            }
        });

        adapter = new RecycleDriverFromAuditDetailAdapter(activity, datas) {
            @Override
            protected void queryDataList() {
                queryData();
            }

            @Override
            protected void adapterSetNoData() {
                // Called by the adapter after its data changes; an empty or null datas list makes
                // the NoDataView visible.
                noDataView.setVisibility(SysUtil.isListEmpty(datas) ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean needFooterView() {
                return false;
            }
        };

        // Binds the list and then starts the first load; queryDataList(true) runs the overridden
        // hook, which calls queryData.
        ViewUtils.initRecycleView(recycler, adapter, true);
        adapter.dealWithPush(recycler);
        adapter.queryDataList(true);
    }

    private void queryData() {
        // The progress dialog opened here is closed by hideDialog in both HTTP callbacks, on
        // success and on error.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getFormAuditDetail(intentData.getId(), this);
    }

    private void queryDoAudit(boolean pass) {
        DialogUtils.showProgressDialog(activity);
        // pass is true when it comes from okBtn and false when it comes from cancelBtn.
        HttpQueryUtils.share().queryWjTrashHome.doFormAuditDetailDeal(intentData.getId(), pass, this);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int what, int stastus, Object objreturn) {

        // Callbacks are told apart by message id; any other id only reaches the hideDialog call at
        // the end.
        if (what == PlatformDefine.MSG_WJ_GET_FORM_AUDIT_DETAIL) {
            RetData retData = (RetData) objreturn;
            if(retData != null && retData.getData() != null) {
                // A null reply or a null payload adds nothing to the list.
                adapter.dealMoreData(((DriverFormAuditDetail) retData.getData()).getEvidence());
            }
        } else if (what == PlatformDefine.MSG_WJ_GET_FORM_AUDIT_DETAIL_DEAL) {
            RetData retData = (RetData) objreturn;
            if(retData != null && retData.getData() != null) {
                // Shows the server's string payload through WjDataUtils.getData, with the success
                // text given as its second argument.
                ToastUtils.showOnceLong(activity, WjDataUtils.getData((String) retData.getData(), "审核成功！"));
                // Reports RESULT_OK to the screen that started this one and then closes; a null
                // reply keeps the page open.
                setResult(RESULT_OK);
                finish();
            }
        }

        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int what, int statusfanhui, Object objreturn) {
        // Failures only close the progress dialog: no message is shown, and the buttons stay
        // usable for another try.
        hideDialog();
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the adapter hook, using the same true flag as the
        // startup load.
        adapter.queryDataList(true);
    }

    @Override
    public void onClick(View view) {
        // Only the two audit buttons register this listener, so the switch handles just their ids.
        switch (view.getId()){
            case R.id.okBtn:
                queryDoAudit(true);
                break;
            case R.id.cancelBtn:
                queryDoAudit(false);
                break;
        }
    }
}
