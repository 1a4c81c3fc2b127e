/*
 * Drives the home screen: loadData asks HomeCommonService for home data, and both the cached
 * result and the network result go through setData. setData turns that data into observable flags
 * and fields for the view, each one also gated by an AuthUtils permission. The toolbar,
 * electricity and weekly-work parts are refreshed on every call. The work-plan, important-notice
 * and car-picker dialogs and the authentication redirect run only once firstLoad is false. Each
 * dialog is kept in a field so that a newer one first closes the one before it.
 */
package cn.melrolin.tfblue_home.ui.home

import android.app.Activity
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_home.data.HomeCommonService
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.bean.ToolbarData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.dialog.home.ChooseCarDialog
import com.sellatra.commonlib.widget.dialog.home.ImportantNoticeDialog
import com.sellatra.commonlib.widget.dialog.home.WorkPlanDialog

class HomeMainViewModel : RefreshViewLiteModel<HomeData>() {
    private var workPlanDialog: WorkPlanDialog? = null
    private var importantNoticeDialog: ImportantNoticeDialog? = null
    private var chooseCarDialog: ChooseCarDialog? = null

    val oShowOrc = ObservableBoolean()
    val oShowUser = ObservableBoolean()
    val oShowHomeMenuList = ObservableBoolean()
    val oShowEP = ObservableBoolean()
    val oShowAqi = ObservableBoolean()
    val oShowHomeBanner = ObservableBoolean()
    val oWeather = ObservableField<ToolbarData.Weather>()
    val oCarNum = ObservableField<ToolbarData.CarNum>()
    var oWeekWork = ObservableField<HomeData.CheckStatus>()

    fun onCarRootClick() {
    }

    fun onAqiRightClick() {
        // Opens the picker in choose mode when the current data has no car number, and in change
        // mode otherwise.
        showCarPicker(data.get()?.car?.car_num == null)
    }

    override fun loadData() {
        HomeCommonService
            .share()
            .getHomeData(object : ICallBack<RetData<HomeData>> {
                // Every network result is rendered, but whether dialogs appear depends on
                // firstLoad at that moment.
                override fun onSuccess(data: RetData<HomeData>) {
                    DLog.e(clsName, data.toString())
                    dealSuccess(data.data)
                    setData(data.data)
                }

                override fun onLoadCache(data: RetData<HomeData>?) {
                    DLog.e(clsName + "ddd ", data.toString())
                    // Only the first cache result is rendered. setData runs before firstLoad is
                    // cleared, so no dialogs open for cached data; later calls can open them.
                    if (firstLoad) {
                        dealLoadCache(data?.data)
                        setData(data?.data)
                        firstLoad = false
                    }
                }

                override fun onFail(error: String) {
                    dealFail(error)
                }
            })
    }

    /**
     * Stays true until the first cache callback arrives. If no cache callback comes, network
     * results keep rendering without dialogs.
     */
    var firstLoad = true

    /**
     * 设置数据
     */
    private fun setData(data: HomeData?) {
        setToolbar(data)
        setES(data)
        setWeekWork(data)
        // Dialogs and the authentication redirect are skipped while firstLoad is true.
        if (!firstLoad) {
            setWorkPlan(data)
            setImportAndAuth(data)
            setChooseCar(data)
        }
    }

    /**
     * 顶部
     * CarNum
     * Weather
     * HomeMenuList
     * AQI
     */
    private fun setToolbar(data: HomeData?) {
        val temperature = data?.weather?.temperature
        val weatherText = data?.weather?.weather
        // When notUse is true, each toolbar item needs only its permission and no longer needs the
        // matching data to be present.
        val notUse = AuthUtils.notUseHomeTopDataCtr()
        // HOME_MENU_LIST 权限
        oShowHomeMenuList.set((data?.top != null || notUse) && AuthUtils.hasHomeTopAuth(TFBAuthEnum.HOME_MENU_LIST.type))
        // AQI
        oShowAqi.set((data?.top != null || notUse) && AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeAQI.type))
        // Banner
        oShowHomeBanner.set((data?.top != null || notUse) && AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeBanner.type))

        // Car
        val car: HomeData.Car? = data?.car
        var carNum: String
        // Example: with notUse true, no car object and the car permission granted, carNum becomes
        // "", the stored driver car number is cleared, the car shows as offline and oShowOrc is
        // true.
        if ((car != null || notUse) &&
            AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeCar.type)
        ) {
            // 赋值
            carNum = car?.car_num ?: ""
            SharedUtils.setDriverCarNo(carNum)
            oCarNum.set(ToolbarData.CarNum(car?.getOnline() ?: false, carNum))
            oShowOrc.set(true)
        } else {
            // 隐藏
            oShowOrc.set(false)
            oCarNum.set(null)
        }

        val userAreaName = SharedUtils.getUserAreaName()
        // Weather
        val weather = ToolbarData.Weather("", "", userAreaName)
        // The Weather object is always set. It is filled in and marked shown only when both values
        // are present (or notUse is true) and the permission is granted. Otherwise the view gets
        // empty strings plus the area name, and show keeps the default from the constructor.
        if ((temperature != null && weatherText != null ||
            notUse) &&
            AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeWeather.type)) {
            weather.temperature = temperature ?: ""
            weather.weather = weatherText ?: ""
            weather.show = true
        }
        oWeather.set(weather)
    }

    /**
     * 本周作业
     */
    private fun setWeekWork(data: HomeData?) {
        // A missing check_status falls back to a fresh CheckStatus. Its visibility depends only on
        // notUse and the permission, not on whether the server sent data.
        val checkStatus = data?.check_status ?: HomeData.CheckStatus()
        checkStatus.show = AuthUtils.notUseHomeTopDataCtr() && AuthUtils.hasHomeTopAuth(
            TFBAuthEnum.AuthHomePending.type)
        oWeekWork.set(checkStatus)
    }

    /**
     * 设置电费显示
     */
    private fun setES(data: HomeData?) {
        oShowEP.set((data?.export != null || AuthUtils.notUseHomeTopDataCtr()) && AuthUtils.hasHomeTopAuth(
            TFBAuthEnum.AuthHomeES.type))
    }

    /**
     * 设置工作计划
     */
    private fun setWorkPlan(data: HomeData?) {
        // 设置工作计划
        if (data?.work_plan != null && AuthUtils.hasHomeListAuth(
                TFBAuthEnum.AuthHomeDialogWorkPlan.type)) {
            // An empty plan list returns early and leaves any dialog already on screen untouched.
            if (data.work_plan != null && data?.work_plan?.size == 0) return
            workPlanDialog?.hide()
            workPlanDialog = WorkPlanDialog(activity as Activity, data.work_plan!!)
            workPlanDialog?.show()
        }
    }

    /**
     * 车牌
     */
    private fun setChooseCar(data: HomeData?) {
        // 设置车牌
        if (data?.car != null) {
            // This runs only when a car object exists. A blank number clears the stored car number
            // and, with the car permission, forces the picker into choose mode.
            if (!SysUtil.isStrEmpty(data?.car?.car_num)) {
                SharedUtils.setDriverCarNo(data?.car?.car_num)
            } else {
                SharedUtils.setDriverCarNo("")
                if (AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeCar.type)) showCarPicker(true)
            }
        }
    }

    private fun showCarPicker(choose: Boolean) {
        // Dismissing first means only one picker is ever held.
        chooseCarDialog?.dismiss()
        chooseCarDialog = ChooseCarDialog(
            activity as Activity,
            if (choose) ChooseCarDialog.ChooseType.ChooseCar else ChooseCarDialog.ChooseType.ChangeCar,
            object : ChooseCarDialog.DialogConfirmListener {
                override fun confirm(carNo: String) {
                    // The chosen carNo is not used here. The reload fetches the new car from the
                    // server and passes it through setData again, which can reopen the dialogs.
                    loadData()
                }
            })
        chooseCarDialog?.show()
    }

    private fun setImportAndAuth(data: HomeData?) {
        // 设置重要通知
        if (data?.import_message != null &&
            AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeDilaogImportant.type)) {
            // Closes a notice dialog that is still open before a new one replaces it.
            if (importantNoticeDialog?.isShowing == true) importantNoticeDialog?.dismiss()
            if (!SysUtil.isListEmpty(data?.import_message)) {
                // Overwrites each notice's url in place, built from the host, the notice id and
                // the current user id.
                data?.import_message?.forEach {
                    it.url =
                        KayoUtils.getHostSky() + "/app/notice.html?id=" + it.id + "&userId=" + SharedUtils.getUserId()
                }
                // Copies the notices into the type that ImportantNoticeDialog accepts.
                val importantNotices = ArrayList<WjHomeData2.ImportantNotice>()
                if (!SysUtil.isListEmpty(data?.import_message)) {
                    data?.import_message?.forEach {
                        importantNotices.add(WjHomeData2.ImportantNotice(it.url, it.id, it.title, it.desc))
                    }
                }
                importantNoticeDialog = ImportantNoticeDialog(
                    activity as Context,
                    importantNotices
                )
                try {
                    // Shows the dialog only while the activity is alive. Any exception thrown by
                    // show is printed and not rethrown.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        importantNoticeDialog?.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 判断认证状态是否跳转
        if ((!SharedUtils.getAuthentication() || (data != null && !data.isAuthentication))
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeAuth.type)
        ) {
            // Redirects when the locally stored flag is false or the server data says the user is
            // not authenticated, as long as the permission is granted.
            ARouterIntent.startActivityWithSerializable(
                "/tfblue_home_mvc/IdentityAuthenticationActivity", true)
        }
    }
}
