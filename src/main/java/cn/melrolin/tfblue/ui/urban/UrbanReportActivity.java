/*
 * Collects and sends a field report for the pending urban site instance passed in through the
 * intent. onCreate reads that instance, wires the views and asks the server for positions;
 * choosing a position asks for users, and both replies arrive in httpCallBackListener, which fills
 * the spinners with a prompt entry at index 0. Photos come from an image selector (request 3) and
 * the location from a picker (request 998), both handled in onActivityResult. Submitting checks
 * the position, location and description, uploads any photos to get their URLs, then sends the
 * report; the reply to that report shows its message and closes the screen.
 */
package cn.melrolin.tfblue.ui.urban;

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
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.bean.urban.supervise.UrbanSupervisePartOrInstance;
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
 * 城管驻点 上报
 */

public class UrbanReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate only when the intent payload is an UrbanSitePendingInstance; it supplies the
     * area, department and instance ids for every query and for the submission.
     */
    UrbanSitePendingInstance intentData;

    private NiceSpinner areaSpinner, positionSpinner, instanceSpinner, userSpinner, thePartSpinner;
    private LinearLayout userRoot, imgBtn;
    private Button submit;

    private EditText reason;//任务描述
    private TextView locationText;

    private RecyvleHorizontalPhotoAdapter photoAdapter;
    private RecyclerView recycler;

    /**
     * The list handed to the photo adapter; each addition here is followed by notifyDataSetChanged
     * and setRecyclerVG.
     */
    private List<PhotoData> photoDataList;//拍照的照片
    private PhotoData thePhotoData;//当前拍摄的照片

    /**
     * Filled from the location picker result, or built in procSubmit from the typed address when
     * still null.
     */
    private LocationData locationData;//位置信息
    /**
     * When non-empty, each list holds a prompt entry at index 0, which is why the spinner
     * listeners map index 0 to null.
     */
    private List<IdName> userList, positionList;//执行人员数据
    private IdName selectPosition, selectUser;

    private boolean hasUser;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviDistribute);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_report);
        ViewUtils.initToolBarZJZC(activity, "", true, false);

        // Any other payload, null included, shows an error toast and finishes, so the rest of the
        // screen can treat intentData as non-null.
        Object object = IntentUtils.getIntentData(activity);
        if (object instanceof UrbanSitePendingInstance) {
            this.intentData = (UrbanSitePendingInstance) object;

            // Created before the views are wired because the spinner listeners and the HTTP
            // callbacks clear and fill these lists.
            userList = new ArrayList<>();
            positionList = new ArrayList<>();

            initView(activity);
            initSpinner(activity);

            // Sent after initSpinner so that positionSpinner and userRoot exist when the reply
            // reaches httpCallBackListener.
            queryCheckUserInstanceDepartment();

        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }

    }

    private void initSpinner(final Activity activity) {
        areaSpinner = activity.findViewById(R.id.areaSpinner);
        positionSpinner = activity.findViewById(R.id.partSpinner);
        instanceSpinner = activity.findViewById(R.id.instanceSpinner);
        userSpinner = activity.findViewById(R.id.userSpinner);
        userRoot = activity.findViewById(R.id.userRoot);
        thePartSpinner = activity.findViewById(R.id.thePartSpinner);

        // Area, department and instance are fixed by the intent; making them unclickable keeps
        // them display-only.
        areaSpinner.setText(intentData.getArea_name());
        thePartSpinner.setText(intentData.getDepartment_name());
        instanceSpinner.setText(intentData.getName());

        areaSpinner.setClickable(false);
        thePartSpinner.setClickable(false);
        instanceSpinner.setClickable(false);

        positionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 is the prompt, so selecting it leaves no position; with [prompt, A, B],
                // index 2 picks B.
                selectPosition = i == 0 ? null : positionList.get(i);

                // A position sends a new user query, and in every case the old user list and user
                // choice are dropped, so a user from an earlier position is never submitted.
                if (selectPosition != null) {
                    queryCheckUserUser();
                }
                clearUserSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same index mapping as the position spinner: index 0 is the prompt and yields no
                // user.
                selectUser = i == 0 ? null : userList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Attaching the emptied list blanks the spinner; with selectUser null, uploadReport sends -1
     * as the user id.
     */
    private void clearUserSpinner() {
        userRoot.setVisibility(View.GONE);
        userList.clear();
        userSpinner.attachDataSource(userList);
        selectUser = null;
    }

    /**
     * Sends the area, department, instance and chosen position ids; the reply arrives as
     * MSG_GET_URBAN_SUPERVISE_USER.
     */
    private void queryCheckUserUser() {
        hasUser = false;
        if (selectPosition != null)
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseUser(intentData.getArea_id(), intentData.getDepartment_id()
                    , intentData.getId(), selectPosition.getId(), this);
    }

    private void queryCheckUserInstanceDepartment() {
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePositionOrInstance(intentData.getArea_id(), intentData.getDepartment_id(), this);
    }

    private void initView(Activity activity) {
        photoDataList = new ArrayList<>();
        reason = activity.findViewById(R.id.reason);
        submit = activity.findViewById(R.id.submit);

        submit.setOnClickListener(this);

        imgBtn = activity.findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);

        locationText = activity.findViewById(R.id.locationData);
        activity.findViewById(R.id.locationBtn).setOnClickListener(this);

        recycler = activity.findViewById(R.id.recycler);
        photoAdapter = new RecyvleHorizontalPhotoAdapter(activity, photoDataList, false);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);
        // Deleting or adding a picture in the adapter re-evaluates whether the photo row is shown.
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
    }

    /**
     * Hides the photo row while there are no photos and shows it once at least one exists.
     */
    private void setRecyclerVG() {
        recycler.setVisibility(SysUtil.isListEmpty(photoDataList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void httpCallBackListener(int CASETYPE, int status, Object retObj) {
        // Replies are told apart by CASETYPE, and each retObj is cast to the RetData type that
        // request returns.
        if (CASETYPE == PlatformDefine.MSG_GET_URBAN_SUPERVISE_USER) {
            RetData<List<IdName>> retData = (RetData<List<IdName>>) retObj;

            List<IdName> data = retData.getData();
            userList.clear();
            // The prompt is added only when data is present, so an empty reply leaves the list
            // empty and spinnerVG hides the user row.
            if (!SysUtil.isListEmpty(data)) {
                userList.addAll(data);
                userList.add(0, new IdName("选择执行人员"));
            }
            userSpinner.attachDataSource(this.userList);

            spinnerVG();

        } else if (CASETYPE == PlatformDefine.MSG_GET_URBAN_SUPERVISE_POSITION_OR_INSTANCE) {
            RetData<UrbanSupervisePartOrInstance> retData_part = (RetData<UrbanSupervisePartOrInstance>) retObj;

            List<IdName> data = retData_part.getData().getPosition();
            positionList.clear();
            // Users belong to a position, so a fresh position list also drops the old users, and
            // spinnerVG then hides the user row.
            userList.clear();
            if (!SysUtil.isListEmpty(data)) {
                positionList.addAll(data);
                positionList.add(0, new IdName("请选择职位"));
            }
            positionSpinner.attachDataSource(this.positionList);

            spinnerVG();
        } else if (CASETYPE == PlatformDefine.MSG_GET_URBAN_SUPERVISE_PUT) {
            //提交上报
            RetData retData = (RetData) retObj;
            // After a successful report, the server message is shown, the progress dialog opened
            // in uploadReport is closed and the screen finishes.
            ToastUtils.showOnceLong(activity, retData.getMsg());
            hideDialog();
            finish();
        }
    }

    private void spinnerVG() {
        userRoot.setVisibility(SysUtil.isListEmpty(userList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void httpCallBackListenerError(int CASETYPE, int status, Object object) {
        // Errors only close the progress dialog; the screen stays open so the user can submit
        // again.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                procSubmit();
                break;
            case R.id.imgBtn:
                // Caps the photos at five: with five already taken, a toast is shown and the
                // selector is not opened.
                if (!SysUtil.isListEmpty(photoDataList) && photoDataList.size() >= 5) {
                    ToastUtils.showOnceLong(activity, "最多拍摄5张照片");
                    return;
                }
                pickImageFragment();
                break;
            case R.id.locationBtn:
                // Request code 998 is matched in onActivityResult to read the chosen location.
                startActivityForResult(new Intent(activity, WxLocationActivity.class), 998);
                break;
        }
    }

    private void procSubmit() {
        // Checks run in order (position, location, description), and the first failure shows a
        // toast and stops; the user is optional.
        if (selectPosition == null) {
            ToastUtils.showOnceLong(activity, "请选择职位");
            return;
        }

        // Without a picker result, typed address text is still accepted: a LocationData is built
        // from it with altitude and longitude set to 0.
        if (locationData == null) {
            if (SysUtil.isStrEmpty(locationText.getText().toString().trim())) {
                ToastUtils.showOnceLong(activity, "请先获取位置信息");
                return;
            }
            if (locationData == null) {
                locationData = new LocationData();
                locationData.setAddress(locationText.getText().toString().trim());
                locationData.setAltitude(0);
                locationData.setLongitude(0);
            }
        }

        if (SysUtil.isStrEmpty(reason.getText().toString().trim())) {
            ToastUtils.showOnceLong(activity, "请输入任务描述");
            return;
        }

        // With no photos, the report is sent right away with an empty URL list.
        if (SysUtil.isListEmpty(photoDataList)) {
            uploadReport();
            return;
        }

        // Photos are uploaded first; onSuccess maps the returned names back to local photos before
        // sending the report.
        HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String datajson) {
                if (datajson != null) {
                    try {
                        // The TypeToken keeps the generic type so Gson can parse a list of
                        // UploadImgCallbackData inside RetData.
                        java.lang.reflect.Type bean = new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                        }.getType();
                        RetData<List<UploadImgCallbackData>> urlData = GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(datajson), bean);
                        List<UploadImgCallbackData> data = urlData.getData();
                        DLog.e("🌶", data.toString());
                        if (!SysUtil.isListEmpty(data)) {
                            for (UploadImgCallbackData url : data) {
                                for (PhotoData pd : photoDataList) {
                                    // The local path is compared in two forms; for /a/img.jpg
                                    // these are /a/imgjpg and /a/img_jpg, and a returned name that
                                    // SysUtil.contains finds in either form gives that photo its
                                    // URL.
                                    if (SysUtil.contains(pd.getPath().replace(".", ""), url.getName()) || SysUtil.contains(pd.getPath().replace(".", "_"), url.getName())) {
                                        pd.setUrl(url.getUrl());
                                    }
                                }
                            }
                        }

                        // The report is sent even if some names match no photo; those photos
                        // contribute whatever URL they already hold.
                        uploadReport();
                    } catch (Exception e) {
                        // A parse failure only prints the stack trace, and no report is sent.
                        e.printStackTrace();
                    }
                } else {
                    // A null body still sends the report, with photo URLs left as they were.
                    uploadReport();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On upload failure nothing is sent; pressing submit again retries the whole
                // upload.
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
     * 上传
     */
    private void uploadReport() {
        // One URL per photo, in the order the photos were added.
        List<String> urls = new ArrayList<>();
        for (PhotoData photoData : photoDataList) {
            urls.add(photoData.getUrl());
        }
        // Closed again by either the success or the error callback.
        DialogUtils.showProgressDialog(activity);
        // -1 stands for no selection; the user may be unset, and the position is already checked
        // in procSubmit.
        int positionId = selectPosition != null ? selectPosition.getId() : -1;
        int userId = selectUser != null ? selectUser.getId() : -1;

        // Latitude and longitude are sent as strings built by concatenating with an empty string.
        HttpQueryUtils.share().queryDustReport.getUrbanSupervisePut(intentData.getArea_id(),
                positionId, intentData.getDepartment_id(), intentData.getId(), userId, locationData.getLatitude() + "", locationData.getLongitude() + "",
                locationData.getAddress(), urls, reason.getText().toString(), this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns a LocationData under the "data" extra, and its address is shown in
        // locationText, which procSubmit also checks.
        if (requestCode == 998) {//提单位置
            if (resultCode == RESULT_OK) {
                Serializable serializable = data.getSerializableExtra("data");
                if (serializable != null) {
                    locationData = (LocationData) serializable;
                    locationText.setText(locationData.getAddress());
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path.get(0));
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();

                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {//相机图片返回
            if (resultCode == RESULT_OK) {
                Bitmap parcelableExtra = data.getParcelableExtra("data");

                this.thePhotoData.setBitmap(parcelableExtra);
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
            }
        }
    }

    /**
     * Opens the selector with the camera on, the gallery off and one image allowed; the result
     * comes back as request code 3.
     */
    public void pickImageFragment() {

        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        selector.start(UrbanReportActivity.this, 3);
    }


    @Override
    public boolean slideBack() {
        return true;
    }
}
