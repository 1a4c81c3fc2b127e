/*
 * Shows one vehicle's basic details on a screen whose content is built from a server lookup.
 * Callers must go through startAction, which stores the selected car in a companion field before
 * launching, because onCreate reads that field rather than intent extras and closes the screen
 * when it is null. initView then sets up the toolbar, clears the root layout and requests the
 * car's details by plate number. On success it builds two sections, vehicle information and GPS
 * offline declaration status, and appends one CarMapNearByView per section to the root layout.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.carmap.CarMapNearByView
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearByBaseInfo
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils

import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.CarMapNearByData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.http.bean.RetData

/**
 * 基础信息
 */
class CarMapNearByBaseInfoActivity : BaseActivity() {

    companion object {
        /**
         * Shared by every instance and never reset here, so a later launch without startAction
         * reuses the last car passed in.
         */
        private var intentCarData: CarMapNearCarData2.DataData? = null
        fun startAction(activity: Activity, intentCarData: CarMapNearCarData2.DataData?) {
            CarMapNearByBaseInfoActivity.intentCarData = intentCarData
            IntentUtil.startAction(activity, CarMapNearByBaseInfoActivity::class.java)
        }
    }

    var rootView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_near_by_base_info)
        if (intentCarData == null) {
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        ViewUtils.initToolBar(activity as AppCompatActivity, "基础信息", R.color.colorToolbarText, false, 0)
        findViewById<View>(R.id.close).visibility = View.GONE
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // Cleared so the root holds only the sections added by the success callback.
        rootView = findViewById<LinearLayout?>(R.id.rootView)?.apply {
            removeAllViews()
        }
        // onFail and onLoadCache do nothing, so on a failed request the screen keeps only its
        // toolbar and an empty root.
        CarMapService.share().carMapNearByCarInfo(
            intentCarData!!.carNum,
            object : ICallBack<RetData<CarMapNearByBaseInfo>> {
                override fun onSuccess(data: RetData<CarMapNearByBaseInfo>) {
                    val data = data.data
                    // Each empty or null field except the plate number is shown as "-".
                    val detailList = listOf(
                        CarMapNearByData("车辆信息", "", listOf(
                            CarMapNearByData("车牌号", data.carNum),
                            CarMapNearByData("所属运企", if (data.companyName.isNullOrEmpty()) "-" else data.companyName),
                            CarMapNearByData("所属区域", if (data.areaName.isNullOrEmpty()) "-" else data.areaName),
                            CarMapNearByData(
                                "排放标准",
                                if (data.emission.isNullOrEmpty()) "-" else data.emission
                            ),
                            CarMapNearByData("驾驶员", if (data.driverName.isNullOrEmpty()) "-" else data.driverName),
                            CarMapNearByData(
                                "驾驶员手机号",
                                if (data.phone.isNullOrEmpty()) "-" else data.phone
                            ),
                        ))
                    )
                    // Only gpsOfflineWork equal to 1 counts as an active declaration. That case
                    // shows "生效中" in green with offlineApply as given. Any other value shows
                    // "未申报", and an empty offlineApply becomes "无". For example, gpsOfflineWork 0
                    // with offlineApply "" gives a child row reading "无".
                    val cur: CarMapNearByData = if (data.gpsOfflineWork == 1) {
                        CarMapNearByData("当前GPS离线申报情况", "生效中", R.color.green, listOf(
                            CarMapNearByData(data.offlineApply, "",)
                        ))
                    } else {
                        CarMapNearByData("当前GPS离线申报情况", "未申报", listOf(
                            CarMapNearByData(if (data.offlineApply.isNullOrEmpty()) "无" else data.offlineApply, "",)
                        ))
                    }
                    // plus returns a new list, leaving detailList unchanged. Views are added in
                    // order: the vehicle section first, then the GPS section.
                    detailList.plus(cur).forEach {
                        val view = CarMapNearByView(activity).apply { setData(it) }
                        rootView?.addView(view)
                    }
                }

                override fun onFail(error: String) {
                }

                override fun onLoadCache(data: RetData<CarMapNearByBaseInfo>?) {
                }

            })

    }

    override fun handleMsg(msg: Message) {

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

    /**
     * Tags this screen's tracking data with its own TFBAuthEnum entry.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapNearByBaseInfoActivity)
    }
}
