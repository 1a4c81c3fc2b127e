/*
 * Lets the user submit a rectification for the CheckDaily record passed in the launching intent,
 * made of a typed description and one or more photos. Photos picked in onActivityResult go into
 * photoDataList, the same list shown by the image view. The button first uploads every photo
 * through HttpTools.uploadFile and copies each returned URL back onto the matching PhotoData.
 * doReformPut then sends the record id, the URL list and the description. The success callback
 * closes the screen, and the error callback only hides the progress dialog so the user can try
 * again.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.now.TitleImgView2;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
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
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SiteReformPutActivity extends BaseActivity implements View.OnClickListener {


    private TitleImgView2 imgView;
    private TitleMsgAllView reason;
    private RoundLayout btn;

    /**
     * Set in onCreate before any click is possible; doReformPut reads its id, so the screen must
     * be started with a CheckDaily as intent data.
     */
    private CheckDaily intentData;
    private String intentType;

    /**
     * Shared by reference with imgView, onActivityResult and the upload, so it must be changed in
     * place and never reassigned.
     */
    private List<PhotoData> photoDataList;
    /**
     * Last photo added from the selector; the camera branch writes its bitmap into this object.
     */
    private PhotoData thePhotoData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteReformPutActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_reform_put);
        ViewUtils.initToolBarZJZC(activity, "整改", true, false);

        intentData = (CheckDaily) IntentUtils.getIntentData(activity);
        intentType = IntentUtils.getIntentType(activity);

        initView();

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    private void initView() {

        imgView = findViewById(R.id.imgView);
        reason = findViewById(R.id.reason);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);

        // Created before being handed to imgView, which shows this list instance.
        photoDataList = new ArrayList<>();
        imgView.setOnItemClickListener(1, photoDataList, new TitleImgView2.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int position) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: picked from the image selector, 0: taken with the camera
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Only the first returned path is used, even when several are selected.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                String path = pathList.get(0);
                thePhotoData = new PhotoData();
                thePhotoData.setPath(path);
                photoDataList.add(thePhotoData);
                imgView.notifyDataSetChanged();

                FileUtils.saveBitMap(activity, thePhotoData);
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");
                thePhotoData.setBitmap(bitmap);
            }
        }
    }

    @Override
    public void httpCallBackListener(int requestCode, int method, Object result) {
        // Only the submit response is handled: it hides the dialog opened in doReformPut and
        // closes the screen.
        if (requestCode == PlatformDefine.MSG_DO_CHECK_REFORM_PUT) {
            RetData retData = (RetData) result;
            ToastUtils.showOnceLong(activity, retData.getMsg());
            hideDialog();
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int method, Object result) {
        // Only hides the dialog; the screen stays open with its input, so the user can press the
        // button again.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            // Trimmed, so a description of only spaces counts as empty.
            final String reasonName = reason.getEdit().getText().toString().trim();
            if (SysUtil.isStrEmpty(reasonName)) {
                ToastUtils.showOnceLong(activity, "请输入整改描述");
                return;
            }
            if (SysUtil.isListEmpty(photoDataList)) {
                ToastUtils.showOnceLong(activity, "请拍摄整改图片");
                return;
            }
            // No progress dialog is shown while uploading; it opens only in doReformPut, after the
            // URLs are known.
            HttpTools.uploadFile(photoDataList, new HttpTools.uploadCallbackListener() {
                @Override
                public void onSuccess(String result) {
                    // doReformPut runs even when the result is null, but not when parsing throws;
                    // photos that matched no upload keep whatever getUrl already returns.
                    if (result != null) {
                        try {
                            // The raw response is unwrapped first, then parsed as a RetData
                            // holding a list of uploaded file entries.
                            String retResultData = OkHttpProcessor.Companion.getResultSBData(result);
                            List<UploadImgCallbackData> datas = ((RetData<List>) GsonUtils.jsonToBean(retResultData, new TypeToken<RetData<List<UploadImgCallbackData>>>() {}.getType())).getData();
                            DLog.e("🌶", datas.toString());
                            if (!SysUtil.isListEmpty(datas)) {
                                // match uploaded files back to local photos by their file name
                                for (UploadImgCallbackData data : datas) {
                                    for (PhotoData photoData : photoDataList) {
                                        // Each returned name is checked against two forms of the
                                        // local path: with dots removed and with dots turned to
                                        // underscores, e.g. "/a/IMG_1.jpg" gives "/a/IMG_1jpg" and
                                        // "/a/IMG_1_jpg". Every entry is tried against every
                                        // photo, so a later matching entry overwrites an earlier
                                        // URL.
                                        if (SysUtil.contains(photoData.getPath().replace(".", ""), data.getName()) || SysUtil.contains(photoData.getPath().replace(".", "_"), data.getName())) {
                                            photoData.setUrl(data.getUrl());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showOnceLong(activity, "上传失败, 请重试");
                            // Stops here so nothing is submitted after a parse failure.
                            return;
                        }
                    }
                    doReformPut(reasonName);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only a toast; nothing is submitted and no dialog needs hiding.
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
    }

    private void doReformPut(String description) {
        // One entry per photo, in the same order as the list shown to the user.
        List<String> imgs = new ArrayList<>();
        for (PhotoData photoData : photoDataList) {
            imgs.add(photoData.getUrl());
        }
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.doCheckReformPut(intentData.getId(), imgs, description, this);
    }
}
