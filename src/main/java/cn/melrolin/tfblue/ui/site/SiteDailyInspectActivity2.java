/*
 * Shows an inspection form whose rows come from a server item list, collects photos for rows that
 * ask for them, uploads those photos and then submits the form. onCreate reads the intent, sets
 * the title and requests the item list. The list response goes to httpCallBackListener, which
 * builds one TitleImgView2 per row in setViews and one photo slot per type "5" entry. A picked
 * picture arrives in onActivityResult and goes into the slot last recorded in selectTivViewIndex.
 * Submit checks that every slot has a photo, uploads all of them, copies the returned URLs onto
 * the photos, then uploadDailyCheck builds the payload and picks one of four endpoints from
 * isAlarm and intentData.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.TitleImgView2;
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
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItemItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckPhotosItem;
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

public class SiteDailyInspectActivity2 extends BaseActivity implements View.OnClickListener {


    private CheckDaily intentData;//从上一个选中页面传递过来的数据
    private String intentType;//判断是从哪个页面跳转到当前页面的根据这个值进行后续的业务处理
    private boolean isAlarm;//是否是报警页面传递过来的
    /**
     * Slots are appended in the same order as the size counter given to each row's click listener,
     * so a slot's list index equals that counter.
     */
    private List<CheckPhotosItem> photodataListAll = new ArrayList<>();//用于存放选择拍摄图片按键位置对应
    private List<TitleImgView2> tivViewAll = new ArrayList<>();//用于刷新界面
    private TextView title;
    private TextView rightNavBtn;
    private Button submit;
    private LinearLayout rootView;

    /**
     * Rows from the last item-list response, in server order; uploadDailyCheck walks them in the
     * same order as setViews so row indexes line up with slot positions.
     */
    private List<CheckDailyListItem> checkDailyListItemList;
    private UserInfo userInfo;
    private UserInfoInstance userInfoInstance;
    /**
     * onActivityResult uses this as an index into photodataListAll, so it must hold a slot index,
     * not a row index.
     */
    private int selectTivViewIndex;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tracking data for this screen is tagged with TFBAuthEnum.TEST.
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_inspect);

        // Created before the request is sent, because the item-list callback clears and refills
        // this list.
        checkDailyListItemList = new ArrayList<>();
        // Must run before getIntentDataType, which sets rightNavBtn's visibility.
        initView();
        getDbData();//从数据库中获取数据
        getIntentDataType();
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        setView();
        // rootView has to be found here, before the item-list response arrives and setViews adds
        // rows to it.
        initTivView();

        // The dialog is hidden by hideDialog in the item-list callback, or by
        // httpCallBackListenerError if the request fails.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getSiteCheckDailyItemList(this);


    }

    private void getDbData() {
        // Both user fields are filled on another thread and stay null until it finishes;
        // uploadDailyCheck checks userInfoInstance for null before creating a new record.
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                userInfoInstance = taskDB.userInfoInstanceTable.getUserInstance();
            }
        });
    }

    private void getIntentDataType() {

        intentType = IntentUtils.getIntentType(activity);
        if (SysUtil.equals(intentType, IntentUtils.SITE_PM_ALARM)) {
            isAlarm = true;
        } else {
            isAlarm = false;
        }

        // The cast below expects a CheckDaily. If no data was passed, finish() is called but the
        // method keeps going with intentData null, so the history button is shown.
        Object data = IntentUtils.getIntentData(activity);
        if (data != null) {
            intentData = (CheckDaily) data;
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }

        // An id of -1 marks a new inspection, the case in which the history button is offered.
        if (intentData == null || intentData.getId() == -1) {
            rightNavBtn.setVisibility(View.VISIBLE);
        } else {
            rightNavBtn.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化View
     */
    private void initView() {
        rightNavBtn = findViewById(R.id.right);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.titleTop);
        submit.setOnClickListener(this);
    }

    /**
     * 设置页面内容
     */
    private void setView() {

        // Only SITE_DAILY_CAT gives the right button a click listener; for other types it can be
        // visible yet do nothing.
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
            }

            // This overrides every title set above, so the type-specific titles only show when
            // intentData is null.
            if (intentData != null) {
                title.setText(intentData.getName());
            }
        }


    }

    /**
     * 初始化view
     */
    private void initTivView() {

        rootView = findViewById(R.id.rootView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 returns the picked paths under "select_result"; only the first path is used.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                String picture = mSelectPath.get(0);
                File file = new File(picture);
                FileUtils.getImageContentUri(file);
                thePhotoData = new PhotoData();
                thePhotoData.setPath(picture);
                // The photo goes into the slot recorded by onTivImgAddClick, and the refresh below
                // uses that slot's row position, because tivViewAll holds one view per row, not
                // per slot.
                photodataListAll.get(selectTivViewIndex).getPhotoDataList().add(thePhotoData);
                tivViewAll.get(photodataListAll.get(selectTivViewIndex).getPosition()).notifyDataSetChanged();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Request 0 puts its bitmap on thePhotoData, the photo created by the latest request 3
            // result.
            Bitmap bitmap = data.getParcelableExtra("data");
            thePhotoData.setBitmap(bitmap);
        }
    }

    @Override
    public void httpCallBackListener(int requestCode, int responseCode, Object response) {
        // All four submit responses do the same thing: show the server message and close the
        // screen.
        if (requestCode == PlatformDefine.MSG_CHECK_DAILY_CHCEK) {
            RetData retData = (RetData) response;
            ToastUtils.showOnceLong(retData.getMsg());
            finish();
        } else if (requestCode == PlatformDefine.MSG_DO_CHECK_ASSIGN) {
            RetData retData = (RetData) response;
            ToastUtils.showOnceLong(retData.getMsg());
            finish();
        } else if (requestCode == PlatformDefine.MSG_DO_ALARM_REFORM_PUT) {
            RetData retData = (RetData) response;
            ToastUtils.showOnceLong(retData.getMsg());
            finish();
        } else if (requestCode == PlatformDefine.MSG_DO_CHECK_RECHECK) {
            RetData retData = (RetData) response;
            ToastUtils.showOnceLong(retData.getMsg());
            finish();
        }  else if (requestCode == PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST) {
            RetData retData = (RetData) response;
            // Rows are cleared even when the response is null; setViews runs only when data is
            // present, and the dialog is hidden in every case.
            checkDailyListItemList.clear();
            if (retData != null) {
                CheckDailyList data = (CheckDailyList) retData.getData();
                if (data != null) {
                    data.getDepartments();
                    data.getLinks();
                    List<CheckDailyListItem> lists = data.getLists();
                    if (!SysUtil.isListEmpty(lists)) {
                        checkDailyListItemList.addAll(lists);
                    }

                    setViews();

                }
            }
            hideDialog();

        }
    }

    /**
     * 设置viw
     */
    private void setViews() {
        photodataListAll.clear();
        rootView.removeAllViews();
        // position is the row index; size counts slots across all rows. Rows A with one type "5"
        // entry, B with none and C with two give slots 0 at position 0, and 1 and 2 at position 2.
        int position = 0;
        int size = 0;
        for (CheckDailyListItem item : checkDailyListItemList) {
            TitleImgView2 tiv = new TitleImgView2(activity);
            tiv.setTitle(item.getContent());
            boolean showImg = false;
            List<CheckDailyListItemItem> itemListItem = item.getItem();
            if (!SysUtil.isListEmpty(itemListItem)) {
                for (CheckDailyListItemItem itemItem : itemListItem) {

                    if (SysUtil.equals(itemItem.getData_type(), "5")) {
                        // With several type "5" entries the subtitle ends up as the last entry's
                        // name.
                        tiv.setSubTitle(itemItem.getName());
                        List<PhotoData> photoDataList = new ArrayList<>();
                        CheckPhotosItem checkPhotosListItem = new CheckPhotosItem();
                        checkPhotosListItem.setPhotoDataList(photoDataList);
                        // The position is the item's index in checkDailyListItemList. An item with
                        // several type "5" entries adds several slots with the same position, and
                        // uploadDailyCheck joins the URLs of all of them.
                        checkPhotosListItem.setPosition(position);
                        checkPhotosListItem.setItem(item);
                        photodataListAll.add(checkPhotosListItem);
                        tiv.setOnItemClickListener(size, photoDataList, onTivClickListener());
                        showImg = true;
                        size++;
                    }
                }
            }
            item.setShowImg(showImg);
            // Rows with no photo entry hide their picture list.
            tiv.getRecycler().setVisibility(showImg ? View.VISIBLE : View.GONE);
            rootView.addView(tiv);
            tivViewAll.add(tiv);
            position++;

        }


    }


    @Override
    public void httpCallBackListenerError(int requestCode, int responseCode, Object response) {
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                // The history screen receives the same intent type this screen was opened with.
                IntentUtils.startActivity(activity, SiteDailyHIstoryActivity.class, intentType);
                break;
            case R.id.submit:
                procSubmit();
                break;
        }
    }

    /**
     * 提交到服务器
     */
    private void procSubmit() {

        // The first slot without a photo stops the submit and names its row's content in the
        // toast.
        if (!SysUtil.isListEmpty(photodataListAll)) {
            for (CheckPhotosItem checkPhotosListItem : photodataListAll) {
                if (SysUtil.isListEmpty(checkPhotosListItem.getPhotoDataList())) {
                    ToastUtils.showOnceLong(activity, "请拍摄" + checkPhotosListItem.getItem().getContent() + "照片");
                    return;
                }
            }
        }
        // All photos are flattened in slot order into one upload; the URL matching below writes
        // back into these same PhotoData objects, which getUrl later reads through the slots.
        List<PhotoData> photoDataList = new ArrayList<>();
        for (CheckPhotosItem checkPhotosListItem : photodataListAll) {
            photoDataList.addAll(checkPhotosListItem.getPhotoDataList());
        }
        DialogUtils.showProgressDialog(activity);


        HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        String o = OkHttpProcessor.Companion.getResultSBData(result);
                        RetData retData = (RetData) GsonUtils.jsonToBean(o,
                                new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                }.getType());
                        List<UploadImgCallbackData> data = (List<UploadImgCallbackData>) retData.getData();
                        DLog.e("🌶", data.toString());
                        if (!SysUtil.isListEmpty(data)) {
                            for (UploadImgCallbackData imgCallbackData : data) {
                                for (PhotoData photoData : photoDataList) {
                                    // A photo matches when its path, with every dot removed or
                                    // turned into an underscore, contains the returned name. A
                                    // path "/x/IMG_1.jpg" becomes "/x/IMG_1jpg" or "/x/IMG_1_jpg",
                                    // so a returned name "IMG_1_jpg" matches. A later matching
                                    // entry overwrites an earlier URL.
                                    if (SysUtil.contains(photoData.getPath().replace(".", ""), imgCallbackData.getName())
                                            || SysUtil.contains(photoData.getPath().replace(".", "_"), imgCallbackData.getName())) {
                                        photoData.setUrl(imgCallbackData.getUrl());
                                    }
                                }
                            }
                        }

                        DLog.e("🌶", photodataListAll.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                        hideDialog();
                        return;
                    }
                }

                // This runs even when the result is null, but not when parsing throws. Photos
                // that got no URL go into the form with whatever their URL already holds.
                uploadDailyCheck();//执行每日巡检上传操作
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure nothing is submitted and the photos keep their place, so the user can
                // press submit again.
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
     * 拼接图片地址，以 | 分隔
     */
    private String getUrl(CheckPhotosItem checkPhotosListItem) {
        // Joins the slot's URLs with "|": photos with URLs u1, u2, u3 give "u1|u2|u3"; a null slot
        // or empty list gives "".
        String urls = "";
        if (checkPhotosListItem != null) {
            if (!SysUtil.isListEmpty(checkPhotosListItem.getPhotoDataList())) {
                List<PhotoData> photoDataList = checkPhotosListItem.getPhotoDataList();
                for (int i = 0; i < photoDataList.size(); i++) {
                    PhotoData photoData = photoDataList.get(i);
                    if (i == 0) {
                        urls = photoData.getUrl();
                    } else {
                        urls = urls + "|" + photoData.getUrl();
                    }
                }
            }
        }
        return urls;
    }

    /**
     * 根据位置 获取 CheckPhotoListItem
     */
    public CheckPhotosItem getCheckPhotesItem(int position) {
        // Returns only the first slot with this row position, or null when there is none.
        if (!SysUtil.isListEmpty(photodataListAll)) {
            for (CheckPhotosItem checkPhotosListItem : photodataListAll) {
                if (checkPhotosListItem.getPosition() == position) {
                    return checkPhotosListItem;
                }
            }
        }
        return null;
    }


    private void uploadDailyCheck() {
        List<CheckDailyUploadData> checkDailyUploadDataList = new ArrayList<>();
        // This counter mirrors the row index used in setViews, so it matches the positions stored
        // in the slots.
        int position = 0;
        for (CheckDailyListItem checkDailyListItem : checkDailyListItemList) {
            CheckDailyUploadData checkDailyUploadData = new CheckDailyUploadData();
            checkDailyUploadData.setId(checkDailyListItem.getId());
            checkDailyUploadData.setName(checkDailyListItem.getContent());
            List<CheckDailyListItemItem> itemList = checkDailyListItem.getItem();
            List<CheckDailyUploadData.CheckDailyUploadDataItem> item = new ArrayList<>();
            // Rows with an empty entry list get no item list set.
            if (!SysUtil.isListEmpty(itemList)) {
                CheckDailyUploadData.CheckDailyUploadDataItem checkDailyUploadDataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                // Each item with a non-empty entry list sends exactly one value, holding the URLs
                // of all its slots joined by "|". If no slot is found for the item, the value is
                // "".
                String value = "";
                for (CheckPhotosItem checkPhotosListItem : photodataListAll) {
                    if (checkPhotosListItem.getPosition() == position) {
                        String urls = getUrl(checkPhotosListItem);
                        value = SysUtil.isStrEmpty(value) ? urls : value + "|" + urls;
                    }
                }
                checkDailyUploadDataItem.setValue(value);
                item.add(checkDailyUploadDataItem);
            }
            position++;

            if (!SysUtil.isListEmpty(item)) {
                checkDailyUploadData.setItem(item);
            }
            checkDailyUploadDataList.add(checkDailyUploadData);
        }

        // The endpoint decides which response code comes back to httpCallBackListener, where each
        // one shows the message and closes the screen.
        if (isAlarm) {
            HttpQueryUtils.share().queryDustCheck.doAlarmReformPut(intentData.getId(), -1, checkDailyUploadDataList, this);
        } else {
            // A new inspection is sent only when the user instance loaded by getDbData is present;
            // otherwise no request is made.
            if (intentData.getId() == -1) {//新建
                if (userInfoInstance != null) {
                    doCheckDaily(checkDailyUploadDataList);//直接保存
                }
            } else {//驳回重新提交
                // A status of -1 sends the form as a recheck; any other status sends it as an
                // assigned check.
                if (intentData.getStatus() == -1) {
                    HttpQueryUtils.share().queryDustCheck.doCheckRecheck(intentData.getId(), checkDailyUploadDataList, this);
                } else {
                    //处理
                    HttpQueryUtils.share().queryDustCheck.doCheckAssign(intentData.getId(), checkDailyUploadDataList, this);
                }
            }
        }


    }

    /**
     * 直接保存平台
     */
    private void doCheckDaily(List<CheckDailyUploadData> checkDailyUploadDataList) {
        // Instance and department ids come from the user instance read in getDbData.
        HttpQueryUtils.share().queryDustCheck.doCheckDaily(userInfoInstance.getInstance_id(), userInfoInstance.getDepartment_id(), checkDailyUploadDataList, this);
    }

    private TitleImgView2.OnItemClickListener onTivClickListener() {
        // Every row gets a listener with this behaviour; it only records which slot was tapped, so
        // that the next picture result is added to that slot.
        return new TitleImgView2.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int position) {
                selectTivViewIndex = position;
            }

        };
    }

    /**
     * The most recent photo from a request 3 result; request 0 fills in its bitmap.
     */
    PhotoData thePhotoData;

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
