/*
 * Shows the processing history of one supervision dispatch and the action buttons the current user
 * may use on it. The item comes from ARouter injection, from an IntentUtils extra, or from an id
 * in a link's query string, and each onResume that finds an item requests that item's flow by id.
 * The reply fills the history list and turns each button on or off from the deal_auth flags. Each
 * button opens UrbanSuperviseFlowDealActivity with request code 999 and its own action code. A
 * successful return sets resultOk, which onDestroy reports to the pending result in PluginShared
 * before clearing it.
 */
package cn.melrolin.tfblue.ui.urban.supervise;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanSuperviseFlowAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.urban.supervise.deal.UrbanSuperviseFlowDealActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.UrbanSuperviseFlowData;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class UrbanSuperviseFlowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by ARouter injection from the extra named intentData; onResume may replace it from
     * IntentUtils or a link, and it is the item passed to every action screen.
     */
    @Autowired(name = "intentData")
    SuperviseData.SuperviseDataItem intentData;
    RecyclerView recycler;
    RecycleUrbanSuperviseFlowAdapter flowAdapter;
    private List<UrbanSuperviseFlowData.Flow> flowList;
    private LinearLayout btnRoot;

    private RoundLayout forwardBtn;//转发
    private RoundLayout confirmBtn;//确认
    private RoundLayout handleBtn;//处置
    private RoundLayout repulseBtn;//驳回
    private RoundLayout refuseBtn;//拒绝
    private RoundLayout dhzjBtn;
    /**
     * Action permissions from the last flow reply; each flag decides one button's visibility.
     */
    private UrbanSuperviseFlowData.Auth deal_auth;

    private TextView formUser;
    private TextView formMsg;
    private UserInfo userInfo;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanSuperviseFlowActivity);
    }

    @Override
    public boolean slideBack() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onResume reads intentData.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_urban_supervise_flow);
        ViewUtils.initToolBarZJZC(activity, "派单流程", true, false);
        initView();
        loadDb();
    }

    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // Only the user's name is used from this read; handleMsg shows it on message 998.
                userInfo = taskDB.userInfoTable.getUserInfo();
                handler.sendEmptyMessage(998);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-reads the item and re-requests its flow, so returning from the action
        // screen shows the updated history.
        boolean b = getIntentData();
        Uri data = getIntent().getData();
        // A link carries only an id, so a bare item holding just that id is built; this is enough
        // because the flow request uses only getId.
        if (data != null) {
            intentData = new SuperviseData.SuperviseDataItem();
            String siteId = data.getQueryParameter("id");
            intentData.setId(SysUtil.stringToInt(siteId));
            b = true;
        }

        // An item already injected by ARouter passes this check even when b is false; the screen
        // closes only when no source supplied an item.
        if (!b && intentData == null) {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseFlow(intentData.getId(), this);


    }

    private void initView() {
        btnRoot = (LinearLayout) findViewById(R.id.btnRoot);
        forwardBtn = (RoundLayout) findViewById(R.id.forwardBtn);
        forwardBtn.setOnClickListener(this);
        confirmBtn = (RoundLayout) findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(this);
        handleBtn = (RoundLayout) findViewById(R.id.handleBtn);
        handleBtn.setOnClickListener(this);
        repulseBtn = (RoundLayout) findViewById(R.id.repulseBtn);
        repulseBtn.setOnClickListener(this);
        refuseBtn = (RoundLayout) findViewById(R.id.refuseBtn);
        refuseBtn.setOnClickListener(this);
        dhzjBtn = (RoundLayout) findViewById(R.id.dhzjBtn);
        dhzjBtn.setOnClickListener(this);

        formUser = (TextView) findViewById(R.id.formUser);
        formMsg = (TextView) findViewById(R.id.formMsg);

        flowList = new ArrayList<>();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        flowAdapter = new RecycleUrbanSuperviseFlowAdapter(activity, flowList);
        ViewUtils.initRecycleView(recycler, flowAdapter, true);
    }

    private boolean getIntentData() {
        // IntentUtils.getIntentData is called twice, once to check the type and once to take the
        // value.
        if (IntentUtils.getIntentData(this.activity) instanceof SuperviseData.SuperviseDataItem) {
            intentData = (SuperviseData.SuperviseDataItem) IntentUtils.getIntentData(this.activity);
            return true;
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 998) {
            // Falls back to the text 用户 when no stored user exists, then fills the name into the
            // siteFormListPendingUser format string.
            String userName = "用户";
            if (userInfo != null) {
                userName = userInfo.getName();
            }
            formUser.setText(String.format(KayoUtils.getString(R.string.siteFormListPendingUser), userName));
        }
    }

    @Override
    public void httpCallBackListener(int requestType, int retCode, Object obj) {
        if (requestType == PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW) {
            RetData retData = (RetData) obj;
            UrbanSuperviseFlowData data = (UrbanSuperviseFlowData) retData.getData();
            if (data != null) {
                List<UrbanSuperviseFlowData.Flow> flow = data.getFlow();

                // Cleared first so a reply with an empty or missing flow list leaves no old
                // entries.
                flowList.clear();
                flowAdapter.notifyDataSetChanged();
                if (!SysUtil.isListEmpty(flow)) {
                    flowList.addAll(flow);
                    flowAdapter.notifyDataSetChanged();
                }

                deal_auth = data.getDeal_auth();
                forwardBtn.setVisibility(deal_auth.forward ? View.VISIBLE : View.GONE);
                confirmBtn.setVisibility(deal_auth.confirm ? View.VISIBLE : View.GONE);
                handleBtn.setVisibility(deal_auth.handle ? View.VISIBLE : View.GONE);
                repulseBtn.setVisibility(deal_auth.repulse ? View.VISIBLE : View.GONE);
                refuseBtn.setVisibility(deal_auth.refuse ? View.VISIBLE : View.GONE);

                dhzjBtn.setVisibility(deal_auth.dhzj ? View.VISIBLE : View.GONE);

                // The button bar shows only when at least one action is allowed, and formMsg then
                // tells whether the dispatch needs handling.
                btnRoot.setVisibility(forwardBtn.getVisibility() == View.VISIBLE
                        || confirmBtn.getVisibility() == View.VISIBLE
                        || handleBtn.getVisibility() == View.VISIBLE
                        || repulseBtn.getVisibility() == View.VISIBLE
                        || refuseBtn.getVisibility() == View.VISIBLE
                        || dhzjBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                if (btnRoot.getVisibility() != View.VISIBLE) {
                    formMsg.setText("当前派单不需要处理");
                } else {
                    formMsg.setText("当前派单需要处理");
                }

            }
        }
    }

    @Override
    public void httpCallBackListenerError(int requestType, int retCode, Object obj) {
        hideDialog();
    }

    boolean resultOk;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code every action button uses, so any action that finishes with
        // RESULT_OK sets resultOk.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {// 表格处理完毕，结果跟新
            resultOk = true;
            loadData();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch passes the same item with its own action code: 1 handle, 3 forward, 4
        // refuse, 5 repulse, 6 confirm, 7 dhzj.
        if (v.getId() == R.id.handleBtn) {//处理
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "1");
        } else if (v.getId() == R.id.forwardBtn) {//转发
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "3");
        } else if (v.getId() == R.id.refuseBtn) {//拒绝
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "4");
        } else if (v.getId() == R.id.repulseBtn) {//驳回
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "5");
        } else if (v.getId() == R.id.confirmBtn) {//确认
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "6");
        } else if (v.getId() == R.id.dhzjBtn) {
            IntentUtils.startActivityFroResult(activity, UrbanSuperviseFlowDealActivity.class, 999, intentData, "7");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending result gets OK when an action succeeded while this screen was open and an
        // empty string otherwise; it is then cleared so it is not answered again from here.
        if (PluginShared.flutterResult != null) {
            PluginShared.flutterResult.success(resultOk ? "OK" : "");
        }
        PluginShared.flutterResult = null;
    }

}
