/*
 * Builds a task dispatch form where the user picks an area, then a department, optional
 * sub-department levels, a position or target object, and an executor. Each level's options come
 * from a server query whose reply arrives in httpCallBackListener, keyed by request code. Each
 * reply refills the shared option lists in place and calls spinnerVG, which shows or hides rows
 * and recomputes whether submit is enabled. Choosing at any level clears the selections and lists
 * below it. Submitting validates the form, uploads any photos, writes the returned URLs onto the
 * photos, then sends the report. When a PluginShared.flutterResult is pending, onDestroy answers
 * it with the outcome.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;
import cn.melrolin.tfblue.bean.SubPartView;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView2;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.UrbanReportActivity;
import cn.melrolin.tfblue.ui.wj.WjFragmentActivity;
import cn.melrolin.tfblue.util.IntentUtil;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener2;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustItem;
import com.sellatra.commonlib.bean.urban.supervise.UrbanSupervisePartOrInstance;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.SelectValuePopupWindow;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.floatingview.FloatingView;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 任务派单
 */
public class UrbanReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Single static reference shared by every caller. newInstance reuses it and newInstance3
     * replaces it.
     */
    public static UrbanReportFragment fragment;
    /**
     * Set in createView so the anonymous click listeners can hand the fragment itself to
     * IntentUtil, since inside them `this` is the listener.
     */
    Fragment thisFragment;
    /**
     * createView registers this fragment as the refresh listener through initRefreshView, but the
     * callback body is empty, so a pull triggers no reload.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Only checked in initView and after a successful submit. When non-null, the host toolbar is
     * not forced visible and a UrbanReportActivity host is finished instead of going home.
     */
    private ExhaustItem intentData;
    private TextView areaSpinner;
    private TextView partSpinner;
    private TextView instanceSpinner;
    private TextView userSpinner;
    private TextView instanceTitle;
    private LinearLayout areaRoot, partRoot, instanceRoot, userRoot,partSubRoot;
    /**
     * One entry per sub-department row shown in partSubRoot. An entry's position equals the index
     * it had in this list when dealSubDepartment created it.
     */
    private List<SubPartView> subPartViewList = new ArrayList<>();

    /**
     * The option lists are created once in initSpinner and only cleared and refilled after that,
     * so the pickers, which take these list objects, see the current contents.
     */
    private List<BlueSisterArea> areaList;
    private List<IdName> partList;
    private List<IdName> instanceList;
    private List<IdName> userList;
    /**
     * At most 5 photos. setRecyclerVG and the imgBtn branch of onClick keep the add button hidden
     * at that count.
     */
    private List<PhotoData> photoDataList;
    /**
     * Comes from the location picker result, or is built from the typed address in procSubmit. It
     * is cleared after a submit response.
     */
    private LocationData locationData;

    private EditText locationText;
    private EditText reason;
    private LinearLayout imgBtn;
    private RecyclerView recycler;
    private Button submit;
    private RecyvleHorizontalPhotoAdapter photoAdapter;
    /**
     * Photo created by the most recent selector result (request code 3). The request code 0 branch
     * attaches a bitmap to this same object.
     */
    private PhotoData thePhotoData;
    private List<IdName> positionList;

    private LinearLayout positionRoot;

    private TextView positionSpinner;
    private BlueSisterArea selectArea;
    /**
     * When set, its id replaces selectDepartment's id in both queryUser and uploadReport.
     */
    private IdName theSelectedPart; // 最后选择的子部门
    private IdName selectPosition;
    private IdName selectInstance, selectDepartment, selectUser;

    /**
     * Read from the local database in loadDb. queryArea needs its area id, so queryArea is only
     * started after the read finishes.
     */
    private UserInfo userInfo;

    public UrbanReportFragment(ExhaustItem intentData) {
        this.intentData = intentData;
    }

    /**
     * Leaves intentData null, so the form behaves as a standalone screen: the toolbar is shown,
     * and a successful submit navigates home or finishes a WjFragmentActivity host.
     */
    public UrbanReportFragment() {
    }

    /**
     * Returns the cached static instance, creating it only on the first call, so repeated calls
     * get the same fragment and its current selections.
     */
    public static UrbanReportFragment newInstance() {
        if (fragment == null) {
            fragment = new UrbanReportFragment();
        }
        return fragment;
    }

    /**
     * Always creates a new fragment carrying the given item and overwrites the static reference.
     */
    public static UrbanReportFragment newInstance3(ExhaustItem intentData) {
        fragment = new UrbanReportFragment(intentData);
        return fragment;
    }


    /**
     * The order matters. initView must run before initSpinner, because spinnerVG at the end of
     * initSpinner calls setSubmitState, which reads locationText and reason. The lists must exist
     * before loadDb, because the area reply clears and refills them.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(activity, R.layout.fragment_urban_report, null);
        initRefreshView(view, this);
        thisFragment = this;

        initView(view);
        initSpinner(view);
        BaseViewUtils.setStatusBarColor(activity, true);
        loadDb();
        // Under a WjFragmentActivity host, the toolbar back button records a negative result
        // before finishing, so onDestroy answers the plugin with an empty string.
        if (activity instanceof WjFragmentActivity) {
            FullToolbarView fullToolbar = view.findViewById(R.id.fullToolbar);
            fullToolbar.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultOk = false;
                    activity.finish();
                }
            });
        }
        return view;
    }

    private void initSpinner(View view) {
        // Looked up first so partSubRoot exists before any position or instance reply tries to add
        // sub-department rows.
        initSubDepartment(view);
        areaSpinner = view.findViewById(R.id.areaSpinner);
        partSpinner = view.findViewById(R.id.partSpinner);
        instanceSpinner = view.findViewById(R.id.instanceSpinner);
        userSpinner = view.findViewById(R.id.userSpinner);
        areaRoot = view.findViewById(R.id.areaRoot);
        partRoot = view.findViewById(R.id.partRoot);
        instanceRoot = view.findViewById(R.id.instanceRoot);
        userRoot = view.findViewById(R.id.userRoot);
        instanceTitle = view.findViewById(R.id.instanceTitle);
        positionRoot = view.findViewById(R.id.positionRoot);
        positionSpinner = view.findViewById(R.id.positionSpinner);

        // All lists start empty, so the spinnerVG call below hides the department, position,
        // object and user rows until data arrives.
        areaList = new ArrayList<>();
        partList = new ArrayList<>();
        instanceList = new ArrayList<>();
        userList = new ArrayList<>();
        positionList = new ArrayList<>();
        spinnerVG();
        // The picked area returns through onActivityResult; the branch for request code 999
        // accepts a BlueSisterArea in the "data" extra.
        areaSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.INSTANCE.areaPicker(thisFragment, areaList, selectArea);
            }
        });
        // On confirm, the position, object and user selections and labels are reset first, because
        // each depends on the department being replaced.
        partSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectValuePopupWindow.Companion.show2(activity, null, partList, Collections.singletonList(selectDepartment == null ? "" : selectDepartment.getName()),
                        false, new CommonConfirmCancelListener2() {
                            @Override
                            public void confirm(int position, IdName name) {
                                partSpinner.setText("");
                                selectPosition = null;
                                positionSpinner.setText("");
                                selectInstance = null;
                                instanceSpinner.setText("");
                                selectUser = null;
                                userSpinner.setText("");

                                selectDepartment = name;
                                partSpinner.setText(name.getName());

                                instanceList.clear();
                                positionList.clear();
                                // If the department carries linked entries, they become the object
                                // list directly and a name-only entry is put at index 0 as the
                                // prompt. No server query is made in that case. Otherwise
                                // positions, objects and sub-departments are requested for this
                                // area and department.
                                List<IdName> linkIdNameList = selectDepartment.getLink();

                                if (!SysUtil.isListEmpty(linkIdNameList)) {
                                    instanceList.addAll(linkIdNameList);
                                    instanceList.add(0, new IdName("请选择执行对象"));
                                } else {
                                    queryPositionOrInstance(selectArea.getId(), selectDepartment.getId());
                                }
                                // Users depend on a position, so both the user list and the
                                // position are cleared for the new department.
                                userList.clear();
                                selectPosition = null;
                                setInstanceSpinnerName();
                                spinnerVG();
                                // Empties subPartViewList and clears theSelectedPart, so the next
                                // dealSubDepartment call numbers its row from 1 (size 0 + 1) and
                                // the plain department id is used again.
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
            public void onClick(View v) {
                // Each dialog item copies the IdName's checked flag, so the object picked last
                // time appears checked.
                List<CheckDataDialogItem<IdName>> toDialogList = new ArrayList<>();

                if (!SysUtil.isListEmpty(instanceList)) {
                    for (IdName idName : instanceList) {
                        CheckDataDialogItem<IdName> item = new CheckDataDialogItem<>();
                        item.setChecked(idName.isChecked());
                        item.setData(idName);
                        item.setName(idName.getName());
                        toDialogList.add(item);
                    }
                }

                CheckDataDialog<IdName> checkDataDialog = new CheckDataDialog<>();
                KayoUtils.hideInput(activity, instanceSpinner);
                checkDataDialog.show(activity, "选择对象", true, toDialogList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
                    @Override
                    public void onCallBack(IdName idName) {
                        selectInstance = idName;

                        // An id of -1 is treated as choosing nothing, the same as a null pick.
                        if (selectInstance != null && selectInstance.getId() == -1) {
                            selectInstance = null;
                        }
                        setInstanceSpinnerName();

                        // Without an object, the user list is emptied and the position is dropped.
                        // With an object, only the matching id is marked checked and users are
                        // requested again; queryUser sends nothing unless a position is chosen.
                        if (selectInstance == null) {
                            userList.clear();
                            selectPosition = null;
                        } else {
                            if (!SysUtil.isListEmpty(instanceList)) {
                                for (IdName idName1 : instanceList) {
                                    if (instanceList != null && idName1.getId() == selectInstance.getId()) {
                                        idName1.setChecked(true);
                                    } else {
                                        idName1.setChecked(false);
                                    }
                                }
                            }

                            queryUser();
                        }
                        // The user is reset in both cases, because the user list depends on the
                        // object.
                        selectUser = null;
                        userSpinner.setText("");
                        spinnerVG();
                        // The status bar colour is set again after the dialog closes, whether the
                        // user picked or cancelled.
                        BaseViewUtils.setStatusBarColor(activity, true);
                    }

                    @Override
                    public void onCallCancel() {

                        BaseViewUtils.setStatusBarColor(activity, true);
                    }
                });
            }
        });

        // Choosing a position clears the object and user, because both are re-derived from the
        // position through queryUser.
        positionSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectValuePopupWindow.Companion.show2(activity, null, positionList, Collections.singletonList(selectPosition == null ? "" : selectPosition.getName()),
                        false, new CommonConfirmCancelListener2() {
                            @Override
                            public void confirm(int position, IdName name) {
                                selectInstance = null;
                                instanceSpinner.setText("");
                                selectUser = null;
                                userSpinner.setText("");

                                // The chosen entry is read from positionList by index, not taken
                                // from the name argument.
                                selectPosition = positionList.get(position);
                                positionSpinner.setText(selectPosition.getName());

                                selectInstance = null;
                                setInstanceSpinnerName();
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
                SelectValuePopupWindow.Companion.show2(activity, null, userList, Collections.singletonList(selectUser == null ? "" : selectUser.getName()),
                        false, new CommonConfirmCancelListener2() {
                            @Override
                            public void confirm(int position, IdName name) {
                                // Only refreshes the submit state. Neither setSubmitState nor
                                // procSubmit requires a user, and uploadReport sends -1 when none
                                // is chosen.
                                selectUser = userList.get(position);
                                userSpinner.setText(selectUser.getName());
                                setSubmitState();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });
    }

    /**
     * Shows the prompt text when no object is chosen and unchecks every list entry, so the next
     * dialog opens with nothing checked.
     */
    private void setInstanceSpinnerName() {
        instanceSpinner.setText(selectInstance == null ? "请选择被点检对象" : selectInstance.getName());

        if (selectInstance == null) {
            if (!SysUtil.isListEmpty(instanceList)) {
                for (IdName idName1 : instanceList) {
                    idName1.setChecked(false);
                }
            }
        }
    }


    /**
     * Each row is shown only when its backing list has entries; the area row is never toggled
     * here. It ends with setSubmitState because an empty list waives that level's requirement.
     */
    private void spinnerVG() {
        partRoot.setVisibility(!SysUtil.isListEmpty(partList) ? View.VISIBLE : View.GONE);
        // The instance row needs a non-empty instance list and a chosen position, unless there are
        // no positions.
        instanceRoot.setVisibility(!SysUtil.isListEmpty(instanceList) && (selectPosition != null || SysUtil.isListEmpty(positionList)) ? View.VISIBLE : View.GONE);
        positionRoot.setVisibility(!SysUtil.isListEmpty(positionList) ? View.VISIBLE : View.GONE);
        userRoot.setVisibility(SysUtil.isListEmpty(userList) ? View.GONE : View.VISIBLE);

        setSubmitState();
    }

    /**
     * Reads the user info off the UI thread, then posts queryArea back to it. If the fragment has
     * no activity by then, no area query is made.
     */
    private void loadDb() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();

                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryArea();
                        }
                    });
                }
            }
        });
    }

    /**
     * The progress dialog shown here is closed by hideDialog at the end of httpCallBackListener or
     * in httpCallBackListenerError. The same holds for the other query methods.
     */
    private void queryArea() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea2(userInfo.getArea_id(),this);
    }

    private void queryPart(int areaId) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePart(areaId, this);
    }

    /**
     * The reply carries positions, objects and possibly a further sub-department level. It is
     * handled in the POSITION_OR_INSTANCE branch.
     */
    private void queryPositionOrInstance(int areaId, int partId) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePositionOrInstance(areaId, partId, this);
    }

    /**
     * Sends only when a position is chosen. A missing object is sent as -1, and a chosen
     * sub-department replaces the department id. For example, with department 12 and
     * sub-department 34 chosen, part id 34 is sent.
     */
    private void queryUser() {
        DialogUtils.showProgressDialog(activity);
        if (selectPosition != null) {
            int selectInstanceId = -1;

            if (selectInstance != null) {
                selectInstanceId = selectInstance.getId();
            }

            int selectDepartmentId = selectDepartment.getId();

            int selectedPartId = selectDepartmentId;
            if (theSelectedPart != null) {
                selectedPartId = theSelectedPart.getId();
            }
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseUser(selectArea.getId(), selectedPartId, selectInstanceId, selectPosition.getId(), this);
        }
    }

    /**
     * Adjusts the host's chrome according to the activity type, then binds the form widgets and
     * the photo strip.
     */
    private void initView(View view) {
        if (activity != null) {
            if (activity instanceof UrbanMainActivity) {
                // The host toolbar is made visible only when the fragment was opened without
                // intentData.
                if (intentData == null) {
                    Toolbar toolbar = ((UrbanMainActivity) activity).getToolbar();
                    if (toolbar != null) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
                ((UrbanMainActivity) activity).showBackBtn(true);
                ((UrbanMainActivity) activity).showLeftTitle(false);
            }
        }

        // For a BaseCommonActivity host, the bottom navigation is hidden and the in-layout back
        // button returns home.
        if (activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity)activity).showBottomNavigationView(false);
            View backBtn = view.findViewById(R.id.backBtn);
            backBtn.setOnClickListener(v -> {
                ((BaseCommonActivity)activity).goHome();
            });
        }

        photoDataList = new ArrayList<>();
        reason = view.findViewById(R.id.reason);
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        imgBtn = view.findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);
        locationText = view.findViewById(R.id.locationData);
        LinearLayout locationBtn = view.findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);
        recycler = view.findViewById(R.id.recycler);
        // The adapter receives photoDataList. onActivityResult adds photos to that list and then
        // calls notifyDataSetChanged.
        photoAdapter = new RecyvleHorizontalPhotoAdapter(activity, photoDataList, false);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);
        // Deleting or adding a photo through the adapter re-evaluates whether the add button and
        // the strip are visible.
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
        setRecyclerVG();

        // The runnable is deferred to the view's message queue, so it runs after the text watchers
        // below are registered. Each setText("") therefore also triggers setSubmitState. It clears
        // the typed fields and every selection.
        locationText.post(new Runnable() {
            @Override
            public void run() {
                locationText.setText("");
                reason.setText("");
                selectUser = null;
                selectArea = null;
                selectDepartment = null;
                selectPosition = null;
                selectInstance = null;
            }
        });

        // Any edit to the address or the description recomputes the submit button state.
        locationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The add button stays visible while there are fewer than 5 photos: 4 photos shows it, 5 hides
     * it. The strip is hidden when there are no photos.
     */
    private void setRecyclerVG() {
        imgBtn.setVisibility(photoDataList.size() < 5 ? View.VISIBLE : View.GONE);
        recycler.setVisibility(SysUtil.isListEmpty(photoDataList) ? View.GONE : View.VISIBLE);
    }

    /**
     * Routes each reply by request code. A level's reply clears the lists of all levels below it
     * before filling its own, because those lists depend on it. Every path ends in hideDialog.
     */
    @Override
    public void httpCallBackListener(int requestCode, int netJsonCode, Object o) {
        if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA2) {
            // 区市县
            List<BlueSisterArea> list = ((RetData<List<BlueSisterArea>>) o).getData();

            // A new area list invalidates every dependent list, so all five lists are emptied.
            areaList.clear();
            partList.clear();
            instanceList.clear();
            positionList.clear();
            userList.clear();

            if (!SysUtil.isListEmpty(list)) {
                areaList.addAll(list);
            }
            spinnerVG();

        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_PART) {
            // 部门
            List<IdName> list = ((RetData<List<IdName>>) o).getData();
            // A new department list clears the object, position and user lists, which all depend
            // on the department.
            partList.clear();

            instanceList.clear();
            positionList.clear();
            userList.clear();

            if (!SysUtil.isListEmpty(list)) {
                partList.addAll(list);
            }
            spinnerVG();
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER) {
            // 执行人
            List<IdName> list = ((RetData<List<IdName>>) o).getData();
            // User replies replace only the user list.
            userList.clear();

            if (!SysUtil.isListEmpty(list)) {
                userList.addAll(list);
            }
            spinnerVG();
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE) {
            // 职位、对象及子部门
            UrbanSupervisePartOrInstance urbanSupervisePartOrInstance = ((RetData<UrbanSupervisePartOrInstance>) o).getData();

            List<IdName> list = urbanSupervisePartOrInstance.getInstance();
            List<IdName> positionIdNameList = urbanSupervisePartOrInstance.getPosition();

            // Any returned sub-departments are handled first and appended as a new level row. Then
            // the object and position lists are replaced.
            dealSubDepartment(urbanSupervisePartOrInstance);

            instanceList.clear();
            positionList.clear();
            userList.clear();
            if (!SysUtil.isListEmpty(list)) {
                instanceList.addAll(list);
                // The object row's title is changed only when objects were returned.
                instanceTitle.setText("对象");
            }

            if (!SysUtil.isListEmpty(positionIdNameList)) {
                positionList.addAll(positionIdNameList);
            }
            // Resets the object label to the prompt and unchecks the entries if no object is
            // chosen, before the row visibility is recomputed.
            setInstanceSpinnerName();
            spinnerVG();
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_PUT) {
            // 提交结果
            RetData<Object> retData = (RetData<Object>) o;
            ToastUtils.showOnceLong(activity, retData.getMsg());
            hideDialog();
            locationData = null;

            if (intentData != null) {
                if (activity instanceof UrbanReportActivity) {
                    activity.finish();
                }
            } else {
                if (activity instanceof UrbanMainActivity) {
                    ((UrbanMainActivity) activity).goHome();
                } else if (activity instanceof WjFragmentActivity) {
                    // Marks success so onDestroy replies "OK" to the plugin.
                    resultOk = true;
                    activity.finish();
                } else if (activity instanceof BaseCommonActivity) {
                    ((BaseCommonActivity) activity).goHome();
                }
            }
        }
        hideDialog();
    }

    /**
     * Read only in onDestroy. It is set true after a successful submit under WjFragmentActivity
     * and false by that host's toolbar back button.
     */
    boolean resultOk;

    /**
     * Answers a pending plugin result exactly once, with "OK" on success and an empty string
     * otherwise. It then clears the result so no later fragment answers it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PluginShared.flutterResult != null) {
            PluginShared.flutterResult.success(resultOk ? "OK" : "");
            PluginShared.flutterResult = null;
        }
    }

    /**
     * On failure, only the progress dialog is closed; lists and selections keep their previous
     * contents.
     */
    @Override
    public void httpCallBackListenerError(int requestCode, int httpCode, Object o) {
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.locationBtn) {
            Intent intent = new Intent(getActivity(), WxLocationActivity.class);
            // Request code 998 is handled in onActivityResult, which reads a LocationData from the
            // "data" extra.
            startActivityForResult(intent, 998);
        } else if (id == R.id.imgBtn) {
            // Guards the 5-photo limit even if the button was still visible. Below the limit, it
            // opens the single-photo camera selector.
            if (!SysUtil.isListEmpty(photoDataList) && photoDataList.size() >= 5) {
                ToastUtils.showOnceLong(activity, "最多拍摄5张照片");
                imgBtn.setVisibility(View.GONE);
            } else {
                imgBtn.setVisibility(View.VISIBLE);
                pickImageFragment();
            }
        } else if (id == R.id.submit) {
            if (KayoUtils.isFirstClick(1)) {
                procSubmit();
            }
        }
    }

    /**
     * Each level passes with a real selection (non-null, id not -1) or with an empty option list.
     * The `? ok : false` form keeps any earlier false. The location needs either locationData or
     * non-blank text, and the description must be non-blank. For example, with area 5 chosen,
     * partList empty and two positions but none chosen, the result is false.
     */
    private void setSubmitState() {
        // && binds tighter than ||, so this reads (area chosen and id not -1) or the area list is
        // empty.
        boolean ok = selectArea != null && -1 != selectArea.getId() || SysUtil.isListEmpty(areaList);
        // The || is evaluated before ?:, so an unsatisfied level forces false, while a satisfied
        // one passes the earlier value through.
        ok = (selectDepartment != null && -1 != selectDepartment.getId()) || SysUtil.isListEmpty(partList) ? ok : false;
        ok = (selectPosition != null && -1 != selectPosition.getId()) || SysUtil.isListEmpty(positionList) ? ok : false;
        ok = (selectInstance != null && -1 != selectInstance.getId()) || SysUtil.isListEmpty(instanceList) ? ok : false;

        ok = (locationData == null && SysUtil.isStrEmpty(locationText.getText().toString().trim())) ? false : ok;
        ok = !SysUtil.isStrEmpty(reason.getText().toString().trim()) ? ok : false;
        submit.setEnabled(ok);
    }

    /**
     * Repeats the checks of setSubmitState in the same order, but stops at the first missing item
     * with a toast naming it. Then it fills in the location and, if there are photos, uploads them
     * before sending.
     */
    private void procSubmit() {
        if (selectArea == null || -1 == selectArea.getId()) {
            if (!SysUtil.isListEmpty(areaList)) {
                ToastUtils.showOnceLong(activity, "请选择区市县");
                return;
            }
        }

        if (selectDepartment == null || -1 == selectDepartment.getId()) {
            if (!SysUtil.isListEmpty(partList)) {
                ToastUtils.showOnceLong(activity, "请选择执行部门");
                return;
            }
        }

        if (selectPosition == null || -1 == selectPosition.getId()) {
            if (!SysUtil.isListEmpty(positionList)) {
                ToastUtils.showOnceLong(activity, "请选择职位");
                return;
            }
        }

        if (selectInstance == null || -1 == selectInstance.getId()) {
            if (!SysUtil.isListEmpty(instanceList)) {
                ToastUtils.showOnceLong(activity, "请选择执行对象");
                return;
            }
        }

        // With no picked location but a typed address, a LocationData is built holding that
        // address, with altitude and longitude set to 0. Latitude is not set here.
        if (locationData == null) {
            if (SysUtil.isStrEmpty(locationText.getText().toString().trim())) {
                ToastUtils.showOnceLong(activity, "请先获取位置信息");
                return;
            } else {
                if (locationData == null) {
                    locationData = new LocationData();
                    locationData.setAddress(locationText.getText().toString().trim());
                    locationData.setAltitude(0);
                    locationData.setLongitude(0);
                }
            }
        }

        if (SysUtil.isStrEmpty(reason.getText().toString().trim())) {
            ToastUtils.showOnceLong(activity, "请输入任务描述");
            return;
        }

        // Without photos, the report is sent directly, with an empty image list.
        if (SysUtil.isListEmpty(photoDataList)) {
            uploadReport();
            return;
        }

        DialogUtils.showProgressDialog(activity);
        // All photos are uploaded in one call. The reply is unwrapped by getResultSBData and
        // parsed as a list of URLs.
        HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        string = OkHttpProcessor.Companion.getResultSBData(string);
                        List<UploadImgCallbackData> list = ((RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(string, new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                        }.getType())).getData();
                        DLog.e("🌶", list.toString());
                        if (!SysUtil.isListEmpty(list)) {
                            // URLs are assigned to photos by index, and extra URLs are ignored.
                            // For example, with 3 photos and 2 URLs, the third photo keeps
                            // whatever URL it already had.
                            for (int i = 0; i < list.size(); i++) {
                                if (i < photoDataList.size()) {
                                    photoDataList.get(i).setUrl(list.get(i).getUrl());
                                }
                            }
                        }
                        uploadReport();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideDialog();
                    }
                } else {
                    hideDialog();
                    uploadReport();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed upload shows a retry toast and does not send the report.
                hideDialog();
                ToastUtils.showOnceLong(activity, "上传失败, 请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Gathers the photo URLs in list order and sends -1 for each missing department, object, user
     * or position. A chosen sub-department replaces the department id, as in queryUser.
     */
    private void uploadReport() {
        List<String> imgUrlList = new ArrayList<>();

        for (PhotoData photoData : photoDataList) {
            imgUrlList.add(photoData.getUrl());
        }

        DialogUtils.showProgressDialog(activity);
        int departmentId = -1;
        if (selectDepartment != null) {
            departmentId = selectDepartment.getId();
        }

        int selectedPartId = departmentId;
        if (theSelectedPart != null) {
            selectedPartId = theSelectedPart.getId();
        }

        int selectInstanceId = -1;
        if (selectInstance != null) {
            selectInstanceId = selectInstance.getId();
        }

        int selectUserId = -1;

        if (selectUser != null) {
            selectUserId = selectUser.getId();
        }

        int selectPositionId = -1;
        if (selectPosition != null) {
            selectPositionId = selectPosition.getId();
        }

        // Latitude and longitude are sent as strings, built by concatenation. selectArea is
        // dereferenced without a null check.
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePut(selectArea.getId(), selectPositionId, selectedPartId, selectInstanceId, selectUserId,
                locationData.getLatitude() + "", locationData.getLongitude() + "", locationData.getAddress(), imgUrlList, reason.getText().toString().trim(),
                this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 998 is the location picker started in onClick; 999 is an area choice; 3 is
        // the image selector; 0 supplies a bitmap for thePhotoData.
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                Serializable obj = data.getSerializableExtra("data");
                if (obj != null) {
                    locationData = (LocationData) obj;
                    locationText.setText(locationData.getAddress());
                    setSubmitState();
                }
            }
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                Serializable serializable = data.getSerializableExtra("data");

                // Only a BlueSisterArea extra is accepted. A new area resets the department and
                // everything below it, clears the sub-department rows and requests the
                // departments.
                if (serializable instanceof BlueSisterArea) {
                    selectArea = (BlueSisterArea) serializable;
                    // The department query is issued before the local lists are cleared. Its reply
                    // clears the dependent lists again anyway when it arrives.
                    queryPart(selectArea.getId());

                    instanceList.clear();
                    positionList.clear();
                    partList.clear();
                    userList.clear();

                    // 重置部门及以下的选择
                    theSelectedPart = null;
                    selectDepartment = null;
                    partSpinner.setText("");

                    selectPosition = null;
                    positionSpinner.setText("");

                    selectInstance = null;
                    instanceSpinner.setText("");

                    selectUser = null;
                    userSpinner.setText("");
                    setInstanceSpinnerName();

                    spinnerVG();
                    clearSubDepartment();

                    areaSpinner.setText(selectArea.getName());
                    setSubmitState();
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The selector is limited to one image, so only the first path is taken. A new
                // photo is added, the adapter is refreshed and the bitmap is saved through
                // FileUtils.
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                String path = imgList.get(0);
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);

                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap photo = data.getParcelableExtra("data");
                // Attaches the returned bitmap to the photo from the previous selector result and
                // appends it to the list.
                thePhotoData.setBitmap(photo);

                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
            }
        }
    }

    /**
     * Opens the selector with the camera enabled, the gallery disabled and a limit of one image.
     * Starting it through this fragment with code 3 delivers the result to this fragment's
     * onActivityResult.
     */
    public void pickImageFragment() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        selector.startByFragment(this, 3);
    }

    /**
     * Supplies the IBuryingPointData for this screen, tagged with TFBAuthEnum.AuthNaviDistribute.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviDistribute);
    }


    private void initSubDepartment(View view) {
        partSubRoot = view.findViewById(R.id.partSubRoot);
    }

    /**
     * Appends a new level only when the reply contains departments. The row is titled with size +
     * 1 and given position size, so with one existing row the new one is titled "子部门2" with
     * position 1. Picking in the row stores the choice and removes deeper rows. It then queries
     * positions and objects for the chosen sub-department, and that reply may append the next
     * level.
     */
    private void dealSubDepartment(UrbanSupervisePartOrInstance urbanSupervisePartOrInstance) {
        List<IdName> departments = urbanSupervisePartOrInstance.getDepartment();

        if (!SysUtil.isListEmpty(departments)) {
            int size = subPartViewList.size();
            SubPartView subPartView = new SubPartView();
            TitleSpinnerView2 spinnerView2 = new TitleSpinnerView2(activity);
            spinnerView2.setTitle("子部门" + (size + 1));
            subPartView.setPosititon(size);
            subPartView.setSpinnerView2(spinnerView2);
            subPartView.setPartDataList(departments);

            spinnerView2.getSpinnerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectValuePopupWindow.Companion.show2(activity, null, subPartView.getPartDataList(), Collections.singletonList(subPartView.getSelectPart() == null ? "" : subPartView.getSelectPart().getName()),
                            false, new CommonConfirmCancelListener2() {
                                @Override
                                public void confirm(int position, IdName name) {
                                    spinnerView2.getSpinnerView().setText(name.getName());

                                    // The row's level is fixed when it is created, from the list
                                    // size captured then.
                                    int partPosition = size;


                                    theSelectedPart = departments.get(position);
                                    subPartViewList.get(partPosition).setSelectPart(departments.get(position));

                                    // Picking at the first level discards every other row and
                                    // re-adds only the first one before querying.
                                    if (partPosition == 0) {
                                        SubPartView firstSubPartView = subPartViewList.get(0);

                                        subPartViewList.clear();
                                        partSubRoot.removeAllViews();
                                        subPartViewList.add(firstSubPartView);
                                        partSubRoot.addView(firstSubPartView.spinnerView2);

                                        if(theSelectedPart != null) {
                                            queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());
                                        }
                                    } else {
                                        // Rows at deeper levels are removed through the iterator,
                                        // so the list can be changed safely while it is being
                                        // walked.
                                        if (partPosition < subPartViewList.size()) {
                                            // 移除当前层级之后的子部门
                                            Iterator<SubPartView> iterator = subPartViewList.iterator();
                                            while (iterator.hasNext()) {
                                                SubPartView subPartView1 = iterator.next();
                                                if (subPartView1.getPosititon() > partPosition) {
                                                    try {
                                                        partSubRoot.removeView(subPartView1.spinnerView2);
                                                        iterator.remove();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }

                                            if(theSelectedPart != null) {
                                                queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());
                                            }
                                        } else {
                                            if(theSelectedPart != null) {
                                                queryPositionOrInstance(selectArea.getId(), theSelectedPart.getId());
                                            }
                                        }
                                    }

                                    // The position is reset because positions are re-fetched for
                                    // the newly chosen sub-department.
                                    selectPosition = null;
                                    positionList.clear();
                                    setRecyclerVG();
                                    setSubmitState();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            });
            // The row is recorded before its view is added. The view is only attached when
            // partSubRoot was found in createView.
            subPartViewList.add(subPartView);
            if (partSubRoot != null) {
                partSubRoot.addView(spinnerView2);
            }
        }
    }

    /**
     * Removes every sub-department row and its selection, so the department's own id is used
     * again.
     */
    private void clearSubDepartment() {
        subPartViewList.clear();
        theSelectedPart = null;
        if (partSubRoot != null) {
            partSubRoot.removeAllViews();
        }
    }

    /**
     * Hides the floating view while this fragment is resumed; onPause shows it again, so the two
     * calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideBlue();
    }

    /**
     * Acts only when KayoUtils.blueSister() returns true and FloatingView currently has a view.
     * INVISIBLE keeps that view's layout space.
     */
    private void hideBlue() {
        if (!KayoUtils.blueSister()) {
            return;
        }

        if (FloatingView.get().getView() == null) {
            return;
        }

        FloatingView.get().getView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        showBlue();
    }

    /**
     * Mirrors hideBlue with the same two checks, restoring visibility when the fragment pauses.
     */
    private void showBlue() {
        if (!KayoUtils.blueSister()) {
            return;
        }
        if (FloatingView.get().getView() == null) {
            return;
        }

        FloatingView.get().getView().setVisibility(View.VISIBLE);
    }
}
