/*
 * Network helpers for uploading images, recognizing a licence plate and downloading a file, plus
 * Base64 image conversions and image URL builders. The two multipart uploads and the download go
 * through xUtils3 x.http() and pass their callbacks to the caller's listener interfaces. Plate
 * recognition instead runs a blocking OkHttp call on a ThreadManager thread and reports through
 * the same uploadCallbackListener. readStream loads a whole file into memory for
 * registerUploadFile, and the upload endpoints in uploadFile and getUpImgUrl come from KayoUtils
 * settings.
 */
package com.sellatra.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.wj.CarOrc;
import com.sellatra.commonlib.util.http.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * <pre>
 *     desc: 用的是xutils3
 * </pre>
 */
public class HttpTools {

    /**
     * Reads the whole file into memory in 1024-byte chunks until read returns -1; a missing file
     * throws from the FileInputStream constructor.
     */
    public static byte[] readStream(String filePath) throws Exception {
        FileInputStream file = new FileInputStream(filePath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while (-1 != (len = file.read(buffer))) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        file.close();
        return outStream.toByteArray();
    }

    /**
     * @param registerUrl uploadUrl相关接口
     * @param imgPath     图片路径
     * @param listener    结果回调
     */
    public static void registerUploadFile(String registerUrl, String imgPath, uploadCallbackListener listener) {
        RequestParams params = new RequestParams(registerUrl);
        // Marked as JSON content but given a multipart body of three fields: the file bytes, a
        // name and a fixed folder.
        params.setAsJsonContent(true);

        List<KeyValue> list = new ArrayList<>();
        try {
            // If the file cannot be read, the fileData field is left out and the request is still
            // sent with only the name and folder.
            list.add(new KeyValue("fileData", readStream(imgPath)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is the path with the image directory removed, e.g. directory /x/img/ and path
        // /x/img/a.jpg give a.jpg; String.replace removes every occurrence, not just a leading
        // one.
        list.add(new KeyValue("fileName", imgPath.replace(FileUtils.getImgDirPath(), "")));
        list.add(new KeyValue("fileFolder", "tf_blue_img"));

        params.setRequestBody(new MultipartBody(list, "UTF-8"));

        // Each xUtils callback is logged through DLog, which prints nothing, and is forwarded
        // unchanged to the listener.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DLog.e("=========", "请求结果：" + result);
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DLog.e("=========", "请求失败：" + ex.toString());
                listener.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DLog.e("=========", "取消上传");
                listener.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                DLog.e("=========", "上传完成");
                listener.onFinished();
            }
        });
    }

    public static void uploadFile(List<PhotoData> list, uploadCallbackListener listener) {
        // When KayoUtils.useUploadUrlNew() is true, the default endpoint is replaced by the files
        // endpoint on the host file server.
        String uploadUrl = KayoUtils.getServerAddressUpload() + "/city/file/saveFile";
        if (KayoUtils.useUploadUrlNew())
            uploadUrl = KayoUtils.getHostFile() + "files";

        RequestParams params = new RequestParams(uploadUrl);
        params.setAsJsonContent(true);

        List<KeyValue> data = new ArrayList<>();
        for (PhotoData bean : list) {
            try {
                // Only paths that FileUtils.cloudImg rejects are uploaded, each as a file part
                // keyed by its own path; other entries are skipped.
                if (!FileUtils.cloudImg(bean.getPath()))
                    data.add(new KeyValue(bean.getPath(), new File(bean.getPath())));
                else
                    continue;
                //KeyValue 类型以“表单” 形式提交
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty input list reports onSuccess(null), then onFinished, and sends nothing.
        if (SysUtil.isListEmpty(list)) {
            listener.onSuccess(null);
            listener.onFinished();
            return;
        }
        params.setRequestBody(new MultipartBody(data, "UTF-8"));
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DLog.e("=========", "请求结果：" + result);
                // Unlike registerUploadFile, the raw body is passed through
                // OkHttpProcessor.getResultSBData, and the listener receives that value.
                result = OkHttpProcessor.Companion.getResultSBData(result);
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DLog.e("=========", "请求失败：" + ex.toString());
                listener.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DLog.e("=========", "取消上传");
                listener.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                DLog.e("=========", "上传完成");
                listener.onFinished();
            }
        });
    }

    public static String bitmapToString(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 50, then as Base64 with NO_WRAP so the string has no line
        // breaks; base64ToBitmap reverses this with the same flag.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);

        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String data) {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void carOrcUploadFile(String base64, uploadCallbackListener listener) {
        // The OkHttp call below blocks, so it runs on a ThreadManager thread, and every listener
        // call is made from that thread.
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client with 30-second connect and read timeouts is built on each call.
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    String host = "https://ocrcp.market.alicloudapi.com";
                    String path = "/rest/160601/ocr/ocr_vehicle_plate.json";
                    String appcode = "YOUR_APPCODE";
                    String url = host + path;

                    JSONObject configObj = new JSONObject();
                    // The configure value is sent as a JSON string nested inside the body, not as
                    // an object.
                    configObj.put("multi_crop", false);

                    JSONObject paramObj = new JSONObject();
                    paramObj.put("image", base64);
                    paramObj.put("configure", configObj.toString());

                    RequestBody body = RequestBody.create(HttpUtil.JSON, paramObj.toString());
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("Authorization", "APPCODE " + appcode)
                            .post(body)
                            .build();
                    Response response = httpClient.newCall(request).execute();
                    // A non-2xx status reports onError(null, false) with no throwable.
                    if (response.isSuccessful()) {
                        String responseText = response.body().string();

                        CarOrc carOrc = null;
                        // A parse failure is printed and reported through onError.
                        try {
                            carOrc = GsonUtils.jsonToBean(responseText, CarOrc.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null)
                                listener.onError(null, false);
                        }
                        DLog.e("车牌🌶", response.toString() + "\n" + responseText);

                        if (listener != null) {
                            // A missing result or an empty plate list reports onError; otherwise
                            // only the text of the first plate is passed on.
                            if (carOrc == null || SysUtil.isListEmpty(carOrc.getPlates())) {
                                listener.onError(null, false);
                            } else
                                listener.onSuccess(carOrc.getPlates().get(0).getTxt());
                        }

                    } else {
                        if (listener != null)
                            listener.onError(null, false);
                        DLog.e("车牌🌶", response.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onError(e, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param context
     * @param fileUrl          下载文件网络地址
     * @param fileSaveDir      文件存储路径
     * @param callbackListener 是否下载成功回调
     */
    public static void downloadPDFFile(Context context, String fileUrl, String fileSaveDir, downloadCallbackListener callbackListener) {
        // xUtils saves the download to this path and hands the resulting File to onSuccess.
        RequestParams requestParams = new RequestParams(fileUrl);
        //设置下载路径和文件
        requestParams.setSaveFilePath(fileSaveDir);

        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // 这个方法会执行多次
            }

            // Only success and error reach the caller; waiting, start, progress, cancel and finish
            // are ignored, so a cancelled download reports nothing.
            @Override
            public void onSuccess(File file) {
                callbackListener.onSuccess(file);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                throwable.printStackTrace();
                callbackListener.onError(throwable, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * url must be non-null because it is trimmed before KayoUtils.getImgAddress builds the
     * address; getImgUrlLite does the same.
     */
    public static String getImgUrl(String url) {
        return KayoUtils.getImgAddress(url.trim());
    }

    public static String getImgUrlLite(String url) {
        return KayoUtils.getImgAddress(url.trim());
    }

    public static String getUpImgUrl() {
        // Drops car_api/ from the upload server address and appends the file-writer path, e.g.
        // base/car_api/ becomes base/api/file_writer/addFile.
        return KayoUtils.getServerAddressUpload().replace("car_api/", "") + "api/file_writer/addFile";
    }

    public interface downloadCallbackListener {
        void onError(Throwable t, boolean isOnCallback);

        void onSuccess(File file);
    }

    /**
     * Shared by both uploads and by plate recognition, which uses only onError and onSuccess and
     * never calls onCancelled or onFinished.
     */
    public interface uploadCallbackListener {
        void onError(Throwable t, boolean isOnCallback);

        void onSuccess(String result);

        void onCancelled(Callback.CancelledException ex);

        void onFinished();
    }
}
