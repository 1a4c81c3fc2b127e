/*
 * Asks the shared common service whether a site can start a live inspection, then acts on the code
 * the server returns. The reply arrives through an ICallBack. A code of 1 shows a notice dialog, 2
 * offers to open a site-information screen through the router, and 0 passes control to the
 * caller's callback. Any other code, including null, does nothing.
 */
package com.sellatra.commonlib.util

import android.app.Activity
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.user.UserInfoInstance
import com.sellatra.commonlib.data.BaseCommonService
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.dialog.DialogAlert
import com.sellatra.commonlib.widget.dialog.DialogAlertCallBack

object BaseIntentUtils {
    /**
     * The context must be an Activity because the dialogs are shown on it. If dialogAlertCallBack
     * is null, an allowed result has no visible effect.
     */
    fun gotoBlue(context: Activity,
                 instanceId: Int,
                 departmentId: Int,
                 instanceName:String,dialogAlertCallBack: DialogAlertCallBack?) {
        BaseCommonService.share().getCheckCanLiving(
            instanceId,
            departmentId,
            object : ICallBack<RetData<Int?>> {
                override fun onSuccess(data: RetData<Int?>) {
                    // 1: queue is full, 2: site info incomplete, 0: inspection allowed
                    when (data.data) {
                        1 -> DialogAlert.show(context, "排队提示", "当前巡检人数较多，请稍作等待 ", false, "放弃排队", "", object : DialogAlertCallBack {
                            override fun onOK() {}
                            override fun onCancel() {}
                        })
                        2 -> DialogAlert.show(context, "信息确认", "工地信息未完善，是否前往【工期管理】完 善信息以后进行视频巡检", true, "前往完善", "暂不完善", object : DialogAlertCallBack {
                            override fun onOK() {
                                // The enum's type is turned into a string and routed with an
                                // object that carries only the instance id and name.
                                val authNaviType = "" + TFBAuthEnum.AuthNaviSite.type
                                val userInfoInstance = UserInfoInstance()
                                userInfoInstance.instance_id = instanceId
                                userInfoInstance.instance_name = instanceName ?: ""

                                ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity", userInfoInstance, authNaviType)

                            }

                            override fun onCancel() {}
                        })
                        // Only onOK is ever invoked here, so the caller's onCancel never runs from
                        // this path.
                        0 -> if (dialogAlertCallBack != null){
                            dialogAlertCallBack.onOK()
                        }
                    }
                }

                override fun onLoadCache(data: RetData<Int?>?) {}
                // Failures and cached replies are ignored, so the user sees no dialog when the
                // check fails.
                override fun onFail(error: String) {}
            })
    }
}
