/*
 * Wraps VideoPatrolActivity for launches driven by intent extras. startAction puts the instance
 * id, department id, option id and option enum into the intent. onCreate lets ARouter inject
 * extras into the public fields, then copies both ids into VideoPatrolActivity's static fields
 * before super.onCreate runs. UploadPromptListener answers a yes/no dialog about a video not yet
 * uploaded, and OnLogEventListener logs stream statistics.
 */
package cn.melrolin.tfblue.ui.smartBlue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog
import com.ksyun.media.streamer.logstats.StatsLogReport

/**
 * Video patrol of a site, road or greenbelt (route /tfblue_blue_mvc/blue_record): the live
 * patrol of VideoPatrolActivity for the instance and department given, which a Flutter page may
 * also open with flutterInstanceId and flutterDepartmentId. The title and the patrol uuid of a
 * resumed patrol are not used: the patrol server starts a new one.
 */
class VideoPatrolNewActivity : VideoPatrolActivity() {

    companion object {

        /**
         * Launches with an empty title, subtitle and uuid; the longer overload ignores all three
         * anyway.
         */
        fun startAction(activity: Activity, instanceId: Int, departmentId: Int, option: PatrolOptionsDialog.OptionsEnum) {
            startAction(activity, instanceId, departmentId, option, "", "", "")
        }

        fun startAction(activity: Activity, instanceId: Int, departmentId: Int, option: PatrolOptionsDialog.OptionsEnum,
                        titleStr: String?, subTitleStr: String?, uuid: String?) {
            // The option travels twice: as its optionId under aoption and as the enum itself under
            // OptionsEnum.
            activity.startActivity(Intent(activity, VideoPatrolNewActivity::class.java)
                .putExtra("flutterInstanceId", instanceId)
                .putExtra("flutterDepartmentId", departmentId)
                .putExtra("aoption", option.optionId)
                .putExtra("OptionsEnum", option))
        }
    }

    /**
     * Filled by ARouter.inject in onCreate from extras of the same names, where its injector maps
     * them; a missing extra leaves 0 or null. startAction sends no extra for flutterCallType.
     */
    var flutterInstanceId = 0
    var flutterDepartmentId = 0
    var flutterCallType = 0
    var aoption = 0
    var optionsEnum: PatrolOptionsDialog.OptionsEnum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // Set before super.onCreate so they are in place while VideoPatrolActivity.onCreate runs;
        // being static, they are shared and outlive this screen.
        VideoPatrolActivity.instanceId = flutterInstanceId
        VideoPatrolActivity.departmentId = flutterDepartmentId
        super.onCreate(savedInstanceState)
    }

    fun checkGetUUID() {
        checkStart()
    }

    fun upLoadFlv(fileName: String, length: Int, lengthKey: String) {
        upLoadFlv(fileName, length)
    }

    internal class UploadPromptListener(
            private val fileName: String,
            private val activity: VideoPatrolNewActivity
    ) :
            DialogUtils.DialogOKCancelListener {

        override fun positive() {
            if (NetStateReceiver.isNetworkAvailable())
            {
                // The stored length is keyed by the file name with ".mp4" removed: "p1.mp4" reads
                // the key "p1", and a missing key gives 0.
                val lengthKey = fileName.replace(".mp4", "")
                activity.upLoadFlv(
                    fileName,
                    SharedUtils.getValue(lengthKey, 0) as Int,
                    lengthKey
                )
            }
            else
            {
                ToastUtils.showOnceLong(activity.activity, "当前没有网络，请网络恢复后重试")
            }
        }

        override fun negative() {
            ToastUtils.showOnceShort("您有巡检视频未上传，请到已巡检中进行上传！")
            // After declining, the user is told to upload later from the patrolled list, and the
            // patrol start continues through checkStart.
            activity.checkGetUUID()
        }
    }

    internal class OnLogEventListener : StatsLogReport.OnLogEventListener {
        override fun onLogEvent(singleLogContent: StringBuilder) {
            // Each statistics line from the streamer is written both to Logcat and to DLog.
            Log.i("VideoPatrolNewActivity", "***onLogEvent : $singleLogContent")
            DLog.i("金山推流OnLogEventListener，，，","$singleLogContent  ")
        }
    }
}
