/*
 * Shows predicted traffic on a Baidu map, with a bottom-sheet list of road entries, for either a
 * whole area or one selected road. startAction puts the time range and an already fetched result
 * into companion fields, and the screen reads them once the map has loaded. Picking a road in the
 * search screen, clearing it, or choosing new dates updates selectedRoad or the times, calls
 * setBtnMLVG to switch the layout, and runs queryData again. Each successful response replaces the
 * shared httpData, and setData then rebuilds both the list and the map overlays from it.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleCarMapHotRoadAiCarsAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.carmap.GradientTextView
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsAiData
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.map_utils.NaviUtils

class CarMapAiCarsActivity : BaseActivity() {

    var tvTime: TextView? = null
    var hHot1: TextView? = null
    var hHot2: TextView? = null

    var tvCheckTime: TextView? = null
    var bCoolAi: GradientTextView? = null
    var bRoadName: TextView? = null
    /**
     * Null means whole-area mode; a non-null road narrows each query to its no and switches the
     * sheet to the single-road layout.
     */
    var selectedRoad: CarMapHotRoadData? = null

    private var mapView: TextureMapView? = null
    private var baiduMap: BaiduMap? = null

    /**
     * Line overlays from the last setData call. They are kept so the next call can remove them
     * from the map before redrawing.
     */
    private var roadMakers: ArrayList<Overlay> = ArrayList()
    /**
     * Rank labels, made only in whole-area mode for roads whose top is 1 to 5. showTheLine
     * reorders their zIndex.
     */
    private var roadTopMakers: ArrayList<Overlay> = ArrayList()

    private var bottomSheetLayout: LinearLayout? = null
    private var btnMore: View? = null
    private var btnLess: View? = null
    private var btnClear: View? = null
    private var vHeader: View? = null
    private var vTitle: View? = null
    private var tTitleIcon: View? = null
    private var sheetBehavior: CustomBottomSheetBehavior<LinearLayout>? = null

    private var recycler: RecyclerView? = null
    private var noDataView: View? = null
    var rAdapter: RecycleCarMapHotRoadAiCarsAdapter? = null
    /**
     * Backing list handed to rAdapter. setData clears and refills it in place, so the adapter
     * always holds the same reference.
     */
    var hotRaadDataList: ArrayList<CarMapTransCarsAiData.DataData> = ArrayList()

    /**
     * These fields are static and shared by every instance of this activity. The launch data
     * travels through them rather than through the Intent.
     */
    companion object {
        private var pendingRoad: CarMapHotRoadData? = null
        private var httpData: CarMapTransCarsAiData? = null
        private var startTime: String? = null
        private var endTime: String? = null
        private var startTimePre: String? = null
        private var endTimePre: String? = null
        // Use this instead of a plain launch, because queryData, setDateTime and setData read the
        // companion fields it fills. It also resets pendingRoad to null.
        fun startAction(
            activity: Activity, startTime: String, endTime: String,
            startTimePre: String?, endTimePre: String?,
            httpData: CarMapTransCarsAiData
        ) {
            pendingRoad = null
            Companion.startTime = startTime
            Companion.endTime = endTime
            Companion.startTimePre = startTimePre
            Companion.endTimePre = endTimePre
            Companion.httpData = httpData
            IntentUtil.startAction(activity, CarMapAiCarsActivity::class.java)
        }
    }

    /**
     * The order matters: initBottomSheet finds bRoadName, tvCheckTime and the sheet before any
     * setData can fill them. Until initLayoutSearch runs, btnClear is null, so setBtnMLVG skips
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_ai_cars)

        initView()
        initMap()
        initBottomSheet()
        initLayoutSearch()
        setDateTime()
    }

    /**
     * The road argument is null in whole-area mode. Both times come from date2timeHot and are
     * divided by 1000 before they are sent. The progress dialog is hidden in both the success and
     * the failure callback.
     */
    fun queryData() {
        CarMapService.share().carMapHotCarsAi(selectedRoad?.no,
            TimeUtil.date2timeHot(startTime) / 1000,
            TimeUtil.date2timeHot(endTime) / 1000,
            object : ICallBack<RetData<CarMapTransCarsAiData>> {
                // On success the response replaces httpData and everything is redrawn. On failure
                // the previous data and drawing stay as they are, and only a toast appears.
                override fun onSuccess(data: RetData<CarMapTransCarsAiData>) {
                    DialogUtils.hideProgressDialog(activity)
                    httpData = data.data
                    setData()
                }

                override fun onFail(error: String) {
                    DialogUtils.hideProgressDialog(activity)
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                }

                // Cached responses are ignored, so only a live result changes the screen.
                override fun onLoadCache(data: RetData<CarMapTransCarsAiData>?) {

                }

            })

    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapAiCarsActivity)
    }

    private fun initView() {
        tvTime = findViewById(com.sellatra.ocr.R.id.tvTime)
        hHot1 = findViewById(R.id.hHot1)
        hHot2 = findViewById(R.id.hHot2)
        ViewUtils.initToolBar(activity, "未来车流", R.color.colorToolbarText, false, 0)
        findViewById<View>(R.id.close).visibility = View.GONE
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.tvTimeRoot).setOnClickListener { timePicker() }
        findViewById<AppCompatTextView>(R.id.right).apply {
            text = "导出"
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, R.drawable.ic_share_2),
                null, null, null
            )
            // Hands the share screen the fixed value 0, the current road no (null in whole-area
            // mode), and both time pairs.
            setOnClickListener {
                CarMapAiCarsShareActivity.startAction(activity,0, selectedRoad?.no, startTimePre, endTimePre, startTime, endTime)
            }
        }
    }

    private fun initMap() {
        mapView = findViewById(R.id.bmapView)
        mapView?.showZoomControls(false)
        baiduMap = mapView?.map
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false//不显示3d
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false//不旋转
        // The first drawing waits for the map-loaded callback, so the area and overlays are set
        // only on a ready map. This is where the data from startAction first appears.
        mapView?.map?.setOnMapLoadedCallback {
            BaiduMapUtils2.setArea(mapView)
            setData()
        }
        // Only markers whose extraInfo has a "gotoNavi" entry open navigation to the marker
        // position. The listener returns false in every case.
        baiduMap?.setOnMarkerClickListener { marker ->
            Log.d("TAG", "执行了监听图标方法")
            val extraInfo = marker.extraInfo ?: return@setOnMarkerClickListener false
            if (extraInfo.get("gotoNavi") != null) {
                NaviUtils.showNavi(activity, marker.position.latitude, marker.position.longitude)
            }
            false
        }
    }

    /**
     * Does nothing until httpData exists. In road mode bRoadName shows the road name and
     * tvCheckTime shows the vehicle count; in whole-area mode bRoadName shows the count instead.
     */
    private fun setData() {
        if (null == httpData) return
        if (null != selectedRoad) {
            selectedRoad?.let {
                bRoadName?.text = it.name
                tvCheckTime?.text = "运行车辆约${httpData?.totalCount}"
            }
        } else {
            bRoadName?.text = "运行车辆约${httpData?.totalCount}"
        }
        hotRaadDataList.clear()
        if (!SysUtil.isListEmpty(httpData?.data)) {
            for (data in httpData!!.data) {
                // Rows show their address only in whole-area mode.
                data.isShowAddress = null==selectedRoad
            }
            hotRaadDataList.addAll(httpData!!.data)
        }
        rAdapter?.notifyDataSetChanged()
        setBtnMLVG()
        // The old overlays must be removed before the lists are cleared below. Done the other way
        // round, the references would be lost and the old lines would stay on the map.
        baiduMap?.removeOverLays(roadMakers)//移除上一个
        baiduMap?.removeOverLays(roadTopMakers)//移除上一个
        val linePoint = ArrayList<LatLng>()//所有路线的点
        roadMakers.clear()
        roadTopMakers.clear()
        if (!SysUtil.isListEmpty(httpData?.mapData)) {
            for (data in httpData?.mapData!!) {
                val routeCurveLatLng = ArrayList<LatLng>()//一个路线的点
                if (!data.line.coordinates.isNullOrEmpty()) {
                    for (coordinate in data.line.coordinates!!) {
                        // Coordinates are stored as [lng, lat], so the pair [116.4, 39.9] becomes
                        // LatLng(39.9, 116.4). Any entry that is not exactly two values is
                        // skipped.
                        if (coordinate.isNotEmpty() && coordinate.size == 2) {
                            routeCurveLatLng.add(
                                LatLng(
                                    coordinate[1].toDouble(),
                                    coordinate[0].toDouble()
                                )
                            )
                        }
                    }
                }
                // A route with no usable point gets no line and no label, and adds nothing to the
                // final fit.
                if (routeCurveLatLng.isEmpty()) continue
                val centerPoint = BaiduMapUtils.getCenterPoint(routeCurveLatLng)

                data.level
                // A route with top between 1 and 5 is drawn with the values 10 and 2 instead of 8
                // and 1. For example, top 3 counts as top, while top 0 or top 6 does not.
                val isTop = 1 <= data.top && data.top < 6
                //路线
                if (null != selectedRoad) {
                    // In road mode, level is overwritten with 99 on the shared httpData item, so
                    // getLineClor(99) picks the color of every line.
                    data.level = 99
                }
                roadMakers.add(
                    BaiduMapUtils.addLine(
                        baiduMap,
                        routeCurveLatLng,
                        KayoUtils.getColor(BaiduMapUtils2.getLineClor(data.level)),
                        if (isTop) 10 else 8,
                        if (isTop) 2 else 1
                    )
                )

                //文字
                if (1 <= data.top && data.top < 6 && selectedRoad == null) {
                    roadTopMakers.add(
                        BaiduMapUtils.addDotHotRoad(
                            activity, baiduMap, centerPoint,
                            "约" + data.count,
                            data.top,
                            "NO.",
                            true,
                            data.no
                        )
                    )
                }
                linePoint.addAll(routeCurveLatLng)
            }
            // showTheLine runs first so its zIndex change applies. The following fit over every
            // drawn point is the last viewport call in setData.
            showTheLine(selectedRoad?.no)
            BaiduMapUtils.setShowAll(mapView, linePoint, 40)
        }
    }

    /**
     * Looks up the route in httpData.mapData by no. It returns false when no is null, nothing
     * matches, or fewer than two valid points remain. Otherwise it raises the matching label to
     * zIndex 99, sets every other label to 2, fits the map to that route, and returns true.
     */
    private fun showTheLine(no: String?): Boolean {
        //突出选中路线的标记并缩放到该路线
        val selectedLineHot = no?.let { n ->
            httpData?.mapData?.firstOrNull { it.no == n }
        }
        if (selectedLineHot?.line?.coordinates.isNullOrEmpty())
            return false
        val latLngs = ArrayList<LatLng>()
        selectedLineHot.line.coordinates!!.forEach {
            if (it.isNotEmpty() && it.size == 2)
                latLngs.add(LatLng(it[1].toDouble(), it[0].toDouble()))
        }
        if (latLngs.size > 1) {
            val selectedTopMaker =
                roadTopMakers.firstOrNull { it.extraInfo.get("no") == no }

            roadTopMakers.forEach {
                it.zIndex = 2
            }
            selectedTopMaker?.zIndex = 99
            BaiduMapUtils.setShowAll(mapView, latLngs, 40)
            return true
        }
        return false
    }


    /**
     * initBottomSheetLayoutOther runs first so that the adapter and noDataView exist before
     * setBtnMLVG is called. The cast only succeeds if the layout declares a
     * CustomBottomSheetBehavior; otherwise Kotlin's as throws a ClassCastException.
     */
    private fun initBottomSheet() {

        initBottomSheetLayoutOther()

        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout)
        bCoolAi = findViewById(R.id.bCoolAi)
        tvCheckTime = findViewById(R.id.tvCheckTime)
        bRoadName = findViewById(R.id.bRoadName)
        btnMore = findViewById<View?>(R.id.btnMore)
        btnLess = findViewById<View?>(R.id.btnLess)
        vHeader = findViewById<View?>(R.id.vHeader)
        vTitle = findViewById<View?>(R.id.vTitle)
        tTitleIcon = findViewById<View?>(R.id.tTitleIcon)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!) as CustomBottomSheetBehavior<LinearLayout>
        sheetBehavior?.peekHeight = DensityUtils.dp2px(this, 220f)
        sheetBehavior?.isHideable = false
        // 设置最大高度为屏幕高度的2/3
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2400 px screen gives a maximum height of 1600 px. The collapsed peek is
        // 220 dp.
        val maxHeightInPixels = (screenHeight * 2 / 3.0).toInt()
        sheetBehavior?.maxHeight = maxHeightInPixels
        setBtnMLVG()
        btnMore?.setOnClickListener { fullBottomSheetLayout() }
        btnLess?.setOnClickListener { miniBottomSheetLayout() }
        // BottomSheetLayout 状态变化时刷新按钮显示
        sheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Keeps the expand and collapse buttons in step with both drags and button taps.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                setBtnMLVG()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * Only year, month and day are shown, and nothing earlier than TimeUtils.getNextStart(1) can
     * be picked. Cancelling leaves the current range as it is.
     */
    private fun timePicker() {
        //选择时间
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setMinTime(TimeUtils.getNextStart(1))
            .setShowEndTime(true)
            .showWeek(false)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(startTime: String?, endTime: String?) {
                    TimeUtil.date2time(startTime)
                    TimeUtil.date2time(endTime)
                    // Stores the new range before setDateTime and queryData read it, so both the
                    // label and the request use the picked dates.
                    Companion.startTime = startTime
                    Companion.endTime = endTime
                    setDateTime()
                    queryData()
                }

                override fun onCancel(startTime: String?, endTime: String?) {

                }

            })
            .show()
    }

    /**
     * Builds the label as the short form of the start, " -", then the short form of the end.
     */
    private fun setDateTime() {
        tvTime?.text =
            TimeUtils.getFTBTimeShortShort(startTime) + " -" + TimeUtils.getFTBTimeShortShort(
                endTime
            )
    }

    private fun initBottomSheetLayoutOther() {
        noDataView = findViewById(R.id.noDataView)
        recycler = findViewById(R.id.recycler)
        rAdapter = RecycleCarMapHotRoadAiCarsAdapter(activity, hotRaadDataList)
        ViewUtils.initRecycleView(recycler, rAdapter, true)
        // Tapping a row only highlights the route and zooms to it. It neither changes selectedRoad
        // nor runs a new query.
        rAdapter?.setOnFormDataClick {
            showTheLine(it?.no)
        }
    }

    /**
     * More is visible only when the sheet is collapsed, and less only when it is expanded, so both
     * are hidden while dragging or settling. Road mode is chosen when selectedRoad has a non-empty
     * no. noDataView shows whenever the list is empty.
     */
    fun setBtnMLVG() {
        //展开
        btnMore?.visibility = if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.INVISIBLE
        //收起
        btnLess?.visibility = if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.INVISIBLE

        if (TextUtils.isEmpty(selectedRoad?.no)) {
            tTitleIcon?.visibility = View.VISIBLE
            btnClear?.visibility = View.GONE//取消
            hHot1?.visibility = View.VISIBLE
            hHot2?.visibility = View.GONE
            bCoolAi?.visibility = View.GONE
            tvCheckTime?.visibility = View.GONE

        } else {
            tTitleIcon?.visibility = View.GONE
            btnClear?.visibility = View.VISIBLE//取消
            hHot1?.visibility = View.GONE
            hHot2?.visibility = View.VISIBLE
            bCoolAi?.visibility = View.VISIBLE
            tvCheckTime?.visibility = View.VISIBLE
        }

        if (SysUtil.isEmpty(hotRaadDataList)) {
            noDataView?.visibility = View.VISIBLE
        } else {
            noDataView?.visibility = View.GONE
        }

    }

    var edSearch: TextView? = null
    private fun initLayoutSearch() {
        edSearch = findViewById(cn.melrolin.tfblue_home.R.id.tvSearch)
        btnClear = findViewById(R.id.btnClear)
        edSearch?.text = selectedRoad?.no
        findViewById<View>(R.id.imSearchRoot)?.setOnClickListener {
            CarMapSearchHistoryActivity.startAction(
                activity,
                CarMapSearchType.HOtRoadAi,
                selectedRoad?.name ?: "",
                object : CarMapSearchCallBack<Any> {
                    // Only a CarMapHotRoadData result is acceptable; anything else is ignored. The
                    // layout switches at once, but the query is posted 200 ms later through
                    // handler.
                    override fun search(type: CarMapSearchType, kw: String?, data: Any?) {
                        if (data is CarMapHotRoadData) {
                            selectedRoad = data
                            edSearch?.text = selectedRoad?.name ?: ""
                            setBtnMLVG()
                            handler.postDelayed({
                                queryData()
                            }, 200)
                        }
                    }
                })
        }

        // Clearing returns to whole-area mode, hides the keyboard, and queries again right away
        // without the delay used after a search.
        btnClear?.setOnClickListener {
            selectedRoad = null
            edSearch?.text = ""
            KayoUtils.hideInput(activity, edSearch)
            setBtnMLVG()
            queryData()
        }
    }

    //展开
    private fun fullBottomSheetLayout() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    //收起
    private fun miniBottomSheetLayout() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

    /**
     * The lifecycle calls are forwarded to the map view. The !! relies on initMap having already
     * set mapView in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }
}
