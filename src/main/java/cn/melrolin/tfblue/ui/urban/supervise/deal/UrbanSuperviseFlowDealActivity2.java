/*
 * Shows a form for acting on one supervision dispatch item passed in the launching intent, where
 * the intent type code ("1", "3" to "7") decides which panels appear: location, photos, remark, or
 * a chain of pickers for choosing who receives the item. The pickers form a cascade (area,
 * department, optional nested sub-departments, position or instance, then user). Each level is
 * loaded by an HttpQueryUtils request whose reply comes back to httpCallBackListener under a
 * message code, which refills that level's list and clears the deeper ones. On submit the visible
 * panels are checked, photos are uploaded first when the photo panel is shown, and then a single
 * deal request is sent; its success reply closes the screen with RESULT_OK.
 */
package cn.melrolin.tfblue.ui.urban.supervise.deal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;
import cn.melrolin.tfblue.bean.SubPartView;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.urban.supervise.UrbanSupervisePartOrInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Acts as the click listener for the submit, photo and location buttons, and is passed as `this`
 * to every HttpQueryUtils and deal request, so all server replies arrive in httpCallBackListener
 * or httpCallBackListenerError.
 */
public class UrbanSuperviseFlowDealActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView titleView, titleView2,instanceTitle;
    private Button submit;
    private TextView reasonTitle;
    private EditText reason;


    private LinearLayout locationRoot;
    private LinearLayout imgRoot;
    private LinearLayout reasonRoot;

    /**
     * The item being acted on; its id is the first argument of the final deal request. onCreate
     * finishes the screen before any view work if this could not be read.
     */
    private SuperviseData.SuperviseDataItem intentData;
    /**
     * Mode code from the intent. Any value other than the six handled in onCreate leaves every
     * optional panel hidden, so submit then sends only the item id and this code.
     */
    private String intentType;


    private TextView locationText;
    /**
     * Filled by the location picker result. procSubmit may build one from the shown address with
     * zero coordinates, and upload builds an empty one if it is still null.
     */
    private LocationData locationData;
    private RecyclerView recycler;
    private RecyvleHorizontalPhotoAdapter photoAdapter;
    /**
     * The same list instance is handed to photoAdapter, so adding a PhotoData and calling
     * notifyDataSetChanged is enough to show it. onClick keeps it at five entries or fewer.
     */
    private List<PhotoData> photoDataList;
    private LinearLayout imgBtn;
    /**
     * The most recent photo taken through the image selector (request code 3); the request code 0
     * branch of onActivityResult attaches a bitmap to this same object.
     */
    private PhotoData thePhotoData;
    private UserInfo userInfo;

    private LinearLayout spinnerRoot;
    private TitleSpinnerView areaSpinner,partSpinner,positionSpinner, userSpinner;
    NiceSpinner instanceSpinner;
    /**
     * Once filled, each picker list holds a placeholder IdName at index 0, so spinner position 0
     * means "nothing chosen" and position n maps straight to list.get(n). areaList and partList
     * always get the placeholder; the other lists get it only when the server returned entries.
     */
    private List<IdName> areaList;
    private List<IdName> partList;
    private List<IdName> instanceList;
    private List<IdName> positionList;
    private List<IdName> userList;
    /**
     * Current choices in the cascade. queryUser reads them to build its request, and upload sends
     * each as its id or as -1 when null.
     */
    private IdName selectArea;
    private IdName selectDepartment;
    private IdName selectPosition;
    private IdName selectUser;
    private IdName selectInstance;

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanSuperviseFlowDealActivity);
    }

    /**
     * The order of steps matters. The intent is read before any view is touched. initView must run
     * before initSpinner because the spinner fields are assigned there. userInfo is loaded before
     * the mode branches because queryArea reads userInfo.getArea_id().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_supervise_flow_deal);
        // getIntentData is false when the intent carries no SuperviseDataItem; the user sees a
        // toast and the screen closes without building its form.
        if (!getIntentData()) {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }
        initView(activity);
        initSpinner();
        ViewUtils.initToolBarZJZC(activity, "", true, true);
        // titleView is looked up through a resource id from another module's R class, separate
        // from the title field that initView assigns to titleView2.
        titleView = findViewById(com.sellatra.ocr.R.id.titleView);
        reasonTitle = findViewById(R.id.reasonTitle);
        locationRoot = findViewById(R.id.locationRoot);
        imgRoot = findViewById(R.id.imgRoot);
        reasonRoot = findViewById(R.id.reasonRoot);
        userInfo = taskDB.userInfoTable.getUserInfo();

        // All four panels start hidden and each mode shows only the ones it needs. procSubmit
        // decides which fields are required purely from these visibilities, so showing a panel
        // here makes its input mandatory.
        spinnerRoot.setVisibility(View.GONE);
        locationRoot.setVisibility(View.GONE);
        imgRoot.setVisibility(View.GONE);
        reasonRoot.setVisibility(View.GONE);
        titleView2.setText("派单处理");
        // Mode "1" (handle): location, photos and remark are all shown, so submit requires a
        // location, at least one photo and a non-empty remark.
        if (SysUtil.equals(intentType, "1")) {
            titleView.setText("处理派单");
            reasonTitle.setText("备注");
            reason.setHint("100字以内");
            submit.setText("处理");
            locationRoot.setVisibility(View.VISIBLE);
            imgRoot.setVisibility(View.VISIBLE);
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "3")) {
            titleView.setText("转交派单");
            reasonTitle.setText("备注");
            reason.setHint("100字以内");
            submit.setText("转交");
            spinnerRoot.setVisibility(View.VISIBLE);
            reasonRoot.setVisibility(View.VISIBLE);
            queryArea();
        } else if (SysUtil.equals(intentType, "4")) {
            titleView.setText("拒绝派单");
            reasonTitle.setText("拒绝原因");
            reason.setHint("输入拒绝原因");
            submit.setText("拒绝");
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "5")) {
            titleView.setText("打回派单");
            reasonTitle.setText("打回原因");
            reason.setHint("输入打回原因");
            submit.setText("打回");
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "6")) {
            titleView.setText("确认派单");
            submit.setText("确认");

        } else if (SysUtil.equals(intentType, "7")) {
            titleView.setText("打回转交");
            submit.setText("打回转交");
            reasonTitle.setText("打回原因");
            reason.setHint("输入打回原因");
            reasonRoot.setVisibility(View.VISIBLE);
            spinnerRoot.setVisibility(View.VISIBLE);
            queryArea();
        }
    }

    /**
     * intentType is read whatever the data holds. The instanceof check is also false for a null
     * extra, so a missing payload returns false as well.
     */
    private boolean getIntentData() {
        intentType = IntentUtils.getIntentType(activity);
        if (IntentUtils.getIntentData(activity) instanceof SuperviseData.SuperviseDataItem) {
            intentData = (SuperviseData.SuperviseDataItem) IntentUtils.getIntentData(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds the form views and wires the buttons. photoDataList is created before the adapter so
     * that both share one list. The adapter's delete and add callbacks re-run setRecyclerVG so the
     * photo row hides itself once the list is empty.
     */
    private void initView(Activity activity) {
        titleView2 = findViewById(R.id.title);
        reasonTitle = findViewById(R.id.reasonTitle);
        locationRoot = findViewById(R.id.locationRoot);
        imgRoot = findViewById(R.id.imgRoot);
        reasonRoot = findViewById(R.id.reasonRoot);
        photoDataList = new ArrayList<>();

        spinnerRoot = activity.findViewById(R.id.spinnerRoot);
        areaSpinner = activity.findViewById(R.id.areaSpinner);
        partSpinner = activity.findViewById(R.id.partSpinner);
        positionSpinner = activity.findViewById(R.id.positionSpinner);
        userSpinner = activity.findViewById(R.id.userSpinner);
        instanceSpinner = activity.findViewById(R.id.instanceSpinner);
        instanceRoot = activity.findViewById(R.id.instanceRoot);
        instanceTitle = activity.findViewById(R.id.instanceTitle);

        reason = (EditText) activity.findViewById(R.id.reason);
        submit = (Button) activity.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        imgBtn = (LinearLayout) activity.findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);
        locationText = activity.findViewById(R.id.locationData);

        LinearLayout locationBtn = activity.findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        photoAdapter = new RecyvleHorizontalPhotoAdapter(this.activity, photoDataList, false);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);
        photoAdapter.setImgCallBack(new RecyvleHorizontalPhotoAdapter.ImgCallBack() {
            @Override
            public void onImgDelete() {
                setRecyclerVG();
            }

            @Override
            public void onPicAdd() {
                setRecyclerVG();
            }
        });
        // The list is still empty here, so this first call hides the recycler until a photo is
        // added.
        setRecyclerVG();
    }

    /**
     * Runs initSubDepartment first so partSubRoot exists before any listener calls
     * clearSubDepartment. All picker lists are created before spinnerVG reads them and before any
     * listener can index into them.
     */
    private void initSpinner() {
        initSubDepartment();
        areaList = new ArrayList<>();
        partList = new ArrayList<>();
        userList = new ArrayList<>();
        positionList = new ArrayList<>();
        instanceList = new ArrayList<>();
        spinnerVG();
        // Choosing an area discards everything below it. Position 0 (the placeholder) empties
        // every deeper list. A real area requests its departments, whose reply clears and refills
        // partList, and empties the lists below departments immediately.
        areaSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectArea = areaList.get(position);
                if (position == 0) {
                    selectDepartment = null;
                    selectUser = null;
                    selectInstance = null;
                    partList.clear();
                    positionList.clear();
                    instanceList.clear();
                    userList.clear();
                    partSpinner.getSpinnerView().attachDataSource(partList);
                    positionSpinner.getSpinnerView().attachDataSource(positionList);
                    userSpinner.getSpinnerView().attachDataSource(userList);
                    setInstanceSpinnerName();
                } else {
                    queryPart(selectArea.getId());
                    positionList.clear();
                    userList.clear();
                    instanceList.clear();
                    positionSpinner.getSpinnerView().attachDataSource(positionList);
                    userSpinner.getSpinnerView().attachDataSource(userList);
                    setInstanceSpinnerName();
                }
                spinnerVG();
                // Sub-department rows were built from the previous area's departments, so they are
                // removed whenever the area changes.
                clearSubDepartment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Choosing a department always drops the chosen position, because positions are tied to
        // the department or sub-department they were loaded for.
        partSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectDepartment = partList.get(position);
                selectPosition = null;
                if (position == 0) {
                    selectUser = null;
                    selectInstance = null;
                    positionList.clear();
                    userList.clear();
                    instanceList.clear();
                    positionSpinner.getSpinnerView().attachDataSource(positionList);
                    userSpinner.getSpinnerView().attachDataSource(userList);
                    setInstanceSpinnerName();
                } else {
                    positionList.clear();
                    instanceList.clear();
                    userList.clear();
                    userSpinner.getSpinnerView().attachDataSource(userList);
                    // If the chosen department carries link entries, those become the instance
                    // list (with a placeholder added at index 0) and no request is made. Otherwise
                    // the server is asked for that department's positions, instances and
                    // sub-departments. spinnerVG keeps the instance row hidden until a position is
                    // chosen.
                    List<IdName> link = selectDepartment.getLink();
                    if (!SysUtil.isListEmpty(link)) {
                        instanceList.addAll(link);
                        instanceList.add(0,new IdName("请选择执行对象"));
                    } else {
                        queryPositionOrInstance(selectArea.getId(), selectDepartment.getId());
                    }
                    setInstanceSpinnerName();
                }
                spinnerVG();
                clearSubDepartment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The instance field opens a checkable dialog instead of a dropdown. Each IdName's checked
        // flag is copied into its dialog item so that the previous choice shows as ticked.
        instanceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CheckDataDialogItem> data = new ArrayList<>();
                if (!SysUtil.isListEmpty(instanceList)) {
                    for (IdName idName : instanceList) {
                        CheckDataDialogItem item = new CheckDataDialogItem();
                        item.setChecked(idName.isChecked());
                        item.setData(idName);
                        item.setName(idName.getName());
                        data.add(item);
                    }
                }
                new CheckDataDialog<IdName>().show(activity, "请选择被点检对象", true, data, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {

                    @Override
                    public void onCallBack(IdName idName) {
                        selectInstance = idName;
                        // A returned id of -1 is treated the same as no choice, which resets the
                        // field text and empties the user list.
                        if (selectInstance != null && selectInstance.getId() == -1) {
                            selectInstance = null;
                        }
                        setInstanceSpinnerName();
                        if (selectInstance == null) {
                            userList.clear();
                            userSpinner.getSpinnerView().attachDataSource(userList);
                        } else {
                            // Only the entry whose id matches the choice is marked checked. For
                            // example, with instance ids 5, 8 and 9, choosing 8 leaves only 8
                            // checked for the next time the dialog opens. The users are then
                            // reloaded for that instance.
                            if (!SysUtil.isListEmpty(instanceList)) {
                                for (IdName instance : instanceList) {
                                    if(instanceList!=null && instance.getId() == selectInstance.getId()){
                                        instance.setChecked(true);
                                    }else {
                                        instance.setChecked(false);
                                    }
                                }
                            }
                            queryUser();
                        }
                        // Besides updating visibility, spinnerVG dismisses the progress dialog
                        // that queryUser opened.
                        spinnerVG();
                    }

                    @Override
                    public void onCallCancel() {
                    }
                });

            }
        });

        // Position 0 clears the position and the users. A real position requests users and then
        // resets the instance choice and its label.
        positionSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = positionList.get(position);
                if (position == 0) {
                    selectPosition = null;
                    userList.clear();
                    userSpinner.getSpinnerView().attachDataSource(userList);
                } else {
                    queryUser();
                    selectInstance = null;
                    setInstanceSpinnerName();
                }
                spinnerVG();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        userSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at index 0 maps to null, which upload sends as user id -1.
                selectUser = position == 0 ? null : userList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Shows the chosen instance's name or the prompt. When nothing is chosen, every entry's
     * checked flag is cleared so the dialog opens with no tick.
     */
    private void setInstanceSpinnerName() {
        instanceSpinner.setText(selectInstance == null ? "请选择被点检对象" : selectInstance.getName());
        if (selectInstance == null && !SysUtil.isListEmpty(instanceList)) {
            for (IdName idName : instanceList) {
                idName.setChecked(false);
            }
        }

    }

    /**
     * Scoped to the signed-in user's area id; the reply arrives as MSG_GET_URBAN_SUPERVISE_AREA.
     */
    private void queryArea() {
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), this);
    }

    private void queryPart(int area_id) {
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePart(area_id, this);
    }

    /**
     * The reply (MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE) carries positions, instances and
     * sub-departments together. department_id may be a sub-department's id when called from a
     * sub-department row.
     */
    private void queryPositionOrInstance(int area_id, int department_id) {
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePositionOrInstance(area_id, department_id, this);
    }

    /**
     * Shows a progress dialog, but sends a request only when a position is chosen. The department
     * id defaults to the top-level department and is replaced by the deepest chosen sub-department
     * when one exists. For example, department 12 with sub-department 40 chosen sends 40. No
     * instance chosen sends -1.
     */
    private void queryUser() {
        DialogUtils.showProgressDialog(activity);
        if (selectPosition != null) {
            int instance_id = selectInstance != null ? selectInstance.getId() : -1;
            int department_id = selectDepartment.getId();
            if (theSelectedPart != null) {
                department_id = theSelectedPart.getId();
            }
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseUser(selectArea.getId(), department_id, instance_id, selectPosition.getId(), this);
        }
    }

    /**
     * Each picker is shown only while its list has entries, and the instance row additionally
     * needs a chosen position. The method also hides the progress dialog, so every reply path that
     * ends here dismisses it.
     */
    private void spinnerVG() {
        partSpinner.setVisibility(SysUtil.isListEmpty(partList) ? View.GONE : View.VISIBLE);
        positionSpinner.setVisibility(SysUtil.isListEmpty(positionList) ? View.GONE : View.VISIBLE);
        userSpinner.setVisibility(SysUtil.isListEmpty(userList) ? View.GONE : View.VISIBLE);
        instanceRoot.setVisibility(SysUtil.isListEmpty(instanceList) || selectPosition == null ? View.GONE : View.VISIBLE);
        DialogUtils.hideProgressDialog(activity);
    }

    private void setRecyclerVG() {
        recycler.setVisibility(SysUtil.isListEmpty(photoDataList) ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles replies by message code. Each list reply clears the lists at and below the level it
     * refills, so choices that no longer fit cannot stay on screen.
     */
    @Override
    public void httpCallBackListener(int what, int taskId, Object obj) {
        switch (what) {
            // Reply to the final deal request: shows the server's message, closes the dialog and
            // returns RESULT_OK to the launching screen.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW_DEAL:
                RetData<Object> retData = (RetData<Object>) obj;
                ToastUtils.showOnceLong(activity, retData.getMsg());
                hideDialog();
                setResult(RESULT_OK);
                finish();
                break;
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA:
                // The area reply resets every picker list. The placeholder is added even when the
                // server list is empty, so the area spinner always has at least one entry.
                RetData<List<IdName>> areaListRetData = (RetData<List<IdName>>) obj;
                List<IdName> areaListData = areaListRetData.getData();
                areaList.clear();
                partList.clear();
                instanceList.clear();
                positionList.clear();
                userList.clear();
                if (!SysUtil.isListEmpty(areaListData)) {
                    areaList.addAll(areaListData);
                }
                areaList.add(0, new IdName("请选择区市县"));
                areaSpinner.getSpinnerView().attachDataSource(areaList);
                spinnerVG();
                break;
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_PART:
                RetData<List<IdName>> partListRetData = (RetData<List<IdName>>) obj;
                List<IdName> partListData = partListRetData.getData();
                partList.clear();
                positionList.clear();
                instanceList.clear();
                userList.clear();
                if (!SysUtil.isListEmpty(partListData)) {
                    partList.addAll(partListData);
                }
                partList.add(0, new IdName("请选择执行部门"));
                partSpinner.getSpinnerView().attachDataSource(partList);
                spinnerVG();
                break;
            // The placeholder is added only when users came back, so an empty reply leaves
            // userList empty and spinnerVG hides the user picker.
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER:
                RetData<List<IdName>> userListRetData = (RetData<List<IdName>>) obj;
                List<IdName> userListData = userListRetData.getData();
                userList.clear();
                if (!SysUtil.isListEmpty(userListData)) {
                    userList.addAll(userListData);
                    userList.add(0, new IdName("选择执行人员"));
                }
                userSpinner.getSpinnerView().attachDataSource(userList);
                spinnerVG();
                break;
            case PlatformDefine.MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE:
                RetData<UrbanSupervisePartOrInstance> partOrInstanceRetData = (RetData<UrbanSupervisePartOrInstance>) obj;
                UrbanSupervisePartOrInstance data = partOrInstanceRetData.getData();
                List<IdName> instanceListData = data.getInstance();
                List<IdName> positionListData = data.getPosition();
                // Handled before the lists are refilled. When the reply includes departments, a
                // new sub-department row is appended below the existing ones.
                dealSubDepartment(data);
                instanceList.clear();
                positionList.clear();
                userList.clear();
                // Instances and positions each get their placeholder only when non-empty; an empty
                // position list keeps the position picker hidden.
                if (!SysUtil.isListEmpty(instanceListData)) {
                    instanceList.addAll(instanceListData);
                    instanceList.add(0, new IdName("请选择对象"));
                    instanceTitle.setText("对象");
                }
                if (!SysUtil.isListEmpty(positionListData)) {
                    positionList.addAll(positionListData);
                    positionList.add(0, new IdName("请选择职位"));
                }
                setInstanceSpinnerName();
                positionSpinner.getSpinnerView().attachDataSource(positionList);
                spinnerVG();
                break;
        }
    }

    /**
     * Any failed request only dismisses the dialog. Lists and choices keep their current values,
     * so the user can retry the same selection.
     */
    @Override
    public void httpCallBackListenerError(int what, int taskId, Object obj) {
        hideDialog();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            procSubmit();
        } else if (id == R.id.imgBtn) {
            // With five photos already present, the user gets a toast and the selector does not
            // open. With four, it opens and can add a fifth.
            if (!SysUtil.isListEmpty(photoDataList)){
               if(photoDataList.size()>=5){
                   ToastUtils.showOnceLong(activity, "最多拍摄5张照片");
                   return;
               }
            }
            pickImage();
        } else if (id == R.id.locationBtn) {
            Intent intent = new Intent(activity, WxLocationActivity.class);
            // Request code 998 must match the location branch in onActivityResult.
            startActivityForResult(intent, 998);
        }
    }

    /**
     * Results are told apart by request code: 998 is the location picker, 3 is the image selector
     * started by pickImage, and 0 delivers a bitmap in the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns a Serializable "data" extra that is cast to LocationData; its
                // address becomes the visible location text that procSubmit checks.
                Serializable seri = data.getSerializableExtra("data");
                if (seri != null) {
                    this.locationData = (LocationData) seri;
                    locationText.setText(locationData.getAddress());
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                // Only the first path is used, matching count(1) in pickImage. The new PhotoData
                // is added to the shared list before FileUtils.saveBitMap is called with it.
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path.get(0));
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                thePhotoData.setBitmap(bitmap);
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
            }
        }
    }

    /**
     * Opens the selector with the camera on and the gallery off, limited to one image; the result
     * comes back under request code 3.
     */
    public void pickImage() {
        MultiImageSelector multiImageSelector = MultiImageSelector.create();
        multiImageSelector.showCamera(true);
        multiImageSelector.showGallery(false);
        multiImageSelector.count(1);
        multiImageSelector.multi();
        multiImageSelector.start(this, 3);
    }

    /**
     * Validates only the visible panels, in this order: location, photos, remark, pickers. The
     * first failure shows a toast and stops. If there is no picked location but the location text
     * is not empty, a LocationData is built from that text with latitude and longitude 0.
     */
    private void procSubmit() {
        if (locationRoot.getVisibility() == View.VISIBLE && locationData == null) {
            if (SysUtil.isStrEmpty(locationText.getText().toString().trim())) {
                ToastUtils.showOnceLong(activity, "请先获取位置信息");
                return;
            }
            if (locationData == null) {
                locationData = new LocationData();
                locationData.setAddress(locationText.getText().toString().trim());
                locationData.setLatitude(0);
                locationData.setLongitude(0);
            }
        }
        if (imgRoot.getVisibility() == View.VISIBLE && SysUtil.isListEmpty(photoDataList)) {
            ToastUtils.showOnceLong(activity, "请拍摄照片");
            return;
        }
        if (reasonRoot.getVisibility() == View.VISIBLE && SysUtil.isStrEmpty(reason.getText().toString().trim())) {
            ToastUtils.showOnceLong(activity, "请输入任务描述");
            return;
        }

        // Area, department and position must be non-null before a transfer is sent. User and
        // instance are optional and go out as -1 when unset.
        if (spinnerRoot.getVisibility() == View.VISIBLE) {
            if (selectArea == null) {
                ToastUtils.showOnceLong(activity, "请选择区域");
                return;
            } else if (selectDepartment == null) {
                ToastUtils.showOnceLong(activity, "请选择部门");
                return;
            } else if (selectPosition == null) {
                ToastUtils.showOnceLong(activity, "请选择职位");
                return;
            }
        }
        DialogUtils.showProgressDialog(activity);
        // When the photo panel is visible, the files are uploaded first and the deal request is
        // sent from the success callback. Otherwise it is sent immediately.
        if (imgRoot.getVisibility() == View.VISIBLE) {
            HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            // The raw reply is passed through OkHttpProcessor.getResultSBData,
                            // then parsed by Gson into a list of uploaded-file records. URLs are
                            // copied to the photos by index. For example, with three photos and
                            // two URLs, only the first two photos get a URL.
                            RetData<List<UploadImgCallbackData>> retData51 = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(result), new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                            }.getType());
                            List<UploadImgCallbackData> data = retData51.getData();
                            DLog.e("🌶", data.toString());
                            if (!SysUtil.isListEmpty(data)) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (i < photoDataList.size()) {
                                        photoDataList.get(i).setUrl(data.get(i).getUrl());
                                    }
                                }
                            }
                            upload(reason.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideDialog();
                        }
                    } else {
                        // A null upload result still sends the deal request, using whatever URLs
                        // the photos already hold.
                        upload(reason.getText().toString().trim());
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // An upload error stops the submission; the deal request is not sent.
                    ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                    hideDialog();
                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            upload(reason.getText().toString().trim());
        }
    }

    /**
     * Sends the deal request. It gathers every photo's URL in list order, turns each missing
     * choice into -1, and makes sure locationData is non-null. Coordinates are turned into strings
     * by concatenation. The reply arrives as MSG_GET_URBAN_SUPERVISE_FLOW_DEAL.
     */
    private void upload(String other) {
        final List<String> url = new ArrayList<>();
        for (PhotoData photoData : photoDataList) {
            url.add(photoData.getUrl());
        }
        int areaId = selectArea != null ? selectArea.getId() : -1;
        int departmentId = selectDepartment != null ? selectDepartment.getId() : -1;
        int positionId = selectPosition != null ? selectPosition.getId() : -1;
        int userId = selectUser != null ? selectUser.getId() : -1;
        if (locationData == null) {
            locationData = new LocationData();
        }
        int instance_id = selectInstance != null ? selectInstance.getId() : -1;
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseFlowDeal(intentData.getId(),
                "" + locationData.getLongitude(),
                "" + locationData.getLatitude(),
                locationData.getAddress(),
                url,
                other,
                intentType,
                areaId,
                departmentId,
                positionId,
                userId,
                instance_id,
                this);
    }

    //******************************************补充部门*******************************************
    LinearLayout instanceRoot;
    /**
     * Container for the sub-department spinner rows that dealSubDepartment adds at run time.
     */
    private LinearLayout partSubRoot;
    /**
     * One SubPartView per row, in display order; each row's stored position equals its index at
     * the time it was added.
     */
    private List<SubPartView> subPartViewList = new ArrayList<>();
    /**
     * The deepest sub-department currently chosen. queryUser uses its id in place of the top-level
     * department's id.
     */
    private IdName theSelectedPart;

    private void initSubDepartment() {
        partSubRoot = findViewById(R.id.partSubRoot);
    }

    /**
     * When the reply lists departments, this adds one more row below the existing ones. The row's
     * number is the row count plus one, so with two rows present the new row has index 2 and is
     * labelled as the third.
     */
    private void dealSubDepartment(UrbanSupervisePartOrInstance rDto) {
        List<IdName> department = rDto.getDepartment();
        if (!SysUtil.isListEmpty(department)) {
            int partSize = subPartViewList.size();

            SubPartView subPartView = new SubPartView();
            TitleSpinnerView titleSpinnerView = new TitleSpinnerView(activity);
            titleSpinnerView.setTitle("子部门" + (partSize + 1));
            // The placeholder is inserted into the reply's own list, which the listener then
            // indexes by spinner position, so pos 0 is the placeholder and pos n is
            // department.get(n).
            department.add(0, new IdName("请选择子部门" + (partSize + 1)));
            titleSpinnerView.getSpinnerView().attachDataSource(department);
            subPartView.setPosititon(partSize);
            subPartView.setSpinnerView(titleSpinnerView);
            // Registered with the row's index, so the callback knows which row changed (position)
            // as well as which entry was picked (pos).
            titleSpinnerView.getSpinnerView().setOnItemSelectedListener(partSize, new NiceSpinner.setOnItemClick() {
                @Override
                public void onItemClick(int position, AdapterView<?> parent, View view, int pos, long id) {
                    theSelectedPart = pos == 0 ? null : department.get(pos);
                    subPartViewList.get(position).setSelectPart(pos == 0 ? null : department.get(pos));


                    // Loops over a copy so rows can be removed from subPartViewList inside the
                    // loop without a ConcurrentModificationException. Rows after the changed one
                    // are removed because they were built from that row's earlier choice.
                    for (SubPartView subPartView : new ArrayList<>(subPartViewList)) {
                        if (subPartView.getPosititon() > position) {
                            if (pos == 0) {
                                if ((subPartView.getPosititon() - 1) >= 0) {
                                    theSelectedPart = subPartView.getSelectPart();
                                }
                            }
                            try {
                                partSubRoot.removeView(subPartView.spinnerView);
                                subPartViewList.remove(subPartView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (subPartView.getPosititon() >= position && pos == 0) {
                            if ((subPartView.getPosititon() - 1) >= 0) {
                                theSelectedPart = subPartView.getSelectPart();
                            }
                        }
                    }
                    // The placeholder on the first row drops every sub-department choice and
                    // reloads positions for the top-level department.
                    if (position == 0 && pos == 0) {
                        theSelectedPart = null;
                        queryPositionOrInstance(selectArea.getId(), selectDepartment.getId());
                    } else {
                        // Example with rows 0, 1 and 2 when the placeholder is picked on row 1:
                        // the loop removes row 2, this branch takes row 0's choice as
                        // theSelectedPart and reloads for it, then row 1 itself is removed,
                        // leaving only row 0.
                        if (pos == 0 && position > 0) {
                            SubPartView subPartView2 = subPartViewList.get(position - 1);
                            theSelectedPart = subPartView2.getSelectPart();
                            if (theSelectedPart != null) {
                                queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());
                            }

                            try {
                                partSubRoot.removeView(subPartViewList.get(position).spinnerView);
                                subPartViewList.remove(subPartViewList.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A real choice on any row loads that sub-department's positions,
                            // instances and sub-departments; if more departments come back, the
                            // reply appends the next row.
                            if (theSelectedPart != null) {
                                queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());
                            }
                        }
                    }
                    // Positions belonged to the previous department level, so they are cleared and
                    // hidden until the new reply refills them.
                    selectPosition = null;
                    positionList.clear();
                    positionSpinner.getSpinnerView().attachDataSource(positionList);
                    spinnerVG();
                }
            });
            // The row is recorded before it is shown, so its index in subPartViewList matches the
            // position value its listener was given.
            subPartViewList.add(subPartView);
            partSubRoot.addView(titleSpinnerView);

        }
    }

    /**
     * Removes all sub-department rows and the override that queryUser would otherwise use. The
     * null check covers a call made before initSubDepartment has assigned partSubRoot.
     */
    private void clearSubDepartment() {
        subPartViewList.clear();
        theSelectedPart = null;
        if (partSubRoot != null) {
            partSubRoot.removeAllViews();
        }

    }


    @Override
    public boolean slideBack() {
        return true;
    }
}
