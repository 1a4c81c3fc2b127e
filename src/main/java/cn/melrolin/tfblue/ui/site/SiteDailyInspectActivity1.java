/*
 * Builds and submits a site inspection form, either a new one for a chosen department and object
 * or an existing check loaded by id. onCreate picks the path: new forms fetch departments, and
 * choosing one fetches its objects and check items; existing forms fetch the assigned check
 * directly. Both replies go through getInitData, and setViews then renders one FlowViewRoot per
 * check item, with a photo widget for each type 5 sub-item. Submitting validates the choices and
 * photos, uploads every photo and copies the returned URLs onto the PhotoData objects.
 * uploadDailyCheck then walks the check items in the same order as setViews and posts the answers
 * to one of four endpoints, and each reply closes the screen.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewImg;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewInput;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewRoot;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewSpinner;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewTime;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyList;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListInstance;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItemItem;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Also serves as the click listener for the history button and the submit button, and receives
 * HTTP replies through httpCallBackListener, with one tag per request type.
 */
public class SiteDailyInspectActivity1 extends BaseActivity implements View.OnClickListener {

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen for analytics with the TEST enum value.
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    private LinearLayout rootView;
    private Button submit;
    /**
     * Most recent photo added through request code 3; a later request code 0 result attaches its
     * bitmap to this same object.
     */
    PhotoData thePhotoData;
    /**
     * One entry per check item, in the order of checkDailyListItemList; uploadDailyCheck and
     * getFLowListItemValue index it by that position.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();
    /**
     * Both indices are set by the photo widget's add click and read in onActivityResult to find
     * which widget receives the picked photo.
     */
    private int selectFLowImgIndex;
    private int selectFLowImgPosition;

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_inspect);

        // The lists are created before initView installs spinner listeners and before any HTTP
        // reply can fill them.
        partList = new ArrayList<>();
        instanceList = new ArrayList<>();

        // The order matters: initTivView sets title and initView sets rightNavBtn, and
        // getIntentDataType and setView then use those views.
        initTivView();
        initView();
        // Runs on a worker thread, so userInfo and userInfoInstance are assigned at some later
        // time, not before the next line.
        getDbData();
        getIntentDataType();
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        setView();
        DialogUtils.showProgressDialog(activity);
        // A missing intent object or id -1 means a new inspection, so the department and object
        // spinners are shown. An existing check hides them and loads its items by id, and that
        // reply is handled by getInitData.
        if (null == intentData || -1 == intentData.getId()) {
            spinnerRoot.setVisibility(View.VISIBLE);
            queryPart();
        } else {
            spinnerRoot.setVisibility(View.GONE);
            HttpQueryUtils.share().queryDustCheck.getCheckAssign(intentData.getId(), this);
        }
    }

    private void getDbData() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                userInfoInstance = taskDB.userInfoInstanceTable.getUserInstance();
            }
        });
    }

    private boolean isAlarm;

    private void getIntentDataType() {
        intentType = IntentUtils.getIntentType(activity);
        // Only the SITE_PM_ALARM type makes uploadDailyCheck post to the alarm reform endpoint.
        if (SysUtil.equals(intentType, IntentUtils.SITE_PM_ALARM)) {
            isAlarm = true;
        } else {
            isAlarm = false;
        }
        Object data = IntentUtils.getIntentData(activity);
        // A missing payload shows an error toast and closes the screen; intentData then stays
        // null.
        if (null != data) {
            intentData = (CheckDaily) data;
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
        // The history button is shown only for new inspections.
        if (null != intentData && intentData.getId() != -1) {
            rightNavBtn.setVisibility(View.GONE);
        } else {
            rightNavBtn.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout spinnerRoot;
    private TitleSpinnerView partSpinner;
    private TitleSpinnerView instanceSpinner;

    private void initView() {
        spinnerRoot = (LinearLayout) findViewById(R.id.spinnerRoot);
        partSpinner = (TitleSpinnerView) findViewById(R.id.partSpinner);
        instanceSpinner = (TitleSpinnerView) findViewById(R.id.instanceSpinner);
        rightNavBtn = (TextView) findViewById(R.id.right);
        spinnerRoot.setVisibility(View.GONE);
        partSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "请选择部门" placeholder, so it maps to null and triggers no query.
                // The object choice is cleared because queryLink's reply replaces the object list.
                selectPart = position == 0 ? null : partList.get(position);
                if (null != selectPart) {
                    queryLink();
                }
                selectInstance = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        instanceSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "请选择对象" placeholder added in getInitData, so it maps to null and
                // procSubmit rejects it.
                selectInstance = position == 0 ? null : instanceList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private CheckDaily intentData;
    private String intentType;

    private void queryPart() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getSiteCheckDailyItemList(this);
    }

    /**
     * Callers pass only a non-null selectPart; the reply arrives with the item list link tag and
     * is handled by getInitData.
     */
    private void queryLink() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getSiteCheckDailyItemListLink(selectPart.getId(), this);
    }

    private void setView() {
        // Nothing is set when the intent type is empty. Only the daily type wires the history
        // button's click, and a non-null intentData's name always overrides whatever title the
        // type chose.
        if (!SysUtil.isStrEmpty(intentType)) {
            if (SysUtil.equals(intentType, IntentUtils.SITE_DAILY_CAT)) {
                rightNavBtn.setText("历史巡检");
                rightNavBtn.setOnClickListener(this);
                title.setText("每日巡检");
            } else if (SysUtil.equals(intentType, IntentUtils.SITE_EMERGENCY_RESPONSE)) {
                title.setText("应急响应处理");
            } else if (SysUtil.equals(intentType, IntentUtils.SITE_FORM_ASSIGN_CHECK)) {
                title.setText("点检处理");
            } else if (SysUtil.equals(intentType, IntentUtils.SITE_PM_ALARM)) {
                if (intentData != null) {
                    title.setText(intentData.getName());
                }
            } else if (SysUtil.equals(intentType, IntentUtils.URBAN_SITE_PENDING)) {
                title.setText("执行点检");
            }

            if (null != intentData) {
                title.setText(intentData.getName());
            }
        }
    }

    @Override
    public void httpCallBackListener(int httpTag, int action, Object msg) {
        // The four submit replies share one handling: show the server's message and close the
        // screen.
        if (httpTag == PlatformDefine.MSG_CHECK_DAILY_CHCEK) {
            ToastUtils.showOnceLong(((RetData) msg).getMsg());
            finish();
        } else if (httpTag == PlatformDefine.MSG_DO_CHECK_ASSIGN) {
            ToastUtils.showOnceLong(((RetData) msg).getMsg());
            finish();
        } else if (httpTag == PlatformDefine.MSG_DO_ALARM_REFORM_PUT) {
            ToastUtils.showOnceLong(((RetData) msg).getMsg());
            finish();
        } else if (httpTag == PlatformDefine.MSG_DO_CHECK_RECHECK) {
            ToastUtils.showOnceLong(((RetData) msg).getMsg());
            finish();
        } else if (httpTag == PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST) {
            // The department list is rebuilt from scratch. The placeholder goes to index 0 only
            // when departments exist, so an empty reply attaches an empty spinner.
            partList.clear();
            RetData retData = (RetData) msg;
            if (retData != null) {
                CheckDailyList data = (CheckDailyList) retData.getData();
                if (data != null) {
                    List<DepartmentData> departments = data.getDepartments();
                    data.getLinks();
                    if (!SysUtil.isListEmpty(departments)) {
                        partList.addAll(departments);
                        partList.add(0, new DepartmentData("请选择部门"));
                    }
                }
            }
            partSpinner.getSpinnerView().attachDataSource(partList);
            hideDialog();
        } else if (httpTag == PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK) {
            // The object and item reply for a department and the assigned check reply have the
            // same shape and share one parser.
            getInitData(msg);
        } else if (httpTag == PlatformDefine.MSG_GET_CHECK_ASSIGN) {
            getInitData(msg);
        }
    }

    private void getInitData(Object msg) {
        RetData retData = (RetData) msg;
        // Both lists are cleared first, so each new department selection replaces the previous
        // objects and items instead of appending to them.
        checkDailyListItemList.clear();
        instanceList.clear();
        if (retData != null) {
            CheckDailyList data = (CheckDailyList) retData.getData();
            if (data != null) {
                data.getDepartments();
                List<CheckDailyListInstance> links = data.getLinks();
                List<CheckDailyListItem> lists = data.getLists();
                if (!SysUtil.isListEmpty(lists)) {
                    checkDailyListItemList.addAll(lists);
                }
                if (!SysUtil.isListEmpty(links)) {
                    instanceList.addAll(links);
                    instanceList.add(0, new CheckDailyListInstance("请选择对象"));
                }
                // The form is rebuilt only when the reply has data; the object spinner is
                // re-attached and the dialog hidden in every case.
                setViews();
            }
        }
        instanceSpinner.getSpinnerView().attachDataSource(instanceList);
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int httpTag, int action, Object msg) {
        // Errors only close the progress dialog; no message is shown and the screen stays open.
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                // Opens the history screen and passes along the current intent type.
                IntentUtils.startActivity(activity, SiteDailyHIstoryActivity.class, intentType);
                break;
            case R.id.submit:
                procSubmit();
                break;
        }
    }

    private void procSubmit() {
        // Department and object are required only for new inspections; existing checks already
        // carry them server-side.
        if (null == intentData || -1 == intentData.getId()) {
            if (null == selectPart) {
                ToastUtils.showOnceLong(activity, "请选择部门");
                hideDialog();
                return;
            }
            if (null == selectInstance) {
                ToastUtils.showOnceLong(activity, "请选择对象");
                hideDialog();
                return;
            }
        }
        // Every photo widget needs at least one photo. The first empty one is named in the toast,
        // built as "请拍摄" + item title + sub-item title + "照片".
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (int i = 0; i < flowViewRootList.size(); i++) {
                FlowViewRoot flowViewRoot = flowViewRootList.get(i);
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (int j = 0; j < flowViewImgList.size(); j++) {
                        FlowViewImg flowViewImg = flowViewImgList.get(j);
                        if (SysUtil.isListEmpty(flowViewImg.getDatas())) {
                            ToastUtils.showOnceLong(activity, "请拍摄" + flowViewRoot.getTitle().getText().toString() + flowViewImg.getSubTitle().getText().toString() + "照片");
                            return;
                        }
                    }
                }
            }
        }
        // Gathers every photo in form order so a single upload call sends them all.
        final List<PhotoData> photoDatas = new ArrayList<>();
        if (!SysUtil.isListEmpty(flowViewRootList)) {
            for (int i = 0; i < flowViewRootList.size(); i++) {
                FlowViewRoot flowViewRoot = flowViewRootList.get(i);
                List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
                if (!SysUtil.isListEmpty(flowViewImgList)) {
                    for (int j = 0; j < flowViewImgList.size(); j++) {
                        FlowViewImg flowViewImg = flowViewImgList.get(j);
                        List<PhotoData> flowDatas = flowViewImg.getDatas();
                        if (!SysUtil.isListEmpty(flowDatas)) {
                            photoDatas.addAll(flowDatas);
                        }
                    }
                }
            }
        }
        DialogUtils.showProgressDialog(activity);
        HttpTools.uploadFile(photoDatas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String str) {
                if (null != str) {
                    try {
                        // The raw response is unwrapped with getResultSBData and parsed into a
                        // list of name and URL pairs.
                        RetData<List<UploadImgCallbackData>> data = GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(str),
                                new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                }.getType());

                        List<UploadImgCallbackData> listData = data.getData();
                        DLog.e("🌶", listData.toString());
                        if (!SysUtil.isListEmpty(listData)) {
                            // Each returned name is compared with SysUtil.contains against two
                            // forms of each local path, one with dots removed and one with dots
                            // replaced by underscores. For example, a path ending "img1.jpg" gives
                            // "img1jpg" and "img1_jpg". A match copies the server URL onto that
                            // PhotoData.
                            for (UploadImgCallbackData d : listData) {
                                for (PhotoData p : photoDatas) {
                                    if (SysUtil.contains(p.getPath().replace(".", ""), d.getName()) ||
                                            SysUtil.contains(p.getPath().replace(".", "_"), d.getName())) {
                                        p.setUrl(d.getUrl());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure stops the submit and asks for a retry, so no form data
                        // is posted.
                        ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                        hideDialog();
                        return;
                    }
                }
                // A null response skips URL matching but still posts the form.
                uploadDailyCheck();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
    }

    /**
     * Joins the photo URLs with "|" in list order, so URLs a, b and c become "a|b|c". A null or
     * empty list gives "".
     */
    private String getUrl(List<PhotoData> uploadDatas) {
        String url = "";
        if (!SysUtil.isListEmpty(uploadDatas)) {
            for (int i = 0; i < uploadDatas.size(); i++) {
                PhotoData photoData = uploadDatas.get(i);
                if (i == 0) {
                    url = photoData.getUrl();
                } else {
                    url += "|" + photoData.getUrl();
                }
            }
        }
        return url;
    }


    /**
     * flowSubIndex counts only the image widgets inside one root, the same counter that setViews
     * assigns. Any type other than 5 returns "".
     */
    public String getFLowListItemValue(String type, int flowRootIndex, int flowSubIndex) {
        if (SysUtil.equals(type, 1) || SysUtil.equals(type, 2) || SysUtil.equals(type, 3) || SysUtil.equals(type, 4)) {
            // only image items carry a value
        } else if (SysUtil.equals(type, 5)) {
            // Reads the photos of the image widget at those indices and returns their joined URLs.
            FlowViewRoot flowViewRoot = flowViewRootList.get(flowRootIndex);
            List<FlowViewImg> flowViewImgList = flowViewRoot.getFlowViewImgList();
            FlowViewImg flowViewImg = flowViewImgList.get(flowSubIndex);
            List<PhotoData> flowDatas = flowViewImg.getDatas();
            return getUrl(flowDatas);
        }
        return "";
    }

    private void uploadDailyCheck() {
        // Produces one upload entry per check item. flowRootIndex advances in step with the loop
        // counter in setViews, so entry n reads FlowViewRoot n.
        List<CheckDailyUploadData> list = new ArrayList<>();
        int flowRootIndex = 0;
        for (CheckDailyListItem checkDailyListItem : checkDailyListItemList) {
            CheckDailyUploadData checkDailyUploadData = new CheckDailyUploadData();
            checkDailyUploadData.setId(checkDailyListItem.getId());
            checkDailyUploadData.setName(checkDailyListItem.getContent());

            List<CheckDailyListItemItem> item = checkDailyListItem.getItem();
            List<CheckDailyUploadData.CheckDailyUploadDataItem> uploadDataItemList = new ArrayList<>();
            if (!SysUtil.isListEmpty(item)) {
                // Each data type keeps its own position counter within the item. imgIndex has to
                // mirror setViews' flowSubIndex: for sub-item types 1, 5, 3, 5, the two images
                // read widgets 0 and 1.
                int inputIndex = 0, radioIndex = 0, selectIndex = 0, imgIndex = 0;
                for (CheckDailyListItemItem dailyListItemItem : item) {
                    CheckDailyUploadData.CheckDailyUploadDataItem checkDailyUploadDataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                    // A data_type that is not numeric makes parseInt throw a NumberFormatException
                    // here.
                    checkDailyUploadDataItem.setType(Integer.parseInt(dailyListItemItem.getData_type()));
                    checkDailyUploadDataItem.setName(dailyListItemItem.getName());
                    checkDailyUploadDataItem.setId(dailyListItemItem.getId());
                    checkDailyUploadDataItem.setList_id(dailyListItemItem.getList_id());

                    String value = "";
                    if (SysUtil.equals(dailyListItemItem.getData_type(), 1) || SysUtil.equals(dailyListItemItem.getData_type(), 2)) {
                        value = getFLowListItemValue(dailyListItemItem.getData_type(), flowRootIndex, inputIndex);
                        inputIndex++;
                    } else if (SysUtil.equals(dailyListItemItem.getData_type(), 3)) {
                        value = getFLowListItemValue(dailyListItemItem.getData_type(), flowRootIndex, radioIndex++);
                    } else if (SysUtil.equals(dailyListItemItem.getData_type(), 4)) {
                        value = getFLowListItemValue(dailyListItemItem.getData_type(), flowRootIndex, selectIndex);
                        selectIndex++;
                    } else if (SysUtil.equals(dailyListItemItem.getData_type(), 5)) {
                        value = getFLowListItemValue(dailyListItemItem.getData_type(), flowRootIndex, imgIndex);
                        imgIndex++;
                    }
                    checkDailyUploadDataItem.setValue(value);
                    uploadDataItemList.add(checkDailyUploadDataItem);
                }
            }
            // Items with no sub-items are sent without an item list.
            if (!SysUtil.isListEmpty(uploadDataItemList)) {
                checkDailyUploadData.setItem(uploadDataItemList);
            }
            list.add(checkDailyUploadData);
            flowRootIndex++;
        }
        // The alarm type takes precedence over the id. Otherwise id -1 posts a new daily check
        // with the chosen department and object, status -1 posts a recheck, and anything else
        // posts the assigned check; each reply tag closes the screen in httpCallBackListener.
        if (isAlarm) {
            HttpQueryUtils.share().queryDustCheck.doAlarmReformPut(intentData.getId(), -1, list, this);
        } else if (intentData.getId() == -1) {
            doCheckDaily(list, selectPart.getId(), selectInstance.getInstance_id());
        } else if (intentData.getStatus() == -1) {
            HttpQueryUtils.share().queryDustCheck.doCheckRecheck(intentData.getId(), list, this);
        } else {
            HttpQueryUtils.share().queryDustCheck.doCheckAssign(intentData.getId(), list, this);
        }
    }

    private void doCheckDaily(List<CheckDailyUploadData> list, int partId, int instanceId) {
        // The object id is passed before the department id, the reverse of this method's parameter
        // order.
        HttpQueryUtils.share().queryDustCheck.doCheckDaily(instanceId, partId, list, this);
    }

    private UserInfo userInfo;
    private UserInfoInstance userInfoInstance;
    private DepartmentData selectPart;
    private CheckDailyListInstance selectInstance;
    private List<DepartmentData> partList;
    private List<CheckDailyListInstance> instanceList;
    private List<CheckDailyListItem> checkDailyListItemList;

    private void initTivView() {
        // The item list is created before any reply can reach getInitData.
        checkDailyListItemList = new ArrayList<>();

        rootView = (LinearLayout) findViewById(R.id.rootView);
        submit = (Button) findViewById(R.id.submit);
        title = (TextView) findViewById(R.id.titleTop);
        // The submit button routes through onClick to procSubmit.
        submit.setOnClickListener(this);
    }

    private FlowViewImg.OnItemClickListener onTivClickListener() {
        return new FlowViewImg.OnItemClickListener() {

            @Override
            public void onTivImgAddClick(int position, int flowSubIndex) {
                // Records which root and which image widget asked for a photo; the result for
                // request code 3 is added to that widget.
                selectFLowImgPosition = position;
                selectFLowImgIndex = flowSubIndex;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 takes the first selected path, wraps it in a new PhotoData, appends it to
        // the widget recorded by the last add click, refreshes that widget and saves the image via
        // FileUtils.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                List<String> select = data.getStringArrayListExtra("select_result");
                String path = select.get(0);
                FileUtils.getImageContentUri(new File(path));
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);
                List<FlowViewImg> flowViewImgList = flowViewRootList.get(selectFLowImgPosition).getFlowViewImgList();
                flowViewImgList.get(selectFLowImgIndex).getDatas().add(thePhotoData);
                flowViewImgList.get(selectFLowImgIndex).notifyDataSetChanged();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            // Request code 0 reads a Bitmap from the "data" extra and attaches it to the last
            // photo created for request code 3.
            if (resultCode == RESULT_OK) {
                Bitmap b = data.getParcelableExtra("data");
                thePhotoData.setBitmap(b);
            }
        }
    }

    private TextView rightNavBtn;
    private TextView title;

    @Override
    public void handleMsg(Message msg) {

    }

    private void setViews() {
        // Old roots and views are removed first, so reloading items replaces the form instead of
        // stacking a second copy.
        flowViewRootList.clear();
        rootView.removeAllViews();
        int i = 0;
        if (!SysUtil.isListEmpty(checkDailyListItemList)) {
            for (CheckDailyListItem checkDailyListItem : checkDailyListItemList) {
                int flowSubIndex = 0;
                FlowViewRoot flowViewRoot = new FlowViewRoot(activity);
                List<FlowViewImg> flowViewImgList = new ArrayList<>();
                List<FlowViewInput> flowViewInputList = new ArrayList<>();
                List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
                List<FlowViewTime> flowViewTimeList = new ArrayList<>();

                flowViewRoot.setTitle(checkDailyListItem.getContent());

                List<CheckDailyListItemItem> item = checkDailyListItem.getItem();
                if (!SysUtil.isListEmpty(item)) {
                    for (CheckDailyListItemItem dailyListItemItem : item) {
                        // Input, spinner and time widgets are created and stored in the root's
                        // lists but not added to its layout; only image widgets are added to the
                        // view.
                        if (SysUtil.equals(dailyListItemItem.getData_type(), 1) || SysUtil.equals(dailyListItemItem.getData_type(), 2)) {
                            FlowViewInput flowViewInput = new FlowViewInput(activity);
                            flowViewInputList.add(flowViewInput);
                        } else if (SysUtil.equals(dailyListItemItem.getData_type(), 3)) {
                            FlowViewSpinner flowViewSpinner = new FlowViewSpinner(activity);
                            flowViewSpinnerList.add(flowViewSpinner);
                        } else if (SysUtil.equals(dailyListItemItem.getData_type(), 4)) {
                            FlowViewTime flowViewTime = new FlowViewTime(activity);
                            flowViewTimeList.add(flowViewTime);
                        } else if (SysUtil.equals(dailyListItemItem.getData_type(), 5)) {
                            FlowViewImg flowViewImg = new FlowViewImg(activity);
                            flowViewImg.setSubTitle(dailyListItemItem.getName());
                            // Each image widget gets its own empty photo list and reports its root
                            // index i and image sub-index, which onActivityResult later uses to
                            // locate it.
                            flowViewImg.setOnItemClickListener(i, flowSubIndex, new ArrayList<PhotoData>(), onTivClickListener());
                            flowViewRoot.getRootView().addView(flowViewImg);
                            flowViewImgList.add(flowViewImg);
                            flowSubIndex++;
                        }
                    }
                }
                flowViewRoot.setFlowViewImgList(flowViewImgList);
                flowViewRoot.setFlowViewInputList(flowViewInputList);
                flowViewRoot.setFlowViewSpinnerList(flowViewSpinnerList);
                flowViewRoot.setFlowViewTimeList(flowViewTimeList);
                rootView.addView(flowViewRoot);
                flowViewRootList.add(flowViewRoot);
                i++;
            }
        }
    }
}
