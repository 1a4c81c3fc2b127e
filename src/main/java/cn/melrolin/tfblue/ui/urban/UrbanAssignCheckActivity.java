/*
 * Lets a user assign a check task by walking a chain of dependent selections: supervision area,
 * executing department, executing user, checked department, and checked object. Each selection
 * clears every level below it and sends the request for the next level. The results return through
 * httpCallBackListener, which branches on the query tag, refills the matching list with a
 * placeholder at index 0, and hides the progress dialog. The checked object is picked through a
 * CheckDataDialog instead of a dropdown. The assign button checks the required selections and
 * submits them; a save response sets RESULT_OK and closes the screen.
 */
package cn.melrolin.tfblue.ui.urban;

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
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;
import com.sellatra.commonlib.bean.urban.check.UserInstanceDepartment;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UrbanAssignCheckActivity extends BaseActivity implements View.OnClickListener {
    private UrbanSitePendingInstance intentData;

    private RoundLayout assignBtn;

    private UserInfo userInfo;
    private boolean hasUser;

    private TitleSpinnerView areaSpinner;
    private TitleSpinnerView partSpinner;
    private TitleSpinnerView userSpinner;
    private TitleSpinnerView thePartSpinner;

    private TitleSpinnerView theInstanceSpinner;

    /**
     * Backing lists for the selectors. Every list filled by a response gets a placeholder inserted
     * at index 0, so position 0 means no selection and position n maps straight to list index n.
     */
    private List<IdName> areaDataList;
    private List<DepartmentData> departmentDataList;
    private List<UserInfo> userInfoList;
    private List<DepartmentData> theDepartmentDataList;
    private List<Instance> theInstanceList;

    /**
     * Current selections, null while the placeholder is chosen or after a clear. onClick requires
     * the department, checked department and checked object to be set, while the user may stay
     * null.
     */
    private IdName selectAreaData;
    private DepartmentData selectDepartment;
    private UserInfo selectUserInfo;
    private DepartmentData selectTheDepartmentData;
    private Instance selectTheInstance;

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanAssignCheckActivity);
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_assign_check);

        // The intent payload is kept only when it is an UrbanSitePendingInstance; any other value
        // leaves intentData null.
        Object value = IntentUtils.getIntentData(activity);
        if (value instanceof UrbanSitePendingInstance) {
            intentData = (UrbanSitePendingInstance) value;
        }
        // The lists are created before initView because the listeners and clear methods registered
        // there read and clear them.
        areaDataList = new ArrayList<>();
        departmentDataList = new ArrayList<>();
        userInfoList = new ArrayList<>();
        theDepartmentDataList = new ArrayList<>();
        theInstanceList = new ArrayList<>();
        initView();
    }

    private void initView() {
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);

        areaSpinner = (TitleSpinnerView) findViewById(R.id.areaSpinner);
        partSpinner = (TitleSpinnerView) findViewById(R.id.partSpinner);
        userSpinner = (TitleSpinnerView) findViewById(R.id.userSpinner);

        thePartSpinner = (TitleSpinnerView) findViewById(R.id.thePartSpinner);
        theInstanceSpinner = (TitleSpinnerView) findViewById(R.id.theInstanceSpinner);


        assignBtn = (RoundLayout) findViewById(R.id.assignBtn);
        assignBtn.setOnClickListener(this);

        // The logged-in user's area id feeds queryCheckArea and its department id feeds
        // queryCheckLinksByDepartment, so it is read before the first query is sent.
        userInfo = taskDB.userInfoTable.getUserInfo();
        // The assign button is hidden whenever KayoUtils.userSite() is true, so those users can
        // browse the selections but not submit.
        assignBtn.setVisibility(KayoUtils.userSite() ? View.GONE : View.VISIBLE);

        queryCheckArea();

        areaSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. For example, with areas [placeholder, X, Y],
                // position 2 selects Y. Clearing first drops every lower level, so departments,
                // users and objects from a previous area cannot remain.
                selectAreaData = position == 0 ? null : areaDataList.get(position);
                clearPartSpinner();
                if (selectAreaData != null) {
                    queryCheckDepartment(selectAreaData.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        partSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The next query is sent only when a real department is chosen. clearUserSpinner
                // then empties the user, checked-department and object lists and resets their
                // selections.
                selectDepartment = position == 0 ? null : departmentDataList.get(position);
                queryCheckUserInstanceDepartment();
                clearUserSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        userSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The user is a leaf choice that starts no query; it is sent as -1 on submit when
                // left at the placeholder.
                selectUserInfo = position == 0 ? null : userInfoList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        thePartSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a checked department loads its objects, and the previous object list
                // and choice are dropped.
                selectTheDepartmentData = position == 0 ? null : theDepartmentDataList.get(position);
                queryCheckLinksByDepartment();
                clearTheInstanceSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The object selector acts as a button. Each tap rebuilds dialog items from
        // theInstanceList, copying every instance's checked flag so the earlier choice appears
        // ticked. The dialog hands back a single Instance.
        theInstanceSpinner.getSpinnerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CheckDataDialogItem> dataList = new ArrayList<>();
                if (!SysUtil.isListEmpty(theInstanceList)) {
                    for (Instance instance : theInstanceList) {
                        CheckDataDialogItem checkDataDialogItem = new CheckDataDialogItem();
                        checkDataDialogItem.setChecked(instance.isChecked());
                        checkDataDialogItem.setData(instance);
                        checkDataDialogItem.setName(instance.getName());
                        dataList.add(checkDataDialogItem);
                    }
                }

                new CheckDataDialog<Instance>().show(activity, "请选择被点检对象", true, dataList, new CheckDataDialog.CheckDataDialogCallBack<Instance>() {
                    @Override
                    public void onCallCancel() {

                    }

                    @Override
                    public void onCallBack(Instance data) {
                        selectTheInstance = data;
                        // A returned instance with id -1 counts as choosing nothing, so the
                        // selection resets and the label falls back to the prompt.
                        if (selectTheInstance != null && selectTheInstance.getId() == -1) {
                            selectTheInstance = null;
                        }
                        theInstanceSpinner.getSpinnerView().setText(selectTheInstance == null ? "请选择" : selectTheInstance.getName());

                        // Only instances whose id equals the chosen one are flagged as checked.
                        // With no selection, every flag is cleared, so the next dialog opens with
                        // nothing ticked.
                        if (!SysUtil.isListEmpty(theInstanceList)) {
                            for (Instance in : theInstanceList) {
                                if (selectTheInstance != null && in.getId() == selectTheInstance.getId()) {
                                    in.setChecked(true);
                                } else {
                                    in.setChecked(false);
                                }
                            }
                        }
                    }
                });
            }
        });

        DialogUtils.showProgressDialog(activity);
    }

    private void clearAreaSpinner() {
        areaDataList.clear();
        areaSpinner.getSpinnerView().attachDataSource(areaDataList);
        selectAreaData = null;
    }


    /**
     * Clears this level and, through the chained clear methods, every level below it: users,
     * checked departments and objects.
     */
    private void clearPartSpinner() {
        departmentDataList.clear();
        partSpinner.getSpinnerView().attachDataSource(departmentDataList);
        selectDepartment = null;

        clearUserSpinner();

        clearThePartSpinner();
        clearTheInstanceSpinner();
    }

    private void clearUserSpinner() {
        userInfoList.clear();
        userSpinner.getSpinnerView().attachDataSource(userInfoList);
        selectUserInfo = null;

        clearThePartSpinner();
    }

    private void clearThePartSpinner() {
        theDepartmentDataList.clear();
        thePartSpinner.getSpinnerView().attachDataSource(theDepartmentDataList);
        selectTheDepartmentData = null;

        clearTheInstanceSpinner();
    }

    /**
     * The object level has no adapter to reattach. Its label is changed only by the dialog
     * callback and by the object query responses.
     */
    private void clearTheInstanceSpinner() {
        theInstanceList.clear();
        selectTheInstance = null;
    }

    /**
     * 查询监管区市县
     */
    private void queryCheckArea() {
        DialogUtils.showProgressDialog(activity);
        // The area list is requested for the logged-in user's area id; the response arrives under
        // MSG_GET_URBAN_SUPERVISE_AREA.
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea( userInfo.getArea_id(), this);
    }

    /**
     * 查询点检执行部门
     */
    private void queryCheckDepartment(int areaId) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckDepartment(areaId, -1, -1, this);
    }

    /**
     * 查询用户或者部门
     */
    private void queryCheckUserInstanceDepartment() {
        if (selectDepartment != null) {
            DialogUtils.showProgressDialog(activity);
            // selectAreaData is not checked here. Departments are loaded only after an area is
            // chosen, and they are cleared whenever the area changes, so a chosen department
            // implies a chosen area.
            HttpQueryUtils.share().queryDustCheck.getCheckUserInstanceDepartment(selectAreaData.getId(), selectDepartment.getId(), this);
        }
    }

    /**
     * 查询被点检责任点对象列表
     */
    private void queryCheckLinksByDepartment() {
        if (selectTheDepartmentData != null) {
            DialogUtils.showProgressDialog(activity);
            // Combines the logged-in user's department id with the chosen checked department to
            // fetch the objects that can be assigned.
            HttpQueryUtils.share().queryDustCheck.getCheckAssignInstances(userInfo.getDepartment_id(), selectTheDepartmentData.getId(), this);
        }
    }

    @Override
    public void httpCallBackListener(int queryTAG, int page, Object data) {
        if (queryTAG == PlatformDefine.MSG_CHECK_DEPARTMENT) {// 查询点检执行部门数据
            RetData list = (RetData) data;
            departmentDataList.clear();
            if (list != null) {
                // The raw Collection cast accepts whatever list the response carries. A null
                // response leaves only the placeholder.
                departmentDataList.addAll((Collection) list.getData());
            }
            // The placeholder is inserted after filling, so it sits at index 0 even when the
            // response was empty.
            departmentDataList.add(0, new DepartmentData("请选择"));
            partSpinner.getSpinnerView().attachDataSource(departmentDataList);

            hideDialog();
        } else if (queryTAG == PlatformDefine.MSG_CHECK_USERINSTANCE_DEPARTMENT) {// 查询用户或者部门
            RetData list = (RetData) data;
            userInfoList.clear();
            // This response wraps a UserInstanceDepartment that carries users, a type, and
            // departments for the next two levels.
            if (list != null && !SysUtil.isListEmpty(((UserInstanceDepartment) list.getData()).getDatas())) {
                userInfoList.addAll(((UserInstanceDepartment) list.getData()).getDatas());
            }

            if (list != null) {
                // The type decides the user level. TYPE_USER shows the user selector titled as
                // executing staff. TYPE_LINK hides it and titles it with the chosen department's
                // name. Any other type leaves its visibility unchanged.
                if (SysUtil.equals(((UserInstanceDepartment) list.getData()).getType(), UserInstanceDepartment.TYPE_USER)) {
                    hasUser = true;
                    userSpinner.setTitle("执行人员");
                    userSpinner.setVisibility(View.VISIBLE);
                } else if (SysUtil.equals(((UserInstanceDepartment) list.getData()).getType(), UserInstanceDepartment.TYPE_LINK)) {
                    hasUser = false;
                    if (selectDepartment != null)
                        userSpinner.setTitle(selectDepartment.getName());
                    userSpinner.setVisibility(View.GONE);
                }
            }

            userInfoList.add(0, new UserInfo("请选择"));
            userSpinner.getSpinnerView().attachDataSource(userInfoList);

            // Checked departments come from the same response, so one request fills both the user
            // and the checked-department selectors.
            theDepartmentDataList.clear();
            if (list != null && !SysUtil.isListEmpty(((UserInstanceDepartment) list.getData()).getDepartments())) {
                theDepartmentDataList.addAll(((UserInstanceDepartment) list.getData()).getDepartments());
            }
            theDepartmentDataList.add(0, new DepartmentData("请选择"));
            thePartSpinner.getSpinnerView().attachDataSource(theDepartmentDataList);
            hideDialog();

        } else if (queryTAG == PlatformDefine.MSG_CHECK_LINKS_BY_DEPARTMENT) {// 查询被点检说标的物对象数据
            RetData list = (RetData) data;
            theInstanceList.clear();
            if (list != null && !SysUtil.isListEmpty((List<Instance>) list.getData())) {
                theInstanceList.addAll((List<Instance>) list.getData());
            }
            // The object list gets the same placeholder, and the label is reset because any
            // earlier choice was cleared with the list.
            theInstanceList.add(0, new Instance("请选择"));
            theInstanceSpinner.getSpinnerView().setText("请选择");

            hideDialog();
        } else if (queryTAG == PlatformDefine.MSG_CHECK_ASSIGN_PUT) {// 任务指派保存

            // The save response's message is shown as a toast, then RESULT_OK tells the caller the
            // assignment was stored.
            RetData list = (RetData) data;
            ToastUtils.showOnceLong(activity, list.getMsg());
            setResult(RESULT_OK);
            finish();


        } else if (queryTAG == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA) {

            // The area response is cast directly to a list. An empty or null list still yields the
            // placeholder as the only entry.
            List<IdName> list = (List<IdName>) ((RetData) data).getData();
            areaDataList.clear();
            if (!SysUtil.isListEmpty(list)) {
                areaDataList.addAll(list);
            }
            areaDataList.add(0, new IdName("请选择区市县"));
            areaSpinner.getSpinnerView().attachDataSource(areaDataList);

            hideDialog();


        } else if (queryTAG == PlatformDefine.MSG_CHECK_ASSIGN_INSTANCES) {// 查询被点检说标的物对象数据
            RetData list = (RetData) data;
            theInstanceList.clear();
            if (list != null && !SysUtil.isListEmpty((List<Instance>) list.getData())) {
                theInstanceList.addAll((List<Instance>) list.getData());
            }
            theInstanceList.add(0, new Instance("请选择"));
            theInstanceSpinner.getSpinnerView().setText("请选择");

            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int queryTAG, int page, Object data) {
        // Errors only hide the dialog; every list and selection keeps its previous contents.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assignBtn:
                // The checks run in order (department, checked department, object), and the first
                // missing one is reported alone.
                if (selectDepartment == null) {
                    ToastUtils.showOnceLong(activity, "请选择执行部门");
                    return;
                }
                if (selectTheDepartmentData == null) {
                    ToastUtils.showOnceLong(activity, "请选择被点检部门");
                    return;
                }
                if (selectTheInstance == null) {
                    ToastUtils.showOnceLong(activity, "请选择被点检对象");
                    return;
                }
                DialogUtils.showProgressDialog(activity);
                // The user id is boxed, so intValue unwraps it, and -1 is sent when no user was
                // chosen, for example when TYPE_LINK hid the user selector.
                HttpQueryUtils.share().queryDustCheck.doCheckAssignPut(selectDepartment.getId(), selectUserInfo == null ? -1 : selectUserInfo.getId().intValue(), selectTheDepartmentData.getId(), selectTheInstance.getId(), this);
                break;
        }
    }
}
