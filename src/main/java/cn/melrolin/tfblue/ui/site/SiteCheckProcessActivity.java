/*
 * Shows the processing timeline of a site check and the actions the current user may take on it.
 * The check id comes from a CheckDaily passed in the Intent or delivered by push. The check-flow
 * query runs first; its callback fills the timeline adapter and calls setBtn. setBtn either shows
 * the fixed reform/audit/check/recheck buttons from the auth flags or builds one KayoBtn per flow
 * node. A background read of the stored user fills the "pending user" line through handler message
 * 998. Fixed buttons hand over to the matching screen and close this one; node buttons wait for a
 * result under request code 997.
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
import cn.melrolin.tfblue.adapter.site.checkman.RecycleSiteCheckProcessAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.KayoBtn;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckFlowData;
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

public class SiteCheckProcessActivity extends BaseActivity implements View.OnClickListener {
    private List<CheckFlowData.CheckFlowItem> processList;
    private RecycleSiteCheckProcessAdapter processAdapter;
    private CheckDaily intentData;
    private String intentType;
    private String title;
    private TextView formUser;
    private TextView formMsg;
    private RecyclerView recyclerView;
    private RoundLayout reform,audit,recheck,check;
    private LinearLayout btnRoot;
    private UserInfo userInfo;
    private LinearLayout theBtnRoot;
    private List<CheckFlowData.Node> nodeList;
    /**
     * Shared by every node button. The position is the index assigned in initTheBtn, so it maps
     * straight into nodeList. Empty or out-of-range positions are ignored, and the chosen node is
     * sent to SiteCheckDealActivity with request code 997.
     */
    KayoBtn.OnKbItemClickListener onKbItemClickListener = new KayoBtn.OnKbItemClickListener() {
        @Override
        public void onKbClick(int position) {
            if(SysUtil.isListEmpty(nodeList)){
                return;
            }
            if(position>= nodeList.size()){
                return;
            }
            CheckFlowData.Node node = nodeList.get(position);
            IntentUtils.startActivityFroResult(activity, SiteCheckDealActivity.class, 997,node,null);
        }
    };
    /**
     * Id of the check from the last flow response. It is reused as the base id of each node and as
     * the id sent by the fixed buttons.
     */
    private int checkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_check_process);
        processList=new ArrayList<>();
        // If no payload came in, nothing is queried or set up.
        Object obj = IntentUtils.getIntentData(activity);
        if(obj==null){
            return;
        }
        if(obj instanceof CheckDaily){
            intentData=(CheckDaily)obj;
        }
        intentType=IntentUtils.getIntentType(activity);
        // The query reads intentData's id, so it must run after the payload is cast above.
        queryCheckFlow();
        initView();
        initBtn();
        loadDb();
    }

    @Override
    public boolean needInitPush() {
        return true;
    }

    @Override
    public void dealGetPushData(String action, CheckDaily data) {
        // Repeats the onCreate setup for pushed data: the flow is queried again, initView builds a
        // fresh adapter over the same processList, and the buttons and user line are refreshed.
        intentType=IntentUtils.getIntentType(activity);
        intentData=data;
        queryCheckFlow();
        initView();
        initBtn();
        loadDb();
    }

    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteCheckProcessActivity);
    }

    /**
     * The stored user is read off the UI thread. Only message 998 is posted back, and handleMsg
     * then updates formUser from the field set here.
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
        // This is the default title. Each recognised intent type overrides it, and the toolbar
        // shows the title plus a suffix. onClick forwards the same title as the CheckDaily name.
        title= "点检";
        if(SysUtil.equals(intentType,IntentUtils.SITE_PM_ALARM)){
            title= "扬尘告警";
        }else if(SysUtil.equals(intentType,IntentUtils.SITE_DAILY_CAT)){
            title= "每日巡检";
        }else if(SysUtil.equals(intentType,IntentUtils.SITE_EMERGENCY_RESPONSE)){
            title= "应急响应";
        }else if(SysUtil.equals(intentType,IntentUtils.SITE_FORM_ASSIGN_CHECK)){
            title= "指派点检";
        }else if(SysUtil.equals(intentType,IntentUtils.URBAN_ASSIGN_CHECK)){
            title= "指派点检";
        }
        ViewUtils.initToolBarZJZC(activity, title+ "流程", true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.dealToolbarBtn(activity, view);
            }
        });
        formUser=findViewById(R.id.formUser);
        formMsg=findViewById(R.id.formMsg);

        recyclerView = findViewById(R.id.recycler);
        processAdapter=new RecycleSiteCheckProcessAdapter(activity, processList);
        ViewUtils.initRecycleView(recyclerView, processAdapter,true);
    }

    private void queryCheckFlow() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckFlow(intentData.getId(),this);
    }


    public void handleMsg(Message message) {
        switch (message.what) {
            // Posted by loadDb. If no user is stored, the label keeps its layout text.
            case 998:{
                if(userInfo==null){
                    return;
                }
                formUser.setText(String.format(KayoUtils.getString(R.string.siteFormListPendingUser),userInfo.getName()));
            }
        }
    }

    @Override
    public void httpCallBackListener(int requestId, int state, Object object) {
        // 48: check flow query
        if (requestId == PlatformDefine.MSG_CHECK_FLOW) {
            RetData retData = (RetData) object;
            // The list is cleared and redrawn before refilling, so a null response or an empty
            // list leaves an empty timeline. The buttons are only reset when the response carries
            // data.
            processList.clear();
            processAdapter.notifyDataSetChanged();
            if(retData!=null&&retData.getData()!=null){
                List<CheckFlowData.CheckFlowItem> list = ((CheckFlowData)retData.getData()).getDatas();
                if(!SysUtil.isListEmpty(list)){
                    processList.addAll(list);
                    processAdapter.notifyDataSetChanged();
                }
                setBtn((CheckFlowData)retData.getData());
            }
            // The progress dialog opened in queryCheckFlow is closed on success here and on
            // failure in httpCallBackListenerError.
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int requestId, int errorCode, Object errorMsg) {
        hideDialog();
    }

    private void initBtn() {
        btnRoot=findViewById(R.id.btnRoot);

        reform=findViewById(R.id.reform);
        audit=findViewById(R.id.audit);
        recheck=findViewById(R.id.recheck);
        check=findViewById(R.id.check);
        reform.setOnClickListener(this);
        audit.setOnClickListener(this);
        recheck.setOnClickListener(this);
        check.setOnClickListener(this);
    }

    /**
     * Two layouts are possible. When the response has an auth object, the four fixed buttons are
     * driven by its string flags. Otherwise the dynamic node buttons are built from nodes and the
     * fixed buttons are left as they are. checkId is assigned first, because the node loop below
     * stamps it onto each node.
     */
    private void setBtn(CheckFlowData data) {
        CheckFlowData.CheckFlowAuth auth = data.getAuth();
        CheckFlowData.CheckFlowCheck check = data.getCheck();
        List<CheckFlowData.Node> nodes = data.getNodes();
        if(check!=null){
            checkId = check.getId();
        }
        boolean empty = true;
        String targetName = "";
        if(check!=null){
            targetName=check.getTarget_name();
        }
        String msg="没有需要处理的事务";
        String actionName="";
        if(auth!=null){
            String reform = auth.getReform();
            String audit = auth.getAudit();
            String humanCheck = auth.getCheck();
            String recheck = auth.getRecheck();

            // The block counts as empty only when all four flags are exactly "false". A null or
            // any other value makes it non-empty, so btnRoot is shown even if no flag is "true".
            if(SysUtil.equals("false",audit)&&SysUtil.equals("false",humanCheck)&&SysUtil.equals("false",recheck)&&SysUtil.equals("false",reform)){
                empty = true;
            }else {
                empty = false;
            }
            btnRoot.setVisibility(empty?View.GONE:View.VISIBLE);
            // All four buttons are hidden first and then re-shown per flag, so a repeated response
            // cannot leave a stale button visible.
            this.reform.setVisibility(View.GONE);
            this.audit.setVisibility(View.GONE);
            this.check.setVisibility(View.GONE);
            this.recheck.setVisibility(View.GONE);
            // Each "true" flag shows its button and overwrites actionName. The last one in the
            // order reform, audit, check, recheck names the action in the message. For example,
            // reform="true" and audit="true" with the others "false" shows both buttons and
            // formats the message with the audit label.
            if(SysUtil.equals("true",reform)){
                this.reform.setVisibility(View.VISIBLE);
                actionName="整改";
            }
            if(SysUtil.equals("true",audit)){
                this.audit.setVisibility(View.VISIBLE);
                actionName="审核";
            }
            if(SysUtil.equals("true",humanCheck)){
                this.check.setVisibility(View.VISIBLE);
                actionName="执行点检";
            }
            if(SysUtil.equals("true",recheck)){
                this.recheck.setVisibility(View.VISIBLE);
                actionName="复查";
            }

            if(empty){
                formMsg.setText(msg);
            }else {
                msg=KayoUtils.getString(R.string.siteFormListPendingMsg);
                formMsg.setText(String.format(msg,targetName,actionName));
            }
        }else {
            // Without auth, the message only says whether any node exists.
            formMsg.setText(SysUtil.isListEmpty(nodes)?msg:"有需要处理的事务");
            if(!SysUtil.isListEmpty(nodes)){
                for (CheckFlowData.Node node : nodes) {
                    node.setBaseId(checkId);
                }
            }
            initTheBtn(nodes);
        }

    }

    @Override
    public void onClick(View view) {
        // Every fixed button passes the same checkId and title along with the original intent
        // type. This screen then closes instead of waiting for a result.
        CheckDaily data=new CheckDaily();
        data.setId(checkId);
        data.setName(title);
        if(view.getId()==R.id.reform){
            IntentUtils.startActivity(activity, SiteReformPutActivity.class,data,intentType);
        }else if(view.getId()==R.id.audit){
            IntentUtils.startActivity(activity, SiteDailyCheckAuitActivity.class,data,intentType);
        }else if(view.getId()==R.id.check){
            IntentUtils.startActivity(activity, SiteDailyInspectActivity.class,data,intentType);
        }else if(view.getId()==R.id.recheck){
            // Recheck opens the same inspection screen as check, told apart only by status -1.
            data.setStatus(-1);
            IntentUtils.startActivity(activity, SiteDailyInspectActivity.class,data,intentType);
        }
        finish();
    }

    private void initTheBtn(List<CheckFlowData.Node> nodes) {
        theBtnRoot=findViewById(R.id.theBtnRoot);
        // Old node buttons are removed first, because setBtn can run again after a push. nodeList
        // is replaced only when nodes is non-empty. Each button gets the next index, which
        // onKbClick uses to look up its node.
        theBtnRoot.removeAllViews();
        if(!SysUtil.isListEmpty(nodes)){
            nodeList=nodes;
            int index=0;
            for (CheckFlowData.Node  node: nodes) {
                KayoBtn btn=new KayoBtn(activity);
                btn.setText(node.getName());
                theBtnRoot.addView(btn);
                btn.setOnKbItemClickListener(index++,onKbItemClickListener);
            }
        }
        // The row is hidden whenever no button was added.
        theBtnRoot.setVisibility(theBtnRoot.getChildCount()<=0?View.GONE:View.VISIBLE);
    }

    public boolean slideBack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the node screen started with 997 is passed on to this screen's
        // caller, and this screen closes.
        if(requestCode== 997&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
