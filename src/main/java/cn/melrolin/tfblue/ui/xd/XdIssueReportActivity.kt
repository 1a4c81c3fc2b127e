/*
 * Lets the user record a video and then open it. One button starts the recorder screen for a
 * result, onActivityResult resolves the returned content URI to a file path through MediaStore,
 * and the other button opens that path. filePath is the state shared by these steps, and it stays
 * empty until a recording comes back, so viewing only works after recording.
 */
package cn.melrolin.tfblue.ui.xd

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Button

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.aTrashOld.RecorderVideoActivity
import cn.melrolin.tfblue.ui.comon.BaseActivity

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.files.OpenFileUtils
import com.sellatra.commonlib.widget.dialog.MProgressDialog

import java.io.File

class XdIssueReportActivity : BaseActivity() {
    /**
     * Set only in onActivityResult; an empty value means nothing has been recorded yet.
     */
    var filePath = ""
    override fun slideBack(): Boolean {
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xd_activity_issue_report)
        BaseViewUtils.setStatusBarColor(activity, true)
        findViewById<Button>(R.id.btnGetVideo).setOnClickListener {
            // Request code 100 must match the check in onActivityResult, or the result is ignored.
            IntentUtils.startActivityFroResult(activity, RecorderVideoActivity::class.java, 100, null, null)
        }
        findViewById<Button>(R.id.btnCatVideo).setOnClickListener {
            if(!TextUtils.isEmpty(filePath)){
                val file = File(filePath);
                // If a stored path's file no longer exists, this falls through silently with no
                // toast.
                if(file.exists()){
                    OpenFileUtils.openFile(activity, file)
                }
            }else{
                MProgressDialog.showToastLongNok(activity, "请先拍摄视频")
            }
        }
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The recorder's content URI is read from the extra key "uri" and then queried for the
            // file path and duration columns.
            val uri = data!!.getParcelableExtra<Uri>("uri")
            val proj = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
            val contentResolver = activity.contentResolver
            val cursor = contentResolver.query(uri!!, proj, null, null, null)
            // If the cursor has no rows, filePath keeps its previous value.
            if (cursor!!.moveToFirst()) {
                //路径
                val index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                filePath = cursor.getString(index)

                //时长
                val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val duration = cursor.getInt(durationIndex)
                // The duration is only logged and not kept.
                DLog.d("TAG", "duration:$duration")
            }
            cursor.close()
        }
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.TEST)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }
}
