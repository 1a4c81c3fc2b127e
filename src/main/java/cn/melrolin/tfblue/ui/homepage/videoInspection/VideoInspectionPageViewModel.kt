/*
 * Backs a tabbed inspection page: setupView builds the first and third tab fragments, shows the
 * first one, and, when type is "1", asks the server for a flow count. The count from that request,
 * and any RetData posted on the LiveDataBus channel named by clsName, both go through procCount,
 * which sets the red-dot flag. init subscribes to that channel and picks the "no blue" label from
 * the user's permissions, and dispose removes the subscription. setupView must run before
 * clickTab1 or clickTab3, because both read the lateinit fragments, and activity must be an
 * AppCompatActivity that is also a LifecycleOwner.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import cn.melrolin.tfblue.ui.homepage.CommonFlowFragment
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue_home.ui.home.HomeMainFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewModel
import com.sellatra.commonlib.bean.homepage.CountBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.home.HomeDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class VideoInspectionPageViewModel : RefreshViewModel<Any>() {

    /**
     * "1" passes the useBlue2 flag to both fragments and turns on the count request; clickTab2
     * also converts it to an int for HomeDataUtils.gotoBlue.
     */
    var type = "0"

    var showRedDot = ObservableField<Boolean>()

    var showNoBlue = ObservableField<Boolean>()

    var showNoBlueText = ObservableField<String>()

    /**
     * Holds whatever fragment ViewUtils.replaceFragment last returned, so clickTab1 and clickTab3
     * can skip replacing a tab that is already shown.
     */
    private var selectFragment: Fragment? = null

    private lateinit var fragment1: Fragment

    private lateinit var fragment3: Fragment

    override fun loadData(loadMore: Boolean) {
        super.loadData(loadMore)
    }

    fun setupView() {
        fragment1 = ARouter.getInstance().build("/tfblue_home_mvc/VideoInspectionFragment")
            .withBoolean("useBlue2", type == "1")
            .navigation() as Fragment
        fragment3 = CommonFlowFragment.newInstance2(TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.type, "巡检整改",type == "1")

        // Shows the first tab by default once both fragments exist.
        clickTab1()

        if (type == "1") {
            val areaId = SharedUtils.getUserAreaId().toInt()
            val deptId = SharedUtils.getOwnDepartmentId()
            val employeeId = SharedUtils.getOwnPositionId()
            val paramMap = HashMap<String?, Any?>()
            val createTimeBegin = TimeUtil.getOldDate(7).substring(0, 12)
            val createTimeEnd = TimeUtil.getCurrentDate()
            HttpQueryUtils.share().queryDustReport.getCount(
                areaId,
                0,
                0,
                deptId,
                employeeId,
                TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.type,
                paramMap
            ) { code: Int, status: Int, data: Any? ->
                if (code == PlatformDefine.MSG_FLOW_GET_COUNT) {
                    // Only a count reply with status 0 and non-null data reaches procCount; every
                    // other reply leaves showRedDot unchanged.
                    if (status == 0) {
                        val retData = data as RetData<CountBean>
                        if (retData.data != null) procCount(retData)
                    }
                }
            }
        }

    }

    private fun procCount(retData: RetData<CountBean>) {
        // 首项数量非零时显示红点
        var showRedDot = false
        val data = retData.data
        val count = data?.count
        // Only the first entry counts: a list whose first count is 3 gives 3, so the dot shows,
        // while an empty list or a null count gives 0, so it hides.
        val countVal = if(data == null || count == null) 0 else count.firstOrNull()?.count ?: 0
        showRedDot = countVal != 0
        this.showRedDot.set(showRedDot)
    }

    fun clickTab1() {
        if (selectFragment !is VideoInspectionFragment) {
            // Replaces the page content only when the current selection is not a
            // VideoInspectionFragment, so tapping the tab again does nothing.
            selectFragment = ViewUtils.replaceFragment(activity as AppCompatActivity, fragment1)
        }
    }

    fun clickTab2() {
        HomeDataUtils.gotoBlue(activity,SysUtil.stringToInt(type))
        // Opens another page and sets HomeMainFragment.reload so the home fragment reloads its
        // data.
        HomeMainFragment.reload = true
    }

    // 未整改蓝码
    fun clickTab21() {
        FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.NoRectificationListPage, "", true, true)
        HomeMainFragment.reload = true
    }

    fun clickTab3() {
        if (selectFragment !is CommonFlowFragment) {
            selectFragment = ViewUtils.replaceFragment(activity as AppCompatActivity, fragment3)
        }
    }

    fun init() {
        // The observer is tied to the activity's lifecycle, and each value is cast to
        // RetData<CountBean> without a check.
        LiveDataBus.share().with(clsName).observe(activity as LifecycleOwner, Observer<Any> {
            procCount(it as RetData<CountBean>)
        })

        if (!AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_DO) && !AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_AUDIT) && !AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_SITE)) {
            showNoBlue.set(false)
            showNoBlueText.set("")
        } else {
            // When the user holds more than one of these rights, DO takes priority over AUDIT, and
            // AUDIT over SITE, for the label text.
            if (AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_DO)) {
                showNoBlueText.set(TFBAuthEnum.NOT_BLUE_DO.title)
            } else if (AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_AUDIT)) {
                showNoBlueText.set(TFBAuthEnum.NOT_BLUE_AUDIT.title)
            } else if (AuthUtils.hasAuth(TFBAuthEnum.NOT_BLUE_SITE)) {
                showNoBlueText.set(TFBAuthEnum.NOT_BLUE_SITE.title)
            }
            showNoBlue.set(true)
        }
    }

    fun dispose() {
        // Removes every observer this activity registered on the clsName channel, so it should
        // pair with init.
        LiveDataBus.share().with(clsName).removeObservers(activity as LifecycleOwner)
    }
}
