/*
 * Shows the handling flow of one alarm record and offers the actions the current user may take on
 * it. A CheckDaily, from the intent or from a push, starts a flow request and sets the toolbar
 * title from the intent type. The current user is read from the local database on a worker thread,
 * and the name is shown when message 998 reaches handleMsg. The flow reply refills the step list
 * and calls setBtn. With an auth object, setBtn shows fixed buttons, one per permission flag.
 * Without one, it builds a row of buttons from the returned nodes. Each button opens a follow-up
 * screen, passing the alarm id taken from the reply.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyclePmAlarmProcessAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.KayoBtn;
import cn.melrolin.tfblue.ui.site.alarm.SiteAlarmAssignOldActivity;
import cn.melrolin.tfblue.ui.site.alarm.SiteAlarmDealOldActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.alarm.AlarmFlowData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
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

/**
 * 某次点检的流程
 */
public class SiteAlarmProcessActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclePmAlarmProcessAdapter processAdapter;
    /**
     * The adapter receives this exact list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<AlarmFlowData.AlarmFlowDataList> processList;
    private TextView formUser, formMsg;

    private String title;
    private String intentType;
    private CheckDaily intentData;
    /**
     * Alarm id taken from the flow reply. It stays 0 until a reply with an alarm arrives. onClick
     * sends it on, and setBtn stamps it onto each node as the base id.
     */
    private int checkId;

    private UserInfo userInfo;

    private LinearLayout btnRoot;
    RoundLayout reform;
    RoundLayout doubleAssign;
    RoundLayout check;
    RoundLayout assign;
    RoundLayout deal;
    RoundLayout close;
    RoundLayout closeNext;
    RoundLayout audition;
    RoundLayout change;
    TextView reformTitle;
    TextView doubleAssignTitle;
    TextView checkTitle;
    TextView assignTitle;
    TextView dealTitle;
    TextView closeTitle;
    TextView closeNextTitle;

    private LinearLayout theBtnRoot;
    /**
     * Positions in this list equal the request codes given to the node buttons.
     */
    private List<AlarmFlowData.Node> nodeList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteAlarmProcessActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_pm_alarm_process);
        // The list must exist before initView, which builds the adapter around it.
        processList = new ArrayList<>();
        Object o = IntentUtils.getIntentData(activity);
        // Setup runs only when the intent carries data. A payload that is not a CheckDaily still
        // builds the views but sends no flow request.
        if (null != o) {
            if (o instanceof CheckDaily) {
                intentData = (CheckDaily) o;
            }
            intentType = IntentUtils.getIntentType(activity);
            if (null != intentData) {
                queryCheckFlow();
            }
            initView();
            initBtn();
            loadDb();
        }
    }

    /**
     * A push repeats the whole setup with the pushed record in place of the intent data. initView
     * then builds a new adapter around the same processList.
     */
    @Override
    public void dealGetPushData(String type, CheckDaily pushBean) {
        intentType = IntentUtils.getIntentType(activity);
        intentData = pushBean;
        queryCheckFlow();
        initView();
        initBtn();
        loadDb();
    }

    /**
     * The database read runs off the main thread, and message 998 hands the result to handleMsg,
     * which writes the user name on the main thread.
     */
    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                handler.sendEmptyMessage(998);
            }
        });
    }


    private void initView() {
        // "点检" is the default title for intent types that match none of the cases below. Two
        // intent types share "指派点检". onClick also sends this title on as the record name.
        title = "点检";
        if (SysUtil.equals(intentType, IntentUtils.SITE_PM_ALARM)) {
            title = "扬尘告警";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_DAILY_CAT)) {
            title = "每日巡检";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_EMERGENCY_RESPONSE)) {
            title = "应急响应";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_FORM_ASSIGN_CHECK)) {
            title = "指派点检";
        } else if (SysUtil.equals(intentType, IntentUtils.URBAN_ASSIGN_CHECK)) {
            title = "指派点检";
        }

        ViewUtils.initToolBarZJZC(activity, title + "流程", true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.dealToolbarBtn(activity, v);
            }
        });

        formUser = findViewById(R.id.formUser);
        formMsg = findViewById(R.id.formMsg);
        recyclerView = findViewById(R.id.recycler);
        processAdapter = new RecyclePmAlarmProcessAdapter(activity, processList);
        ViewUtils.initRecycleView(recyclerView, processAdapter, true);
    }

    private void queryCheckFlow() {
        DialogUtils.showProgressDialog(activity);
        // The reply arrives in httpCallBackListener under MSG_GET_ALARM_GET_ALARM_FLOW, and either
        // callback hides the dialog.
        HttpQueryUtils.share().queryDustCheck.getAlarmFlow(intentData.getId(), this);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 998:
                if (null != userInfo) {
                    formUser.setText(String.format(KayoUtils.getString(R.string.siteFormListPendingUser), userInfo.getName()));
                }
                break;
        }
    }

    @Override
    public void httpCallBackListener(int tag, int action, Object returnData) {
        // 55: alarm flow query
        if (tag == PlatformDefine.MSG_GET_ALARM_GET_ALARM_FLOW) {
            RetData retData = (RetData) returnData;
            // The list is cleared and the adapter notified before the reply is checked, so an
            // empty or null reply shows no steps rather than old ones.
            processList.clear();
            processAdapter.notifyDataSetChanged();
            if (null != retData && null != retData.getData()) {
                List<AlarmFlowData.AlarmFlowDataList> data = ((AlarmFlowData) retData.getData()).getDatas();
                if (!SysUtil.isListEmpty(data)) {
                    processList.addAll(data);
                    processAdapter.notifyDataSetChanged();
                }
                // Buttons are rebuilt whenever the reply carries a payload, even when it lists no
                // steps.
                setBtn((AlarmFlowData) retData.getData());
            }
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int tag, int action, Object returnData) {
        hideDialog();
    }

    private void initBtn() {
        btnRoot = findViewById(R.id.btnRoot);

        reform = findViewById(R.id.reform);
        doubleAssign = findViewById(R.id.doubleAssign);
        check = findViewById(R.id.check);
        assign = findViewById(R.id.assign);
        deal = findViewById(R.id.deal);
        close = findViewById(R.id.closeBB);
        closeNext = findViewById(R.id.closeNext);
        audition = findViewById(R.id.audition);
        change = findViewById(R.id.change);

        reformTitle = findViewById(R.id.reformTitle);
        doubleAssignTitle = findViewById(R.id.doubleAssignTitle);
        checkTitle = findViewById(R.id.checkTitle);
        assignTitle = findViewById(R.id.assignTitle);
        dealTitle = findViewById(R.id.dealTitle);
        closeTitle = findViewById(R.id.closeTitle);
        closeNextTitle = findViewById(R.id.closeNextTitle);

        reform.setOnClickListener(this);
        doubleAssign.setOnClickListener(this);
        check.setOnClickListener(this);
        assign.setOnClickListener(this);
        deal.setOnClickListener(this);
        close.setOnClickListener(this);
        closeNext.setOnClickListener(this);
        change.setOnClickListener(this);
        audition.setOnClickListener(this);
    }

    /**
     * Chooses which actions to offer. When the reply has an auth object, each permission flag
     * shows its own fixed button. When it has none, one button is built per returned node. The
     * alarm id is read first, so the nodes below receive the current id.
     */
    private void setBtn(AlarmFlowData data) {
        AlarmFlowData.AlarmFlowAuth auth = data.getAuth();
        AlarmFlowData.AlarmFlowAlarm alarm = data.getAlarm();
        List<AlarmFlowData.Node> nodes = data.getNodes();
        String instanceName = "";
        String pointName = "";
        // Without an alarm in the reply, checkId keeps its earlier value.
        if (null != alarm) {
            checkId = alarm.id;
        }

        String noTask = "没有需要处理的事务";
        if (null != auth) {
            // read-only when no action is permitted
            boolean isReadOnly = !(auth.reform || auth.double_assign || auth.check
                    || auth.assign || auth.deal || auth.close || auth.close_next
                    || auth.change || auth.audition);
            btnRoot.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
            // Every button is hidden first, so buttons from an earlier reply, such as before a
            // push, do not stay on screen.
            reform.setVisibility(View.GONE);
            doubleAssign.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
            assign.setVisibility(View.GONE);
            deal.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            closeNext.setVisibility(View.GONE);
            change.setVisibility(View.GONE);
            audition.setVisibility(View.GONE);
            if (auth.reform) {
                reform.setVisibility(View.VISIBLE);
                reformTitle.setText("整改");
            }
            if (auth.double_assign) {
                doubleAssign.setVisibility(View.VISIBLE);
                // The assign and double-assign buttons get the same label, and so do the check and
                // deal buttons. They differ only in the intent type onClick sends.
                doubleAssignTitle.setText("告警分派");
            }
            if (auth.check) {
                check.setVisibility(View.VISIBLE);
                checkTitle.setText("告警处理");
            }
            if (auth.assign) {
                assign.setVisibility(View.VISIBLE);
                assignTitle.setText("告警分派");
            }
            if (auth.deal) {
                deal.setVisibility(View.VISIBLE);
                dealTitle.setText("告警处理");
            }
            if (auth.close) {
                close.setVisibility(View.VISIBLE);
                closeTitle.setText("推送环保");
            }
            if (auth.close_next) {
                closeNext.setVisibility(View.VISIBLE);
                closeNextTitle.setText("环保处理");
            }
            if (auth.change) {
                // The change and audition buttons keep the titles from their layout, because none
                // are set here.
                change.setVisibility(View.VISIBLE);
            }
            if (auth.audition) {
                audition.setVisibility(View.VISIBLE);
            }
            if (null != alarm) {
                instanceName = alarm.instance_name;
                pointName = alarm.point_name;
            }
            if (isReadOnly) {
                formMsg.setText(noTask);
            } else {
                formMsg.setText("有需要处理的事务");
            }
        } else {
            // Without auth, node buttons are built only when the node list has entries. Otherwise
            // the message and the node row stay as they were.
            if (!SysUtil.isListEmpty(nodes)) {
                formMsg.setText(!SysUtil.isListEmpty(nodes) ? "有需要处理的事务" : noTask);
                for (AlarmFlowData.Node node : nodes) {
                    node.setBaseId(checkId);
                }
                initTheBtn(nodes);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every action sends a fresh CheckDaily carrying the alarm id, the screen title and a node
        // id of -1.
        CheckDaily pushBean = new CheckDaily();
        pushBean.setId(checkId);
        pushBean.setName(title);
        pushBean.setNode_id(-1);
        // Reform opens the inspection screen with this screen's intent type and asks for no
        // result. Every other action below uses request code 997.
        if (v.getId() == R.id.reform) {
            IntentUtils.startActivity(activity, SiteDailyInspectActivity.class, pushBean, intentType);
            finish();
        } else {
            if (v.getId() == R.id.check) {// 告警处理
                // Check, deal, closeNext, audition and change all open SiteAlarmDealOldActivity,
                // each with its own intent type. Each one then finishes this screen.
                IntentUtils.startActivityFroResult(activity, SiteAlarmDealOldActivity.class, 997,
                        pushBean, IntentUtils.SITE_ALARM_OLD_CHECK);
                finish();
            } else {
                if (v.getId() == R.id.deal) {//告警处理
                    IntentUtils.startActivityFroResult(activity, SiteAlarmDealOldActivity.class, 997,
                            pushBean, IntentUtils.SITE_ALARM_OLD_DEAL);
                    finish();
                } else {
                    if (v.getId() == R.id.closeNext) {
                        IntentUtils.startActivityFroResult(activity, SiteAlarmDealOldActivity.class, 997,
                                pushBean, IntentUtils.SITE_ALARM_OLD_CLOSE_NEXT);
                        finish();
                    } else {
                        if (v.getId() == R.id.audition) {
                            IntentUtils.startActivityFroResult(activity, SiteAlarmDealOldActivity.class, 997,
                                    pushBean, IntentUtils.SITE_ALARM_OLD_AUDITION);
                            finish();
                        } else {
                            if (v.getId() == R.id.change) {
                                IntentUtils.startActivityFroResult(activity, SiteAlarmDealOldActivity.class, 997,
                                        pushBean, IntentUtils.SITE_ALARM_OLD_CHANGE);
                                finish();
                            } else {
                                if (v.getId() == R.id.closeBB) {
                                    // closeBB, doubleAssign and assign open
                                    // SiteAlarmAssignOldActivity instead, each with its own intent
                                    // type.
                                    IntentUtils.startActivityFroResult(activity, SiteAlarmAssignOldActivity.class, 997,
                                            pushBean, IntentUtils.SITE_ALARM_OLD_CLOSE);
                                    finish();
                                } else {
                                    if (v.getId() == R.id.doubleAssign) {
                                        IntentUtils.startActivityFroResult(activity, SiteAlarmAssignOldActivity.class, 997,
                                                pushBean, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN);
                                        finish();
                                    } else {
                                        if (v.getId() == R.id.assign) {
                                            IntentUtils.startActivityFroResult(activity, SiteAlarmAssignOldActivity.class, 997,
                                                    pushBean, IntentUtils.SITE_ALARM_OLD_ASSIGN);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 997 is passed on as RESULT_OK to whoever opened this
        // screen, and then this screen closes.
        if (requestCode == 997) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean needInitPush() {
        return true;
    }

    /**
     * Builds one KayoBtn per node, using the node's position as its request code. The row is
     * emptied first, so a later reply does not add its buttons next to the old ones. The row is
     * hidden when no buttons were added.
     */
    private void initTheBtn(List<AlarmFlowData.Node> nodes) {
        theBtnRoot = findViewById(R.id.theBtnRoot);
        theBtnRoot.removeAllViews();
        if (!SysUtil.isListEmpty(nodes)) {
            nodeList = nodes;
            int index = 0;
            for (AlarmFlowData.Node node : nodes) {
                KayoBtn kayoBtn = new KayoBtn(activity);
                kayoBtn.setText(node.getName());
                theBtnRoot.addView(kayoBtn);
                kayoBtn.setOnKbItemClickListener(index, onKbItemClickListener);
                index++;
            }
        }
        theBtnRoot.setVisibility(theBtnRoot.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * Maps a button's request code back to its node and opens SiteAlarmDealActivity with that node
     * as the data and no intent type. For example, with three nodes the codes are 0, 1 and 2, and
     * code 2 opens the third node. A code at or beyond the list size does nothing.
     */
    KayoBtn.OnKbItemClickListener onKbItemClickListener = new KayoBtn.OnKbItemClickListener() {
        @Override
        public void onKbClick(int requestCode) {
            if (!SysUtil.isListEmpty(nodeList) && requestCode < nodeList.size()) {
                AlarmFlowData.Node nodeId = nodeList.get(requestCode);
                IntentUtils.startActivity(activity, SiteAlarmDealActivity.class, nodeId, null);
            }
        }
    };
}
