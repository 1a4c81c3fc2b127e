package cn.melrolin.tfblue.ui.smartBlue

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

/**
 * Video patrol of a site, road or greenbelt (route /tfblue_blue_mvc/blue_record): the live
 * patrol of VideoPatrolActivity for the instance and department given, which a Flutter page may
 * also open with flutterInstanceId and flutterDepartmentId. The title and the patrol uuid of a
 * resumed patrol are not used: the patrol server starts a new one.
 */
class VideoPatrolNewActivity : VideoPatrolActivity() {

    companion object {

        fun startAction(activity: Activity, instanceId: Int, departmentId: Int, option: PatrolOptionsDialog.OptionsEnum) {
            startAction(activity, instanceId, departmentId, option, "", "", "")
        }

        fun startAction(activity: Activity, instanceId: Int, departmentId: Int, option: PatrolOptionsDialog.OptionsEnum,
                        titleStr: String?, subTitleStr: String?, uuid: String?) {
            activity.startActivity(Intent(activity, VideoPatrolNewActivity::class.java)
                .putExtra("flutterInstanceId", instanceId)
                .putExtra("flutterDepartmentId", departmentId)
                .putExtra("aoption", option.optionId)
                .putExtra("OptionsEnum", option))
        }
    }

    var flutterInstanceId = 0
    var flutterDepartmentId = 0
    var flutterCallType = 0
    var aoption = 0
    var optionsEnum: PatrolOptionsDialog.OptionsEnum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        VideoPatrolActivity.instanceId = flutterInstanceId
        VideoPatrolActivity.departmentId = flutterDepartmentId
        super.onCreate(savedInstanceState)
    }

    fun checkGetUUID() {
        checkStart()
    }

    fun upLoadFlv(fileName: String, length: Int, fileName2: String) {
        upLoadFlv(fileName, length)
    }
}
