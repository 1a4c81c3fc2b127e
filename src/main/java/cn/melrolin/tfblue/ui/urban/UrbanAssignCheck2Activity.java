/*
 * Lets the user assign a pending urban check instance, taken from the intent, to an executing
 * department and optionally to a person. onCreate shows the instance's area, department and name
 * in locked spinners, then requests the department list. Picking a department requests its
 * candidates. Each HTTP reply arrives in httpCallBackListener, keyed by request code. The reply
 * handlers and the spinner listeners share departmentDataList, userInfoList, selectDepartment,
 * selectUserInfo and hasUser, which onClick reads to build the assign request. A progress dialog
 * is shown before each request and hidden in each reply path, including errors.
 */
package cn.melrolin.tfblue.ui.urban;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.site.check.UserInfoCheck;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;
import com.sellatra.commonlib.bean.urban.check.UserInstanceDepartment;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class UrbanAssignCheck2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * areaSpinner, thePartSpinner and theInstanceSpinner only display fields of intentData and are
     * made non-clickable; partSpinner and userSpinner hold the choices that onClick submits.
     */
    private TitleSpinnerView areaSpinner, partSpinner, userSpinner, thePartSpinner, theInstanceSpinner;
    private RoundLayout assignBtn;

    private UserInfo userInfo;
    /**
     * Once filled, both lists keep a placeholder at index 0, so a spinner position maps directly
     * to a list index and position 0 means nothing is chosen.
     */
    private List<DepartmentData> departmentDataList;
    private List<UserInfo> userInfoList;

    private DepartmentData selectDepartment;
    private UserInfo selectUserInfo;

    /**
     * Set only when the intent carries an UrbanSitePendingInstance; its area id, department id and
     * instance id feed the requests.
     */
    private UrbanSitePendingInstance intentData;

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanAssignCheck2Activity);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_assign_check2);
        // Any other intent payload, including none, takes the else branch, which shows a toast and
        // closes the screen before initView runs.
        Object obj = IntentUtils.getIntentData(activity);
        if (obj instanceof UrbanSitePendingInstance) {
            intentData = (UrbanSitePendingInstance) obj;
            departmentDataList = new ArrayList<>();
            userInfoList = new ArrayList<>();

            // initView must run before the spinners below are touched, since it assigns them from
            // the layout.
            initView();
            // 获取到数据
            areaSpinner.getSpinnerView().setText(intentData.getArea_name());
            thePartSpinner.getSpinnerView().setText(intentData.getDepartment_name());
            theInstanceSpinner.getSpinnerView().setText(intentData.getName());
            areaSpinner.getSpinnerView().setClickable(false);
            thePartSpinner.getSpinnerView().setClickable(false);
            theInstanceSpinner.getSpinnerView().setClickable(false);

            // The reply comes back through httpCallBackListener as MSG_CHECK_DEPARTMENT, which
            // fills partSpinner.
            queryCheckUserInstanceDepartment();
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }


    }


    private void initView(){
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);

        areaSpinner = (TitleSpinnerView) findViewById(R.id.areaSpinner);
        partSpinner = (TitleSpinnerView) findViewById(R.id.partSpinner);
        userSpinner = (TitleSpinnerView) findViewById(R.id.userSpinner);
        thePartSpinner = (TitleSpinnerView) findViewById(R.id.thePartSpinner);
        theInstanceSpinner = (TitleSpinnerView) findViewById(R.id.theInstanceSpinner);


        // Stays hidden until a reply marks the candidates as users.
        userSpinner.setVisibility(View.GONE);
        assignBtn = (RoundLayout) findViewById(R.id.assignBtn);
        assignBtn.setOnClickListener(this);

        userInfo = taskDB.userInfoTable.getUserInfo();
        partSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the placeholder, so it clears the selection; for example pos 2
                // picks departmentDataList.get(2), the second real department. Only a real
                // department starts a candidate query.
                selectDepartment = pos == 0 ? null : departmentDataList.get(pos);
                if(selectDepartment != null){
                    queryCheckUserUser();
                }
                // Runs on every department change, including a change back to the placeholder, so
                // a person chosen for the previous department is not carried over.
                clearUserSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        userSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same placeholder rule as the department spinner: position 0 leaves no person
                // selected.
                selectUserInfo = pos == 0 ? null : userInfoList.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Attaching the emptied list resets the spinner's items as well as hiding it.
     */
    private void clearUserSpinner(){
        userSpinner.setVisibility(View.GONE);
        userInfoList.clear();
        userSpinner.getSpinnerView().attachDataSource(userInfoList);
        selectUserInfo = null;
    }

    // 获取部门与执行部门
    private void queryCheckUserInstanceDepartment(){
        // Guard against a null intentData; onCreate only calls this after setting it.
        if(intentData != null){
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustCheck.getCheckDepartment(intentData.getArea_id(), intentData.getDepartment_id(), intentData.getId(), this);
        }

    }
    /**
     * Set to true by a reply that reports TYPE_USER; onClick uses it to decide whether a person
     * must be chosen.
     */
    private boolean hasUser = false;
    // 用于获取执行人员 或者发布任务的
    private void queryCheckUserUser(){
        // Reset before each request, so a reply to this request that is not TYPE_USER leaves the
        // field false.
        hasUser = false;
        if(intentData != null){
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryDustCheck.getCheckUserInstanceDepartment(
                    intentData.getArea_id(), selectDepartment.getId(), this
            );
        }
    }

    @Override
    public void httpCallBackListener(int requestCode, int retCode, Object object) {
        // Each branch handles the reply to one request code; the casts assume the reply object is
        // a RetData holding the data type that branch expects.
        if(requestCode == PlatformDefine.MSG_CHECK_DEPARTMENT){
            // 执行部门列表
            RetData retData = (RetData) object;
            List<DepartmentData> list = (List<DepartmentData>) retData.getData();
            departmentDataList.clear();
            if(!SysUtil.isListEmpty(list)){
                departmentDataList.addAll( list );
            }
            // Inserted after the real entries, so the placeholder sits at index 0 even when the
            // reply list is empty or null.
            departmentDataList.add(0, new DepartmentData("请选择执行部门"));
            partSpinner.getSpinnerView().attachDataSource(departmentDataList);
            hideDialog();
        } else if (requestCode == PlatformDefine.MSG_GET_SITE_CHECK_USER_WITH_SELECTED) {
            // 获取执行或人员
            UserInfoCheck userInfoCheck = (UserInfoCheck) ((RetData) object).getData();
            userInfoList.clear();
            // Only a TYPE_USER reply fills the list. The IdName entries are copied into new
            // UserInfo objects so the spinner holds the same type as in the other branch. Other
            // types leave the list empty and hasUser unchanged.
            if(userInfoCheck != null && SysUtil.equals(userInfoCheck.getType(), UserInstanceDepartment.TYPE_USER)){
                hasUser = true;
                List<IdName> list = userInfoCheck.getDatas();
                if(!SysUtil.isListEmpty(list)){
                    for(IdName it: list){
                        UserInfo userInfo = new UserInfo();
                        userInfo.setId(it.getId());
                        userInfo.setName(it.getName());
                        userInfoList.add(userInfo);
                    }
                }
                // With two users returned, the list becomes three entries: this placeholder at 0
                // and the two names at 1 and 2, matching the spinner positions.
                userInfoList.add(0, new UserInfo("请选择执行人员"));
            }
            if(hasUser){
                userSpinner.getSpinnerView().attachDataSource(userInfoList);
            }
            userSpinner.setVisibility(hasUser ? View.VISIBLE : View.GONE);
            hideDialog();
        } else if (requestCode == PlatformDefine.MSG_CHECK_ASSIGN_PUT){
            // 指派完成
            RetData retData = (RetData) object;
            ToastUtils.showOnceLong(activity, retData.getMsg());
            // Tells the calling screen that the assignment succeeded before closing.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == PlatformDefine.MSG_CHECK_USERINSTANCE_DEPARTMENT){
            // 用户查看是否要显示用户名 或者 显示执行部门
            RetData retData = (RetData) object;
            userInfoList.clear();
            // A null retData skips filling, leaving only the placeholder added below.
            if(retData != null && !SysUtil.isListEmpty(((UserInstanceDepartment) retData.getData()).getDatas())){
                userInfoList.addAll(((UserInstanceDepartment) retData.getData()).getDatas());
            }

            // Types other than TYPE_USER and TYPE_LINK leave hasUser, the title and the visibility
            // as they were.
            if(retData != null){
                if(SysUtil.equals(((UserInstanceDepartment) retData.getData()).getType(), UserInstanceDepartment.TYPE_USER)){
                    // 显示执行人员
                    hasUser = true;
                    userSpinner.setTitle("执行人员");
                    userSpinner.setVisibility(View.VISIBLE);
                } else if(SysUtil.equals(((UserInstanceDepartment) retData.getData()).getType(), UserInstanceDepartment.TYPE_LINK)) {
                    // 显示执行部门
                    hasUser = false;
                    if(selectDepartment != null){
                        userSpinner.setTitle(selectDepartment.getName());
                    }
                    userSpinner.setVisibility(View.GONE);
                }
            }
            // Added in every case, so the list never ends up empty after this reply.
            userInfoList.add(0, new UserInfo("请选择"));
            userSpinner.getSpinnerView().attachDataSource(userInfoList);
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int retCode, Object object) {
        // Only the dialog is dismissed; lists, selections and visibility stay as they were.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.assignBtn){
            // A department is always required; position 0 of partSpinner leaves it null.
            if(selectDepartment == null){
                ToastUtils.showOnceLong(activity, "请选择执行部门");
                return;
            }
            // A user is required only when the last reply was TYPE_USER and the list holds users
            // beyond the placeholder; otherwise assigning to the department alone is allowed.
            if(hasUser && selectUserInfo == null && userInfoList.size() > 1){
                ToastUtils.showOnceLong(activity, "请选择执行人员");
                return;
            }
            DialogUtils.showProgressDialog(activity);
            // The user id is sent as -1 when no person is selected, for example after a TYPE_LINK
            // reply or when a TYPE_USER reply leaves only the placeholder.
            HttpQueryUtils.share().queryDustCheck.doCheckAssignPut(
                    selectDepartment.getId(),
                    selectUserInfo == null ? -1 : selectUserInfo.getId().intValue(),
                    intentData.getDepartment_id(),
                    intentData.getId(),
                    this
            );
        }
    }
}
