/*
 * Collects one site problem report (a location, one to five photos taken with the camera and a
 * text description) and submits it. The location comes back from WxLocationActivity under request
 * 998, and each photo comes back from the image selector under request 3. Both are stored in
 * fields that the submit handler reads. On submit, the photos are uploaded first, and each
 * server-returned url is written onto the matching PhotoData. Only then is the report sent through
 * doAddSiteReport. Its reply, in httpCallBackListener, clears the description and leaves the
 * screen in a way that depends on the host activity.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;
import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.ui.site.questionreport.SiteQuestionReportActivity;
import cn.melrolin.tfblue.ui.site.questionreport.SiteReportActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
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
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SiteReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , View.OnClickListener {
    /**
     * Cleared in onDestroy only while it still points at the instance being destroyed.
     */
    public static SiteReportFragment fragment = null;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteReportActivity);
    }

    public SiteReportFragment() { }

    /**
     * Every call returns the same instance, kept in the static field until it is destroyed, so its
     * view state is shared by all callers.
     */
    public static SiteReportFragment newInstance() {
        if (fragment == null) fragment = new SiteReportFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a destroyed old instance from clearing a newer one that
        // newInstance already stored.
        if (fragment == this) fragment = null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = View.inflate(activity, R.layout.fragment_site_report, null);
        initRefreshView(rootView, this);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // When hosted by SiteMainActivity, the host's toolbar and bottom navigation are hidden, so
        // only this fragment's own FullToolbarView shows.
        if (activity instanceof SiteMainActivity) {
            Toolbar toolbar = ((SiteMainActivity) activity).getToolbar();
            if (toolbar != null) toolbar.setVisibility(View.GONE);
            ((SiteMainActivity) activity).showBottomNavigationView(false);
        }

        FullToolbarView fullToolbar = rootView.findViewById(R.id.fullToolbar);
        if (fullToolbar != null) {
            // The right toolbar button opens the list of submitted reports.
            fullToolbar.getRightBtn().setOnClickListener(v -> {
                IntentUtils.startActivity(activity, SiteQuestionReportActivity.class, null);
            });
        }



        // The form state restarts empty on every createView, because newInstance can hand back a
        // reused instance that still holds the previous photos and location.
        photoDataList = new ArrayList<PhotoData>();
        locationData = null;
        imgBtn = rootView.findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);
        locationText = rootView.findViewById(R.id.locationData);
        LinearLayout locationBtn = rootView.findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);
        recycler = rootView.findViewById(R.id.recycler);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        reason = rootView.findViewById(R.id.reason);
        reason.setText("");
        btnSubmit.setOnClickListener(this);
        // The adapter is given the same list object, so photos appended in onActivityResult appear
        // after notifyDataSetChanged.
        photoAdapter = new RecyvleHorizontalPhotoAdapter(activity, photoDataList, false);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);
        // Each add or delete inside the adapter re-evaluates whether the photo strip should be
        // shown.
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


        // Posted to the view's queue, so the two fields are cleared again after the current setup
        // work has run.
        locationText.post(new Runnable() {
            @Override
            public void run() {
                locationText.setText("");
                reason.setText("");
            }
        });



        // Inside SiteReportActivity the fragment's own toolbar is hidden.
        if (activity instanceof SiteReportActivity) {
            fullToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving depends on the host. SiteMainActivity switches to its home page, while
     * SiteReportActivity returns RESULT_OK to whoever started it.
     */
    private void finish() {
        if (activity instanceof SiteMainActivity) {
            ((SiteMainActivity) activity).goHome();
        } else if (activity instanceof SiteReportActivity) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onRefresh() {}

    private List<PhotoData> photoDataList;
    private LinearLayout imgBtn;
    private TextView locationText;
    private RecyclerView recycler;
    private RecyvleHorizontalPhotoAdapter photoAdapter;
    private Button btnSubmit;

    /**
     * With no photos the strip is GONE, so it takes no space until the first photo arrives.
     */
    private void setRecyclerVG() {
        recycler.setVisibility(SysUtil.isListEmpty(photoDataList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // Only the report-submission reply is handled. It shows the server message, empties the
        // description and leaves the screen through finish.
        if (what == PlatformDefine.MSG_DO_SITE_QUESTION_REPORT) {
            RetData res = (RetData) obj;
            ToastUtils.showOnceLong(res.getMsg());
            reason.setText("");
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (!KayoUtils.isFirstClick(1)) return;

                // The progress dialog opens before validation, so every early return below must
                // call hideDialog.
                DialogUtils.showProgressDialog(activity);
                // If no location was picked but the label still has text, a LocationData is built
                // from that text, with altitude and longitude set to 0.
                if (locationData == null) {
                    if (SysUtil.isStrEmpty(locationText.getText().toString().trim())) {
                        ToastUtils.showOnceLong(activity, "请先获取位置信息");
                        hideDialog();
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
                // Checks run in this order: location, then at least one photo, then a non-empty
                // description. Each failure shows a toast and stops.
                if (SysUtil.isListEmpty(photoDataList)) {
                    ToastUtils.showOnceLong(activity, "请拍摄图片");
                    hideDialog();
                    return;
                }
                final String msg = reason.getText().toString().trim();
                if (SysUtil.isStrEmpty(msg)) {
                    ToastUtils.showOnceLong(activity, "请输入问题描述");
                    hideDialog();
                    return;
                } else {
                    DLog.e("🦶", msg + "ddd");
                }

                // All photos are uploaded in one call, and the report is sent only from onSuccess.
                HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
                    @Override
                    public void onSuccess(String res) {
                        // A null reply skips the matching step and goes straight to uploadReport.
                        if (res != null) {
                            try {
                                //返回结果
                                RetData<List<UploadImgCallbackData>> ret = GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(res), new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                }.getType());
                                List<UploadImgCallbackData> pictures = ret.getData();
                                DLog.e("🌶", pictures.toString());
                                if (!SysUtil.isListEmpty(pictures)) {
                                    for (UploadImgCallbackData picture : pictures) {
                                        for (PhotoData photoData : photoDataList) {
                                            // Each local path is compared in two forms, with dots
                                            // removed and with dots turned into underscores. For
                                            // example, /a/p.jpg becomes /a/pjpg and /a/p_jpg. A
                                            // photo gets the returned url when either form passes
                                            // SysUtil.contains with the returned name.
                                            if (SysUtil.contains(photoData.getPath().replace(".", ""), picture.getName()) || SysUtil.contains(photoData.getPath().replace(".", "_"), picture.getName())) {
                                                photoData.setUrl(picture.getUrl());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse or matching failure aborts the whole submission; the
                                // report is not sent.
                                e.printStackTrace();
                                ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                                hideDialog();
                                return;
                            }
                        }
                        // This runs once the reply has been parsed. Photos left unmatched
                        // are then sent with whatever url they already hold.
                        uploadReport(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // An upload error also ends the submission here and closes the progress
                        // dialog.
                        ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                        hideDialog();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                    }
                });

                break;
            case R.id.imgBtn:
                // Five photos is the cap. Once reached, the camera is not opened.
                if (!SysUtil.isListEmpty(photoDataList) && photoDataList.size() >= 5) {
                    ToastUtils.showOnceLong(activity, "最多拍摄5张照片");
                    return;
                }
                pickImageFragment();
                break;
            case R.id.locationBtn:
                // The chosen location comes back in onActivityResult under request code 998.
                startActivityForResult(new Intent(getActivity(), WxLocationActivity.class), 998);
                break;
        }
    }

    private void uploadReport(String msg) {
        // Urls are collected in list order, one per photo.
        List<String> imgPaths = new ArrayList<>();
        for (PhotoData photoData : photoDataList) {
            imgPaths.add(photoData.getUrl());
        }
        // Coordinates are sent as strings built by concatenation with an empty string.
        HttpQueryUtils.share().queryDustReport.doAddSiteReport(locationData.getLatitude() + "", locationData.getLongitude() + "", locationData.getAddress(), msg, imgPaths, this);
    }

    private EditText reason;
    private LocationData locationData;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A location result carries a Serializable LocationData under the key "data". Both the
        // stored location and the label are replaced.
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                Serializable retData = data.getSerializableExtra("data");
                if (retData != null) {
                    locationData = (LocationData) retData;
                    locationText.setText(locationData.getAddress());
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The selector is limited to one image, so only the first returned path is used.
                // It becomes a new PhotoData that is appended, shown and passed to
                // FileUtils.saveBitMap.
                List<String> path = data.getStringArrayListExtra("select_result");
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path.get(0));
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            // Request 0 sets the returned bitmap on thePhotoData, the instance kept from the last
            // request-3 result, and appends that object to the list.
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");
                thePhotoData.setBitmap(bitmap);
                photoDataList.add(thePhotoData);
                photoAdapter.notifyDataSetChanged();
                setRecyclerVG();
            }
        }
    }

    /**
     * Holds the PhotoData created by the most recent request-3 result.
     */
    private PhotoData thePhotoData;

    /**
     * Camera only with no gallery, and one image per launch. The result arrives under request code
     * 3.
     */
    public void pickImageFragment(){
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);  // 是否显示相机
        selector.showGallery(false); // 是否显示相册
        selector.count(1); // 最大选择图片数量
        selector.multi(); // 多选模式
        selector.startByFragment(this, 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status bar style is switched on while the fragment is visible and switched back in
        // onStop.
        BaseViewUtils.setStatusBarColor(activity,true );
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseViewUtils.setStatusBarColor(activity,false );
    }
}
