package cn.melrolin.tfblue.ui.smartBlue

import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver

/**
 * Handles the prompt about an unuploaded patrol video. OK uploads only when a network is
 * available; cancel continues via checkGetUUID.
 */
internal class VideoPatrolNewActivityInitView2(
        private val fileName: String,
        private val activity: VideoPatrolNewActivity
) :
        DialogUtils.DialogOKCancelListener {

    override fun positive() {
        if (NetStateReceiver.isNetworkAvailable())
        {
            // Example: "a.mp4" becomes "a", the SharedUtils key whose stored Int defaults to 0.
            val fileName2 = fileName.replace(".mp4", "")
            activity.upLoadFlv(
                fileName,
                SharedUtils.getValue(fileName2, 0) as Int,
                fileName2
            )
        }
        else
        {
            ToastUtils.showOnceLong(activity.activity, "当前没有网络，请网络恢复后重试")
        }
    }

    override fun negative() {
        ToastUtils.showOnceShort("您有巡检视频未上传，请到已巡检中进行上传！")
        activity.checkGetUUID()
    }
}
