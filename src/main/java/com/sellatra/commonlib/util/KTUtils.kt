/*
 * Holds top-level helpers, exposed to Java through the class name KTUtils, for patrol records.
 * They open the video and mark screens through router paths, map a patrol option id to a badge
 * drawable and a text colour, and check for and upload a locally recorded video. upLoadFlv posts
 * "<chatId>.mp4" together with a length value stored under the chatId key. Only after a successful
 * upload does it delete the file and that key. After any outcome it then hides the progress dialog
 * and reloads the activity's data when the activity is a BaseCommonActivity.
 */
@file:JvmName("KTUtils")

package com.sellatra.commonlib.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Log

import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil

import java.io.File

import org.xutils.common.Callback
import org.xutils.common.util.KeyValue
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x

fun showVideo(data: BlueSisterData) {
    ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", data)
}

fun gotoMark(activity: Activity, data: BlueSisterData) {
    // Request code 9 must match what the calling activity checks when the mark screen returns.
    ARouterIntent.startActivityFroResult(activity,
            "/tfblue_blue_mvc/VideoPatrolMarkActivity", 9, data, null)
}

fun canLookImg(status: Int, key: Int): Boolean {
    // True only when status is 0 and the option is not the important-site one.
    return status == 0 && key != PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId
}

fun hasImg(images: List<String>): Boolean {
    return !SysUtil.isListEmpty(images)
}

fun showImages(activity: Activity, images: List<String>) {
    FileUtils.showBigImg(activity, images)
}

fun needUpdate(chatId: Int): Boolean {
    // For example, chatId 42 counts as pending when "42.mp4" appears in FileUtil's file name list.
    return FileUtil.getFileNameList().contains("$chatId.mp4")
}

fun getTypeBg(key: Int): Drawable? {
    // Unmatched keys fall back to the same drawable as PATROL_SITE; keep this mapping in step with
    // getTypeColor.
    val res = when {
        key == PatrolOptionsDialog.OptionsEnum.PATROL_SITE.optionId -> {
            R.drawable.circular_10c59e60_3
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_ROAD.optionId -> {
            R.drawable.circular_10666666_3
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS.optionId -> {
            R.drawable.circular_10556c91_3
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId -> {
            R.drawable.circular_10917d56_3
        }
        else -> {
            R.drawable.circular_10c59e60_3
        }
    }
    return KayoUtils.getDrawable(res)
}

fun getTypeColor(key: Int): Int {
    // The colours follow the same key order as getTypeBg, and unknown keys again share
    // PATROL_SITE's colour.
    val res = when {
        key == PatrolOptionsDialog.OptionsEnum.PATROL_SITE.optionId -> {
            "#C59E60"
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_ROAD.optionId -> {
            "#666666"
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS.optionId -> {
            "#556C91"
        }
        key == PatrolOptionsDialog.OptionsEnum.PATROL_IMPORTANT_SITE.optionId -> {
            "#917D56"
        }
        else -> {
            "#C59E60"
        }
    }
    return Color.parseColor(res)
}

fun upLoadFlv(activity: Activity, chatId: Int) {
    val fileName = "$chatId.mp4"
    // The length stored under the chatId key defaults to 0; a stored value that is not an Int
    // makes this cast throw.
    val length = SharedUtils.getValue(chatId.toString(), 0) as Int

    DialogCommonUtils.showProgressDialog(activity, "上传中...")
    val paramsStr = KayoUtils.getHostTFBlue() + "/city/file/saveTFblue"
    // The file is read from the TFBlue/video folder on external storage, under the same name that
    // needUpdate looks for.
    val filePath = Environment.getExternalStorageDirectory().toString() + "/TFBlue/video/" + fileName

    val params = ArrayList<KeyValue>()
    // These become the multipart fields id, length and video, sent as UTF-8.
    params.add(KeyValue("id", chatId))
    params.add(KeyValue("length", length))
    params.add(KeyValue("video", File(filePath)))

    val body = MultipartBody(params, "UTF-8")

    val requestParams = RequestParams(paramsStr)
    requestParams.requestBody = body

    x.http().post(requestParams, object : Callback.CacheCallback<String> {
        override fun onCache(result: String?): Boolean {
            return false
        }

        // This flag is set in onSuccess and read in onFinished, which decides whether the local
        // copy is removed.
        private var uploaded = false

        override fun onSuccess(result: String?) {
            Log.e("******onSuccess*****", result)
            uploaded = true
        }

        override fun onError(ex: Throwable, isOnCallback: Boolean) {
            Log.e("******onError*****", ex.toString())
            DialogCommonUtils.hideProgressDialog()
        }

        override fun onCancelled(cex: Callback.CancelledException) {
            DialogCommonUtils.hideProgressDialog()
        }

        // This runs after success, error or cancel alike. The local file and stored length are
        // removed only after a successful upload, and a BaseCommonActivity reloads its data.
        override fun onFinished() {
            Log.e("******onFinished*****", "onFinished")
            if (uploaded) {
                FileUtil.deleteFile(fileName)
                SharedUtils.removeKey(chatId.toString() + "")
            }
            DialogCommonUtils.hideProgressDialog()
            if (activity is BaseCommonActivity) {
                activity.loadData()
            }
        }
    })
}
