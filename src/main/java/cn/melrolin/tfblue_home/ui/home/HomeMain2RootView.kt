/*
 * Builds the home screen as a vertical stack of cards inside an inflated container, and rebuilds
 * it from scratch each time a HomeData value arrives through the homeData data-binding adapter.
 * The adapter calls dataSelf, which clears the container and passes the data to addViews. addViews
 * appends one card for each section whose AuthUtils permission check passes, in a fixed order, and
 * copies that section's server beans into the beans its card expects. The video card gets its list
 * after a 100 ms delay. The today-task card shows zeros until a cached or network response reaches
 * setTodayTask, and over-speed actions change the HomeData and publish it again through
 * HomeRootView.homeData.
 */
package cn.melrolin.tfblue_home.ui.home

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_home.R
import cn.melrolin.tfblue_home.data.HomeCommonService

import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.liveData.TLiveData
import com.sellatra.commonlib.base.mvvm.widget.home.BaseHomeCardList
import com.sellatra.commonlib.base.mvvm.widget.home.Home2AQI
import com.sellatra.commonlib.base.mvvm.widget.home.Home2Banner
import com.sellatra.commonlib.base.mvvm.widget.home.Home2BlueCheckList
import com.sellatra.commonlib.base.mvvm.widget.home.Home2CaseImportant
import com.sellatra.commonlib.base.mvvm.widget.home.Home2OverSpeedList
import com.sellatra.commonlib.base.mvvm.widget.home.Home2TodayTask
import com.sellatra.commonlib.base.mvvm.widget.home.Home2WeekWork2
import com.sellatra.commonlib.base.mvvm.widget.home.HomeJCKTJChart
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView
import com.sellatra.commonlib.base.mvvm.widget.home.HomeYSTJList
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.home.HomeCaseImportant
import com.sellatra.commonlib.bean.homepage.TodayTaskBean
import com.sellatra.commonlib.bean.wj.form.DriverAlarm
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.bean.RetData

import java.sql.Timestamp

import kotlin.jvm.JvmStatic

/**
 * 首页大布局
 */
class HomeMain2RootView : LinearLayout {
    /**
     * Container that every card goes into; if the inflated layout has no view with id rootView,
     * this stays null and dataSelf does nothing.
     */
    private var rootView: LinearLayout? = null

    /**
     * Every constructor ends in initView, so the container exists whether the view is built from
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with this view as parent and attachToRoot true adds the layout's content as
        // children of this view, so the lookup below searches that content.
        val v = LayoutInflater.from(context).inflate(R.layout.widget_home_root_view, this, true)
        rootView = v.findViewById(R.id.rootView)
    }

    private var homeJCKTJChart: HomeJCKTJChart? = null
    private fun addViews(data: HomeData) {
        // firstLoad gates only the material filter lists; every card below is rebuilt on every
        // call.
        val isFirstLoadData = data.firstLoad

        // 材料筛选列表
        if (!SysUtil.isListEmpty(data.materiel) && isFirstLoadData) {
            // Two separate getMateriels calls give the two filters distinct lists built from the
            // same data; when materiel is empty or this is not the first load, the previous lists
            // are kept.
            ystjMateriel = getMateriels(data)
            jcktjMateriel = getMateriels(data)
        }

        // 首页工作
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomePending)) {
            val work = Home2WeekWork2(context)
            work.setData(data.pend.toString(), data.done.toString())
            rootView?.addView(work)
        }

        // 首页图标
        if (AuthUtils.hasAuth(TFBAuthEnum.HOME_MENU_LIST)) {
            val mHomeMenus = HomeNumTextView(context, true)
            mHomeMenus.dataSelf(data.menu)
            rootView?.addView(mHomeMenus)
        }

        // 首页banner图
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeBanner)) {
            val mHomeBanner = Home2Banner(context)
            rootView?.addView(mHomeBanner)
        }

        // 首页AQI
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeAQI2)) {
            val mHomeAQI = Home2AQI(context)
            mHomeAQI.setData(data.air)
            rootView?.addView(mHomeAQI)
        }

        // 首页案件
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeCase)) {
            val homeCaseImportant = Home2CaseImportant(context)
            val homeCaseImportantList: MutableList<HomeCaseImportant> = ArrayList()
            // Case records are copied field by field into HomeCaseImportant beans; the card is
            // still added when case, its data or its page is null, just without items or a total.
            if (data.case != null) {
                if (data.case?.data != null) {
                    for (item in data.case?.data!!) {
                        val c = HomeCaseImportant()
                        c.id = item.id
                        c.isMine = item.isMine
                        c.name = item.name
                        c.type = item.type
                        c.typeText = item.typeText
                        c.bigType = item.bigType
                        c.bigTypeText = item.bigTypeText
                        c.statusText = item.statusText
                        c.status = item.status
                        c.username = item.username
                        c.createTime = item.createTime
                        c.isCount = item.isCount
                        c.allCount = item.allCount
                        homeCaseImportantList.add(c)
                    }
                    homeCaseImportant.setData(homeCaseImportantList)
                }
                if (data.case?.page != null) homeCaseImportant.setTotal(data.case?.page!!.total)
            }
            rootView?.addView(homeCaseImportant)
        }

        // 首页今日超速
        if (data.overSpeed != null || AuthUtils.notUseHomeListDataCtr())
            if (AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeJRCS.type)) {
                val v =
                    Home2OverSpeedList(context) {
                        // Item action callback: it ignores null items and items whose
                        // identification is already 1, and asks for confirmation before sending
                        // the request for the rest.
                        if (it == null) return@Home2OverSpeedList
                        if (it.identification == 1) return@Home2OverSpeedList
                        DialogCommonUtils.showDialog(context, true, false,
                            "在线消号", "确定要在线消号？", "确定", "取消", DialogCommonUtils.DialogOKListener {
                                HomeCommonService.share().getHomeOnlineXH(it.id.toString().trim(),
                                    object : ICallBack<RetData<String>> {
                                        override fun onFail(error: String) {}
                                        override fun onSuccess(d: RetData<String>) {
                                            // On success the clicked item and the entry in
                                            // data.overSpeed.data with the same id string are both
                                            // set to 1, so the value published next carries the
                                            // change.
                                            it.identification = 1
                                            data.overSpeed?.data?.find { o -> o.id.toString() == it.id.toString() }?.identification = 1
                                            HomeRootView.homeData.setValue(data)
                                        }

                                        override fun onLoadCache(d: RetData<String>?) {}
                                    })
                            })
                    }
                v.setOnBtnClickListener(object : BaseHomeCardList.OnBtnClickListener<Any> {
                    override fun onMoreClick() {
                        ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverOverSpeedActivity") // 查看更多
                    }

                    override fun onItemClick(obj: Any) {
                        // Only DriverOverSpeed items are handled; their id, create time and car
                        // number are copied into a DriverAlarm, which is passed serialized to the
                        // alarm detail route.
                        if (obj is DriverOverSpeed) {
                            val alarmBean = DriverAlarm()
                            alarmBean.setId(obj.id.toString())
                            alarmBean.setTime(obj.create_time)
                            alarmBean.setCar_num(obj.car_num)
                            ARouterIntent.startActivityWithSerializable(
                                "/tfblue_home_mvc/WjDriverAlarmDetailActivity",
                                alarmBean
                            )
                        }
                    }
                })
                val list: MutableList<DriverOverSpeed> = ArrayList()
                // Every item must have identification and transportId; the !! operators throw if
                // either is null.
                if (data.overSpeed != null && data.overSpeed?.data != null && data.overSpeed!!.data!!.size > 0)
                    for (item in data.overSpeed!!.data!!) {
                        val d = DriverOverSpeed()
                        d.id = item.id.toString()
                        d.create_time = item.createTime
                        d.car_num = item.carNum
                        d.identification = item.identification!!
                        d.transport_id = item.transportId!!
                        d.transport_name = item.transportName
                        d.address = item.address
                        list.add(d)
                    }
                v.setData(list)
                rootView?.addView(v)
            }

        // 首页滚动视频
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeBlue) || AuthUtils.hasAuth(
                TFBAuthEnum.AuthHomeBlue2
            )
        ) {
            // This card is added to the container at once, before its list is filled.
            val blueCheck = Home2BlueCheckList(context, false, AuthUtils.useBlue2())

            // 延迟100毫秒后再加载视频列表
            rootView!!.postDelayed({
                if (data.video != null) {
                    if (data.video?.data != null) {
                        val video = data.video?.data
                        val bsdList = ArrayList<BlueSisterData>()
                        for (videoData in video!!) {
                            val d = BlueSisterData()
                            d.id = videoData.id!!
                            d.callee_instance_name = videoData.name
                            d.callee_type
                            d.address = videoData.address
                            d.area_name = videoData.areaName
                            d.reviwer_name = videoData.authName
                            d.callee_type_name = videoData.typeText
                            d.callee_type = videoData.type!!
                            d.callee_user_name = videoData.username
                            d.is_ok = videoData.isOk!!
                            // startTime is read as seconds and multiplied by 1000 to build the
                            // millisecond Timestamp; for example 90 becomes 90000 ms, which is
                            // then formatted and read back with the given pattern.
                            val s = SysUtil.stringToLong(videoData.startTime)
                            d.start_time = TimeUtils.getTime(
                                TimeUtils.TimestampToString(Timestamp(s * 1000)), "yyyy-MM-dd HH:mm:ss"
                            )
                            d.screenshot = videoData.screenshot
                            d.url = videoData.url
                            bsdList.add(d)
                        }
                        blueCheck.setData(data.looking, bsdList)
                    }
                    // The total is set only when page is present, and page.total must then be
                    // non-null.
                    if (data.video?.page != null) blueCheck.setTotal(data.video?.page?.total!!)
                }
            }, 100)
            rootView!!.addView(blueCheck)
        }

        // 今日任务
        if (AuthUtils.hasAuth(TFBAuthEnum.AuthHomeTodayTask)) {
            val todayTask = Home2TodayTask(context)
            // The zeros stay until a response arrives and remain after onFail; a cached response
            // followed by a network one updates the card twice.
            todayTask.setData("0", "0", "0", "0")
            rootView?.addView(todayTask)
            HomeCommonService.share().getHomeTodayTask(object : ICallBack<RetData<TodayTaskBean>> {
                override fun onFail(error: String) {}
                override fun onSuccess(data: RetData<TodayTaskBean>) {
                    setTodayTask(todayTask, data.data)
                }

                override fun onLoadCache(data: RetData<TodayTaskBean>?) {
                    setTodayTask(todayTask, data?.data)
                }
            })
        }
        // The end-of-list label is added when more than two children exist or when this view's
        // current height plus its top offset passes the window height minus dp2px(66f); with a
        // 2000 px window and a 198 px inset, the limit is 1802 px.
        if (rootView!!.childCount > 2 || rootView!!.height + top > KayoUtils.getWindowHeight(context) - dp2px(66f)) {
            // 到底
            val tvBottom = TextView(context)
            tvBottom.text = "已经到底啦"
            tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            tvBottom.layoutParams = lp
            // The same value is used for all four paddings of the label.
            val b = dp2px(33f)
            tvBottom.setPadding(b, b, b, b)
            rootView?.addView(tvBottom)
        }
    }

    /**
     * Missing data or summary fields count as zero. Whole volumes drop the decimal and others keep
     * one place in the default locale, so 12.0 shows as 12, 12.34 as 12.3 and a missing summary as
     * 0.
     */
    fun setTodayTask(view: Home2TodayTask, data: TodayTaskBean?) {
        val inNum = data?.summary?.instanceNum ?: 0
        val vol = data?.summary?.volume ?: 0.0
        val volume = if (vol % 1.0 == 0.0) vol.toInt().toString() else "%.1f".format(vol)
        val plan = data?.summary?.planNum ?: 0
        val check = data?.summary?.ticketNum ?: 0
        view.setData(inNum.toString(), volume, plan.toString(), check.toString())
    }

    /**
     * Builds a new list on each call, empty when materiel is empty, with each entry carrying the
     * material's id, name, color and hint color.
     */
    private fun getMateriels(data: HomeData): List<IdName> {
        val idNames = mutableListOf<IdName>()
        if (!SysUtil.isListEmpty(data.materiel)) {
            for (nodeValue in data.materiel!!) {
                val idName = IdName(nodeValue.id, nodeValue.name, true)
                idName.color = nodeValue.color
                idName.setHintColor(nodeValue.hc)
                idNames.add(idName)
            }
        }
        return idNames
    }


    private var homeYSTJList: HomeYSTJList? = null
    var ystjStatus = 0
    var ystjMateriel: List<IdName> = ArrayList()
    var jcktjMateriel: List<IdName> = ArrayList()

    var ystjType = 1

    var homeYstjData: List<HomeData.TransportStaticBean.ItemData> = ArrayList()

    companion object {
        // A single instance held by the companion and shared by every HomeMain2RootView; this
        // class itself never reads or writes it.
        val homeData = TLiveData<HomeData>()

        // Data-binding entry for the homeData attribute; a null value leaves the current cards in
        // place.
        @JvmStatic
        @BindingAdapter("homeData")
        fun homeData(view: HomeMain2RootView, data: HomeData?) {
            view.dataSelf(data)
        }
    }

    private fun dataSelf(data: HomeData?) {
        if (rootView != null && data != null) {
            // Clearing first makes each value replace the whole stack instead of adding to it.
            rootView?.removeAllViews()
            addViews(data)
        }
    }
}
