/*
 * Shows the processing history of one reported site question and offers whichever follow-up
 * actions the server allows. onCreate builds the views and loads the current user on a worker
 * thread, whose message 998 later fills the formUser label through handleMsg. Each onResume takes
 * the question id from the intent object or from a question_id link parameter, then requests the
 * flow. The response refills the timeline list and, through setBtn, shows the report, assign and
 * deal buttons. Each button opens a child screen with request code 997, and a RESULT_OK from any
 * of them closes this screen with RESULT_OK as well.
 */
package cn.melrolin.tfblue.ui.site.questionreport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteQuestionProcessAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.site.questionreport.assignpart.SiteQuestionReportAssignPartActivity;
import cn.melrolin.tfblue.ui.site.questionreport.assignuser.SiteQuestionReportAssignUserActivity;
import cn.melrolin.tfblue.ui.site.questionreport.deal.SiteQuestionReportDealActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionFlowData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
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
 * 问题上报处理
 * 上报
 * 分配负责人
 * 处理
 */

public class SiteQuestionReportFlowActivity extends BaseActivity implements View.OnClickListener {
    //当前用户信息
    private UserInfo userInfo;
    /**
     * Question being shown; only its id is used here, both for the flow query and as the data
     * passed on to the child screens.
     */
    private SiteQuestionReport intentData;
    private RoundLayout postBtn;
    private RoundLayout assignBtn;
    private RoundLayout dealBtn;
    /**
     * 下方按钮显示
     */
    private LinearLayout btnRoot;
    /**
     * 处理人
     */
    private TextView formUser;
    /**
     * 消息提示
     */
    private TextView formMsg;
    private RecyclerView recyclerView;
    private RecycleSiteQuestionProcessAdapter processAdapter;
    /**
     * Backing list owned by processAdapter; it is cleared and refilled in place so the adapter
     * keeps working on the same reference.
     */
    private List<SiteQuestionFlowData.Question.Flow> processList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteQuestionReportFlowActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_question_report_flow);
        ViewUtils.initToolBarZJZC(activity, "问题上报流程", true, false);
        //读取用户信息
        loadDb();
        initView();
    }

    /**
     * Reads the stored user off the main thread, then sends 998 so handleMsg can update the view;
     * if no user is stored, the label keeps its layout text.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than in onCreate, so returning from a child screen that did
        // not finish with RESULT_OK reloads the flow and the button permissions.
        Object intentObj = IntentUtils.getIntentData(activity);
        if (intentObj instanceof SiteQuestionReport) {
            intentData = (SiteQuestionReport) intentObj;
        } else {
            // Fallback for opening from a link: only the question_id query parameter is read,
            // converted with SysUtil.stringToInt, into an otherwise empty SiteQuestionReport.
            Uri uri = getIntent().getData();
            //链接打开
            if (uri == null) {
                ToastUtils.showOnceLong(activity, "数据错误");
                finish();
                return;
            }
            intentData = new SiteQuestionReport();
            String id = uri.getQueryParameter("question_id");
            intentData.setId(SysUtil.stringToInt(id ));
        }
        queryFlow();
    }

    private void initView() {
        btnRoot = (LinearLayout) findViewById(R.id.btnRoot);
        postBtn = (RoundLayout) findViewById(R.id.postBtn);
        assignBtn = (RoundLayout) findViewById(R.id.assignBtn);
        dealBtn = (RoundLayout) findViewById(R.id.dealBtn);
        postBtn.setOnClickListener(this);
        assignBtn.setOnClickListener(this);
        dealBtn.setOnClickListener(this);

        formUser = (TextView) findViewById(R.id.formUser);
        formMsg = (TextView) findViewById(R.id.formMsg);

        //处理流程
        processList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        processAdapter = new RecycleSiteQuestionProcessAdapter(activity, processList);
        ViewUtils.initRecycleView(recyclerView, processAdapter, true);
    }

    private void queryFlow() {
        DialogUtils.showProgressDialog(activity);
        // The result arrives in httpCallBackListener or httpCallBackListenerError, and both paths
        // close the progress dialog opened above.
        HttpQueryUtils.share().queryDustReport.getSiteReportFlow(intentData.getId(), this);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 998:
                //显示用户信息
                if (userInfo != null) {
                    formUser.setText(String.format(KayoUtils.getString(R.string.siteFormListPendingUser), userInfo.getName()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void httpCallBackListener(int httpConfig, int httpCode, Object object) {
        switch (httpConfig) {
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_FLOW:
                RetData retData = (RetData) object;
                SiteQuestionFlowData data = retData == null ? null : (SiteQuestionFlowData) retData.getData();
                // A missing body leaves the previous list and buttons untouched and only dismisses
                // the dialog.
                if (data == null) {
                    hideDialog();
                    break;
                }
                //显示流程列表
                processList.clear();
                processAdapter.notifyDataSetChanged();
                if (data.getQuestion() != null) {
                    List<SiteQuestionFlowData.Question.Flow> t = data.getQuestion().flow;
                    if (!SysUtil.isListEmpty(t)) {
                        processList.addAll(t);
                        processAdapter.notifyDataSetChanged();
                    }
                }
                setBtn(data);
                hideDialog();
                break;
        }
    }

    /**
     * Each permission flag from the response controls one button, and the button bar shows if at
     * least one is allowed. For example, post false, assign true and deal false shows only the
     * assign button, keeps btnRoot visible and sets the message saying there is something to
     * handle.
     */
    private void setBtn(SiteQuestionFlowData data) {
        boolean assign_auth = data.isAssign_auth();
        boolean deal_auth = data.isDeal_auth();
        boolean post_auth = data.isPost_auth();
        postBtn.setVisibility(post_auth ? View.VISIBLE : View.GONE);
        assignBtn.setVisibility(assign_auth ? View.VISIBLE : View.GONE);
        dealBtn.setVisibility(deal_auth ? View.VISIBLE : View.GONE);
        btnRoot.setVisibility((assign_auth || deal_auth || post_auth) ? View.VISIBLE : View.GONE);
        // Reads btnRoot's visibility, so it must run after the line above sets it.
        formMsg.setText(btnRoot.getVisibility() == View.VISIBLE ? "有需要处理的事务" : "没有需要处理的事务");
    }

    @Override
    public void httpCallBackListenerError(int httpConfig, int httpCode, Object object) {
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        // All three actions share request code 997, so onActivityResult treats them the same way
        // and cannot tell which one finished.
        switch (v.getId()) {
            case R.id.assignBtn:
                if (KayoUtils.isFirstClick()) {
                    //分配负责人
                    IntentUtils.startActivityFroResult(activity, SiteQuestionReportAssignUserActivity.class, 997, intentData, null);
                }
                break;
            case R.id.dealBtn:
                if (KayoUtils.isFirstClick()) {
                    //处理
                    IntentUtils.startActivityFroResult(activity, SiteQuestionReportDealActivity.class, 997, intentData, null);
                }
                break;
            case R.id.postBtn:
                if (KayoUtils.isFirstClick()) {
                    //部门上报
                    IntentUtils.startActivityFroResult(activity, SiteQuestionReportAssignPartActivity.class, 997, intentData, null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any child returning RESULT_OK closes this screen and passes RESULT_OK upward; other
            // result codes leave it open, and the next onResume reloads the flow.
            case 997:
                if (resultCode == RESULT_OK) {
                    //操作完成，关闭当前页
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
