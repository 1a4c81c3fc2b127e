/*
 * Runs one action on a dispatched supervision item. The item and an action code come from the
 * launching intent, and the code decides which sections are shown: location and photos for "1", a
 * cascading area, department, position and user picker for "3" and "7", and a reason box for
 * several codes. Each picker choice sends a network query. Replies come back through
 * httpCallBackListener, which refills the shared lists in place and calls spinnerVG, so a picker
 * is shown only while its list has entries. Every position/instance reply that carries departments
 * adds one more sub-department picker. On submit, only the visible sections are checked; photos
 * are uploaded first when shown, and their returned URLs are copied onto the photo entries. Then
 * one flow-deal request is sent, and its reply closes the screen with RESULT_OK.
 */
package cn.melrolin.tfblue.ui.urban.supervise.deal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;
import cn.melrolin.tfblue.bean.SubPartView;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView2;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView3;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener2;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.urban.supervise.UrbanSupervisePartOrInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.SelectValuePopupWindow;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

/**流程处理
 */
public class UrbanSuperviseFlowDealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the area, department, position and user pickers. It is visible only for types "3" and
     * "7", and its visibility decides whether procSubmit requires area, department and position.
     */
    private LinearLayout spinnerRoot;       //下拉框根视图
    private TitleSpinnerView3 areaSpinner;  //行政区划
    private TitleSpinnerView3 partSpinner;  //部门
    private TitleSpinnerView3 positionSpinner; //职位
    private TitleSpinnerView3 userSpinner;  //用户
    /**
     * Shows the selected instance's name, or a placeholder when none is selected; tapping it opens
     * a checklist dialog built from instanceList.
     */
    TextView instanceSpinner;     //检查对象
    /**
     * Made visible by spinnerVG only when instanceList has entries and a position has been chosen.
     */
    LinearLayout instanceRoot;     //检查对象
    private TextView instanceTitle;     //检查对象
    private EditText reason;                //原因
    private LinearLayout imgBtn;      //照片根视图入口
    private TextView locationText;          //地址
    /**
     * Each selection is reset to null when a level above it changes, and upload sends -1 for any
     * that is still null.
     */
    private IdName selectDepartment, selectPosition, selectUser, selectInstance;
    /**
     * Set only from the area grid result (request 999); its id is used by every later department,
     * position/instance and user query.
     */
    private BlueSisterArea selectArea; //选择的area
    private TextView titleView, titleView2, reasonTitle;
    private RecyclerView recycler;
    private LinearLayout locationRoot;
    private LinearLayout imgRoot, reasonRoot;
    /**
     * Most recently created photo entry; the camera branch (request 0x00) adds a bitmap to this
     * object instead of creating a new one.
     */
    private PhotoData thePhotoData;
    private Button submit;
    /**
     * Set by the map picker result, or built in procSubmit from typed text with zero coordinates;
     * upload creates an empty one if it is still null.
     */
    private LocationData locationData;

    /**
     * These lists are cleared and refilled in place by the matching HTTP replies; the picker
     * listeners read them at click time, and spinnerVG uses their emptiness to show or hide
     * pickers.
     */
    private List<BlueSisterArea> areaList;
    private List<IdName> partList;          //部门
    private List<IdName> positionList;       //职位
    private List<IdName> userList;          //用户
    private List<IdName> instanceList;          //检查对象
    private UserInfo userInfo;
    /**
     * The item being acted on; only its id is sent with the flow-deal request.
     */
    private SuperviseData.SuperviseDataItem intentData;
    /**
     * Action code from the intent ("1" handle, "3" transfer, "4" reject, "5" return, "6" confirm,
     * "7" return and transfer). It picks the layout in onCreate and is sent unchanged with the
     * request.
     */
    private String intentType;

    /**
     * Returns the tracking record tagged with this screen's enum entry.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanSuperviseFlowDealActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_supervise_flow_deal);
        // Without a SuperviseDataItem there is no id to submit, so the screen shows a toast and
        // closes before any view is set up.
        if (!getIntentData()) {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }
        // initView must run first: initSpinner attaches listeners to the views it finds.
        // initSpinner also creates the lists that every spinnerVG call reads.
        initView(activity);
        initSpinner();
        ViewUtils.initToolBarZJZC(activity, "", true, true);
        // titleView is looked up by an id from the ocr module's R class. reasonTitle and the three
        // roots are looked up again here, although initView already assigned them.
        titleView = findViewById(com.sellatra.ocr.R.id.titleView);
        reasonTitle = findViewById(R.id.reasonTitle);
        locationRoot = findViewById(R.id.locationRoot);
        imgRoot = findViewById(R.id.imgRoot);
        reasonRoot = findViewById(R.id.reasonRoot);
        userInfo = taskDB.userInfoTable.getUserInfo();
        //默认隐藏
        spinnerRoot.setVisibility(View.GONE);
        locationRoot.setVisibility(View.GONE);
        imgRoot.setVisibility(View.GONE);
        reasonRoot.setVisibility(View.GONE);
        titleView2.setText("派单处理");
        if (SysUtil.equals(intentType, "1")) {  //处理
            titleView.setText("处理派单");
            reasonTitle.setText("备注");
            reason.setHint("100字以内");
            submit.setText("处理");
            locationRoot.setVisibility(View.VISIBLE);
            imgRoot.setVisibility(View.VISIBLE);
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "3")) { //转交
            titleView.setText("转交派单");
            reasonTitle.setText("备注");
            reason.setHint("100字以内");
            submit.setText("转交");
            spinnerRoot.setVisibility(View.VISIBLE);
            reasonRoot.setVisibility(View.VISIBLE);
            // Transfer starts the picker chain by fetching areas for the logged-in user's area id;
            // the reply fills areaList.
            queryArea();
        } else if (SysUtil.equals(intentType, "4")) { //拒绝
            titleView.setText("拒绝派单");
            reasonTitle.setText("拒绝原因");
            reason.setHint("输入拒绝原因");
            submit.setText("拒绝");
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "5")) {  //打回
            titleView.setText("打回派单");
            reasonTitle.setText("打回原因");
            reason.setHint("输入打回原因");
            submit.setText("打回");
            reasonRoot.setVisibility(View.VISIBLE);
        } else if (SysUtil.equals(intentType, "6")) { //确认
            titleView.setText("确认派单");
            submit.setText("确认");
        } else if (SysUtil.equals(intentType, "7")) { //打回转交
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
     * The type is always read. The data is accepted only if it is a SuperviseDataItem; null or any
     * other object returns false.
     */
    private boolean getIntentData() {
        intentType = IntentUtils.getIntentType(activity);
        if (IntentUtils.getIntentData(activity) instanceof SuperviseData.SuperviseDataItem) {
            intentData = (SuperviseData.SuperviseDataItem) IntentUtils.getIntentData(activity);
            return true;
        }
        return false;
    }


    /**
     * Container that dealSubDepartment fills with one picker per sub-department level.
     */
    private LinearLayout partSubRoot;
    private RecyvleHorizontalPhotoAdapter photoAdapter;
    /**
     * Given to photoAdapter at construction; entries are appended here directly and then
     * notifyDataSetChanged is called.
     */
    private List<PhotoData> photoDataList;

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
        reason = activity.findViewById(R.id.reason);

        submit = activity.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        imgBtn = activity.findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);

        locationText = activity.findViewById(R.id.locationData);

        LinearLayout locationBtn = activity.findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);

        recycler = activity.findViewById(R.id.recycler);
        photoAdapter = new RecyvleHorizontalPhotoAdapter(activity, photoDataList, false);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);
        // Adding or deleting a photo in the adapter re-runs setRecyclerVG, so the add button comes
        // back below five photos and the strip hides when the list is empty.
        photoAdapter.setImgCallBack(new RecyvleHorizontalPhotoAdapter.ImgCallBack() {
            @Override
            public void onPicAdd() {
                setRecyclerVG();
            }

            @Override
            public void onImgDelete() {
                setRecyclerVG();
            }
        });
        setRecyclerVG();
    }

    /**
     * partSubRoot is found first, so it exists before any reply can add sub-department pickers.
     */
    private void initSpinner() {
        initSubDepartment();
        areaList = new ArrayList<>();
        partList = new ArrayList<>();
        userList = new ArrayList<>();
        positionList = new ArrayList<>();
        instanceList = new ArrayList<>();
        // All lists are empty at this point, so this call hides the department, position and user
        // pickers and the instance row; it also hides the progress dialog.
        spinnerVG();
        areaSpinner.getSpinnerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the grid picker with request code 999; the chosen area comes back through
                // onActivityResult.
                IntentUtils.startActivityFroResult(activity, GridSelectActivity.class, 999, (Serializable) areaList, "区(市)县");
            }
        });
        partSpinner.getSpinnerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the department list with the current department preselected by name, or an
                // empty string when none is selected.
                SelectValuePopupWindow.Companion.show2(activity, null, partList, Collections.singletonList(selectDepartment == null ? "" : selectDepartment.getName()), false, new CommonConfirmCancelListener2() {
                    @Override
                    public void confirm(int position, IdName idName) {
                        // Choosing a department clears every lower choice (position, instance,
                        // user) before recording the new one.
                        partSpinner.getSpinnerView().setText("");
                        selectPosition = null;
                        positionSpinner.getSpinnerView().setText("");
                        selectInstance = null;
                        instanceSpinner.setText("");
                        selectUser = null;
                        userSpinner.getSpinnerView().setText("");     //清空
                        selectDepartment = idName;
                        partSpinner.getSpinnerView().setText(idName.getName());
                        instanceList.clear();
                        positionList.clear();
                        // If the department carries linked items, they become the instance list
                        // directly and no query is sent, so positionList stays empty and the
                        // position picker stays hidden. Otherwise positions and instances are
                        // queried for this area and department.
                        List<IdName> linkList = selectDepartment.getLink();
                        if (!SysUtil.isListEmpty(linkList)) {
                            instanceList.addAll(linkList);
                        } else {
                            queryPositionOrInstance(selectArea.getId(), selectDepartment.getId());
                        }
                        userList.clear();
                        selectPosition = null;
                        setInstanceSpinnerName();     //设置点检对象的名称
                        spinnerVG();
                        // Drops sub-department pickers and theSelectedPart, so queryUser falls
                        // back to the department's own id.
                        clearSubDepartment();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        instanceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each instance is wrapped with its current checked flag, so the dialog shows the
                // last choice ticked.
                List<CheckDataDialogItem<IdName>> dataList = new ArrayList<>();
                if (!SysUtil.isListEmpty(instanceList)) {
                    for (IdName data : instanceList) {
                        CheckDataDialogItem<IdName> item = new CheckDataDialogItem<>();
                        item.setChecked(data.isChecked());
                        item.setData(data);
                        item.setName(data.getName());
                        dataList.add(item);
                    }
                }
                CheckDataDialog<IdName> dialog = new CheckDataDialog<>();
                KayoUtils.hideInput(activity, instanceSpinner);
                dialog.show(activity,
                        "选择对象",
                        true, dataList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                            @Override
                            public void onCallBack(IdName item) {
                                selectInstance = item;      //赋值
                                // An item with id -1 is treated the same as no selection.
                                if (selectInstance != null && selectInstance.getId() == -1) {
                                    selectInstance = null;
                                }
                                setInstanceSpinnerName();     //设置点检对象的名称
                                // With no instance, the user list is emptied and the position
                                // reset. Otherwise the entry with the same id is checked, all
                                // others are unchecked, and users are queried.
                                if (selectInstance == null) {
                                    userList.clear();
                                    selectPosition = null;
                                } else {
                                    //设置选中
                                    if (!SysUtil.isListEmpty(instanceList)) {
                                        for (IdName data : instanceList) {
                                            if (instanceList != null && data.getId() == selectInstance.getId()) {
                                                data.setChecked(true);
                                            } else {
                                                data.setChecked(false);
                                            }
                                        }
                                    }
                                    // queryUser sends only when a position is set; the progress
                                    // dialog it opens is hidden by the spinnerVG call below, or by
                                    // the reply.
                                    queryUser();        //查询用户
                                }
                                selectUser = null;
                                userSpinner.getSpinnerView().setText("");     //清空
                                spinnerVG();
                                // The status bar colour is restored after the dialog closes, on
                                // both confirm and cancel.
                                BaseViewUtils.setStatusBarColor(activity, true);
                            }

                            @Override
                            public void onCallCancel() {
                                BaseViewUtils.setStatusBarColor(activity, true);
                            }
                        });
            }
        });

        // The listener is set on the picker view itself, not on getSpinnerView() as for area and
        // department.
        positionSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectValuePopupWindow.Companion.show2(activity, null, positionList, Collections.singletonList(selectPosition == null ? "" : selectPosition.getName()), false, new CommonConfirmCancelListener2() {
                    @Override
                    public void confirm(int position, IdName idName) {
                        selectInstance = null;
                        instanceSpinner.setText("");
                        selectUser = null;
                        userSpinner.getSpinnerView().setText("");     //清空
                        // The position is read from positionList by index, not taken from the
                        // returned IdName.
                        selectPosition = positionList.get(position);
                        positionSpinner.getSpinnerView().setText(selectPosition.getName());
                        selectInstance = null;
                        setInstanceSpinnerName();     //设置点检对象的名称
                        // A new position clears instance and user first, so this user query goes
                        // out with object_id -1.
                        queryUser();
                        spinnerVG();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        userSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectValuePopupWindow.Companion.show2(activity, null, userList, Collections.singletonList(selectUser == null ? "" : selectUser.getName()), false, new CommonConfirmCancelListener2() {
                    @Override
                    public void confirm(int position, IdName idName) {
                        // Only recorded here; the user id is read again only in upload.
                        selectUser = userList.get(position);
                        userSpinner.getSpinnerView().setText(selectUser.getName());
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });


    }

    /**
     * 点检对象改变，重新设置 对象SPINNER 的文本
     */
    private void setInstanceSpinnerName() {
        //设置文字
        instanceSpinner.setText(selectInstance == null ? "请选择被点检对象" : selectInstance.getName());
        //被点检对象为空就要清空就表示没有选中
        if (selectInstance == null && !SysUtil.isListEmpty(instanceList)) {
            // Unticking every entry stops the instance dialog from showing a stale tick after the
            // selection is reset.
            for (IdName data : instanceList) {
                data.setChecked(false);
            }
        }
    }

    /**
     * 区域
     */
    private void queryArea() {
        // The reply comes to httpCallBackListener as MSG_GET_URBAN_SUPERVISE_AREA2, with this
        // activity passed as the listener.
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea2(userInfo.getArea_id(), this);
    }

    /**
     * 查询区域下的部门
     *
     * @param area_id area
     */
    private void queryPart(int area_id) {
        // The reply replaces partList and empties the position, instance and user lists.
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePart(area_id, this);
    }


    /**
     * 查找职位和点检对象
     *
     * @param area_id area
     * @param part_id part
     */
    private void queryPositionOrInstance(int area_id, int part_id) {
        // part_id is the department id, or a sub-department id once one is picked in
        // dealSubDepartment.
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePositionOrInstance(area_id, part_id, this);
    }

    /**
     * 查找用户
     */
    private void queryUser() {
        // The dialog opens before the position check, so it appears even when no request goes out;
        // spinnerVG hides it later.
        DialogUtils.showProgressDialog(activity);
        if (selectPosition != null) {
            // Example: department 12, sub-department 40 picked, no instance gives part_id 40 and
            // object_id -1.
            int object_id = (selectInstance != null ? selectInstance.getId() : -1);
            int part_id = selectDepartment.getId();     //先用自身id查询
            if (theSelectedPart != null) {
                part_id = theSelectedPart.getId();      //用最后选择的id去查询
            }
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseUser(selectArea.getId(), part_id, object_id, selectPosition.getId(), this);
        }
    }

    /**
     * Each picker is visible exactly when its list has entries, and the instance row also needs a
     * position. Every call also hides the progress dialog, so each reply handler that calls this
     * ends the loading state.
     */
    private void spinnerVG() {
        partSpinner.setVisibility(!SysUtil.isListEmpty(partList) ? View.VISIBLE : View.GONE);
        positionSpinner.setVisibility(!SysUtil.isListEmpty(positionList) ? View.VISIBLE : View.GONE);
        userSpinner.setVisibility(!SysUtil.isListEmpty(userList) ? View.VISIBLE : View.GONE);

        if (SysUtil.isListEmpty(instanceList) || selectPosition == null) {
            instanceRoot.setVisibility(View.GONE);
        } else {
            instanceRoot.setVisibility(View.VISIBLE);
        }

        DialogUtils.hideProgressDialog(activity);
    }

    /**
     * 照片
     */
    private void setRecyclerVG() {
        // Example: with 4 photos the add button stays, and at 5 it hides; the strip is hidden
        // while the list is empty.
        imgBtn.setVisibility(photoDataList.size() < 5 ? View.VISIBLE : View.GONE);
        recycler.setVisibility(SysUtil.isListEmpty(photoDataList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void httpCallBackListener(int what, int arg, Object data) {
        // Flow-deal reply: shows the server message, then returns RESULT_OK to the caller and
        // closes.
        if (what == PlatformDefine.MSG_GET_URBAN_SUPERVISE_FLOW_DEAL) {     //流程处理
            RetData<Object> ret = (RetData<Object>) data;
            ToastUtils.showOnceLong(activity, ret.getMsg());
            hideDialog();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (what == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA2) {     //区域
            // A new area list empties every lower list, because their entries belonged to the
            // previous area.
            RetData<List<BlueSisterArea>> ret = (RetData<List<BlueSisterArea>>) data;
            List<BlueSisterArea> subList = ret.getData();
            areaList.clear();
            partList.clear();
            instanceList.clear();
            positionList.clear();
            userList.clear();
            if (!SysUtil.isListEmpty(subList)) {
                areaList.addAll(subList);
            }
            spinnerVG();
        } else if (what == PlatformDefine.MSG_GET_URBAN_SUPERVISE_PART) {             //部门
            // A department reply empties the position, instance and user lists below it.
            RetData<List<IdName>> ret = (RetData<List<IdName>>) data;
            List<IdName> subList = ret.getData();
            partList.clear();
            positionList.clear();
            instanceList.clear();
            userList.clear();
            if (!SysUtil.isListEmpty(subList)) {
                partList.addAll(subList);
            }
            spinnerVG();
        } else if (what == PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER) {             //用户
            // A user reply changes only userList; higher selections are kept.
            RetData<List<IdName>> ret = (RetData<List<IdName>>) data;
            List<IdName> subList = ret.getData();
            userList.clear();
            if (!SysUtil.isListEmpty(subList)) {
                userList.addAll(subList);
            }
            spinnerVG();
        } else if (what == PlatformDefine.MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE) {         //对象或职位
            // The department part of the reply goes to dealSubDepartment before the lists are
            // replaced. The local partList here holds positions and hides the field of the same
            // name. The instance title is set only when instances exist.
            RetData<UrbanSupervisePartOrInstance> ret = (RetData<UrbanSupervisePartOrInstance>) data;
            UrbanSupervisePartOrInstance subData = ret.getData();
            List<IdName> dataList = subData.getInstance();              //1、对象
            List<IdName> partList = subData.getPosition();              //2、职位
            dealSubDepartment(subData);         //处理子部门
            instanceList.clear();
            positionList.clear();
            userList.clear();
            if (!SysUtil.isListEmpty(dataList)) {
                instanceList.addAll(dataList);
                instanceTitle.setText("对象");
            }
            if (!SysUtil.isListEmpty(partList)) {
                positionList.addAll(partList);
            }
            setInstanceSpinnerName();     //设置点检对象的名称
            spinnerVG();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg, Object data) {
        // Any failed request only hides the dialog; lists and selections are left unchanged.
        hideDialog();
    }

    /**
     * Handler messages are ignored on this screen.
     */
    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Request code 998 is handled in onActivityResult's location branch.
        if (id == R.id.locationBtn) {
            startActivityForResult(new Intent(activity, WxLocationActivity.class), 998);
        } else if (id == R.id.imgBtn) {
            // The five-photo limit is checked again at tap time, and the button is hidden once the
            // limit is reached.
            if (!SysUtil.isListEmpty(photoDataList) && photoDataList.size() >= 5) {
                ToastUtils.showOnceLong(activity, "最多拍摄5张照片");
                imgBtn.setVisibility(View.GONE);
            } else {
                imgBtn.setVisibility(View.VISIBLE);
                pickImage();
            }
        } else if (id == R.id.submit) {       //提交表单
            procSubmit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // locationData is replaced only when the result is OK and the "data" extra is non-null;
        // otherwise the earlier value is kept.
        if (requestCode == 998) { //地址选择
            if (resultCode == RESULT_OK) {
                Serializable serSerializable = data.getSerializableExtra("data");
                if (serSerializable != null) {
                    locationData = (LocationData) serSerializable;
                    locationText.setText((locationData).getAddress());
                }
            }
        } else if (requestCode == 999) {   //区域
            if (resultCode == RESULT_OK) {
                Serializable serSerializable = data.getSerializableExtra("data");
                // A new area resets the whole chain: the lists, theSelectedPart, every selection
                // and its text, and the sub-department pickers. The department query goes out
                // first, but its reply is handled later on the callback, after this reset.
                if (serSerializable instanceof BlueSisterArea) {
                    selectArea = (BlueSisterArea) serSerializable;
                    queryPart(selectArea.getId());      //查询部门
                    instanceList.clear();
                    positionList.clear();
                    partList.clear();
                    userList.clear();

                    theSelectedPart = null;

                    selectDepartment = null;
                    partSpinner.getSpinnerView().setText("");
                    selectPosition = null;
                    positionSpinner.getSpinnerView().setText("");
                    selectInstance = null;
                    instanceSpinner.setText("");
                    selectUser = null;
                    userSpinner.getSpinnerView().setText("");     //清空
                    setInstanceSpinnerName();     //设置点检对象的名称
                    spinnerVG();
                    clearSubDepartment();
                    areaSpinner.getSpinnerView().setText(selectArea.getName());
                }
                // Runs even when the result is not an area.
                spinnerVG();
                clearSubDepartment();
            }
        } else if (requestCode == 0x03) { //相册选择
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                String pathStr = path.get(0);
                thePhotoData = new PhotoData();
                thePhotoData.setPath(pathStr);
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
                // The entry is handed to saveBitMap after it has been added to the list and
                // displayed.
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0x00) {  //拍照
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");  //获取相机返回的数据，并转换为Bitmap图片格式
                thePhotoData.setBitmap(bitmap);
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
            }
        }
    }

    /**
     * Opens the selector with the camera only, for one image; the result comes back under request
     * code 0x03.
     */
    public void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        selector.start(UrbanSuperviseFlowDealActivity.this, 0x03);
    }

    /**
     * 提交表单
     */
    private void procSubmit() {
        //手动填写的地址没有经纬度，经纬度置为0
        if (locationRoot.getVisibility() == View.VISIBLE && locationData == null) {
            // When the location section is shown and nothing was picked, a typed address is
            // accepted with coordinates 0; an empty field stops the submission.
            if (SysUtil.isStrEmpty(locationText.getText().toString().trim())) {
                ToastUtils.showOnceLong(activity, "请先获取位置信息");
                return;
            } else if (locationData == null) {
                locationData = new LocationData();
                locationData.setAddress(locationText.getText().toString().trim());
                locationData.setLatitude(0);
                locationData.setLongitude(0);
            }

        }
        //照片
        if (imgRoot.getVisibility() == View.VISIBLE && SysUtil.isListEmpty(photoDataList)) {
            ToastUtils.showOnceLong(activity, "请拍摄照片");
            return;
        }
        //描述
        if (reasonRoot.getVisibility() == View.VISIBLE && SysUtil.isStrEmpty(reason.getText().toString().trim())) {
            ToastUtils.showOnceLong(activity, "请输入任务描述");
            return;
        }
        //行政区域、部门、职位等
        if (spinnerRoot.getVisibility() == View.VISIBLE) {
            // Area, department and position are required only when the picker section is visible;
            // user and instance stay optional and are sent as -1.
            if (selectArea == null) {
                ToastUtils.showOnceLong(activity, "请选择区域");
                return;
            }
            if (selectDepartment == null) {
                ToastUtils.showOnceLong(activity, "请选择部门");
                return;
            }
            if (selectPosition == null) {
                ToastUtils.showOnceLong(activity, "请选择职位");
                return;
            }
        }


        // The dialog stays open until the flow-deal reply or an error hides it.
        DialogUtils.showProgressDialog(activity);
        // Photos are uploaded only when the photo section is shown; otherwise the request goes out
        // immediately.
        if (imgRoot.getVisibility() == View.VISIBLE) {
            HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            // The raw upload response is unwrapped first, then parsed into a list
                            // of upload results.
                            result = OkHttpProcessor.Companion.getResultSBData(result);
                            RetData<List<UploadImgCallbackData>> ret = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(
                                    result,
                                    new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                    }.getType()
                            );
                            List<UploadImgCallbackData> subData = ret.getData();
                            DLog.e("🌶", subData.toString());
                            if (!SysUtil.isListEmpty(subData)) {
                                // URLs are matched to photos by position, result i to photo i.
                                // Extra results are dropped, and unmatched photos keep their URL.
                                // Example: 3 photos and 2 results give URLs to photos 0 and 1
                                // only.
                                for (int i = 0; i < subData.size(); i++) {
                                    if (i < photoDataList.size()) {
                                        photoDataList.get(i).setUrl(subData.get(i).getUrl());
                                    }
                                }
                            }
                            upload(reason.getText().toString().trim());
                        } catch (Exception e) {
                            // If parsing fails, nothing is submitted and only the dialog is
                            // hidden.
                            e.printStackTrace();
                            hideDialog();
                        }
                    } else {
                        // A null result still submits, with the photo URLs left as they were.
                        upload(reason.getText().toString().trim());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On upload failure nothing is submitted; the user is asked to retry.
                    ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                    hideDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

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
     * Builds one URL entry per photo, in list order. Each unselected area, department, position,
     * user or instance is sent as -1, and the coordinates are sent as strings.
     */
    private void upload(String remark) {
        List<String> urlList = new ArrayList<>();
        for (PhotoData data : photoDataList) {
            urlList.add(data.getUrl());
        }
        int area_id = -1, part_id = -1, position_id = -1, user_id = -1;
        if (selectArea != null) {
            area_id = selectArea.getId();
        }
        if (selectDepartment != null) {
            // Sends the top-level department id, not theSelectedPart, even though queryUser
            // prefers the sub-department.
            part_id = selectDepartment.getId();
        }
        if (selectPosition != null) {
            position_id = selectPosition.getId();
        }
        if (selectUser != null) {
            user_id = selectUser.getId();
        }

        // Makes locationData non-null, so its getters can be read below when no location section
        // was shown.
        if (locationData == null) {
            locationData = new LocationData();
        }
        int object_id = -1;
        if (selectInstance != null) {
            object_id = selectInstance.getId();
        }
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseFlowDeal(intentData.getId(),
                locationData.getLongitude() + "", locationData.getLatitude() + "",
                locationData.getAddress(), urlList, remark, intentType,
                area_id, part_id, position_id, user_id, object_id, this);
    }

    /**
     * Returns true to the base class's slide-back check.
     */
    @Override
    public boolean slideBack() {
        return true;
    }

    /*----------------------------------------*【动态添加部门】----------------------------------------------------*/
    private List<SubPartView> subPartViewList = new ArrayList<>();
    /**
     * Last sub-department picked at any level. queryUser prefers it to the department id, and
     * clearSubDepartment resets it.
     */
    private IdName theSelectedPart;     //被选中选定的部门

    /**
     * Must run before any reply reaches dealSubDepartment, which adds views to this container.
     */
    private void initSubDepartment() {
        partSubRoot = findViewById(R.id.partSubRoot);
    }


    /**
     * 动态添加部门
     *
     * @param data1 data
     */
    private void dealSubDepartment(UrbanSupervisePartOrInstance data1) {

        // Each reply that has departments adds one more picker level, labelled with its 1-based
        // number; a reply without departments adds nothing.
        final List<IdName> departments = data1.getDepartment();
        if (SysUtil.isListEmpty(departments)) {
            return;
        }
        //先找到之前添加的长度
        final int size = subPartViewList.size();
        // Records the level index and the options, so the listener can find this level again.
        final SubPartView subPartView = new SubPartView();
        final TitleSpinnerView2 view = new TitleSpinnerView2(activity);
        view.setTitle("子部门" + (size + 1));
        subPartView.setPosititon(size);
        subPartView.setSpinnerView2(view);
        subPartView.setPartDataList(departments);
        view.getSpinnerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectValuePopupWindow.Companion.show2(activity, null, subPartView.getPartDataList(), Collections.singletonList(subPartView.getSelectPart() == null ? "" : subPartView.getSelectPart().getName()), false, new CommonConfirmCancelListener2() {
                    @Override
                    public void confirm(int position, IdName data) {
                        view.getSpinnerView().setText(data.getName());
                        // pos is the level index captured when this picker was created. For
                        // example, the second level added has pos 1.
                        int pos = size;
                        theSelectedPart = departments.get(position);    //重新选择的
                        subPartViewList.get(pos).setSelectPart(departments.get(position));
                        // Level 0: every other level is removed and the first is added back, then
                        // positions and instances are queried for the new sub-department. That
                        // reply may add a fresh level 1; for example, levels 0 to 2 shrink to
                        // level 0 only.
                        if (pos == 0) {
                            SubPartView data1 = subPartViewList.get(0);
                            subPartViewList.clear();
                            partSubRoot.removeAllViews();
                            subPartViewList.add(data1);
                            partSubRoot.addView(data1.spinnerView2);
                            //再查一次
                            if (theSelectedPart != null) {
                                queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());     //点击后再查找
                            }
                        } else {
                            // Deeper level: pickers with a higher index are removed through the
                            // iterator, then the query runs again. Example: with levels 0 to 3, a
                            // pick at 1 removes levels 2 and 3.
                            if (pos < subPartViewList.size()) {
                                //移除当前位置之后的子部门
                                Iterator<SubPartView> iterator = subPartViewList.iterator();
                                while (iterator.hasNext()) {
                                    SubPartView data1 = iterator.next();
                                    if (data1.getPosititon() > pos) {
                                        try {
                                            partSubRoot.removeView(data1.spinnerView2);
                                            iterator.remove();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                //再查一次
                                if (theSelectedPart != null) {
                                    queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());     //点击后再查找
                                }
                            } else {
                                // When pos is no longer inside the list, no pickers are removed
                                // and only the query runs.
                                if (theSelectedPart != null) {
                                    queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());     //点击后再查找
                                }
                            }
                        }
                        // Every sub-department pick resets the position; the position picker's
                        // visibility is updated when the reply calls spinnerVG.
                        selectPosition = null;
                        positionList.clear();
                        setRecyclerVG();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // Added after the listener is built; the listener reads subPartViewList.get(size), which
        // is this entry while the levels below it remain.
        subPartViewList.add(subPartView);
        partSubRoot.addView(view);
    }

    /**
     * 清空一切内容
     */
    private void clearSubDepartment() {
        // Empties the level list, the selected sub-department and the container; the null check
        // covers calls made before initSubDepartment has run.
        subPartViewList.clear();
        theSelectedPart = null;
        if (partSubRoot != null) {
            partSubRoot.removeAllViews();
        }
    }
}
