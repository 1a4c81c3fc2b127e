/*
 * Shows hot road segments and nearby car markers on a Baidu map, filled from one real-time area
 * query, with the returned rows listed in a bottom sheet. onCreate wires the views, the map
 * listeners, two exclusive filter lists, the bottom sheet and the road search. Once the map has
 * loaded, a runnable ticks each second, counts timeCount down and calls queryData at zero. It
 * skips that work while loadding, stopTimer or a highlighted road (non-empty theLines) is set, or
 * while activite is false. Each successful response replaces theHttpData, refills the list and
 * redraws road lines, top-road markers and car markers from it. Tapping a top-road marker
 * highlights that road and pauses the refresh until the highlight is cancelled.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleCarMapHotRoadAdapter
import cn.melrolin.tfblue.adapter.urban.carmap.RecycleSearchCarMapTypeAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapRealData
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.map_utils.NaviUtils

import java.util.ArrayList
import java.util.HashMap

class CarMapHotRoadActivity : BaseActivity() {
    companion object {
        /**
         * Opens this screen with no extras; its filters, area and search state all start from
         * defaults and shared preferences.
         */
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity,
                CarMapHotRoadActivity::class.java,
            )
        }
    }

    /**
     * Holds the last successful response; addLines, selectLine, addCars, setListVG and the list
     * click all read it, and addLines writes level values back into it.
     */
    var theHttpData: CarMapRealData? = null // 界面上显示的数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_hot_road)
        BaseViewUtils.transparentStatusBar(this)
        // Read once; addCars compares each car's areaId with this to pick its icon variant.
        this.areaId = SharedUtils.getUserAreaId().toInt()

        // initBottomSheet and initLayoutSearch find views that setBtnMLVG and the timer text use;
        // each use is a null-safe call, so a view not found yet only skips that update.
        initView()
        initMap()
        initType()
        initBottomSheet()
        initLayoutSearch()
    }

    private fun initView() {
        findViewById<View>(cn.melrolin.tfblue_carmap.R.id.backLeft)?.setOnClickListener {
            activity.finish()
        }
    }

    private var mapView: TextureMapView? = null
    private var baiduMap: BaiduMap? = null
    private var bottomSheetLayout: LinearLayout? = null
    internal var edSearch: TextView? = null
    private var llCarDesc: CardView? = null
    private var btnClear: View? = null
    /**
     * Road picked on the search screen. Its no is sent with each query, a non-null value forces
     * every line's level to 99 before colouring, and a non-empty no switches the sheet to its blue
     * style.
     */
    private var selectedRoad: CarMapHotRoadData? = null
    private fun initMap() {
        mapView = findViewById(R.id.bmapView)
        // 1 地图基本
        mapView?.showZoomControls(false)
        baiduMap = mapView?.map
        // Only panning and zooming stay enabled; setting overlooking and rotation to false turns
        // those gestures off.
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false // 取消俯视
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false   // 取消旋转

        // 2 设置事件
        baiduMap?.setOnMarkerClickListener { marker ->
            Log.d("TAG", "执行了监听图标方法")
            // Markers without extra info are ignored by this listener.
            val extraInfo = marker.extraInfo ?: return@setOnMarkerClickListener false

            // A marker with a gotoNavi entry is handled as a road marker whose no entry names the
            // road to highlight; otherwise a carNum entry marks a car.
            if (extraInfo.get("gotoNavi") != null) {
                // A missing no entry becomes the text null, which is then compared against road
                // numbers.
                val no = extraInfo["no"].toString() + ""
                // Kept so btnGotoNavi can navigate to this marker's position.
                theMarker = marker // 给选中图标赋值
                val infoContent =
                    activity.layoutInflater.inflate(R.layout.custom_info_contents_9_1, null)
                val title = infoContent.findViewById<TextView>(R.id.title)
                // The info window works as a cancel button: tapping it clears the highlight,
                // forgets the marker and runs setVG, which brings back the filter and timer views.
                // The now empty theLines lets the countdown run again.
                title.text = "取消选中"
                val infoViewListener: InfoWindow.OnInfoWindowClickListener =
                    InfoWindow.OnInfoWindowClickListener {
                        baiduMap?.hideInfoWindow()
                        selectLine(null)
                        theMarker = null
                        setVG()
                    }
                val infoWindow = InfoWindow(
                    BitmapDescriptorFactory.fromView(infoContent),
                    marker.position,
                    -DensityUtils.dp2px(32),
                    infoViewListener,
                )
                baiduMap?.showInfoWindow(infoWindow)
                // selectLine fills theLines, so the following setVG shows the navigation button
                // and hides the filter and timer views; while theLines is non-empty the timer
                // shows that updates are paused.
                selectLine(no)
                setVG()
            } else if (extraInfo["carNum"] != null) {
                // The carNum entry holds the JSON that addCars built for this car; it is parsed
                // back into the same bean type.
                val carInfo = extraInfo["carNum"].toString() + ""
                try {
                    val carData = GsonUtils.jsonToBean(
                        carInfo,
                        object :
                            TypeToken<CarMapNearCarData2.DataData?>() {}.type,
                    ) as CarMapNearCarData2.DataData
                    // The detail screen gets the car together with getTimeAfterNowSecond(-600) and
                    // the current time string as its time range.
                    CarMapNearByDetailActivity.startAction(activity,
                        carData,
                        TimeUtils.getTimeAfterNowSecond(-600),
                        TimeUtils.getNowTimeString(),
                    )
                } catch (e: Exception) {
                    // A car JSON that cannot be parsed is only printed, and no detail screen
                    // opens.
                    println(e.message)
                }
            }
            // Both kinds of marker return false.
            false
        }

        // A touch pauses the countdown while the finger is down. On release the countdown resumes
        // only when mapZoom is below mapZoomShowPop. For example, at zoom 17 (≥16) stopTimer stays
        // true and timeCount resets to 30, so the timer shows that updates are paused until a
        // later release at a lower zoom or a navigation callback clears it.
        baiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
            override fun onTouch(event: MotionEvent?) {
                if (event != null && (event.action == MotionEvent.ACTION_DOWN)) {
                    stopTimer = true
                } else if (event != null && (event.action == MotionEvent.ACTION_UP)) {
                    stopTimer = false
                    if (mapZoom >= mapZoomShowPop) {
                        stopTimer = true
                        timeCount = 30
                    }
                }
            }
        })
        // 3 首次加载执行事件
        baiduMap?.setOnMapLoadedCallback {
            // The first view is centred on the location kept in CarMapNearByActivity.currlocation.
            BaiduMapUtils.centerAccountLocation(
                baiduMap,
                CarMapNearByActivity.currlocation,
            ) // 居中显示

            // The no-argument Handler binds to the looper of the thread running this callback;
            // handler2 stays null until then, so posts made through it earlier are dropped.
            handler2 = Handler() // 倒计时处理
            runnable = object : Runnable {
                override fun run() {
                    // Each tick takes one branch. While a request is in flight it shows the
                    // loading text. When not paused and nothing is highlighted, it either queries
                    // at zero or counts down one. Otherwise it shows the paused text. Example:
                    // timeCount 1 → 0 on one tick, and on the next tick queryData resets it to 30
                    // before the text is set.
                    if (loadding) {
                        tvTimer?.setText(R.string.carMapLoading)
                    } else if (!stopTimer && theLines.size == 0) {
                        // When activite is false the tick changes neither the count nor the text,
                        // so the countdown freezes while the screen is paused.
                        if (activite) {
                            if (timeCount <= 0) {
                                queryData()
                            } else {
                                timeCount = timeCount - 1
                            }
                            tvTimer?.setText("${timeCount}秒后将自动刷新数据")
                        }
                    } else {
                        tvTimer?.setText("更新已暂停")
                    }
                    // The runnable re-posts itself every INTERVAL, so it keeps ticking until
                    // onDestroy removes it; onPause only gates it through activite.
                    handler2?.postDelayed(this, INTERVAL)
                }
            }
            handler2?.postDelayed(runnable!!, INTERVAL)
            BaiduMapUtils2.setArea(mapView)
        }

        baiduMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeStart")
            }

            override fun onMapStatusChangeStart(status: MapStatus, reason: Int) {
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeStart")
            }

            override fun onMapStatusChange(status: MapStatus) {
                for (overlayOptions in carMakers) {
                    val extraInfo = overlayOptions.extraInfo
                    if (extraInfo != null) {
                        extraInfo["carNum"]
                    }
                }
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChange")
            }

            // Stores the final zoom for the touch listener. At zoom ≥ mapZoomShowPop (16), visible
            // markers that have an info window show it again; below that, all visible markers hide
            // theirs. For example, zooming out from 16.5 to 15.2 hides them.
            override fun onMapStatusChangeFinish(status: MapStatus) {
                mapZoom = status.zoom
                if (mapZoom >= mapZoomShowPop) {
                    val marks = baiduMap!!.getMarkersInBounds(baiduMap!!.mapStatus.bound)
                    if (marks != null && marks.size > 0) {
                        for (mark in marks) {
                            if (mark.infoWindow != null) {
                                mark.showInfoWindow(mark.infoWindow)
                            }
                        }
                    }
                } else {
                    val marks = baiduMap!!.getMarkersInBounds(baiduMap!!.mapStatus.bound)
                    if (marks != null && marks.size > 0) {
                        for (mark in marks) {
                            mark.hideInfoWindow()
                        }
                    }
                }
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeFinish")
            }
        })
    }

    /**
     * True when the marker's position lies inside the map's current visible bounds.
     */
    fun isMarkerInView(map: BaiduMap, marker: Marker): Boolean {
        return map.mapStatus.bound.contains(marker.position)
    }

    /**
     * Supplies the IBuryingPointData tagged with this screen's TFBAuthEnum entry.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapHotRoadActivity)
    }

    /**
     * Removing the runnable ends the one-second self-reposting loop; without this it would keep
     * posting after the map is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
        if (runnable != null) {
            if (handler2 != null) {
                handler2!!.removeCallbacks(runnable!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
        // Re-enables the countdown, queryData, addLines and selectLine, all of which check
        // activite.
        activite = true
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
        // Freezes the countdown and makes queryData, addLines and selectLine return early; the
        // runnable itself keeps being posted.
        activite = false
    }

    var areaId = 0
    /**
     * Toggled by showCarRoot; when false, addCars only removes existing car markers and draws
     * none.
     */
    var showCar = true
    private var showCarRoot: CardView? = null

    /**
     * Zoom threshold for info windows and for the touch pause. mapZoom starts at the same 16, so a
     * touch release before any zoom change already counts as zoomed in and pauses the refresh.
     */
    var mapZoomShowPop = 16f
    var mapZoom = 16f
    /**
     * Only the first successful load fits the map to every road point; later refreshes keep the
     * user's current view.
     */
    var firstLoadData: Boolean = true
    /**
     * Set before each request and cleared in onSuccess or onFail; while true, the timer tick only
     * shows the loading text and does not count.
     */
    internal var loadding = false
    /**
     * Clears any highlighted road first, so the redraw after the response starts with an empty
     * theLines and the countdown is not left paused. Passing resetTimer as false keeps the current
     * count.
     */
    internal fun queryData(resetTimer: Boolean = true) {
        selectLine(null) // 重置
        if (resetTimer) {
            timeCount = 30
        }
        loadding = true // 刷新按钮状态
        // These refreshes run against the previous data, because the new response has not arrived
        // yet.
        setBtnMLVG()
        setListVG()
        // The cleared selection is applied before this check. When no request is sent, loading
        // is cleared and the count set to 0, so the next active tick queries.
        if (!activite) {
            loadding = false
            timeCount = 0
            return
        }

        // Sends the searched road number (null when none) and the first checked id from each
        // filter list. The click handlers keep one item checked per list, so with the defaults
        // this sends speed id 5 and vehicle id 0.
        CarMapService.share()
            .realTimeArea(
                selectedRoad?.no,
                typeData.firstOrNull { it.isChecked }?.id,
                typeData2.firstOrNull { it.isChecked }?.id,
                object : ICallBack<RetData<CarMapRealData>> {
                    override fun onSuccess(response: RetData<CarMapRealData>) {
                        // Cleared on the callback's thread, before the UI work is posted to the
                        // main thread.
                        loadding = false
                        runOnUiThread {
                            theHttpData = response.data
                            // The list is refilled in place and cleared even when listData is null
                            // or empty, so an empty response leaves no stale rows.
                            hotRaadDataList.clear()
                            if (response.data?.listData != null) {
                                if (response.data.listData.isNotEmpty()) {
                                    hotRaadDataList.addAll(response.data.listData)
                                }
                            }
                            recycleCarMapHotRoadAdapter?.notifyDataSetChanged()

                            // 界面操作
                            tvCheckTime?.setText("最新数据计算时间：${response.data?.cal ?: "-"}")
                            tvQueryTime?.setText("查询时间范围：${response.data?.timeRange ?: "-"}")
                            setBtnMLVG() // 刷新详情
                            setListVG() // 刷新详情

                            // latLngs is rebuilt by addLines and only feeds the first-load fit.
                            // Road lines and top markers are removed from the map before their
                            // lists are cleared, so no overlay is lost track of; car markers are
                            // cleared inside addCars.
                            latLngs.clear()
                            baiduMap?.removeOverLays(roadMakers)
                            baiduMap?.removeOverLays(roadTopMakers)
                            roadMakers.clear()
                            roadTopMakers.clear()
                            addLines()
                            addCars()

                            if (firstLoadData) {
                                firstLoadData = false
                                BaiduMapUtils.setShowAll(mapView, latLngs, 40)
                            }
                        }
                    }

                    override fun onFail(msg: String) {
                        // A failed request only clears the loading flag. Overlays and rows from
                        // the previous response stay, and because queryData already reset
                        // timeCount to 30, the next automatic attempt comes about 30 ticks later.
                        loadding = false
                    }

                    override fun onLoadCache(response: RetData<CarMapRealData>?) {
                    }
                })
    }

    private val lineMaps = HashMap<String, ArrayList<Overlay>>() // 当前界面道路
    /**
     * Overlays of the highlighted road. Being non-empty is what shows btnGotoNavi, hides the
     * filter and timer views and pauses the countdown.
     */
    internal val theLines = ArrayList<Overlay>() // 选择的道路

    /**
     * Draws one line per mapLine entry. Each coordinate is a [longitude, latitude] pair, so
     * [120.1, 30.2] becomes LatLng(30.2, 120.1); pairs whose size is not 2 are dropped, and
     * entries with no valid point are skipped. Levels below 5 pass 1 as the last addLine argument,
     * others pass 2.
     */
    private fun addLines() {
        if (!activite) {
            return
        }
        if (theHttpData?.mapLine?.isNotEmpty() == true) {
            val all = ArrayList<ArrayList<LatLng>?>() // 所有的点
            val allMaps = ArrayList<Int>()

            for (data in theHttpData!!.mapLine!!) {
                val points = ArrayList<LatLng>()
                if (data.line.coordinates?.isNotEmpty() == true) {
                    for (coord in data.line.coordinates!!) {
                        if (coord.isNotEmpty() && coord.size == 2) {
                            points.add(LatLng(coord[1], coord[0]))
                        }
                    }
                }
                if (points.isNotEmpty()) {
                    latLngs.addAll(points)
                    all.add(points)

                    if (selectedRoad != null) {
                        // With a searched road, every line's level is overwritten to 99 in
                        // theHttpData itself, so selectLine later colours it from 99 as well.
                        data.level = 99
                    }
                    allMaps.add(KayoUtils.getColor(BaiduMapUtils2.getLineClor(data.level)))

                    val add = BaiduMapUtils.addLine(
                        baiduMap,
                        points,
                        KayoUtils.getColor(BaiduMapUtils2.getLineClor(data.level)),
                        10,
                        if (data.level < 5) 1 else 2,
                    ) // 普通道路
                    roadMakers.add(add)

                    val addHotWarning =
                        BaiduMapUtils.getCenterPoint(points) // 添加 头部 扎起icon
                    // Only roads ranked 1 to 5 get a Top marker with their count, rank and road
                    // number; for example, top 3 gets one and top 0 or 6 does not.
                    if (data.top in 1..5) {
                        val dotHotRoad = BaiduMapUtils.addDotHotRoad(
                            activity,
                            baiduMap,
                            addHotWarning,
                            data.count,
                            data.top,
                            "Top",
                            true, data.no
                        )
                        roadTopMakers.add(dotHotRoad)
                    }
                }
            }
        }
        // Runs even when the response has no lines, so the navigation and filter visibility always
        // match theLines.
        setVG()
    }

    /**
     * Always clears the previous highlight first (when active), so passing null just removes it.
     * For a number, each mapLine entry with that no is redrawn on top with width 18 and the
     * getLineClor2 colour, and the map is fitted to the collected points.
     */
    private fun selectLine(routeNo: String?) { // 选择路段 只显示此路段
        if (!activite) {
            return
        }
        if (!SysUtil.isListEmpty(theLines)) {
            baiduMap?.removeOverLays(theLines) // 移除
        }
        theLines.clear()
        setVG()
        if (routeNo != null) {
            val resultPoints = ArrayList<LatLng>() // 所有的点
            for (data in theHttpData!!.mapLine!!) {
                if (data.no == routeNo) {
                    if (data.line.coordinates?.isNotEmpty() == true) {
                        val points = ArrayList<LatLng>()
                        for (coord in data.line.coordinates!!) {
                            if (coord.isNotEmpty() && coord.size == 2) {
                                points.add(LatLng(coord[1], coord[0]))
                            }
                        }
                        points.takeIf { it.isNotEmpty() }?.let {
                            resultPoints.addAll(it)
                            if (selectedRoad != null) {
                                data.level = 99
                            }
                            val add =
                                BaiduMapUtils.addLine(baiduMap,
                                    it,
                                    KayoUtils.getColor(BaiduMapUtils2.getLineClor2(data.level)),
                                    18,
                                    2)
                            var lineOvers = lineMaps[data.no]
                            if (lineOvers == null || lineOvers.size == 0) {
                                lineOvers = ArrayList()
                            }
                            lineOvers.add(add)
                            theLines.add(add)
                        }
                    }
                }
            }

            if (resultPoints.isNotEmpty()) {
                if (!SysUtil.isEmpty(routeNo)) {
                    // A road with a single valid point is padded to three copies of that point
                    // before setShowAll is called.
                    if (resultPoints.size < 2) {
                        resultPoints.add(resultPoints[0])
                        resultPoints.add(resultPoints[0])
                    }
                    BaiduMapUtils.setShowAll(mapView, resultPoints, 40)
                }
            }
        }
    }

    internal var tvCheckTime: TextView? = null
    internal var tvQueryTime: TextView? = null
    internal var tvTimer: TextView? = null
    private var btnGotoNavi: View? = null
    private var showCarImg: ImageView? = null
    private var showCarImgTv: TextView? = null
    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when a road
     * is highlighted.
     */
    private fun setVG() {
        btnGotoNavi?.visibility = if (theLines.size == 0) View.INVISIBLE else View.VISIBLE
        typeRoot?.visibility = if (theLines.size == 0) View.VISIBLE else View.INVISIBLE
        tvTimerRoot?.visibility = if (theLines.size == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Old car markers have their info windows hidden, then are removed and forgotten before the
     * redraw. Unlike addLines, this runs even when activite is false.
     */
    private fun addCars() {
        if (carMakers.isNotEmpty()) {
            for (overlay in carMakers) {
                if (overlay is Marker) {
                    if (overlay.isInfoWindowEnabled) {
                        overlay.hideInfoWindow()
                    }
                }
            }
        }

        baiduMap?.removeOverLays(carMakers) // 移除
        carMakers.clear() // 清空

        val filter = typeData2.filter {
            it.isChecked
        }
        // Vehicle filter id 0 keeps all cars. Any other id keeps only cars whose carType equals
        // it; for example, id 2 skips cars of carType 1.
        val carType = filter.firstOrNull()?.id ?: 0

        if (theHttpData?.mapCar?.isNotEmpty() == true && showCar) { // 重新添加

            for (data in theHttpData!!.mapCar!!) {
                if (carType != 0) {
                    if (carType == data.carType) {

                    } else {
                        continue
                    }
                }

                val ovAll = ArrayList<OverlayOptions?>()
                if (data.coord?.isNotEmpty() == true) {
                    if (data.coord?.size == 2) {
                        val coord = data.coord!!
                        val position = LatLng(coord[1], coord[0])
                        val carData = CarMapNearCarData2.DataData()
                        carData.direction = data.direction
                        // Speed is stored as 0.0, and time as date2time(data.time) divided by 1000
                        // and cut to Int; this bean is serialised into the marker and parsed back
                        // on click.
                        carData.speed = 0.0
                        carData.direction = data.direction
                        carData.carNum = data.carNum
                        carData.coord = data.coord
                        carData.time = (TimeUtil.date2time(data.time) / 1000).toInt()
                        carData.areaId = data.areaId
                        carData.currAreaCar = data.currAreaCar

                        // carType 1 picks the y icons and any other type picks the d icons; the o
                        // variant is used for cars whose areaId differs from this user's area,
                        // unless KayoUtils.isCD() is true.
                        val imgo = if (data.carType == 1) {
                            R.drawable.ic_car_y_o
                        } else {
                            R.drawable.ic_car_d_o
                        }

                        val img = if (data.carType == 1) {
                            R.drawable.ic_car_y_g
                        } else {
                            R.drawable.ic_car_d_g
                        }

                        val overlay = BaiduMapUtils2.addDotMarkerOptions(
                            baiduMap,
                            position,
                            if (data.areaId != areaId && !KayoUtils.isCD()) imgo else img,
                            data.direction,
                            0.7f,
                            false,
                            GsonUtils.toJson(carData),
                            true)

                        if (overlay != null) {
                            ovAll.add(overlay)
                        }
                    }
                }
                if (!SysUtil.isListEmpty(ovAll)) {
                    // Each car is added on its own, and the overlays the map returns are kept so
                    // they can be removed on the next redraw.
                    val newOvers = baiduMap?.addOverlays(ovAll)
                    if (!SysUtil.isListEmpty(newOvers)) {
                        carMakers.addAll(newOvers!!)
                    }
                }
            }
        }
    }

    /**
     * Used when cars are hidden; it clears the markers without drawing new ones.
     */
    private fun removeCars() {
        if (!SysUtil.isListEmpty(carMakers)) {
            baiduMap?.removeOverLays(carMakers) // 移除
            carMakers.clear() // 清空
        }
    }

    private var handler2: Handler? = null
    private var runnable: Runnable? = null
    /**
     * One tick per second, so timeCount is roughly a count of seconds.
     */
    private val INTERVAL = 1000L // 间隔多少豪秒*
    /**
     * Starts at 0, so the first active, unpaused tick after the map loads queries at once.
     */
    var timeCount = 0
    private var recyclerType: RecyclerView? = null
    private var typeRoot: View? = null

    private var tvType: TextView? = null
    private var recycleSearchCarMapTypeAdapter: RecycleSearchCarMapTypeAdapter? = null
    private var recyclerType2: RecyclerView? = null
    private var typeRoot2: View? = null
    private var tvType2: TextView? = null
    private var tvTimerRoot: View? = null
    private var recycleSearchCarMapTypeAdapter2: RecycleSearchCarMapTypeAdapter? = null
    /**
     * Fills both option lists before their adapters are created. Speed ids go to the query;
     * vehicle ids go to the query and are also compared with each car's carType in addCars.
     */
    private fun initType() {
        // 时速类型
        typeData.add(IdName(0, "时速≥0KM"))
        typeData.add(IdName(5, "时速≥5KM", true))
        typeData.add(IdName(10, "时速≥10KM"))
        typeData.add(IdName(30, "时速≥30KM"))
        typeData.add(IdName(60, "时速≥60KM"))
        typeData.add(IdName(80, "时速≥80KM"))
        // 车辆类型
        typeData2.add(IdName(0, "全部车辆", true))
        typeData2.add(IdName(2, "新能源车"))
        typeData2.add(IdName(1, "非新能源车"))

        tvTimerRoot = findViewById<View>(R.id.tvTimerRoot)

        // 时速类型
        recyclerType = findViewById<RecyclerView>(R.id.recyclerType)
        typeRoot = findViewById<View>(cn.melrolin.tfblue_carmap.R.id.typeRoot)
        tvType = findViewById<TextView>(R.id.tvType)
        // The header shows the checked option's name, or empty text when none is checked.
        tvType?.let {
            val filter = typeData.filter {
                it.isChecked
            }
            it.setText(filter.firstOrNull()?.name ?: "")
        }

        //  车辆类型
        recyclerType2 = findViewById<RecyclerView>(R.id.recyclerType2)
        typeRoot2 = findViewById<View>(R.id.typeRoot2)
        tvType2 = findViewById<TextView>(R.id.tvType2)
        tvType2?.let {
            val filter = typeData2.filter {
                it.isChecked
            }
            it.setText(filter.firstOrNull()?.name ?: "")
        }

        // The header toggles its dropdown and swaps the arrow icon to match.
        tvType?.setOnClickListener {

            if (recyclerType?.visibility == View.VISIBLE) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_down2)
                tvType?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                recyclerType?.visibility = View.GONE
            } else {
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_up2)
                tvType?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                recyclerType?.visibility = View.VISIBLE
            }
        }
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
        recycleSearchCarMapTypeAdapter = RecycleSearchCarMapTypeAdapter(activity, typeData)
        ViewUtils.initRecycleView(recyclerType, recycleSearchCarMapTypeAdapter, true)
        // Picking a speed checks only the item with that id, queries at once and collapses the
        // dropdown.
        recycleSearchCarMapTypeAdapter?.setOnItemClick { `object` ->
            val type = `object` as IdName
            tvType?.setText(type.name)
            for (typeDatum in typeData) {
                typeDatum.isChecked = typeDatum.id == type.id
            }
            queryData()
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_down2)
            tvType?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            recyclerType?.visibility = View.GONE
            recycleSearchCarMapTypeAdapter?.notifyDataSetChanged()
        }

        recycleSearchCarMapTypeAdapter2 = RecycleSearchCarMapTypeAdapter(activity, typeData2)
        ViewUtils.initRecycleView(recyclerType2, recycleSearchCarMapTypeAdapter2, true)
        recycleSearchCarMapTypeAdapter2?.setOnItemClick { `object` ->
            val type = `object` as IdName
            tvType2?.setText(type.name)
            for (typeDatum in typeData2) {
                typeDatum.isChecked = typeDatum.id == type.id
            }
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_drap_down2)
            tvType2?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            recyclerType2?.visibility = View.GONE
            recycleSearchCarMapTypeAdapter2?.notifyDataSetChanged()
            // The vehicle query is posted 300ms later through handler2, so before the map has
            // loaded, and handler2 is therefore null, this choice only changes the checked item.
            handler2?.postDelayed({
                queryData() // 搜索数据
            }, 300)
        }
    }

    /**
     * typeData and typeData2 carry the selection only through their isChecked flags.
     */
    val latLngs = ArrayList<LatLng>()
    var typeData = ArrayList<IdName>()
    var typeData2 = ArrayList<IdName>()
    private val carMakers = ArrayList<Overlay>()

    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var btnMore: View? = null
    private var btnLess: View? = null
    private val roadMakers = ArrayList<Overlay>()
    private val roadTopMakers = ArrayList<Overlay>()

    private fun initBottomSheet() {
        initBottomSheetLayoutOther()

        btnGotoNavi = findViewById<View>(R.id.btnGotoNavi)
        bottomSheetLayout = findViewById<LinearLayout>(R.id.bottom_sheet_layout)
        showCarImgTv = findViewById<TextView>(R.id.showCarImgTv)
        btnMore = findViewById<View>(R.id.btnMore)
        btnLess = findViewById<View>(R.id.btnLess)
        vHeader = findViewById<View>(R.id.vHeader)
        vTitle = findViewById<View>(R.id.vTitle)
        tTitleIcon = findViewById<View>(R.id.tTitleIcon)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
        // The sheet peeks at 260dp and cannot be hidden, so it only moves between the collapsed
        // and expanded states.
        sheetBehavior?.setPeekHeight(DensityUtils.dp2px(this, 260f))
        sheetBehavior?.setHideable(false)
        setBtnMLVG()

        // Navigates to the marker that was tapped last. The first callback pauses the refresh and
        // the second resumes it; with no marker stored, nothing happens.
        btnGotoNavi?.setOnClickListener {
            if (theMarker != null) {
                NaviUtils.showNavi(
                    activity,
                    theMarker!!.position.latitude,
                    theMarker!!.position.longitude,
                    {
                        stopTimer = true
                    },
                    {
                        stopTimer = false
                    },
                )
            }
        }

        btnMore?.setOnClickListener {
            fullBottomSheetLayout()
        }

        btnLess?.setOnClickListener {
            miniBottomSheetLayout()
        }

        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Each state change recomputes which of btnMore and btnLess is visible.
                setBtnMLVG()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private var btnTransHot: View? = null
    private var recycler: RecyclerView? = null
    private var noDataView: View? = null
    var recycleCarMapHotRoadAdapter: RecycleCarMapHotRoadAdapter? = null
    var hotRaadDataList = ArrayList<CarMapRealData.ListDataData>()
    /**
     * Set by map touches and by the navigation callbacks; the countdown only runs while it is
     * false.
     */
    private var stopTimer: Boolean = false
    private var vHeader: View? = null
    private var vTitle: View? = null
    private var theMarker: Marker? = null
    private var tTitleIcon: View? = null

    var activite = true // 是否是存活的，倒计时 重新请求数据。
    private fun initBottomSheetLayoutOther() {
        tvTimer = findViewById<TextView>(R.id.tvTimer)

        btnTransHot = findViewById<View>(R.id.btnTransHot)
        tvCheckTime = findViewById<TextView>(R.id.tvCheckTime)
        tvQueryTime = findViewById<TextView>(R.id.tvQueryTime)
        noDataView = findViewById<View>(R.id.noDataView)
        recycler = findViewById<RecyclerView>(R.id.recycler)
        showCarRoot = findViewById<CardView>(R.id.showCarRoot)
        showCarImg = findViewById<ImageView>(R.id.showCarImg)

        recycleCarMapHotRoadAdapter =
            RecycleCarMapHotRoadAdapter(activity, this.hotRaadDataList)
        ViewUtils.initRecycleView(recycler, recycleCarMapHotRoadAdapter, true)
        // A row tap only fits the map to that road's points, gathered from every matching mapLine
        // entry. It does not fill theLines, so the countdown keeps running.
        recycleCarMapHotRoadAdapter?.setOnItemClick { `object` ->
            val data = `object` as CarMapRealData.ListDataData

            val resultPoints = ArrayList<LatLng?>() // 所有的点
            if (!SysUtil.isListEmpty(theHttpData?.mapLine)) {
                for (tdata in theHttpData!!.mapLine!!) {
                    if (data.no == tdata.no) {
                        if (tdata.line.coordinates?.isNotEmpty() == true) {
                            for (coord in tdata.line.coordinates!!) {
                                if (coord.isNotEmpty() && coord.size == 2) {
                                    resultPoints.add(LatLng(coord[1], coord[0]))
                                }
                            }
                        }
                    }
                }
                if (resultPoints.isNotEmpty()) {
                    if (resultPoints.size < 2) {
                        resultPoints.add(resultPoints[0])
                        resultPoints.add(resultPoints[0])
                    }
                    BaiduMapUtils.setShowAll(mapView, resultPoints, 40)
                }
            }
        }
        recycleCarMapHotRoadAdapter?.setOnFormDataClick { data ->
            if (data?.coord?.isNotEmpty() == true && data.coord?.size == 2) { // 跳转到导航
                NaviUtils.showNavi(
                    activity,
                    data.coord!![1],
                    data.coord!![0],
                    {
                        stopTimer = true
                    },
                    {
                        stopTimer = false
                    },
                )
            } else {
                ToastUtils.showOnceLong("没有找到当前路段的地址信息")
            }
        }

        btnTransHot?.setOnClickListener {
            CarMapHotRoadDetailActivity.startAction(activity)
        }

        // 展现车辆 隐藏车辆信息
        showCarRoot?.setOnClickListener {
            // Toggling redraws or removes the cars from the current theHttpData without sending a
            // new request.
            showCar = !showCar
            if (showCar) {
                showCarImgTv?.setText("隐藏车辆")
                addCars()
                showCarImg?.imageTintList =
                    ColorStateList.valueOf(KayoUtils.getColor(R.color.colorAccent))
            } else {
                showCarImgTv?.setText("显示车辆")
                removeCars()
                showCarImg?.imageTintList =
                    ColorStateList.valueOf(KayoUtils.getColor(R.color.colorBlack))
            }
        }

        // Before any response theHttpData is null, so the list starts hidden and noDataView shows.
        setListVG()
    }

    /**
     * Decides from theHttpData.listData, while setBtnMLVG decides noDataView from hotRaadDataList;
     * after a success both reflect the same rows.
     */
    private fun setListVG() {
        val size = theHttpData?.listData?.size ?: 0
        if (size > 0) {
            recycler?.visibility = View.VISIBLE
            noDataView?.visibility = View.GONE
        } else {
            recycler?.visibility = View.GONE
            noDataView?.visibility = View.VISIBLE
        }
    }

    private fun initLayoutSearch() {
        edSearch = findViewById<TextView>(R.id.edSearch)
        llCarDesc = findViewById<CardView>(R.id.llCarDesc)
        btnClear = findViewById<View>(R.id.btnClear)

        // The car description card is hidden when KayoUtils.isCD() is true.
        llCarDesc?.visibility = if (KayoUtils.isCD()) View.GONE else View.VISIBLE
        edSearch?.text = selectedRoad?.name ?: ""
        findViewById<View>(R.id.imSearchRoot)?.setOnClickListener {
            CarMapSearchHistoryActivity.startAction(
                activity,
                CarMapSearchType.HotRoad,
                selectedRoad?.name ?: "",
                object : CarMapSearchCallBack<Any> {
                    override fun search(
                        type: CarMapSearchType,
                        kw: String?,
                        data: Any?,
                    ) {
                        // Only a CarMapHotRoadData result changes the searched road; any other
                        // result is ignored.
                        if (data is CarMapHotRoadData) {
                            selectedRoad = data
                            edSearch?.text = selectedRoad?.name
                            queryData()
                            setBtnMLVG()
                        }
                    }
                },
            )
        }
        // Clearing the road also clears the text, hides the keyboard and re-queries for the whole
        // area.
        btnClear?.setOnClickListener {
            selectedRoad = null
            edSearch?.text = ""

            KayoUtils.hideInput(activity, edSearch)
            queryData()
            setBtnMLVG()
        }
    }

    private fun fullBottomSheetLayout() {
        sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun miniBottomSheetLayout() {
        sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * btnMore shows only when the sheet is collapsed and btnLess only when it is expanded, so both
     * are gone while it drags or settles. An empty or null selectedRoad.no counts as no searched
     * road: yellow list background, btnTransHot and the title icon shown, clear button hidden.
     */
    internal fun setBtnMLVG() {
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            btnMore?.visibility = View.VISIBLE
        } else {
            btnMore?.visibility = View.GONE
        }

        if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            btnLess?.visibility = View.VISIBLE
        } else {
            btnLess?.visibility = View.GONE
        }

        if (TextUtils.isEmpty(selectedRoad?.no)) {
            btnTransHot?.visibility = View.VISIBLE
            tTitleIcon?.visibility = View.VISIBLE
            recycler?.setBackgroundResource(R.drawable.color_background_rv_yellow)
            btnClear?.visibility = View.INVISIBLE
        } else {
            btnTransHot?.visibility = View.GONE
            tTitleIcon?.visibility = View.GONE
            recycler?.setBackgroundResource(R.drawable.color_background_rv_blue)
            btnClear?.visibility = View.VISIBLE
        }
        if (SysUtil.isEmpty(hotRaadDataList)) {
            noDataView?.visibility = View.VISIBLE
        } else {
            noDataView?.visibility = View.GONE
        }
    }

    /**
     * These base hooks are left empty; this screen gets its data through the ICallBack passed in
     * queryData.
     */
    override fun httpCallBackListener(key: Int, code: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(key: Int, code: Int, obj: Any?) {
    }

    override fun handleMsg(msg: Message) {}
}
