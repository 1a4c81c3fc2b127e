/*
 * Loads the home screen's HomeData through HomeCommonService and turns it into observable flags
 * and fields for data binding, plus a set of popup dialogs. loadData's callback sends the first
 * cached response and then each network response into setData. setData always refreshes the
 * toolbar, export and pending-check state. The work-plan, notice, authentication and car-picker
 * steps run only once firstLoad is false, so rendering the cache never opens dialogs. Most
 * visibility rules combine "the response section is present, or AuthUtils.notUseHomeTopDataCtr()
 * is true" with a per-feature AuthUtils permission check.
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
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData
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

import java.util.ArrayList

/**
 * Screen state builds on RefreshViewLiteModel; data, activity, clsName and the deal* handlers used
 * below come from that base class.
 */
class HomeMain2ViewModel : RefreshViewLiteModel<HomeData>() {
    //不要设置默认值
    val oShowOrc = ObservableBoolean()
    val oShowUser = ObservableBoolean()
    val oShowHomeMenuList = ObservableBoolean()
    val oShowEP = ObservableBoolean()
    val oShowAqi = ObservableBoolean()
    val oShowHomeBanner = ObservableBoolean()

    /**
     * Toolbar weather, which setToolbar replaces on every refresh and never leaves null after the
     * first refresh.
     */
    val oWeather = ObservableField<ToolbarData.Weather>()
    /**
     * Null here means the toolbar car block has nothing to show.
     */
    val oCarNum = ObservableField<ToolbarData.CarNum?>()
    val showCarNum = ObservableField<Boolean>()
    /**
     * setWeekWork replaces this on every refresh and never sets it to null.
     */
    var oWeekWork = ObservableField<HomeData.CheckStatus>()

    /**
     * Each dialog is kept so the previous instance can be hidden or dismissed before a new one
     * replaces it.
     */
    private var importantNoticeDialog: ImportantNoticeDialog? = null
    private var workPlanDialog: WorkPlanDialog? = null
    private var chooseCarDialog: ChooseCarDialog? = null

    /**
     * Cleared only inside onLoadCache, so the dialog steps in setData start only after a cache
     * callback has fired once.
     */
    var firstLoad = true
    /**
     * 主页aqi点击
     */
    fun onAqiRightClick() {
        // With no car number, the picker opens in ChooseCar mode; with a number, it opens in
        // ChangeCar mode.
        val carNum = data.get()?.car?.car_num
        if (carNum == null)
            showCarPicker(true)
        else
            showCarPicker(false)
    }

    fun onCarRootClick() {
        showCarPicker(false)
    }

    override fun loadData() {
        HomeCommonService.share().getHome2Data(object : ICallBack<RetData<HomeData>> {
            override fun onSuccess(data: RetData<HomeData>) {
                DLog.e(clsName, data.toString())
                dealSuccess(data.data)
                setData(data.data)
            }

            override fun onLoadCache(data: RetData<HomeData>?) {
                DLog.e("${clsName}ddd ", data.toString())
                // Later cache callbacks are ignored, so only network data refreshes the screen
                // after the first cached render.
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
     * Order matters: setToolbar reads the response's car before setChooseCar overwrites data.car.
     */
    private fun setData(data: HomeData?) {
        setToolbar(data)
        setES(data)
        setWeekWork(data)
        if (!firstLoad) {
            setWorkPlan(data)
            setImportAndAuth(data)
            setChooseCar(data)
        }

    }

    /**
     * No dialog is shown when the work plan is null or empty, or when the list permission is
     * missing; otherwise the old dialog is hidden and a fresh one is shown.
     */
    private fun setWorkPlan(data: HomeData?) {
        if (data?.work_plan != null) {
            if (!AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeDialogWorkPlan.type)) {
                return
            }
            if (data?.work_plan != null) {
                if (data?.work_plan!!.size == 0) {
                    return
                }
            }
            workPlanDialog?.hide()

            workPlanDialog = WorkPlanDialog(
                activity as Activity,
                data?.work_plan!!
            )
            workPlanDialog!!.show()

        }
    }

    /**
     * Without the car permission, only the car-number flag is cleared. Otherwise data.car is
     * replaced with a new Car built from data.carNum, and the stored driver car number follows it.
     * For example, a null carNum becomes "", which clears the stored number and opens the picker
     * in ChooseCar mode if the top permission allows it.
     */
    private fun setChooseCar(data: HomeData?) {
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeCar.type)) {
            showCarNum.set(true)
        } else {
            showCarNum.set(false)
            return
        }
        data?.car = HomeData.Car()
        data?.car?.car_num = data?.carNum ?: ""
        if (data?.car != null) {
            if (!SysUtil.isStrEmpty(data?.car?.car_num)) {
                SharedUtils.setDriverCarNo(data?.car?.car_num)
            } else {
                SharedUtils.setDriverCarNo("")
                if (AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeCar.type)) {
                    showCarPicker(true)
                }
            }
        }

    }

    /**
     * Export section visibility follows the same presence-or-control rule, gated by the ES
     * permission.
     */
    private fun setES(data: HomeData?) {
        oShowEP.set(
            (data?.export != null || AuthUtils.notUseHomeTopDataCtr()) &&
                    AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeES.type)
        )
    }

    /**
     * Confirming in the picker ignores the chosen number and reloads the whole home payload
     * through loadData.
     */
    private fun showCarPicker(choose: Boolean) {
        chooseCarDialog?.dismiss()

        chooseCarDialog = ChooseCarDialog(
            activity as Activity,
            if (choose) ChooseCarDialog.ChooseType.ChooseCar else ChooseCarDialog.ChooseType.ChangeCar,
            object : ChooseCarDialog.DialogConfirmListener {
                override fun confirm(carNum: String) {
                    loadData()
                }
            })
        chooseCarDialog!!.show()
    }


    /**
     * Each notice's url is rewritten from the sky host, the notice id and the current user id. The
     * notices are then copied into ImportantNotice items for a new dialog, which is shown only
     * while the activity is neither destroyed nor finishing. Any exception raised by show is
     * printed and swallowed.
     */
    private fun setImportAndAuth(data: HomeData?) {
        if (data?.import_message != null && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeDilaogImportant.type)) {
            if (importantNoticeDialog != null && importantNoticeDialog!!.isShowing) {
                importantNoticeDialog!!.dismiss()
            }
            if (!SysUtil.isListEmpty(data?.import_message)) {
                for (notice in data?.import_message!!) {
                    notice.url = KayoUtils.getHostSky() + "/app/notice.html?id=" + notice.id + "&userId=" + SharedUtils.getUserId()
                }
                val list = ArrayList<WjHomeData2.ImportantNotice>()
                if (!SysUtil.isListEmpty(data?.import_message)) {
                    for (notice in data?.import_message!!) {
                        list.add(
                            WjHomeData2.ImportantNotice(
                                notice.url,
                                notice.id,
                                notice.title,
                                notice.desc
                            )
                        )
                    }
                }
                importantNoticeDialog =
                    ImportantNoticeDialog(activity as Context, list)
                try {
                    if (!(activity as Activity).isDestroyed && !(activity as Activity).isFinishing) {
                        importantNoticeDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //如果未认证,进行认证弹窗提示
        if (!SharedUtils.getAuthentication()
            || data != null && !data.isAuthentication
        ) {
            // The route opens when either the stored flag is false or a non-null response reports
            // the user as unauthenticated; with null data only the stored flag counts.
            if (AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeAuth.type)) {
                ARouterIntent.startActivityWithSerializable(
                    "/tfblue_home_mvc/IdentityAuthenticationActivity",
                    true
                )
            }
        }
    }

    /**
     * An empty CheckStatus stands in when the response has none, so the binding always gets an
     * object whose show flag carries the visibility.
     */
    private fun setWeekWork(data: HomeData?) {
        var check_status = if (data?.check_status != null) {
            data.check_status
        } else {
            HomeData.CheckStatus()
        }
        check_status?.show =
            (data?.check_status != null || AuthUtils.notUseHomeTopDataCtr()) && AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomePending.type)
        oWeekWork.set(check_status)
    }

    /**
     * The menu, AQI and banner flags share one rule: top data is present or the control is off,
     * and the matching permission is held.
     */
    private fun setToolbar(data: HomeData?) {
        //菜单和banner
        oShowHomeMenuList.set(
            (data?.top != null || AuthUtils.notUseHomeTopDataCtr()) &&
                    AuthUtils.hasHomeTopAuth(TFBAuthEnum.HOME_MENU_LIST.type)
        )
        oShowAqi.set(
            (data?.top != null || AuthUtils.notUseHomeTopDataCtr()) &&
                    AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeAQI.type)
        )
        oShowHomeBanner.set(
            (data?.top != null || AuthUtils.notUseHomeTopDataCtr()) &&
                    AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeBanner.type)
        )


        var temp = data?.weather?.temperature
        var weat = data?.weather?.weather
        val car = data?.car
        // The car block is hidden when the car permission is missing, or when there is no car and
        // the control is on. Otherwise it stores the car number, defaulting to "", and offline
        // status if the car is absent.
        if ((car == null && !AuthUtils.notUseHomeTopDataCtr()) ||
            !AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeCar.type)
        ) {
            oShowOrc.set(false)
            oCarNum.set(null)
        } else {
            val car_num = car?.car_num ?: ""
            SharedUtils.setDriverCarNo(car_num)
            oCarNum.set(ToolbarData.CarNum(car?.getOnline() ?: false, car_num))
            oShowOrc.set(true)
        }
        // The area name is always filled in. Temperature and weather are shown only when both
        // values are present or the control is off, and they fall back to "" when missing.
        val weather = ToolbarData.Weather(
            "",
            "",
            SharedUtils.getUserAreaName()
        )
        if ((temp != null && weat != null || AuthUtils.notUseHomeTopDataCtr()) &&
            AuthUtils.hasHomeTopAuth(TFBAuthEnum.AuthHomeWeather.type)
        ) {
            weather.temperature = temp ?: ""
            weather.weather = weat ?: ""
            weather.show = true
        }
        oWeather.set(weather)
    }


    /**
     * Opens the common fragment screen, passing the mine-navigation permission type as a string.
     */
    fun onUserClick() {
        ARouterIntent.startActivity(
            "/tfblue_home_mvc/CommonFragmentActivity",
            "" + TFBAuthEnum.AuthNaviMine.type
        )
    }

    fun onSearchClick() {
        ARouterIntent.startActivity(
            "/carMapMvc/CarMapSearchCarNumActivity",
            "CAR_CHACHE"
        )
    }

}
