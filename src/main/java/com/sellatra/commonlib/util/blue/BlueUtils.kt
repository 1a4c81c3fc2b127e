/*
 * Shared helpers for patrol records (BlueSisterData): opening the mark, detail and video screens,
 * mapping type and score codes to backgrounds, colours and labels, and uploading a locally
 * recorded mp4. The upload reads a length stored under the chat id and posts the id, the length
 * and the video file as one multipart form. On success it deletes the local file through FileUtil
 * and removes the stored length. It reports the outcome through BlueUploadCallback, and the
 * progress dialog opened before the request is hidden in every completion path.
 */
package com.sellatra.commonlib.util.blue

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Log
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.widget.dialog.MProgressDialog
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum.PATROL_ROAD
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog.OptionsEnum.PATROL_SITE
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil
import org.xutils.common.Callback
import org.xutils.common.util.KeyValue
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x
import java.io.File

object BlueUtils {


    /**
     * Opens the mark screen for a result with request code 9, so the calling activity's result
     * handling must check for that code.
     */
    fun gotoMark(data: BlueSisterData) {
        ARouterIntent.startActivityFroResult(
            BaseApplication.currentActivity2,
            "/tfblue_blue_mvc/VideoPatrolMarkActivity", 9, data, null
        )
    }

    /**
     * Opens the Flutter patrol-detail page, passing the record id converted to a string.
     */
    fun showIMDetail(data: BlueSisterData) {
        FlutterUtils.share().nativeIntent.gotoPage(
            BaseApplication.currentActivity2,
            FlutterUtils.share().nativeIntent.pagePatrolDetail,
            "${data.id}"
            ,
            true,
            true
        )
    }

    fun showVideo(data: BlueSisterData) {
        ARouterIntent.startActivityWithSerializable(
            "/tfblue_blue_mvc/CatVideo", data
        )
    }

    /***
     * 判断是否需要更新（即判断是否存在本地缓存）
     */
    fun needUpdate(id: Int) = FileUtil.getFileNameList().contains("${id}.mp4")


    /***
     * 依据自定义类型获取图片
     */
    fun getTypeBg(
        calleeType: Int
    ): Drawable = KayoUtils.getDrawable(
        BaseApplication.context,
        when (calleeType) {
            PATROL_SITE.optionId -> R.drawable.circular_10c59e60_3
            PATROL_ROAD.optionId -> R.drawable.circular_10666666_3
            PATROL_GREENBELTS.optionId -> R.drawable.circular_10556c91_3
            // Any other type code falls back to the same background as PATROL_SITE.
            PATROL_IMPORTANT_SITE.optionId -> R.drawable.circular_10917d56_3
            else -> R.drawable.circular_10c59e60_3
        }
    )

    /***
     * 依据自定义类型获取颜色
     */
    fun getTypeColor(
        calleeType: Int
    ) =
        when (calleeType) {
            // When a type is added, keep these colours in step with the backgrounds in getTypeBg;
            // unknown codes fall back to the PATROL_SITE colour.
            PATROL_SITE.optionId -> Color.parseColor("#C59E60")
            PATROL_ROAD.optionId -> Color.parseColor("#666666")
            PATROL_GREENBELTS.optionId -> Color.parseColor("#556C91")
            PATROL_IMPORTANT_SITE.optionId -> Color.parseColor("#917D56")
            else -> Color.parseColor("#C59E60")
        }

    /***
     * 是否允许查看图片
     */
    fun canLookImg(
        isOk: Int,
        calleeType: Int
    ) = isOk == 0 && calleeType != PATROL_IMPORTANT_SITE.optionId


    /**
     * An empty list returns early, so the image viewer is never opened with nothing to show.
     */
    fun showImages(data: MutableList<String>) {
        if (SysUtil.isListEmpty(data)) return
        FileUtils.showBigImg(BaseApplication.currentActivity2, data)
    }

    /***
     * 是否有图片
     */
    fun hasImg(imgs: MutableList<String>) = !SysUtil.isListEmpty(imgs)

    /***
     * 是否合格背景颜色
     */
    fun isOkBg(isOk: Int): Drawable = KayoUtils.getDrawable(
        BaseApplication.context,
        when (isOk) {
            -1 -> R.drawable.bg_color_1e6ff4
            // Score scale shared with isOkText: -1 is not scored, 0 is failed, and any other value
            // (e.g. 1 or 5) is treated as passed.
            0 -> R.drawable.bg_color_ff940e
            else -> R.drawable.bg_color_26c26e
        }
    )

    /***
     * 是否合格文字
     */
    fun isOkText(isOk: Int) = when (isOk) {
        -1 -> "未打分"
        // Labels follow the same scale as isOkBg: not scored, failed, passed.
        0 -> "不合格"
        else -> "合格"
    }

    /***
     * 上传视频到服务器
     */
    @SuppressLint("LongLogTag")
    fun upLoadFlv(
        chatId: Int,
        call: BlueUploadCallback?
    ) {
        // This name must match the one needUpdate looks for and the one deleted after a successful
        // upload.
        val fileName = "${chatId}.mp4"
        // The length is read from a key that is the chat id as a string, with 0 as the default
        // when nothing was stored.
        val length = SharedUtils.getValue("" + chatId, 0) as Int
        // The dialog opened here is hidden in onFinished, onError and onCancelled.
        DialogCommonUtils.showProgressDialog(
            BaseApplication.currentActivity2,
            "上传中..."
        )
        val url =
            KayoUtils.getHostTFBlue() + "/city/file/saveTFblue"
        // The recording is read from external storage at TFBlue/video/<chatId>.mp4.
        val flvPath = Environment.getExternalStorageDirectory()
            .toString() + "/TFBlue/video/${fileName}" //录制视频的本地路径
        val param = ArrayList<KeyValue>()
        param.add(KeyValue("id", chatId))
        param.add(KeyValue("length", length))
        // The File is sent as the multipart part named "video".
        param.add(KeyValue("video", File(flvPath))) //同时上传的文件，多个文件需要添加多次
        val body = MultipartBody(param, "UTF-8") //设置请求体
        val request: RequestParams? = RequestParams(url)
        request!!.requestBody = body
        // onCache returns false, so a cached response is not taken as the result.
        x.http().post(request, object : Callback.CacheCallback<String> {
            override fun onSuccess(result: String?) {
                Log.e("******onSuccess*****", result ?: "")
                // After a successful upload, the local copy and its stored length are both
                // cleared.
                FileUtil.deleteFile(fileName)
                SharedUtils.removeKey("" + chatId)
                call?.success()
                MProgressDialog.showToastLongOk(
                    BaseApplication.currentActivity2,
                    "上传成功"
                )
            }

            // onFinished runs after success or failure and hides the progress dialog.
            override fun onFinished() {
                Log.e("******onFinished*****", "onFinished")
                DialogCommonUtils.hideProgressDialog()
            }

            override fun onError(
                ex: Throwable,
                isOnCallback: Boolean
            ) {
                Log.e("******onError*****", "$ex")
                DialogCommonUtils.hideProgressDialog()
                // Only a failure shows this toast before the callback's error() is called.
                ToastUtils.showOnceLong("上传失败，请重试")
                call?.error()
            }

            // A cancelled upload reports error() to the callback without showing a toast.
            override fun onCancelled(cex: Callback.CancelledException) {
                DialogCommonUtils.hideProgressDialog()
                call?.error()
            }

            override fun onCache(result: String?): Boolean {
                return false
            }
        })
    }

}
