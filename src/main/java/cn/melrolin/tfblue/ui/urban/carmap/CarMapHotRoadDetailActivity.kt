/*
 * Shows a transport heat map: a Baidu map draws coloured road polylines and top-ranked markers,
 * and a bottom sheet lists ranked rows for the chosen date range, scope tab, vehicle type and
 * optional searched road. Once the map has loaded, queryData is called. It asks one of two ranking
 * endpoints, chosen by topTabIndex, fills hotRaadDataList for the adapter, and then calls
 * queryDataHotLines. That method fetches the road geometry for one time window and redraws every
 * overlay. Tapping a marker calls selectLine, which highlights one road from the stored
 * theHttpData. The fields startTime/endTime, selectedTab, the checked entry of typeData2 and
 * searchedRoad are shared by every request. A second range, startTime2/endTime2, feeds only the
 * forecast dialog.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleCarMapHotRoadDetailAdapter
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleSearchCarMapTypeAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsAiData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotLineData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotRoadData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotTimeData
import cn.melrolin.tfblue.ui.wj.widget.IBottomSheetDialog
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadDetailEnum
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.map_utils.NaviUtils
import com.sellatra.commonlib.widget.indicator.MagicIndicator

/**
 * The base class supplies activity and the handleMsg/http callback hooks overridden below. Views
 * are bound in onCreate, so every view field stays null until then and is read through safe calls.
 */
class CarMapHotRoadDetailActivity : BaseActivity() {

    var edSearch: TextView? = null
    /**
     * When non-null, its no is sent with every query and its name switches setBtnMLVG into
     * single-road layout. Lines and the highlight are also drawn with level forced to 99.
     */
    var searchedRoad: CarMapHotRoadData? = null
    private var vHeader: View? = null

    private var mapView: TextureMapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Set by onResume and onPause. While false, queryDataHotLines still removes the old overlays
     * but sends no request.
     */
    var activate: Boolean = true
    /**
     * Vehicle-type options. Exactly one entry is kept checked by the dropdown click handler, and
     * that entry's id is sent as the vehicle type.
     */
    var typeData2 = arrayListOf<IdName>()
    var recycleCarMapHotRoadDetailAdapter: RecycleCarMapHotRoadDetailAdapter? = null
    /**
     * Assigned in the init block below, so it is ready before any listener or query reads
     * selectedTab.id.
     */
    private lateinit var selectedTab: IdName
    /**
     * Overlays of the currently highlighted road. setVG shows the navigation button only while
     * this list is non-empty.
     */
    private var theLines = arrayListOf<Overlay>()
    private var recycleSearchCarMapTypeAdapter2: RecycleSearchCarMapTypeAdapter? = null
    /**
     * selectLine returns at once while this is false.
     */
    var activite = true
    private var btnGotoNavi: View? = null
    private var btnClear: View? = null
    private var magicIndicator: MagicIndicator? = null
    private var bottomSheetLayout: LinearLayout? = null
    private var btnMore: View? = null
    private var btnLess: View? = null
    private var tTitleIcon: View? = null
    private var vTitle: View? = null
    private var tTitle1: TextView? = null
    private var hHot1: View? = null
    private var hHot2: View? = null
    var vMapMargin2: View? = null
    /**
     * Last geometry response from queryDataHotLines. selectLine searches its rows by road no to
     * redraw a highlight without a new request.
     */
    private var theHttpData: CarMapTransHotLineData? = null
    /**
     * Index 0..2 of the time-ranked row whose times window queryDataHotLines draws. It is set by
     * the rgTop radio group.
     */
    private var topIndex: Int = 0

    /**
     * Scope tabs shown by magicIndicator. The id (1 to 5) of the chosen entry is sent as the scope
     * parameter.
     */
    private val idNames = arrayListOf<IdName>().apply {
        add(IdName(1, "全域"))
        add(IdName(2, "本区域作业"))
        add(IdName(3, "跨区域作业"))
        add(IdName(4, "过境"))
        add(IdName(5, "平台公司作业"))
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * idNames or idNames[0] would read an uninitialized list.
     */
    init {
        selectedTab = idNames[0]
    }

    private var tvType2: TextView? = null
    var tvTime: TextView? = null
    private var typeRoot2: View? = null
    private var recyclerType2: RecyclerView? = null
    /**
     * Polylines from the last queryDataHotLines run. They are removed from the map before each
     * redraw.
     */
    private var roadMakers = arrayListOf<Overlay>()
    /**
     * Rank markers for rows whose top is 1..5. They are removed together with roadMakers.
     */
    private var roadTopMakers = arrayListOf<Overlay>()
    /**
     * The same list instance is handed to the detail adapter, so it is cleared and refilled in
     * place and then notified. It holds DataData rows of whichever response type the current mode
     * returned, and gotoCars casts rows by position on that basis.
     */
    var hotRaadDataList = arrayListOf<Any>()
    private var theMarker: Marker? = null
    private var tvCheckTime: TextView? = null
    private var noDataView: View? = null
    private var httpTopTimeData: CarMapTransHotTimeData? = null
    private var httpTopRoadData: CarMapTransHotRoadData? = null
    private var recycler: RecyclerView? = null
    private var topView: RadioGroup? = null
    private var rgView_1: RadioButton? = null
    private var rgView_2: RadioButton? = null
    private var pc1: View? = null
    private var pc2: View? = null
    /**
     * 0 selects the time-ranked endpoint (carMapHotTime) and 1 the road-ranked endpoint
     * (carMapHotRoad). It is driven by rgView_1.
     */
    private var topTabIndex = 0
    /**
     * When false, each road is drawn as its own multi-coloured line with one colour per entry of
     * levelList. When true, all roads are drawn by one clustered call with a single colour each.
     */
    val XJH = false
    /**
     * Obtained in initBottomSheet by casting the behavior attached to bottom_sheet_layout.
     */
    private var sheetBehavior: CustomBottomSheetBehavior<LinearLayout>? = null

    /**
     * initDialog runs first because it sets the default date ranges and binds tvTime. The first
     * data request waits for the map-loaded callback registered in initMap. initBottomSheet
     * already calls setBtnMLVG before initLayoutSearch binds btnClear, which works only because
     * every view access there is a safe call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_hot_road_detail)
        initDialog()
        initView()
        initMap()
        initBottomSheet()
        initLayoutSearch()
    }

    private var tvQueryTime: TextView? = null
    var startTime: String? = null
    var endTime: String? = null
    var startTime2: String? = null
    var endTime2: String? = null

    var timeStartTime: TextView? = null
    var timeStartDate: TextView? = null
    var timeEndTime: TextView? = null
    var timeEndDate: TextView? = null
    private var carsFuture: TextView? = null
    private var dialog: IBottomSheetDialog? = null

    /**
     * The main range defaults to today and the forecast range to the following day. Both are kept
     * as strings and converted to epoch seconds only when a request is built.
     */
    private fun initDialog() {
        startTime = TimeUtils.getTodayStart()
        endTime = TimeUtils.getTodayEnd()

        startTime2 = TimeUtils.getNextStart(1)
        endTime2 = TimeUtils.getNextEnd(1)

        // The forecast dialog is inflated once and reused. Its date views are looked up on the
        // dialog, not on the activity.
        dialog = IBottomSheetDialog(activity, R.style.radius15DialogStyle).also {
            it.setContentView(LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_car_map_ai_cars_times, null))
        }

        // tvTime belongs to the activity layout and shows the main range. The four time views
        // below belong to the dialog and show the forecast range.
        tvTime = findViewById(R.id.tvTime)
        timeStartTime = dialog?.findViewById(R.id.timeStartTime)
        timeStartDate = dialog?.findViewById(R.id.timeStartDate)
        timeEndTime = dialog?.findViewById(R.id.timeEndTime)
        timeEndDate = dialog?.findViewById(R.id.timeEndDate)

        // Closing the dialog keeps the picked forecast range for the next show().
        dialog?.findViewById<View>(R.id.btnClose)?.setOnClickListener {
            dialog?.dismiss()
        }

        // Both the start and the end row open the same range picker, which returns start and end
        // together.
        dialog?.findViewById<LinearLayout>(R.id.timeStartRoot)?.setOnClickListener {
            timePicker2()
        }
        dialog?.findViewById<LinearLayout>(R.id.timeEndRoot)?.setOnClickListener {
            timePicker2()
        }
        // Sends the forecast range in seconds (milliseconds / 1000). On success it opens the
        // result screen with both the forecast range and the main range. On failure it hides the
        // progress dialog and shows the error text.
        dialog?.findViewById<Button>(R.id.submitBtn)?.setOnClickListener {
            dialog?.dismiss()
            DialogUtils.showProgressDialog(activity, "AI分析中...")

            CarMapService.share().carMapHotCarsAi(
                null, TimeUtil.date2timeHot(startTime2) / 1000, TimeUtil.date2timeHot(endTime2) / 1000,
                object : ICallBack<RetData<CarMapTransCarsAiData>> {
                    override fun onSuccess(data: RetData<CarMapTransCarsAiData>) {
                        DialogUtils.hideProgressDialog(activity)
                        CarMapAiCarsActivity.startAction(activity, startTime2!!, endTime2!!, startTime, endTime, data.data)
                    }

                    override fun onFail(error: String) {
                        DialogUtils.hideProgressDialog(activity)
                        ToastUtils.showOnceLong(error)
                    }

                    override fun onLoadCache(data: RetData<CarMapTransCarsAiData>?) {

                    }

                }
            )
        }

        // Writes the default ranges into both displays before the user sees either.
        setDateTime()
        setDateTime2()
    }

    /**
     * Date-only range picker for the main query. It starts from the current range and cannot go
     * past the end of today.
     */
    private fun timePicker() {
        val startTime = this.startTime
        val endTime = this.endTime
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setMaxTime(TimeUtils.getTodayEnd())
            .setShowEndTime(true)
            .showWeek(false)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    val startT = TimeUtil.date2time(startTime)
                    val endT = TimeUtil.date2time(endTime)
                    // The limit is 1000L*3600*24*30 = 2,592,000,000 ms, computed as a Long. A span
                    // of exactly 30 days passes. A longer one shows a toast and leaves
                    // startTime/endTime and the map unchanged.
                    if (endT - startT > 1000L * 3600 * 24 * 30) {
                        ToastUtils.showOnceLong("时间跨度不要超过30天")
                    } else {
                        // The qualified this is needed because the callback parameters shadow the
                        // fields with the same names.
                        this@CarMapHotRoadDetailActivity.startTime = startTime
                        this@CarMapHotRoadDetailActivity.endTime = endTime
                        setDateTime()
                        queryData()
                    }
                }

                override fun onCancel(startTime: String, endTime: String) {

                }

            })
            .show()
    }

    /**
     * Picker for the forecast range. Its earliest selectable day is tomorrow, there is no span
     * limit, and it only refreshes the dialog labels without querying.
     */
    private fun timePicker2() {
        val startTime2 = this.startTime2
        val endTime2 = this.endTime2
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setStartTime(startTime2)
            .setEndTime(endTime2)
            .setMinTime(TimeUtils.getNextStart(1))
            .setShowEndTime(true)
            .showWeek(false)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String, endTime: String) {
                    this@CarMapHotRoadDetailActivity.startTime2 = startTime
                    this@CarMapHotRoadDetailActivity.endTime2 = endTime
                    setDateTime2()
                }

                override fun onCancel(startTime: String, endTime: String) {

                }
            })
            .show()
    }

    /**
     * Formats both ends of the main range into the single toolbar label.
     */
    private fun setDateTime() {
        tvTime?.text = "${TimeUtils.getFTBTimeShortShort(startTime)} -${TimeUtils.getFTBTimeShortShort(endTime)}"
    }

    private fun setDateTime2() {
        timeStartTime?.text = TimeUtils.getSM(startTime2)
        timeStartDate?.text = TimeUtils.getFTBTimeYR(startTime2)
        timeEndTime?.text = TimeUtils.getSM(endTime2)
        timeEndDate?.text = TimeUtils.getFTBTimeYR(endTime2)
    }

    /**
     * The options are listed in the order 0, 2, 1 and only the first (id 0) starts checked.
     * Everything that reads the selection uses the checked flag, not the position in the list.
     */
    private fun initView() {
        typeData2.add(IdName(0, "全部车辆", true))
        typeData2.add(IdName(2, "新能源车"))
        typeData2.add(IdName(1, "非新能源车"))
        vMapMargin2 = findViewById(R.id.vMapMargin2)
        hHot2 = findViewById(R.id.hHot2)
        hHot1 = findViewById(R.id.hHot1)
        carsFuture = findViewById(R.id.carsFuture)
        topView = findViewById(R.id.rgTop)
        pc1 = findViewById(R.id.pc1)
        pc2 = findViewById(R.id.pc2)
        rgView_1 = findViewById(R.id.rgView_1)
        rgView_2 = findViewById(R.id.rgView_2)

        // Configures the shared toolbar and then hides its close button, so the back button is the
        // only way out.
        ViewUtils.initToolBar(activity as AppCompatActivity?, "运输热力", R.color.colorToolbarText, false, 0)
        findViewById<View>(R.id.close).visibility = View.GONE
        findViewById<View>(R.id.tvTimeRoot).setOnClickListener {
            timePicker()
        }
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
        val shareTv = findViewById<AppCompatTextView>(R.id.right)
        shareTv.text = "导出"
        val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_share_2)
        shareTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // Exports with the currently checked vehicle type (0 if none is checked), the searched
        // road's no (or null) and the main range.
        shareTv.setOnClickListener {
            val selectedType = typeData2.firstOrNull { it.isChecked }?.id ?: 0
            CarMapAiCarsShareActivity.startAction(
                activity, selectedType, searchedRoad?.no, startTime, endTime, null, null
            )
        }
        carsFuture?.setOnClickListener { dialog?.show() }
        // Only rgView_1 is watched. It fires both when checked (time mode, 0) and when unchecked
        // (road mode, 1). Each switch clears the highlight, re-queries and re-lays out the views
        // for the new mode.
        rgView_1?.setOnCheckedChangeListener { _, isChecked ->
            topTabIndex = if (!isChecked) {
                1
            } else {
                0
            }
            selectLine(null)
            queryData()
            setBtnMLVG()
        }
        // Changing the ranked window only redraws map lines; the list stays as it was. Ids outside
        // the three buttons leave topIndex unchanged.
        topView?.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rgTop_1 -> topIndex = 0
                R.id.rgTop_2 -> topIndex = 1
                R.id.rgTop_3 -> topIndex = 2
            }
            selectLine(null)
            queryDataHotLines()
        }

        // Tab clicks replace selectedTab by index and run a full re-query.
        magicIndicator = BaseViewUtils.initMagicIndicator2(activity, idNames) { index, title ->
            selectedTab = idNames[index]
            queryData()
        }
        recyclerType2 = findViewById(R.id.recyclerType2)
        typeRoot2 =  findViewById(R.id.typeRoot2)
        tvType2 = findViewById(R.id.tvType2)
        // Falls back to an empty label if no option is checked.
        tvType2?.text = typeData2.firstOrNull { it.isChecked }?.name ?: ""

        // Toggles the vehicle-type dropdown and flips the arrow icon to match its new visibility.
        tvType2?.setOnClickListener {
            if (recyclerType2?.visibility == View.VISIBLE) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_down2)
                tvType2?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                recyclerType2?.visibility = View.GONE
            } else {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_up2)
                tvType2?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                recyclerType2?.visibility = View.VISIBLE
            }
        }
        recycleSearchCarMapTypeAdapter2 = RecycleSearchCarMapTypeAdapter(activity, typeData2)
        ViewUtils.initRecycleView(recyclerType2, recycleSearchCarMapTypeAdapter2, true)
        // Keeps a single selection by rechecking every item against the clicked id and then
        // collapses the dropdown. The query is posted on the application handler 300 ms later. If
        // that handler is null, no query runs.
        recycleSearchCarMapTypeAdapter2?.setOnItemClick { o ->
            val idName = (o as IdName)
            tvType2?.text = idName.name
            for (item in typeData2) {
                item.isChecked = item.id == idName.id
            }
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_down2)
            tvType2?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            recyclerType2?.visibility = View.GONE
            recycleSearchCarMapTypeAdapter2?.notifyDataSetChanged()
            BaseApplication.handler?.postDelayed({
                queryData()
            }, 300)
        }
    }

    /**
     * Overlooking and rotation gestures are turned off, so the map stays flat and north-up.
     */
    private fun initMap() {
        mapView = findViewById(R.id.bmapView)
        mapView?.showZoomControls(false)
        baiduMap = mapView?.map
        //不允许倾斜
        baiduMap?.uiSettings?.setOverlookingGesturesEnabled(false)
        baiduMap?.uiSettings?.setRotateGesturesEnabled(false)
        // Only markers whose extraInfo has a "gotoNavi" entry react to taps. For those, the marker
        // is stored for navigation, an info window is shown at its position, and the road named by
        // extraInfo "no" is highlighted. Tapping the info window undoes all three.
        baiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                Log.d("TAG", "执行了监听图标方法")
                val info = marker?.extraInfo ?: return false
                info["gotoNavi"]?.let {
                    val no = "${info["no"]}"
                    theMarker = marker
                    val infoContents = activity.layoutInflater.inflate(R.layout.custom_info_contents_9_1, null).also {
                        (it.findViewById(R.id.title) as TextView).setText("取消选中")
                    }
                    val clickListener = InfoWindow.OnInfoWindowClickListener {
                        baiduMap?.hideInfoWindow()
                        selectLine(null)
                        theMarker = null
                        setVG()
                    }
                    val offset = DensityUtils.dp2px(32)
                    // The info window is shifted by 32 dp relative to the marker position so that
                    // it does not cover the marker icon.
                    val window = InfoWindow(BitmapDescriptorFactory.fromView(infoContents), marker!!.position, -offset, clickListener)
                    baiduMap?.showInfoWindow(window)
                    selectLine(no)
                    setVG()
                }
                return false
            }

        })
        // The first query is sent only after the map has loaded, so centring, the area overlay and
        // setShowAll act on a laid-out map.
        baiduMap?.setOnMapLoadedCallback {
            BaiduMapUtils.centerAccountLocation(baiduMap, CarMapNearByActivity.currlocation)
            BaiduMapUtils2.setArea(mapView)
            queryData()
        }
    }

    /**
     * A null or empty road only removes the current highlight and the info window. Otherwise every
     * row in theHttpData whose no matches is redrawn in the getLineClor3 colour at width 15, and
     * the camera is fitted to those points. setVG runs after the old lines are removed, so the
     * navigation button hides at once and becomes visible again when setVG runs after the new line
     * is drawn.
     */
    private fun selectLine(road: String?) {
        if (!activite) {
            return
        }
        if (SysUtil.isEmpty(road)) {
            baiduMap?.hideInfoWindow()
        }
        if (!SysUtil.isListEmpty(theLines)) {
            baiduMap?.removeOverLays(theLines)
        }
        theLines.clear()
        setVG()
        road?.let { no->
            var alls = arrayListOf<LatLng>()
            theHttpData?.data!!.forEach {
                if (it.no == no) {
                    if (!it.line.coordinates.isNullOrEmpty()) {
                        var latlngs = arrayListOf<LatLng>()
                        for (coordinate in it.line.coordinates!!) {
                            // Each coordinate is a pair ordered [longitude, latitude], so the two
                            // values are swapped into LatLng. Pairs of any other size are skipped.
                            if (!coordinate.isEmpty() && coordinate.size == 2)
                                latlngs.add(LatLng(coordinate.get(1), coordinate.get(0)))
                        }
                        if (!latlngs.isEmpty()) {
                            alls.addAll(latlngs)
                            if (searchedRoad != null) {
                                // This writes into the stored response row, so the forced level
                                // stays on that row until the next geometry response replaces
                                // theHttpData.
                                it.level = 99
                            }
                            val endColor = BaiduMapUtils2.getLineClor3(it.level)
                            val endLine = BaiduMapUtils.addLine(baiduMap, latlngs, KayoUtils.getColor(endColor), 15, 2)
                            theLines.add(endLine)
                        }
                    }
                }
            }
            // setShowAll receives at least three points. For example, one point p becomes [p, p,
            // p], which still gives a bounds to fit.
            if (!alls.isEmpty() && !SysUtil.isEmpty(road)) {
                if (alls.size < 2) {
                    alls.add(alls[0])
                    alls.add(alls[0])
                }
                BaiduMapUtils.setShowAll(mapView, alls, 40)
            }
        }

    }

    /**
     * Always clears the highlight first, because the new results replace the rows it refers to.
     * Both branches send the same filters. The time-ranked request converts endTime with the extra
     * true argument, the road-ranked one without it.
     */
    fun queryData() {
        selectLine(null)
        if (topTabIndex == 0) {
            CarMapService.share().carMapHotTime(
                "", typeData2.firstOrNull { it.isChecked }?.id, selectedTab.id, searchedRoad?.no,
                TimeUtil.date2timeHot(startTime) / 1000, TimeUtil.date2timeHot(endTime, true) / 1000,
                object : ICallBack<RetData<CarMapTransHotTimeData>> {
                    override fun onSuccess(data: RetData<CarMapTransHotTimeData>) {
                        httpTopTimeData = data.data
                        tTitle1?.text = searchedRoad?.name ?: ""
                        if (searchedRoad != null) {
                            recycler?.setBackgroundResource(R.drawable.color_background_rv_blue)
                        } else {
                            recycler?.setBackgroundResource(R.drawable.circle_ffffff_12)
                        }

                        // The list is cleared even when the response is empty, so old rows never
                        // stay visible and setBtnMLVG can show the no-data view.
                        hotRaadDataList.clear()
                        if (!SysUtil.isListEmpty(data.data.data)) {
                            if (searchedRoad != null) {
                                // In search mode each row is retagged as HotSearch before the
                                // adapter sees it.
                                for (ii in data.data.data) {
                                    ii.type = CarMapHotRoadDetailEnum.HotSearch
                                }

                            }
                            hotRaadDataList.addAll(data.data.data)
                        }
                        recycleCarMapHotRoadDetailAdapter?.notifyDataSetChanged()
                        setBtnMLVG()
                        // Lines are requested only after the list response, because in time mode
                        // the window comes from httpTopTimeData.
                        queryDataHotLines()
                    }

                    override fun onFail(error: String) {

                    }

                    override fun onLoadCache(data: RetData<CarMapTransHotTimeData>?) {

                    }

                }
            )
        } else {
            CarMapService.share().carMapHotRoad(
                "", typeData2.firstOrNull { it.isChecked }?.id ?: 0, selectedTab.id,
                searchedRoad?.no, TimeUtil.date2timeHot(startTime) / 1000, TimeUtil.date2timeHot(endTime) / 1000,
                object : ICallBack<RetData<CarMapTransHotRoadData>> {
                    // Road mode stores its response separately from time mode. The refresh steps
                    // that follow match the time-mode branch.
                    override fun onSuccess(data: RetData<CarMapTransHotRoadData>) {
                        httpTopRoadData = data.data
                        tTitle1?.text = searchedRoad?.name ?: ""
                        if (searchedRoad != null) {
                            recycler?.setBackgroundResource(R.drawable.color_background_rv_blue)
                        } else {
                            recycler?.setBackgroundResource(R.drawable.circle_ffffff_12)
                        }
                        hotRaadDataList.clear()
                        if (!SysUtil.isListEmpty(data.data.data)) {
                            hotRaadDataList.addAll(data.data.data)
                        }
                        recycleCarMapHotRoadDetailAdapter?.notifyDataSetChanged()
                        setBtnMLVG()
                        queryDataHotLines()
                    }

                    override fun onFail(error: String) {

                    }

                    override fun onLoadCache(data: RetData<CarMapTransHotRoadData>?) {

                    }
                }


            )
        }
    }

    /**
     * Picks the window to draw. Time mode without a search uses the times pair of row topIndex,
     * and only when there are more than two rows, so indices 0..2 exist. Every other case uses the
     * main range. If no window is found, the method returns before touching any overlays, which
     * leaves the old lines on the map.
     */
    private fun queryDataHotLines() {
        var starTime: String? = null
        var endTime: String? = null
        if (topTabIndex == 0) {
            if (searchedRoad == null) {
                val size = httpTopTimeData?.data?.size ?: 0
                if (size > 2) {
                    val item = httpTopTimeData?.data?.get(topIndex)
                    if (item != null && item.times.size > 1) {
                        starTime = item.times[0]
                        endTime = item.times[1]
                    }
                }
            } else {
                starTime = this.startTime
                endTime = this.endTime
            }
        } else {
            starTime = this.startTime
            endTime = this.endTime
        }

        if (starTime == null || endTime == null) {
            return
        }

        // Old lines and markers are removed before the activate check, so a call while paused
        // clears the map without redrawing it.
        baiduMap?.removeOverLays(roadMakers)
        baiduMap?.removeOverLays(roadTopMakers)
        var pointAlls = arrayListOf<LatLng>()
        if (!activate) {
            return
        }
        CarMapService.share().carMapHotTimeLines(
            typeData2.firstOrNull { it.isChecked }?.id, selectedTab.id, searchedRoad?.no,
            TimeUtil.date2timeHot(starTime) / 1000, TimeUtil.date2timeHot(endTime) / 1000,
            object : ICallBack<RetData<CarMapTransHotLineData>> {
                override fun onSuccess(data: RetData<CarMapTransHotLineData>) {
                    // Stored even when empty, so selectLine always searches the latest geometry.
                    theHttpData = data.data
                    if (SysUtil.isListEmpty(data.data.data)) {
                        return
                    }
                    var pointSet = arrayListOf<ArrayList<LatLng>>()
                    var colors = arrayListOf<Int>()
                    for (datum in data.data.data) {
                        var pointGroup = arrayListOf<LatLng>()
                        if (!datum.line.coordinates.isNullOrEmpty()) {
                            for (coordinate in datum.line.coordinates!!) {
                                if (!coordinate.isEmpty() && coordinate.size == 2)
                                    pointGroup.add(LatLng(coordinate.get(1), coordinate.get(0)))
                            }
                        }
                        if (!pointGroup.isEmpty()) {
                            val centerPoint = BaiduMapUtils.getCenterPoint(pointGroup)
                            pointSet.add(pointGroup)
                            // Rows ranked 1 to 5 count as top. They get a thicker, higher-layer
                            // line here and a rank marker below.
                            val isTop = if (datum.top in 1..5) true else false

                            if (searchedRoad != null) {
                                datum.level = 99
                            }
                            // getLineClor is used for the overview lines; selectLine uses
                            // getLineClor3 for the highlight.
                            val endColor = BaiduMapUtils2.getLineClor(datum.level)
                            colors.add(KayoUtils.getColor(endColor))

                            //不聚合用单独的
                            if (!XJH) {
                                // One colour per entry of levelList. If levelList is empty, an
                                // empty colour list is passed.
                                val colors2 = arrayListOf<Int>()
                                if (!SysUtil.isListEmpty(datum.levelList)) {
                                    for (level in datum.levelList) {
                                        val endColor2 = BaiduMapUtils2.getLineClor(level)
                                        colors2.add(KayoUtils.getColor(endColor2))
                                    }
                                }

                                try {
                                    val endLine = BaiduMapUtils.addLineWithColor(
                                        baiduMap, pointGroup, colors2,
                                        if (isTop) 10 else 8, if (isTop) 2 else 1
                                    )
                                    roadMakers.add(endLine)
                                } catch (e: Exception) {
                                    TODO("Not yet implemented")
                                }
                            }

                            // Rank markers are shown only when no road is searched. Their label
                            // prefix is "NO." in time mode and "Top" in road mode, and each marker
                            // carries the row's no for selectLine.
                            if (datum.top in 1..5 && searchedRoad == null) {
                                val marker = BaiduMapUtils.addDotHotRoad(
                                    activity, baiduMap, centerPoint, datum.count, datum.top, if (topTabIndex == 0) "NO." else "Top", true, datum.no
                                )
                                roadTopMakers.add(marker)
                            }
                            pointAlls.addAll(pointGroup)
                        }
                    }
                    if (XJH) {
                        val clusteredLines =
                            BaiduMapUtils.addClusteredLines(baiduMap, pointSet, colors, 10, 1)
                        roadMakers.addAll(clusteredLines)
                    }

                    // The camera is moved only when at least one valid point was drawn.
                    if (SysUtil.isListEmpty(pointAlls)) {
                        return
                    }
                    BaiduMapUtils.setShowAll(mapView, pointAlls, 40)
                }

                override fun onFail(error: String) {

                }

                override fun onLoadCache(data: RetData<CarMapTransHotLineData>?) {

                }

            }
        )
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapHotRoadDetailActivity)
    }

    /**
     * Binds the list views. Both row click and root click lead to gotoCars with the clicked item
     * and its position.
     */
    private fun initBottomSheetLayoutOther() {
        tvCheckTime = findViewById(R.id.tvCheckTime)
        noDataView = findViewById(R.id.noDataView)
        recycler = findViewById(R.id.recycler2)
        tvQueryTime = findViewById(R.id.tvQueryTime)


        // The adapter keeps this same list instance, which the queries later refill in place.
        recycleCarMapHotRoadDetailAdapter = RecycleCarMapHotRoadDetailAdapter(activity, hotRaadDataList)
        ViewUtils.initRecycleView(recycler, recycleCarMapHotRoadDetailAdapter, true)
        recycleCarMapHotRoadDetailAdapter?.setOnItemClick { position, _, data->
            gotoCars(data, position)
        }
        recycleCarMapHotRoadDetailAdapter?.setOnItemClickRoot { position, _, data ->
            gotoCars(data, position)
        }
    }

    /**
     * Collects a road no and a time pair from the clicked item and opens the per-road vehicle list
     * only when both times were found. The nested road and time-range types are tested before
     * their parent row types. For a nested item, the missing half comes from the parent row at
     * position: the times for a road in time mode, or the road no for a time range in road mode.
     */
    private fun gotoCars(data: Any, position: Int) {
        var roadNo: String? = null
        var startTime: String? = null
        var endTime: String? = null
        when(data) {
            is CarMapTransHotTimeData.DataData.RoadData-> {
                roadNo = data.no
                // In time mode every entry of hotRaadDataList is a time row, so the cast matches
                // the response that filled the list.
                val times2 = (hotRaadDataList.get(position) as CarMapTransHotTimeData.DataData).times
                if (times2.size > 1) {
                    startTime = times2[0]
                    endTime = times2[1]
                }
            }
            is CarMapTransHotRoadData.DataData.TimeRangeData -> {
                // Guards the lookup so that a stale position after a refresh cannot index past the
                // list.
                if (position < hotRaadDataList.size) {
                    val row = hotRaadDataList.get(position)
                    roadNo = (row as CarMapTransHotRoadData.DataData).no
                    if (data.times.size > 1) {
                        startTime = data.times[0]
                        endTime = data.times[1]
                    }
                }
            }
            is CarMapTransHotTimeData.DataData-> {
                if (data.times.size > 1) {
                    startTime = data.times[0]
                    endTime = data.times[1]
                }
            }
            is CarMapTransHotRoadData.DataData-> {
                roadNo = data.no
                if (data.times.size > 1) {
                    startTime = data.times[0]
                    endTime = data.times[1]
                }
            }
        }
        // The current scope tab and vehicle type are sent along with the clicked road and window.
        if (startTime != null && endTime != null) {
            val type = selectedTab.id
            var tab = typeData2.firstOrNull { it.isChecked }
            CarMapHotRoadCarsActivity.startAction(activity, type, tab?.id ?: 0, roadNo, startTime, endTime, null)
        }
    }

    /**
     * The cast requires the layout to attach a CustomBottomSheetBehavior to bottom_sheet_layout.
     * The sheet peeks at 220 dp, cannot be hidden, and is capped at two thirds of the screen
     * height; for example, a 2400 px screen gives 1600 px.
     */
    private fun initBottomSheet() {
        initBottomSheetLayoutOther()
        btnGotoNavi = findViewById(R.id.btnGotoNavi)
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout)
        btnMore = findViewById(R.id.btnMore)
        btnLess = findViewById(R.id.btnLess)
        vHeader = findViewById(R.id.vHeader)
        vTitle = findViewById(R.id.vTitle)
        tTitle1 = findViewById(R.id.tTitle1)
        tTitleIcon = findViewById(R.id.tTitleIcon)

        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!) as CustomBottomSheetBehavior<LinearLayout>
        sheetBehavior?.peekHeight = DensityUtils.dp2px(this, 220.0f)

        sheetBehavior?.setHideable(false)
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels.toDouble()
        val maxHeight = (screenHeight * 2 / 3.0f).toInt()
        sheetBehavior?.maxHeight = maxHeight
        setBtnMLVG()

        // Navigates only to a marker picked on the map. Without one the tap does nothing, and
        // setVG keeps the button invisible while nothing is highlighted.
        btnGotoNavi?.setOnClickListener {
            theMarker?.let {marker->
                NaviUtils.showNavi(activity, marker.position.latitude, marker.position.longitude)
            }
        }
        btnMore?.setOnClickListener {
            fullBottomSheetLayout()
        }
        btnLess?.setOnClickListener {
            miniBottomSheetLayout()
        }

        // Each sheet state change updates the more/less buttons.
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(p0: View, p1: Int) {
                setBtnMLVG()
            }

            override fun onSlide(p0: View, p1: Float) {

            }

        })
    }

    /**
     * The lifecycle callbacks are forwarded to the map view, which needs them to manage its own
     * rendering resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        activate = true
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        activate = false
        mapView!!.onPause()
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the sheet does not shift when it
     * toggles.
     */
    private fun setVG() {
        btnGotoNavi?.visibility = if (theLines.size == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * More shows only when the sheet is collapsed and less only when it is expanded; during
     * dragging or settling both are hidden. The rank radio group appears only in time mode without
     * a search, and the extra map margin replaces it otherwise. The remaining views switch between
     * the unfiltered layout and the single-road layout, keyed on whether searchedRoad has a
     * non-empty name. The no-data view follows hotRaadDataList.
     */
    fun setBtnMLVG() {
        btnMore?.visibility =
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.INVISIBLE
        btnLess?.visibility =
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.INVISIBLE
        if (topTabIndex == 0 && TextUtils.isEmpty(searchedRoad?.name ?: "")) {
            topView?.visibility = View.VISIBLE
            vMapMargin2?.visibility = View.GONE
        } else {
            topView?.visibility = View.GONE
            vMapMargin2?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(searchedRoad?.name ?: "")) {
            tTitle1?.visibility = View.GONE
            vTitle?.visibility = View.GONE
            btnClear?.visibility = View.GONE
            pc1?.visibility = View.GONE
            pc2?.visibility = View.VISIBLE
            hHot2?.visibility = View.GONE
            hHot1?.visibility = View.VISIBLE
        } else {
            pc2?.visibility = View.GONE
            pc1?.visibility = View.VISIBLE
            tTitle1?.visibility = View.VISIBLE
            vTitle?.visibility = View.VISIBLE
            btnClear?.visibility = View.VISIBLE
            hHot2?.visibility = View.VISIBLE
            hHot1?.visibility = View.GONE
        }
        if (SysUtil.isEmpty(hotRaadDataList)) {
            noDataView?.visibility = View.VISIBLE
        } else {
            noDataView?.visibility = View.GONE
        }
    }

    /**
     * Both the search launcher and the clear button run the same sequence: update searchedRoad and
     * its label, re-lay out, then re-query.
     */
    private fun initLayoutSearch() {
        edSearch = findViewById(R.id.tvSearch)
        btnClear = findViewById(R.id.btnClear)


        edSearch?.text = searchedRoad?.name ?: ""
        findViewById<View>(R.id.imSearchRoot)?.setOnClickListener {
            CarMapSearchHistoryActivity.startAction(activity, CarMapSearchType.HotRoadTrans, searchedRoad?.name ?: "", object : CarMapSearchCallBack<Any> {
                // Only a CarMapHotRoadData result is applied. Any other result leaves the current
                // filter unchanged.
                override fun search(type: CarMapSearchType, kw: String?, data: Any?) {
                    if (data is CarMapHotRoadData) {
                        searchedRoad = data
                        edSearch?.text = searchedRoad?.name
                        setBtnMLVG()
                        queryData()
                    }
                }
            })
        }
        btnClear?.setOnClickListener {
            // Clearing searchedRoad returns every query and the layout to the unfiltered mode.
            searchedRoad = null
            edSearch?.text = ""
            KayoUtils.hideInput(activity, edSearch)
            setBtnMLVG()
            queryData()
        }
    }

    /**
     * Expands the sheet to its maximum height; the state callback then swaps the buttons.
     */
    private fun fullBottomSheetLayout() {
        sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Returns the sheet to its 220 dp peek height.
     */
    private fun miniBottomSheetLayout() {
        sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    companion object {
        /**
         * Launches the screen with no extras; the filters start from the defaults set in
         * initDialog and initView.
         */
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, CarMapHotRoadDetailActivity::class.java)
        }
    }
}
