/*
 * Lets the user dispatch or close an old alarm record in one of three modes held in intentType:
 * assign, double assign, or close. partSpinner has two roles: in the assign modes it lists
 * departments, and choosing one loads that department's links into instanceSpinner, which is
 * visible only when it has entries. In close mode it instead holds a fixed choice about pushing to
 * environmental protection. queryData loads per mode, proBtn submits per mode, and
 * httpCallBackListener sorts the responses by request code. The three mode buttons switch
 * intentType in place and reload.
 */
package cn.melrolin.tfblue.ui.site.alarm;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.KayoBtn;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteAlarmAssignOldActivity extends BaseActivity {


    private TitleSpinnerView partSpinner;
    private TitleSpinnerView instanceSpinner;
    private KayoBtn btn;

    private UserInfo userInfo;

    /**
     * null means nothing chosen; in the server-filled lists index 0 is a "请选择" placeholder that
     * maps back to null.
     */
    private IdName selectPart;
    private List<IdName> partList;
    private IdName selectInstance;
    private List<IdName> instanceList;

    private CheckDaily intentData;
    private String intentType;


    /**
     * Set by queryData for each mode; if intentType matches no mode it keeps its previous value,
     * null on the first call.
     */
    private String toolbarTitle;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteAlarmAssignOldActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_alarm_assign_old);

        userInfo = taskDB.userInfoTable.getUserInfo();
        // Must run before initView, which branches on intentType; on missing data it has already
        // called finish, so views are never set up.
        boolean isInit = getIntentDataType();
        if (!isInit) return;

        initView();

        queryData();

        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode keeps intentData.
                // Later queries and submissions use this record's id and node id.
                intentType = IntentUtils.SITE_ALARM_OLD_ASSIGN;
                // The department callback clears partList and selectPart, so the old choice is
                // dropped.
                queryData();
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentType = IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN;
                queryData();
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentType = IntentUtils.SITE_ALARM_OLD_CLOSE;
                partSpinner.setTitle("需要推送环保?");

                // Close mode has no placeholder row: the two fixed options sit at positions 0 and
                // 1, and the first (push) is preselected.
                partList.clear();
                IdName part = new IdName();
                part.setId(1);
                part.setName("推送环保");
                partList.add(part);
                part = new IdName();
                part.setId(2);
                part.setName("不推送环保");
                partList.add(part);
                partSpinner.getSpinnerView().attachDataSource(partList);
                selectPart = partList.get(0);
                selectInstance = null;
                instanceList.clear();

                // instanceList was just cleared, so this hides the link spinner.
                setVG();
            }
        });
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }


    private void initView() {

        partList = new ArrayList<>();
        instanceList = new ArrayList<>();

        partSpinner = findViewById(R.id.part);
        instanceSpinner = findViewById(R.id.instance);

        // Both lists are still empty, so the link spinner starts hidden.
        setVG();

        // Same setup as the close button, for when the screen is opened directly in close mode.
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
            partSpinner.setTitle("需要推送环保?");

            IdName part = new IdName();
            part.setId(1);
            part.setName("推送环保");
            partList.add(part);
            part = new IdName();
            part.setId(2);
            part.setName("不推送环保");
            partList.add(part);
            partSpinner.getSpinnerView().attachDataSource(partList);
            selectPart = partList.get(0);
            selectInstance = null;
            instanceList.clear();

            setVG();
        }

        btn = findViewById(R.id.btn);
        btn.setOnClickListener(view -> {
            if (KayoUtils.isFirstClick()) {
                // proBtn runs only when KayoUtils.isFirstClick returns true.
                proBtn();
            }
        });
        partSpinner.getSpinnerView().addOnItemClickListener((parent, view, position, id) -> {
            if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
                // Positions map one-to-one onto the two fixed options, so 0 means push.
                selectPart = partList.get(position);
            } else {
                // Example: with ["请选择", A, B], tapping position 2 selects B, clears the old links
                // and fetches B's links; position 0 clears the selection and fetches nothing.
                selectPart = position == 0 ? null : partList.get(position);
                selectInstance = null;
                instanceList.clear();
                setVG();
                if (selectPart != null) {
                    queryInstance();
                }
            }
        });
        instanceSpinner.getSpinnerView().addOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the placeholder row added in the links callback.
            selectInstance = position == 0 ? null : instanceList.get(position);
        });

    }

    private void setVG() {
        instanceSpinner.setVisibility(!SysUtil.isListEmpty(instanceList) ? View.VISIBLE : View.GONE);
    }

    private void queryData() {

        // Opened for every mode; close mode sends no request, so it is hidden right away.
        DialogUtils.showProgressDialog(activity);
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_ASSIGN)) {
            HttpQueryUtils.share().queryDustCheck.getAlarmAssignOld(intentData.getNode_id(), this);
            toolbarTitle = "告警分派";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN)) {
            HttpQueryUtils.share().queryDustCheck.getAlarmDoubleAssignOld(intentData.getNode_id(), this);
            toolbarTitle = "告警分派";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
            toolbarTitle = "推送环保";
            hideDialog();
        }
        ViewUtils.initToolBarZJZC(activity, toolbarTitle, true, false);

    }

    /**
     * Only reached from the department spinner in the assign modes; both modes fetch links the
     * same way.
     */
    private void queryInstance() {
        DialogUtils.showProgressDialog(activity);
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_ASSIGN)) {
            HttpQueryUtils.share().queryDustCheck.getAlarmGetLinks(selectPart.getId(), this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN)) {
            HttpQueryUtils.share().queryDustCheck.getAlarmGetLinks(selectPart.getId(), this);
        }
    }

    /**
     * Reads the mode and the record together; returns false after finishing the screen when no
     * record was passed.
     */
    private boolean getIntentDataType() {
        intentType = IntentUtils.getIntentType(activity);
        Object object = IntentUtils.getIntentData(activity);
        if (object != null) {
            intentData = (CheckDaily) object;
            return true;
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return false;
        }
    }

    @Override
    public void httpCallBackListener(int requestCode, int method, Object result) {
        if (requestCode == PlatformDefine.MSG_GET_ALARM_ASSIGN_OLD || requestCode == PlatformDefine.MSG_GET_ALARM_DOUBLE_ASSIGN_OLD) {
            // department lists
            RetData retData = (RetData) result;
            List<IdName> results = (List<IdName>) retData.getData();
            partList.clear();
            selectPart = null;
            // Attaching the empty list first clears old options even when the server returns none.
            partSpinner.getSpinnerView().attachDataSource(partList);
            if (!SysUtil.isListEmpty(results)) {
                partList.addAll(results);
                // Inserted after the results, shifting them one place so spinner positions equal
                // list indices.
                partList.add(0, new IdName("请选择"));
                partSpinner.getSpinnerView().attachDataSource(partList);
            }
            hideDialog();
        } else if (requestCode == PlatformDefine.MSG_GET_ALARM_GET_LINK_OLD) {
            // links of the selected department
            RetData retData = (RetData) result;
            List<IdName> results = (List<IdName>) retData.getData();
            instanceList.clear();
            instanceSpinner.getSpinnerView().attachDataSource(instanceList);
            if (!SysUtil.isListEmpty(results)) {
                instanceList.addAll(results);
                instanceList.add(0, new IdName("请选择"));
                instanceSpinner.getSpinnerView().attachDataSource(instanceList);
            }
            hideDialog();
            // Shows the link spinner only if links came back.
            setVG();
        } else if (requestCode == PlatformDefine.MSG_DO_ALARM_ASSIGN_OLD || requestCode == PlatformDefine.MSG_DO_ALARM_DOUBLE_ASSIGN_OLD || requestCode == PlatformDefine.MSG_DO_ALARM_CLOSE_OLD) {
            // assign, double assign or close submitted
            RetData retData = (RetData) result;
            ToastUtils.showOnceLong(activity, retData.getMsg());
            // RESULT_OK tells the caller that the record changed.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int method, Object result) {
        // Only hides the dialog; selections stay so the user can submit again.
        hideDialog();
    }

    private void proBtn() {
        if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_ASSIGN)) {
            if (selectPart == null) {
                ToastUtils.showOnceLong(activity, "请选择分派部门");
                return;
            }
            // A link is optional and -1 is sent when none is chosen; only the department is
            // required.
            int instanceId = selectInstance != null ? selectInstance.getId() : -1;
            HttpQueryUtils.share().queryDustCheck.doAlarmAssignOld(intentData.getId(), intentData.getNode_id(), selectPart.getId(), instanceId, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_DOUBLE_ASSIGN)) {
            if (selectPart == null) {
                ToastUtils.showOnceLong(activity, "请选择分派部门");
                return;
            }
            int instanceId = selectInstance != null ? selectInstance.getId() : -1;
            HttpQueryUtils.share().queryDustCheck.doAlarmDoubleAssignOld(intentData.getId(), intentData.getNode_id(), selectPart.getId(), instanceId, this);
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_ALARM_OLD_CLOSE)) {
            // push unless "不推送环保" (id 2) is selected
            boolean on = selectPart == null || 1 == selectPart.getId() || 2 != selectPart.getId();
            HttpQueryUtils.share().queryDustCheck.doAlarmCloseOld(intentData.getId(), intentData.getNode_id(), on, this);
        }
    }
}
