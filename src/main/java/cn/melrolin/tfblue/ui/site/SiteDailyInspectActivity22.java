/*
 * Collects photo evidence for a site dust-control inspection in up to four groups and submits it
 * as one of four kinds of inspection record. onCreate builds the photo groups, reads the launching
 * intent's type and CheckDaily record, and sets the title and which groups show. The isAlarm flag
 * hides the fourth group and drops it from validation and from the submitted form. Photos picked
 * for a group arrive in onActivityResult and are appended to that group's list. On submit, all
 * photos are uploaded together and their returned URLs are matched back by file path.
 * uploadDailyCheck then joins each group's URLs into a form and sends it to one of four endpoints,
 * whose reply arrives in httpCallBackListener and closes the screen.
 */
package cn.melrolin.tfblue.ui.site;

import android.app.Activity;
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
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

public class SiteDailyInspectActivity22 extends BaseActivity implements View.OnClickListener {

    private Button submit;
    private TextView rightNavBtn;
    private TextView title;

    private UserInfo userInfo;
    private UserInfoInstance userInfoInstance;

    /**
     * The four groups shown on screen, in the order initView creates them; group n reports index n
     * and keeps its photos in photoDataListn.
     */
    private TitleImgView2 tivView1, tivView2, tivView3, tivView4;
    /**
     * Index, 1 to 4, of the group whose add button was last pressed; onActivityResult uses it to
     * choose which list gets a new photo, and any other value adds the photo to no list.
     */
    private int selectTivViewIndex;
    /**
     * One list per group, numbered like the views; procSubmit checks them and getUrl turns each
     * into the value of its form item.
     */
    private List<PhotoData> photoDataList1 = new ArrayList<>();
    private List<PhotoData> photoDataList2 = new ArrayList<>();
    private List<PhotoData> photoDataList3 = new ArrayList<>();
    private List<PhotoData> photoDataList4 = new ArrayList<>();

    /**
     * Launch type from IntentUtils; it decides the title, whether history can be opened and,
     * through isAlarm, the alarm route.
     */
    private String intentType;
    /**
     * The record being handled; its id and status pick the submit endpoint in uploadDailyCheck.
     */
    private CheckDaily intentData;
    /**
     * True only for the SITE_PM_ALARM type; it hides group 4, skips its check and leaves it out of
     * the form.
     */
    private boolean isAlarm;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find rightNavBtn before getIntentDataType sets its
        // visibility, and intentType, intentData and isAlarm must be read before setView and
        // initTivView use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_inspect);

        initView();
        getDbData();
        getIntentDataType();

        ViewUtils.initToolBarZJZC(activity, "", true, false);
        setView();
        initTivView();
    }

    /**
     * Loads the user and the user's instance from the local database off the main thread; both
     * fields stay null until that work ends, and uploadDailyCheck sends a new daily check only
     * once userInfoInstance is set.
     */
    private void getDbData() {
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
        // finish() does not end this method: with no data, intentData stays null and the next step
        // still makes the history button visible.
        Object intentObj = IntentUtils.getIntentData(activity);
        if (intentObj != null) {
            intentData = (CheckDaily) intentObj;
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
        // an id of -1 marks a new daily inspection, which may open the history list
        if (intentData != null && intentData.getId() != -1) {
            rightNavBtn.setVisibility(View.GONE);
        } else {
            rightNavBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        rightNavBtn = (TextView) findViewById(R.id.right);
        submit = (Button) findViewById(R.id.submit);
        title = (TextView) findViewById(R.id.titleTop);
        // The layout holds no photo groups: the four are built here, in the order procSubmit checks them.
        LinearLayout rootView = findViewById(R.id.rootView);
        tivView1 = addPhotoGroup(rootView, "进行裸土覆盖，现场不同角度拍照取证");
        tivView2 = addPhotoGroup(rootView, "开启围栏和雾炮喷淋装置，拍照取证");
        tivView3 = addPhotoGroup(rootView, "地面湿化处理，拍照取证");
        tivView4 = addPhotoGroup(rootView, "主要出入口地面处理干净");

        submit.setOnClickListener(this);
    }

    /**
     * Creates a titled photo group and appends it to the end of rootView, so call order is screen
     * order.
     */
    private TitleImgView2 addPhotoGroup(LinearLayout rootView, String title) {
        TitleImgView2 tiv = new TitleImgView2(activity);
        tiv.setTitle(title);
        rootView.addView(tiv);
        return tiv;
    }

    /**
     * Sets the title by launch type, but whenever intentData is set its name replaces any of these
     * titles; an empty type leaves the title as laid out. Only the daily type wires a click
     * listener to the history button.
     */
    private void setView() {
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
            if (intentData != null) {
                title.setText(intentData.getName());
            }
        }
    }

    /**
     * Registers each group with its index and list; the listener from onTivClickListener only
     * remembers which index was pressed.
     */
    private void initTivView() {
        tivView1.setOnItemClickListener(1, photoDataList1, onTivClickListener());
        tivView2.setOnItemClickListener(2, photoDataList2, onTivClickListener());
        tivView3.setOnItemClickListener(3, photoDataList3, onTivClickListener());
        tivView4.setOnItemClickListener(4, photoDataList4, onTivClickListener());

        // In alarm mode group 4 is hidden, matching procSubmit not requiring it.
        tivView4.setVisibility(isAlarm ? View.GONE : View.VISIBLE);
    }

    private TitleImgView2.OnItemClickListener onTivClickListener() {
        return new TitleImgView2.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int index) {
                selectTivViewIndex = index;
            }
        };
    }

    /**
     * Last photo added by a request-3 result; a later request-0 result attaches its bitmap to this
     * object.
     */
    PhotoData thePhotoData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 carries picked paths under "select_result"; only the first path is used, even
        // if several are returned.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> photoPathList = data.getStringArrayListExtra("select_result");
                String path = photoPathList.get(0);
                final File file = new File(path);
                FileUtils.getImageContentUri(file);

                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);
                // The photo goes to the group last pressed, and notifyDataSetChanged makes that
                // view show the grown list.
                if (1 == selectTivViewIndex) {
                    photoDataList1.add(thePhotoData);
                    tivView1.notifyDataSetChanged();
                } else if (2 == selectTivViewIndex) {
                    photoDataList2.add(thePhotoData);
                    tivView2.notifyDataSetChanged();
                } else if (3 == selectTivViewIndex) {
                    photoDataList3.add(thePhotoData);
                    tivView3.notifyDataSetChanged();
                } else if (4 == selectTivViewIndex) {
                    photoDataList4.add(thePhotoData);
                    tivView4.notifyDataSetChanged();
                }

                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // 拿到bitmap对象
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                thePhotoData.setBitmap(bitmap);
            }
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int what, int flag, Object obj) {
        // Each submit request in uploadDailyCheck passes this activity as listener; whichever of
        // these four codes returns, the server message is shown and the screen closes.
        if (what == PlatformDefine.MSG_CHECK_DAILY_CHCEK) {
            ToastUtils.showOnceLong(((RetData) obj).getMsg());
            finish();
        } else if (what == PlatformDefine.MSG_DO_CHECK_ASSIGN) {
            ToastUtils.showOnceLong(((RetData) obj).getMsg());
            finish();
        } else if (what == PlatformDefine.MSG_DO_ALARM_REFORM_PUT) {
            ToastUtils.showOnceLong(((RetData) obj).getMsg());
            finish();
        } else if (what == PlatformDefine.MSG_DO_CHECK_RECHECK) {
            ToastUtils.showOnceLong(((RetData) obj).getMsg());
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int flag, Object obj) {
        // On a failed request only the progress dialog is hidden; the screen stays open so the
        // user can submit again.
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                procSubmit();
                break;

            case R.id.right:
                // Opens the history list with the same launch type; this case is reached only when
                // setView wired the listener for the daily type.
                IntentUtils.startActivity(activity, SiteDailyHIstoryActivity.class, intentType);
                break;
        }
    }

    /**
     * 提交
     */
    private void procSubmit() {
        // Groups are checked in screen order, and the first empty one stops the submit with its
        // own prompt.
        if (SysUtil.isListEmpty(photoDataList1)) {
            ToastUtils.showOnceShort(activity, "请拍摄裸土覆盖照片");
            return;
        }
        if (SysUtil.isListEmpty(photoDataList2)) {
            ToastUtils.showOnceShort(activity, "请拍摄开启围栏和雾炮机喷淋装置照片");
            return;
        }
        if (SysUtil.isListEmpty(photoDataList3)) {
            ToastUtils.showOnceShort(activity, "请拍摄地面湿滑处理照片");
            return;
        }
        // Group 4 is required only outside alarm mode.
        if (SysUtil.isListEmpty(photoDataList4) && !isAlarm) {
            ToastUtils.showOnceShort(activity, "请拍摄主要出入口地面处理照片");
            return;
        }

        // 全部的照片列表
        List<PhotoData> photoDataListAll = new ArrayList<>();
        photoDataListAll.addAll(photoDataList1);
        photoDataListAll.addAll(photoDataList2);
        photoDataListAll.addAll(photoDataList3);
        photoDataListAll.addAll(photoDataList4);

        // Shown before the upload; the upload error path and the parse failure path hide it again.
        DialogUtils.showProgressDialog(activity);
        HttpTools.uploadFile(photoDataListAll, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        // The body is unwrapped first and then parsed as a RetData of name and URL
                        // pairs; if getData gives null, urls.toString throws and the catch below
                        // handles it.
                        result = OkHttpProcessor.Companion.getResultSBData(result);
                        RetData<List<UploadImgCallbackData>> uploadData = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(result, new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                        }.getType());
                        List<UploadImgCallbackData> urls = uploadData.getData();

                        DLog.e("🌶", urls.toString());

                        // Each returned name is tested against every photo's path, once with dots
                        // removed and once with dots turned into underscores; e.g. /img/a.jpg is
                        // tested as /img/ajpg and as /img/a_jpg. Every matching photo takes that
                        // URL, and a photo matching no name keeps the URL it had.
                        if (!SysUtil.isListEmpty(urls)) {
                            for (UploadImgCallbackData callBackData : urls) {
                                for (PhotoData photoData : photoDataListAll) {
                                    if (SysUtil.contains(photoData.getPath().replace(".", ""), callBackData.getName())
                                            || SysUtil.contains(photoData.getPath().replace(".", "_"), callBackData.getName())) {
                                        photoData.setUrl(callBackData.getUrl());
                                    }
                                }
                            }
                        }

                        DLog.e("🌶", photoDataList1.toString());
                        DLog.e("🌶", photoDataList2.toString());
                        DLog.e("🌶", photoDataList3.toString());
                        DLog.e("🌶", photoDataList4.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                        hideDialog();
                        return;
                    }
                }
                // Runs even when result is null, so the form is submitted with whatever URLs were
                // set.
                uploadDailyCheck();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Upload failure shows the same retry prompt and hides the dialog.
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
     * Joins a group's URLs in list order with '|', so URLs u1, u2, u3 become "u1|u2|u3"; a single
     * photo gives its URL alone and an empty list gives "".
     */
    private String getUrl(List<PhotoData> photoDataList) {
        String urlStr = "";
        if (SysUtil.isListEmpty(photoDataList)) {
            return urlStr;
        }
        for (int i = 0; i < photoDataList.size(); i++) {
            PhotoData photoData = photoDataList.get(i);
            if (i == 0) {
                urlStr = photoData.getUrl();
            } else {
                urlStr += "|" + photoData.getUrl();
            }
        }
        return urlStr;
    }

    /**
     * Builds one form entry per group, each with a single item whose value is that group's joined
     * URLs, then picks the endpoint by alarm mode, record id and status.
     */
    private void uploadDailyCheck() {
        List<CheckDailyUploadData> checkDailyUploadData = new ArrayList<>();
        CheckDailyUploadData checkDailyUploadData1 = new CheckDailyUploadData();
        // The ids and names are fixed per group and go into the form on every route.
        checkDailyUploadData1.setId(18);
        checkDailyUploadData1.setName("进行裸土覆盖，现场不同角度拍照取证");
        CheckDailyUploadData.CheckDailyUploadDataItem item1 = new CheckDailyUploadData.CheckDailyUploadDataItem();
        item1.setValue(getUrl(photoDataList1));
        checkDailyUploadData1.setItem(Arrays.asList(item1));
        checkDailyUploadData.add(checkDailyUploadData1);

        CheckDailyUploadData checkDailyUploadData2 = new CheckDailyUploadData();
        checkDailyUploadData2.setId(19);
        checkDailyUploadData2.setName("开启围栏和雾炮喷淋装置，拍照取证");
        CheckDailyUploadData.CheckDailyUploadDataItem item2 = new CheckDailyUploadData.CheckDailyUploadDataItem();
        item2.setValue(getUrl(photoDataList2));
        checkDailyUploadData2.setItem(Arrays.asList(item2));
        checkDailyUploadData.add(checkDailyUploadData2);

        CheckDailyUploadData checkDailyUploadData3 = new CheckDailyUploadData();
        checkDailyUploadData3.setId(25);
        checkDailyUploadData3.setName("地面湿化处理，拍照取证");
        CheckDailyUploadData.CheckDailyUploadDataItem item3 = new CheckDailyUploadData.CheckDailyUploadDataItem();
        item3.setValue(getUrl(photoDataList3));
        checkDailyUploadData3.setItem(Arrays.asList(item3));
        checkDailyUploadData.add(checkDailyUploadData3);

        // Group 4, with its basis and clause, is sent only outside alarm mode, so the alarm form
        // has three entries.
        if (!isAlarm) {
            CheckDailyUploadData checkDailyUploadData4 = new CheckDailyUploadData();
            checkDailyUploadData4.setId(29);
            checkDailyUploadData4.setName("主要出入口地面处理干净");
            checkDailyUploadData4.setBasis("六必须六不准");
            checkDailyUploadData4.setClause("六必须六不准");
            CheckDailyUploadData.CheckDailyUploadDataItem item4 = new CheckDailyUploadData.CheckDailyUploadDataItem();
            item4.setValue(getUrl(photoDataList4));
            checkDailyUploadData4.setItem(Arrays.asList(item4));
            checkDailyUploadData.add(checkDailyUploadData4);

        }

        // Alarm mode always uses the reform endpoint with -1 as its second argument; otherwise id
        // -1 means a new daily check, and any other id goes to recheck when status is -1, else to
        // assign. E.g. id 42 with status -1 goes to recheck.
        if (isAlarm) {
            HttpQueryUtils.share().queryDustCheck.doAlarmReformPut(intentData.getId(), -1, checkDailyUploadData, this);
        } else {
            if (intentData.getId() == -1) {
                // If the background load has not set userInfoInstance yet, no request is sent.
                if (userInfoInstance != null) {
                    doCheckDaily(checkDailyUploadData);
                }
            } else {
                if (intentData.getStatus() == -1) {
                    HttpQueryUtils.share().queryDustCheck.doCheckRecheck(intentData.getId(), checkDailyUploadData, this);
                } else {
                    HttpQueryUtils.share().queryDustCheck.doCheckAssign(intentData.getId(), checkDailyUploadData, this);
                }
            }
        }

    }

    /**
     * Sends the new daily check under the user's instance and department ids; callers must have
     * checked that userInfoInstance is not null.
     */
    private void doCheckDaily(List<CheckDailyUploadData> checkDailyUploadData) {
        HttpQueryUtils.share().queryDustCheck.doCheckDaily(userInfoInstance.getInstance_id(), userInfoInstance.getDepartment_id(), checkDailyUploadData, this);
    }

}
