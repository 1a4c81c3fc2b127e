/*
 * Builds a home dashboard as a vertical stack of cards, rebuilt from one HomeData object each time
 * the "homeData" binding adapter delivers a value. dataSelf clears the inner container, then
 * addViews adds, in a fixed order, each card whose section is present (or whose list control is
 * off) and whose permission check passes, and may add a bottom hint. Card callbacks call
 * HomeCommonService, write the response back into that same HomeData and assign it to the shared
 * companion homeData live data. The transport and in-out cards, the two material lists and the
 * transport type and status live on the view, so they outlast each rebuild.
 */
package cn.melrolin.tfblue_home.ui.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import cn.melrolin.tfblue_home.R
import cn.melrolin.tfblue_home.data.HomeCommonService
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.liveData.TLiveData
import com.sellatra.commonlib.base.mvvm.widget.home.BaseHomeCardList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeFormList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeGpsOverSpeedChart
import com.sellatra.commonlib.base.mvvm.widget.home.HomeIssueReportList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeJCKTJChart
import com.sellatra.commonlib.base.mvvm.widget.home.HomeOverSpeedList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeXXQList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeXinYongChart
import com.sellatra.commonlib.base.mvvm.widget.home.HomeYSTJList
import com.sellatra.commonlib.base.mvvm.widget.home.HomeZDCList
import com.sellatra.commonlib.base.mvvm.widget.home.blue.HomeBlueCheckList
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.wj.form.DriverAlarm
import com.sellatra.commonlib.bean.wj.form.DriverForm
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.widget.adapter.RecycleDriverOverSpeedAdapter
import com.sellatra.commonlib.widget.adapter.RecycleIssueReportNewAdapter

/**
 * Root of the dashboard; cards go into the inflated rootView container, not directly into this
 * layout.
 */
class HomeRootView : LinearLayout {

    companion object {
        /**
         * Lives in the companion object, so every HomeRootView instance and every card callback
         * writes to this one live data. Callbacks always assign the same HomeData instance after
         * mutating it, not a fresh copy.
         */
        val homeData: TLiveData<HomeData> = TLiveData()

        /**
         * Data-binding entry for the "homeData" attribute; a null value reaches dataSelf and is
         * ignored there.
         */
        @JvmStatic
        @BindingAdapter("homeData")
        fun homeData(view: HomeRootView, data: HomeData?) {
            view.dataSelf(data)
        }
    }

    /**
     * Every constructor ends in initView, so rootView is set before any data can arrive.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    /**
     * Container found inside the inflated layout. It is null only if the layout lacks the id, and
     * then dataSelf does nothing.
     */
    private var rootView: LinearLayout? = null

    //运输统计
    private var homeYSTJList: HomeYSTJList? = null
    /**
     * Last status passed to queryYSTJ; a time-only change on the transport card reuses it.
     */
    var ystjStatus: Int = 0
    /**
     * Filled only on a first-load pass that carries a non-empty materiel list; other passes keep
     * the previous list.
     */
    var ystjMateriel: List<IdName> = arrayListOf()

    //驾出库统计
    var homeJCKTJChart: HomeJCKTJChart? = null
    /**
     * Kept apart from ystjMateriel. Each is built by its own getMateriels call, so the two cards
     * never share IdName objects.
     */
    var jcktjMateriel: List<IdName> = arrayListOf()

    //运输统计
    var ystjType: Int = 1
    /**
     * Rows shown by the transport card. They survive rebuilds and are replaced only when a
     * response carries a transport_static.data list.
     */
    var homeYstjData: MutableList<HomeData.TransportStaticBean.ItemData> = arrayListOf()

    /**
     * With attachToRoot true, the inflated layout is added under this view and the returned view
     * is this view, so findViewById searches the new children.
     */
    private fun initView(context: Context) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.widget_home_root_view, this, true)
        rootView = contentView.findViewById(R.id.rootView)
    }

    /**
     * Each section test has the same shape: the section is non-null, or notUseHomeListDataCtr()
     * lets the card show without data, and the user has that card's home-list permission. Cards
     * are added in the order of the code.
     */
    private fun addViews(data: HomeData) {
        //1、物质列表
        val isFirstLoad = data.firstLoad
        // Both lists are rebuilt only when firstLoad is true. An empty or null materiel list keeps
        // the lists from the previous pass.
        if (!SysUtil.isListEmpty(data.materiel) && isFirstLoad) {
            ystjMateriel = getMateriels(data)
            jcktjMateriel = getMateriels(data)
        }

        //2、信用分
        if ((data.score_detail != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeXYF.type)
        ) {
            //首页信用分表格
            val chart = HomeXinYongChart(context)
            // With no score_detail, the card starts at today's start. The lambda gets a newly
            // chosen start and stores it before the request. On failure the stored start has
            // already changed but the old scores remain.
            chart.setData(data.score_detail?.start_time ?: TimeUtils.getTodayStart(),
                data.score_detail) { start ->
                //更新start
                data.score_detail?.start_time = start
                //调用接口
                HomeCommonService.share()
                    .getHomeXYF(start,
                        object : ICallBack<RetData<HomeData>> {
                            override fun onSuccess(d: RetData<HomeData>) {
                                //设置内容并更新ui
                                data.score_detail = d.data.score_detail
                                // Publishes the same mutated HomeData object, not a copy, so every
                                // field other callbacks changed is carried along.
                                homeData.value = data
                            }

                            override fun onLoadCache(data: RetData<HomeData>?) {}

                            override fun onFail(error: String) {}
                        })
            }
            // Safe to unwrap because dataSelf returns early when rootView is null, and addViews is
            // only called from there.
            rootView!!.addView(chart)
        }

        //3、运输统计
        if ((data.transport_static != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeYSTJ.type)
        ) {
            //1、初始化
            if (isFirstLoad || homeYSTJList == null) {
                // This view is created on a first-load pass, or on the first pass that reaches
                // this card. Later rebuilds reuse the same instance after removeAllViews detached
                // it, so the tab state chosen by the user survives a rebuild.
                homeYSTJList = HomeYSTJList(context)
                //第一次进入初始化定义
                homeYSTJList!!.initTypeStatus()
            }
            //2、更新时间、物质
            homeYSTJList!!.setData(homeYstjData)
            //运输统计表格
            homeYSTJList!!.setTab(
                ystjMateriel,
                data.transport_static?.start_time ?: TimeUtils.getTodayStart(),
                data.transport_static?.end_time ?: TimeUtils.getTodayEnd(),
                object : HomeYSTJList.OnCallback {
                    // A time change keeps the type and status last stored by queryYSTJ (type 1 and
                    // status 0 until the first type change).
                    override fun onTimeCallback(start: String, end: String) {
                        queryYSTJ(data, start, end, ystjType, ystjStatus)
                    }

                    // A type or status change keeps the range already stored on transport_static,
                    // or uses today's bounds when that section is null.
                    override fun onTypeCallback(type: Int, status: Int) {
                        queryYSTJ(
                            data,
                            data.transport_static?.start_time ?: TimeUtils.getTodayStart(),
                            data.transport_static?.end_time ?: TimeUtils.getTodayEnd(), type, status
                        )
                    }
                })
            // A null list keeps the previous rows. An empty list clears them. For example, with 3
            // rows held, an empty response leaves 0 rows, while a null one leaves all 3.
            if (data.transport_static?.data != null) {
                homeYstjData.clear()
                if (data.transport_static?.data!!.size > 0) homeYstjData.addAll(data.transport_static?.data!!)
            }
            //3、更新数据
            homeYSTJList!!.setData(homeYstjData)
            // The reused instance was detached by removeAllViews in dataSelf. Adding a view that
            // still has a parent throws IllegalStateException, so that clear must come first.
            rootView!!.addView(homeYSTJList)
        }

        //4、驾出库统计
        if ((data.inout != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeJCKTJ.type)
        ) {
            // The same reuse rule applies here: the chart is built when firstLoad is true or no
            // chart exists yet, and later passes re-add that same instance.
            if (isFirstLoad || homeJCKTJChart == null) homeJCKTJChart = HomeJCKTJChart(context)
            // Passes the current inout section and the chosen range, with today's bounds as
            // fallback. The chart may be a new instance or the one kept from an earlier pass.
            homeJCKTJChart!!.setTabNew(jcktjMateriel,
                data.inout?.start_time ?: TimeUtils.getTodayStart(),
                data.inout?.end_time ?: TimeUtils.getTodayEnd(),
                data.inout,
                object : HomeJCKTJChart.OnCallback {
                    // The range is written to data.inout before the request. When inout is null
                    // the safe calls skip the writes, and the request then uses today's bounds.
                    override fun onTimeCallback(start: String, end: String) {
                        //调用接口
                        data.inout?.start_time = start
                        data.inout?.end_time = end
                        HomeCommonService.share()
                            .getHomeJCKTJ(data.inout?.start_time ?: TimeUtils.getTodayStart(),
                                data.inout?.end_time ?: TimeUtils.getTodayEnd(),
                                object : ICallBack<RetData<HomeData>> {
                                    // Replaces the whole inout section with the response's,
                                    // including its start and end times.
                                    override fun onSuccess(d: RetData<HomeData>) {
                                        //设置内容并更新ui
                                        data.inout = d.data.inout
                                        homeData.value = data
                                    }

                                    override fun onFail(error: String) {}
                                    override fun onLoadCache(data: RetData<HomeData>?) {}
                                })
                    }

                    // Runs setTabNew again with the kept material list and the current range,
                    // passing null for both the data and the callback. The datas argument is not
                    // read.
                    override fun onValueCallback(datas: MutableList<out IdName>) {
                        homeJCKTJChart!!.setTabNew(jcktjMateriel,
                            data.inout?.start_time ?: TimeUtils.getTodayStart(),
                            data.inout?.end_time ?: TimeUtils.getTodayEnd(),
                            null,
                            null)
                    }
                })
            rootView!!.addView(homeJCKTJChart)
        }

        //5、司机日超速
        if ((data.over_speed != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeJRCS.type)
        ) {
            //司机每日超速(小）
            val homeOverSpeedList = HomeOverSpeedList(context, object :
                RecycleDriverOverSpeedAdapter.OnCallback {
                // Acts only on items whose identification is not 1. After confirmation it sends
                // the item id. On success the item is marked 1, so later taps on it do nothing.
                override fun onNextClick(speed: DriverOverSpeed?) {
                    if (speed != null) {
                        if (speed.identification != 1) {
                            DialogCommonUtils.showDialog(context,
                                true,
                                false,
                                "在线消号",
                                "确定要在线消号？",
                                "确定",
                                "取消",
                                DialogCommonUtils.DialogOKListener {
                                    //接口回调
                                    HomeCommonService.share()
                                        .getHomeOnlineXH(speed.id, object : ICallBack<RetData<String>> {
                                            override fun onSuccess(d: RetData<String>) {
                                                //设置内容并更新ui
                                                speed.identification = 1
                                                // Only the item's identification changed, yet the
                                                // whole HomeData is published again.
                                                homeData.value = data
                                            }

                                            override fun onFail(error: String) {}
                                            override fun onLoadCache(d: RetData<String>?) {}
                                        })
                                })
                        }
                    }
                }
            })
            // Explicit generic type Any, so item clicks must check the runtime type before use.
            homeOverSpeedList.setOnBtnClickListener(object :
                BaseHomeCardList.OnBtnClickListener<Any> {
                override fun onMoreClick() {
                    ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverOverSpeedActivity")
                }

                override fun onItemClick(data: Any) {
                    // Items that are not DriverOverSpeed are ignored.
                    if (data is DriverOverSpeed) {
                        val alarmBean = DriverAlarm()
                        // Concatenating with an empty string turns the numeric id into the String
                        // that DriverAlarm.id holds.
                        alarmBean.id = "" + data.id
                        alarmBean.time = data.create_time
                        alarmBean.car_num = data.car_num
                        ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/WjDriverAlarmDetailActivity",
                            alarmBean)
                    }
                }
            })
            // Receives over_speed as-is, which can be null when the card is shown because list
            // control is off.
            homeOverSpeedList.setData(data.over_speed)
            rootView!!.addView(homeOverSpeedList)
        }

        //6、物流订单
        if ((data.tickets != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeTicket.type)
        ) {
            //物流订单
            val homeFormList = HomeFormList(context)
            // More opens a ticket page through the shared Flutter bridge rather than an ARouter
            // route.
            homeFormList.setOnBtnClickListener(object : BaseHomeCardList.OnBtnClickListener<Any> {
                override fun onMoreClick() {
                    FlutterUtils.share().nativeIntent.gotoPage(context,
                        FlutterUtils.share().nativeIntent.ticketPage,
                        "",
                        true,
                        true)
                }

                override fun onItemClick(data1: Any) {
                    if (data1 is DriverForm) {
                        // Request code 998 is passed with the tapped form. The cast requires the
                        // view's context to be an Activity (or null), otherwise it throws
                        // ClassCastException.
                        ARouterIntent.startActivityFroResult(context as Activity?,
                            "/tfblue_home_mvc/WjDriverFormDetailActivity",
                            998,
                            data1,
                            null)
                    }
                }
            })
            homeFormList.setData(data.tickets)
            rootView!!.addView(homeFormList)
        }

        //7、GPS在线
        if ((data.gps_online != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeGPSOline.type)
        ) {
            //使用GPS在线图表
            val gpsChart = HomeGpsOverSpeedChart(context)
            // Tab position defaults to 0, and the range defaults to today, when gps_online or its
            // fields are null.
            gpsChart.setTabNew(
                data.gps_online?.positionGpsOverSpeed ?: 0,
                data.gps_online?.start_time ?: TimeUtils.getTodayStart(),
                data.gps_online?.end_time ?: TimeUtils.getTodayEnd(),
                data.gps_online?.data,
                object : HomeGpsOverSpeedChart.OnCallback {
                    // The times are stored before the request, but the position is stored only on
                    // success. A failed request therefore leaves the old tab position paired with
                    // the new range.
                    override fun onCallback(
                        position: Int,
                        startTime: String?,
                        endTime: String?,
                    ) {
                        //调用接口
                        data.gps_online?.start_time = startTime
                        data.gps_online?.end_time = endTime
                        HomeCommonService.share().getHomeGPSOnline(
                            position,
                            data.gps_online?.start_time ?: TimeUtils.getTodayStart(),
                            data.gps_online?.end_time ?: TimeUtils.getTodayEnd(),
                            object : ICallBack<RetData<HomeData>> {
                                override fun onSuccess(d: RetData<HomeData>) {
                                    //设置内容并更新ui
                                    data.gps_online?.data = d.data?.gps_online?.data
                                    data.gps_online?.positionGpsOverSpeed = position
                                    data.gps_online?.start_time = startTime
                                    data.gps_online?.end_time = endTime
                                    homeData.value = data
                                }

                                override fun onFail(error: String) {}
                                override fun onLoadCache(data: RetData<HomeData>?) {}
                            })
                    }
                })
            rootView!!.addView(gpsChart)
        }

        //8、专栏
        if ((data.special != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeZDC.type)
        ) {
            //专栏
            val homeZDCList = HomeZDCList(context)
            // Data is set before the listener, and its item click is left empty, so only More
            // reacts.
            homeZDCList.setData(data.special)
            homeZDCList.setOnBtnClickListener(object :
                BaseHomeCardList.OnBtnClickListener<Any> {
                override fun onMoreClick() {
                    ARouterIntent.startActivity(
                        "/tfblue_home_mvc/WjDriverZDCListActivity")
                }

                override fun onItemClick(data: Any) {}
            })
            rootView!!.addView(homeZDCList)
        }

        //9、限行区(或速度)
        if ((data.alarmList != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeXXQ.type)
        ) {
            //限行区(或速度）
            val homeXXQList = HomeXXQList(context)
            // More picks one of two ledger screens depending on KayoUtils.userTransDriver().
            homeXXQList.setOnBtnClickListener(object : BaseHomeCardList.OnBtnClickListener<Any> {
                override fun onMoreClick() {
                    if (KayoUtils.userTransDriver())
                        ARouterIntent.startActivity(
                            "/tfblue_home_mvc/DriverIllegalLedgerActivity")
                    else
                        ARouterIntent.startActivity("/tfblue_home_mvc/IllegalLedgerActivity")
                }

                override fun onItemClick(data: Any) {}
            })
            //设置当前选中的是限行区还是限速
            homeXXQList.setTab(
                data.alarmList?.positionXXQ ?: 0,
                object : HomeXXQList.OnCallback {
                    // A tab switch sends no request. It only stores the position and publishes the
                    // data again, and the next pass picks the list from positionXXQ.
                    override fun onTabClick(position: Int) {
                        data.alarmList?.positionXXQ = position
                        homeData.value = data
                    }
                })
            // Position 0 shows limit_area_list and 1 shows limit_speed_list. Any other value, or a
            // null alarmList, leaves the card without data.
            if (data.alarmList != null) {
                if (data.alarmList?.positionXXQ == 0) {
                    homeXXQList.setData(data.alarmList?.limit_area_list)
                } else if (data.alarmList?.positionXXQ == 1) {
                    homeXXQList.setData(data.alarmList?.limit_speed_list)
                }
            }
            rootView!!.addView(homeXXQList)
        }

        //10、问题上报
        if ((data.questions != null || AuthUtils.notUseHomeListDataCtr())
            && AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeQuestionReport.type)
        ) {
            //添加问题上报
            val listReport = HomeIssueReportList(context, object :
                RecycleIssueReportNewAdapter.OnCallback {
                // Row-level next clicks are ignored; only the listener below reacts.
                override fun onNextClick(data: HomeData.Question) {}
            })
            listReport.setOnBtnClickListener(object : BaseHomeCardList.OnBtnClickListener<Any> {
                // Opens the report list with the abusinessId extra set to the issue-report enum's
                // type.
                override fun onMoreClick() {
                    val intent: Postcard =
                        ARouter.getInstance().build("/tfblue_home_mvc/ProblemReportedActivity")
                    intent.withInt("abusinessId", NumTextEnum.XD_ISSUE_REPORT.type)
                    intent.navigation()
                }

                // Opens the flow detail screen for the tapped question's id, with a fixed title.
                override fun onItemClick(data: Any) {
                    if (data is HomeData.Question) {
                        //进入详情页面, 使用ARouter
                        val intent: Postcard =
                            ARouter.getInstance().build("/flow_mvc/FlowDetail")
                        intent.withInt("flutterFlowId", data.id)
                        intent.withString("atitleText", "详情")
                        intent.navigation()
                    }
                }
            })
            listReport.setData(data.questions)
            rootView!!.addView(listReport)
        }

        //11、蓝色考核
        if ((data.looking != null || data.looked != null || AuthUtils.notUseHomeListDataCtr())
            && (AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeBlue.type)
                    || AuthUtils.hasHomeListAuth(TFBAuthEnum.AuthHomeBlue2.type))
        ) {
            // The false flag is passed as-is. useBlue2() selects the second check layout that the
            // Blue2 permission also unlocks.
            val homeBlueCheckList =
                HomeBlueCheckList(context, false, AuthUtils.useBlue2())
            rootView!!.addView(homeBlueCheckList)
            //延迟设置数据
            rootView!!.postDelayed({
                // Data is set 100 ms after the card is added, from a posted runnable that holds
                // this pass's HomeData and card.
                homeBlueCheckList.setData(data.looking, data.looked)
            }, 100)
        }

        //卡片较少且内容不足一屏时不显示底部提示
        if (rootView!!.childCount <= 2
            && rootView!!.height + top <= KayoUtils.getWindowHeight(context) - dp2px(66f)
        ) {
            // The hint is skipped when there are at most two children and rootView's height plus
            // this view's top fits within the window height minus 66dp. rootView.height comes from
            // the last layout pass, not from the cards just added. For example, with 2 cards, 1200
            // + 200 = 1400 px against 2000 − 198 px (66dp at density 3) = 1802 px, so no hint is
            // added.
            return
        }
        // Footer hint added last, after every card. It is sized in sp so it follows the user's
        // font scale.
        val textView = TextView(context)
        textView.text = "已经到底啦"
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        // The same 33dp padding on all four sides gives the footer its spacing below the last
        // card.
        val textPadding = dp2px(33f)
        textView.setPadding(textPadding, textPadding, textPadding, textPadding)
        rootView?.addView(textView)
    }

    /**
     * Stores type and status first so later time-only changes reuse them. The range is written to
     * data only when transport_static exists, but the request always uses the given arguments. On
     * success the whole transport_static is replaced, and its data list then refills homeYstjData
     * on the next pass.
     */
    private fun queryYSTJ(
        data: HomeData?,
        start: String,
        end: String,
        type: Int,
        status: Int,
    ) {
        ystjType = type
        ystjStatus = status
        if (data?.transport_static != null) {
            data.transport_static?.start_time = start
            data.transport_static?.end_time = end
        }
        HomeCommonService.share()
            .getHomeYSTJ(start,
                end,
                ystjType,
                ystjStatus,
                object : ICallBack<RetData<HomeData>> {
                    override fun onSuccess(d: RetData<HomeData>) {
                        //设置内容并更新ui
                        data?.transport_static = d.data.transport_static
                        homeData.value = data
                    }

                    override fun onFail(error: String) {}
                    override fun onLoadCache(data: RetData<HomeData>?) {}
                })
    }

    /**
     * Maps each materiel to an IdName created with true, copying its color and its hc as the hint
     * color. A null or empty list yields an empty list, never null.
     */
    private fun getMateriels(data: HomeData): MutableList<IdName> {
        val list: MutableList<IdName> = arrayListOf()
        if (!SysUtil.isListEmpty(data.materiel)) {
            for (materiel in data.materiel!!) {
                val idName = IdName(materiel.id, materiel.name, true)
                idName.color = materiel.color
                idName.setHintColor(materiel.hc)
                list.add(idName)
            }
        }
        return list
    }

    /**
     * Nothing happens when rootView or data is null. Otherwise every card is removed and addViews
     * rebuilds the stack. The per-pass cards are new instances, while the transport and in-out
     * cards are re-added.
     */
    private fun dataSelf(data: HomeData?) {
        if (rootView == null) return
        if (data == null) {
            return
        }
        rootView!!.removeAllViews()
        addViews(data)
    }
}
