/*
 * Uploads a batch of photos and writes the URL the server returns onto each matching PhotoData.
 * upload hands the list to HttpTools.uploadFile and turns that four-method callback into the
 * two-method onHttpCallBack. A parsed response, or a null body, ends in onOk; a parse exception or
 * upload error ends in onNok. The caller's own PhotoData objects are changed in place, so it reads
 * the URLs from its list after onOk.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.http.bean.RetData;

import java.util.List;

import org.xutils.common.Callback;

public class QueryUpload {

    /**
     * onOk follows a handled success response and onNok follows a parse exception or an upload
     * error. A cancelled upload calls neither, and a null listener is skipped everywhere.
     */
    public interface onHttpCallBack {
        void onOk();

        void onNok(Throwable e);
    }

    public void upload(List<PhotoData> photoDatas, final onHttpCallBack onHttpCallBack) {
        HttpTools.uploadFile(photoDatas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        // The raw body first goes through OkHttpProcessor's getResultSBData. It is
                        // then Gson-decoded with a TypeToken so the generic
                        // List<UploadImgCallbackData> element type survives erasure.
                        RetData<List<UploadImgCallbackData>> r = (RetData<List<UploadImgCallbackData>>) GsonUtils.jsonToBean(OkHttpProcessor.Companion.getResultSBData(result),
                                new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                                }.getType());
                        List<UploadImgCallbackData> data = r.getData();
                        // If data is null, the toString call throws NullPointerException, which
                        // the catch below reports through onNok.
                        DLog.e("🌶", data.toString());
                        if (!SysUtil.isListEmpty(data)) {
                            for (UploadImgCallbackData uploaddata : data) {
                                for (PhotoData p : photoDatas) {
                                    // A path such as "/a/b.jpg" is checked as "/a/bjpg" and as
                                    // "/a/b_jpg" against the returned name. When several returned
                                    // entries match one photo, the last one's URL is kept.
                                    if (SysUtil.contains(p.getPath().replace(".", ""), uploaddata.getName()) ||
                                            SysUtil.contains(p.getPath().replace(".", "_"), uploaddata.getName())) {
                                        p.setUrl(uploaddata.getUrl());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (onHttpCallBack != null) {
                            onHttpCallBack.onNok(e);
                        }
                        // Returning here keeps onOk from also firing after onNok.
                        return;
                    }
                }
                // This is also reached when result is null, so an empty body counts as success
                // with no URLs assigned.
                if (onHttpCallBack != null) {
                    onHttpCallBack.onOk();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The user gets a long toast before the listener is told, so callers need not show
                // their own upload-failed message.
                ToastUtils.showOnceLong("上传失败, 请重试");
                if (onHttpCallBack != null) {
                    onHttpCallBack.onNok(ex);
                }
            }

            // Cancellation and completion are not forwarded; onHttpCallBack hears nothing for a
            // cancelled upload.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
