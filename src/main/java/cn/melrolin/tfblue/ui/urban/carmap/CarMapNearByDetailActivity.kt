/*
 * Shows one car's live track on a Baidu map and refreshes it about every 30 seconds. onCreate runs
 * initView, which wires the labels and buttons and seeds lastTime from the car passed in. It then
 * runs initMap, which waits for the map to load before starting a one-second tick that counts down
 * timeCount and calls addLiveLine when it reaches zero. addLiveLine queries the track and splits
 * points into already-shown ones, drawn grey, and points newer than lastTime, drawn green, then
 * animates the car marker along the new ones. setTimeSpeed then moves lastTime to the newest
 * point, so each refresh only animates what arrived since the previous one.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapAddr
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.bean.urban.car.CarMapLine
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.map.BaiduMapUtil

import unnamed.InterpolatePathCallback
import unnamed.animateCarAlongPath
import unnamed.getBearing

class CarMapNearByDetailActivity : BaseActivity() {

    /**
     * These fields live in the companion, so every instance shares them; instances read
     * intentCarData and startTime, and onDestroy resets them to null, so they must be set before
     * an instance is created.
     */
    companion object {
        private var startTime: String? = null
        private var endTime: String? = null
        private var index = 0
        private var intentCarData: CarMapNearCarData2.DataData? = null

        /**
         * Builds a CarMapData for the chosen car with a window ending now and index 0, and opens
         * it through the router path; the activity, startTime and endTime arguments are not read
         * here.
         */
        fun startAction(activity: Activity, intentCarData: CarMapNearCarData2.DataData, startTime: String?, endTime: String?) {
            val carNum = intentCarData.carNum
            val data = CarMapData()
            data.currAreaCar = intentCarData.currAreaCar
            data.plate_num = carNum
            data.startTime = TimeUtils.getTimeAfterNowSecond(-60L * 60 * 2)//默认请求前2小时
            data.endTime = TimeUtils.getNowTimeString()
            data.index = 0//开启就是0
            ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", data)
        }
    }

    /**
     * Looks up the labels, sets the toolbar title to the car number, and wires the manual refresh,
     * history, base-info and back actions.
     */
    private fun initView() {
        tvQueryTime = findViewById(R.id.tvQueryTime)
        tvTimer = findViewById(R.id.tvTimer)
        tvAddress = findViewById(R.id.tvAddress)
        tvSpeed = findViewById(R.id.tvSpeed)
        tvBaseInfo = findViewById(R.id.tvBaseInfo)

        // Tapping the countdown label forces an immediate refresh, and addLiveLine restarts the
        // 30-second countdown.
        tvTimer?.setOnClickListener {
            addLiveLine()
        }

        ViewUtils.initToolBar(activity as AppCompatActivity, "${intentCarData?.carNum}实时轨迹",
                R.color.colorToolbarText, false, 0)
        findViewById<View>(R.id.close).visibility = View.GONE
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        val right = findViewById<AppCompatTextView>(R.id.right)
        right.text = "历史轨迹"
        right.setTextColor(KayoUtils.getColor(R.color.colorBlackLite))
        // Opens the history view for the same car over the window from the shared startTime to
        // now, with currAreaCar defaulting to 1 and carType to 2 when no car is set.
        right.setOnClickListener {
            val intentData = CarMapData().apply {
                plate_num = intentCarData?.carNum
                startTime = CarMapNearByDetailActivity.startTime
                currAreaCar = intentCarData?.currAreaCar ?: 1
                carType = intentCarData?.carType ?: 2
                endTime = TimeUtils.getNowTimeString()
            }
            IntentUtils.startActivity(activity, CarMapDetailActivity::class.java, intentData)
        }

        tvBaseInfo?.setOnClickListener {
            CarMapNearByBaseInfoActivity.startAction(activity, intentCarData)
        }
        // With a null line, this sets lastTime from the car's own timestamp, which is the
        // reference the first query uses to decide which points are new.
        setTimeSpeed(null)
    }

    /**
     * Heading used for the car marker. It starts from the car's reported direction and is kept
     * when a refresh yields fewer than two new points to compute a bearing from. It reads the
     * companion at construction time.
     */
    var lastBearing = intentCarData?.direction ?: 0

    /**
     * Updates the time, speed and address labels from a track point, or from the passed-in car
     * when line is null. With noTime set, only the speed changes, which lets the animation update
     * speed per step without moving lastTime.
     */
    fun setTimeSpeed(line: CarMapLine?, noTime: Boolean = false) {
        if (noTime) {
            tvSpeed?.let {
                it.text = "${line?.speed ?: intentCarData?.speed}km/h"
            }
            return
        }
        // lastTime is the cutoff for the next query: points strictly later than it count as new.
        lastTime = line?.time ?: TimeUtils.long2DateTime(intentCarData?.time?.toLong() ?: 0L)
        tvQueryTime?.text = "GPS最新时间："+ TimeUtils.getTimeWithFormat(lastTime, "MM.dd HH:mm:ss")
        tvSpeed?.let {
            it.text = "${line?.speed ?: intentCarData?.speed}km/h"
        }

        // line is non-null here, because line?.lat returned a value.
        line?.lat?.let {
            // The reverse-geocode lookup runs only when the line has a latitude, so a null line
            // leaves the address label unchanged.
            CarMapService.share().getAddr(it, line!!.lng, object :
                    ICallBack<RetData<CarMapAddr>> {
                override fun onSuccess(data: RetData<CarMapAddr>) {
                    tvAddress?.let {
                        val dataData = data.data
                        it.text = dataData?.addr ?: "-"
                    }
                }
                override fun onFail(error: String) {

                }

                override fun onLoadCache(data: RetData<CarMapAddr>?) {

                }
            })
        }
    }

    /**
     * Returns the tracking record tagged with this screen's TFBAuthEnum entry.
     */
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapNearByDetailActivity)
    }

    /**
     * newLines holds the map coordinates of points newer than lastTime, and newLinesPoints holds
     * the matching track records, used to show speed during the animation.
     */
    private val newLines = arrayListOf<LatLng>()
    val newLinesPoints = arrayListOf<CarMapLine>()
    private var lastTime: String? = null
    /**
     * Seconds left before the next automatic refresh; addLiveLine resets it to 30.
     */
    var timeCount = 0
    /**
     * True while a query is in flight; the tick then shows the loading text instead of counting
     * down.
     */
    var loadding = false
    var handler2: Handler? = null
    var tvTimer: TextView? = null
    var tvQueryTime: TextView? = null
    var tvAddress: TextView? = null
    var tvSpeed: TextView? = null
    var tvBaseInfo: TextView? = null
    private var runnable: Runnable? = null
    val INTERVAL = 1000L
    /**
     * Cleared in onPause and set in onResume, so the countdown and auto-refresh stop while the
     * screen is hidden, although the tick keeps rescheduling itself.
     */
    var activite = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_near_by_detail)
        initView()
        initMap()
    }

    var baiduMap: BaiduMap? = null

    private var mapView: TextureMapView? = null

    /**
     * Disables zoom controls, tilt and rotation, and starts the refresh loop only once the map has
     * loaded, so the first track is drawn on a ready map.
     */
    private fun initMap() {
        mapView = findViewById(R.id.bmapView)
        mapView?.showZoomControls(false)
        baiduMap = mapView?.map
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false//3d效果
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false
        baiduMap?.setOnMapLoadedCallback {
            BaiduMapUtils.centerAccountLocation(baiduMap, null)
            handler2 = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Each tick either shows loading, or, while the screen is active, refreshes at
                    // zero or decrements. For example, 30 becomes 29 and the label reads "29秒更新".
                    if (loadding) {
                        tvTimer?.setText(R.string.carMapLoading)
                    } else if(activite){
                        if (timeCount <= 0) {
                            addLiveLine()
                        } else {
                            timeCount--
                        }
                        tvTimer?.setText("$timeCount" + "秒更新")
                    }
                    // The tick always reposts itself, so the loop runs until onDestroy removes the
                    // callback.
                    handler2?.postDelayed(this, INTERVAL)
                }
            }
            handler2?.postDelayed(runnable!!, INTERVAL)
            // Loads the track right away instead of waiting out the first countdown.
            addLiveLine()
        }
    }

    val pointLineMarkers = arrayListOf<Marker>()
    private val pointLineLatLngList = ArrayList<LatLng>()
    private val pointLineIllegalBeanList = mutableListOf<CarMapLineHttpData.IllegalBean>()
    private var pointLine: Overlay? = null
    private var pointLineNew: Overlay? = null

    /**
     * Maps a code to an arrow texture; the codes 1 and 4 passed below return the green and grey
     * arrow assets.
     */
    private fun getColor(s: String): BitmapDescriptor {
        when (s.toInt()) {
            0 -> BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            1 -> return BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")!!
            2 -> BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            3 -> BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")
            4 -> return BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png")!!
            else -> BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")
        }
        return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")
    }

    private var httpData: CarMapLineHttpData? = null

    /**
     * Queries the car's track, redraws the grey polyline for old points and the green one for new
     * points, and places the start, violation and car markers. It then fits the camera and
     * animates the car along the new points.
     */
    fun addLiveLine() {
        timeCount = 30
        loadding = true
        val plateNum = intentCarData?.carNum
        DialogUtils.showProgressDialog(activity, "加载中, 请稍后")
        // The window starts at the shared startTime, or 600 seconds before now when that is null,
        // and ends now.
        HttpQueryUtils.share().queryHome.getCarMapGetCarLine(startTime
                ?: TimeUtils.getTimeAfterNowSecond(-1 * 60 * 10L), TimeUtils.getNowTimeString(), plateNum) { what, ret, obj ->
            DialogUtils.hideProgressDialog(activity)
            // 4474: car line query result
            if (what == PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE) {
                // Clearing loadding and resetting the countdown here lets the tick resume counting
                // from 30 once the result arrives.
                loadding = false
                timeCount = 30
                val data = obj as RetData<CarMapLineHttpData?>
                // The new-point lists are rebuilt from scratch on every response.
                newLines.clear()
                newLinesPoints.clear()

                //判断是否有点的数据
                var emptyCar = SysUtil.isListEmpty(data.data?.points)
                // With no points, isSame stays true so the empty-car branch is taken; otherwise it
                // is recomputed by comparing each point with the first.
                var isSame = emptyCar
                //判断是否全部相同
                if (!emptyCar) {
                    isSame = true
                    val firstLatLng = data.data!!.points[0]
                    for (line in data.data!!.points) {
                        if (firstLatLng.lat != line.lat || firstLatLng.lng != line.lng) {
                            isSame = false
                            break
                        }
                    }
                }
                if (emptyCar || isSame) {
                    //无点或点全部相同时,显示空车
                    emptyCar = true
                }

                // A stationary or missing track shows the empty-car marker. It uses the last
                // returned point when there is one, and otherwise the passed-in car, whose coord
                // holds longitude at index 0 and latitude at index 1.
                if (emptyCar) {
                    var line = CarMapLine().apply {
                        lat = intentCarData?.coord?.get(1) ?: 0.0
                        lng = intentCarData?.coord?.get(0) ?: 0.0
                        time = TimeUtils.long2DateTime(intentCarData?.time?.toLong() ?: 0L)
                        speed = intentCarData?.speed ?: 0.0
                        plate_num = intentCarData?.carNum
                        direction = intentCarData?.direction ?: 0
                    }

                    if (!SysUtil.isListEmpty(data.data?.points)) {
                        line = data.data!!.points.last()
                    }
                    carPointEmpty = addEmptyCar(line)
                }

                //最新轨迹
                pointLineLatLngList.clear()
                // Removes the previous polylines, start and violation markers and clears their
                // lists before anything is redrawn, so refreshes do not stack overlays.
                pointLineRemoveAll()
                run drawLine@{
                    if (data.data == null) {
                        return@drawLine
                    }
                    if (SysUtil.isListEmpty(data.data!!.points)) {
                        return@drawLine
                    }

                    val i = data.data!!.points

                    val illegal = data.data!!.illegal
                    if (SysUtil.isListEmpty(illegal)) {
                        //没有违章点
                    } else {
                        // Violation points are kept in pointLineIllegalBeanList so addMapDot can
                        // draw them, and their markers are removed on the next refresh.
                        pointLineIllegalBeanList.addAll(illegal)
                        addMapDot()
                    }

                    if (SysUtil.isListEmpty(data.data!!.points)) {
                        return@drawLine
                    }

                    // Example: with lastTime 10:00:00, a point at 09:59:50 joins the grey list and
                    // one at 10:00:10 joins newLines. While lastTime is null, every point counts
                    // as old.
                    for (line in data.data!!.points) {
                        val latLng = LatLng(line.lat, line.lng)
                        val pointTime = TimeUtils.str2Long(line.time)
                        val lastShownTime = TimeUtils.str2Long(lastTime)
                        if (lastTime != null && pointTime > lastShownTime) {
                            //新增点
                            newLines.add(latLng)
                            newLinesPoints.add(line)
                        } else {
                            //已有点
                            pointLineLatLngList.add(latLng)
                        }
                    }
                    // One texture per line, and one index 0 per point, so every segment of a line
                    // uses that single arrow texture.
                    val textureList = arrayListOf(getColor("4"))
                    val textureListNew = arrayListOf(getColor("1"))
                    val textureIndex = arrayListOf<Int>()
                    pointLineLatLngList.forEach {
                        textureIndex.add(0)
                    }

                    val textureIndex2 = arrayListOf<Int>()
                    newLines.forEach {
                        textureIndex2.add(0)
                    }

                    // The grey line and everything inside this block are drawn only when there are
                    // at least three old points, because size - 1 > 1.
                    if (!SysUtil.isListEmpty(pointLineLatLngList)
                            && pointLineLatLngList.size - 1 > 1) {
                        pointLine = baiduMap?.addOverlay(PolylineOptions()
                                .width(DensityUtils.dp2px(activity, 3f))
                                .points(pointLineLatLngList)
                                .dottedLine(true)
                                .zIndex(9)
                                .customTextureList(textureList)
                                .textureIndex(textureIndex))
                        if (!SysUtil.isListEmpty(newLines)) {
                            // Prepending the last old point joins the green line to the end of the
                            // grey one. For example, 5 old points and 2 new ones give a green line
                            // of 3 points.
                            newLines.add(0, pointLineLatLngList[pointLineLatLngList.size - 1])
                            pointLineNew = baiduMap?.addOverlay(PolylineOptions()
                                    .width(DensityUtils.dp2px(activity, 3f))
                                    .points(newLines)
                                    .dottedLine(true)
                                    .zIndex(9)
                                    .customTextureList(textureListNew)
                                    .textureIndex(textureIndex2))
                        }

                        // Marks the first old point as the start, labelled with its
                        // reverse-geocoded address and the first point's time; if the lookup
                        // fails, the marker is still added without an address. Both paths add it
                        // to pointLineMarkers so the next refresh removes it.
                        if (!emptyCar) {
                            val start = pointLineLatLngList[0]
                            CarMapService.share().getAddr(start.latitude, start.longitude, object :
                                    ICallBack<RetData<CarMapAddr>> {
                                override fun onSuccess(addrData: RetData<CarMapAddr>) {
                                    tvAddress?.text = addrData.data.addr

                                    val firstPoint = data.data?.points?.get(0)
                                    val marker = BaiduMapUtils.addMapDot(activity, baiduMap,
                                            start.latitude, start.longitude, addrData.data.addr,
                                            firstPoint?.time, R.drawable.ic_car_near_by_start)
                                    marker?.let {
                                        pointLineMarkers.add(marker)
                                    }
                                }

                                override fun onFail(error: String) {
                                    val firstPoint = data.data?.points?.get(0)
                                    BaiduMapUtils.addMapDot(activity, baiduMap,
                                            start.latitude, start.longitude, null,
                                            firstPoint?.time, R.drawable.ic_car_near_by_start)?.let {
                                        pointLineMarkers.add(it)
                                    }
                                }

                                override fun onLoadCache(data: RetData<CarMapAddr>?) {

                                }
                            })
                        }

                        var cLa = 0.0
                        var cLn = 0.0
                        pointLineLatLngList.forEach {
                            cLa += it.latitude
                            cLn += it.longitude
                        }
                        pointLineLatLngList.forEach {
                            cLa += it.latitude
                            cLn += it.longitude
                        }
                        if (pointLineLatLngList.size == 0 || cLa <= 0 || cLn <= 0) {
                            cLa = SysUtil.cdLat()
                            cLn = SysUtil.cdLng()
                        } else {
                            cLa /= pointLineLatLngList.size
                            cLn /= pointLineLatLngList.size
                        }
                    }
                    // With new points, the camera fits only those points and the car marker is
                    // rebuilt at the first of them before being animated along the rest.
                    if (!SysUtil.isListEmpty(newLines)) {
                        baiduMap?.animateMapStatus(BaiduMapUtil().setLatLngBounds2(newLines, mapView))
                        carPoint?.remove()
                        val first = newLines[0]
                        val line = CarMapLine().apply {
                            intentCarData?.let { currAreaCar = it.currAreaCar }
                            plate_num = intentCarData?.carNum
                            lat = first.latitude
                            this.lng = first.longitude
                            // The bearing from the first to the second new point becomes the new
                            // lastBearing; with a single new point, the previous heading is
                            // reused.
                            if (newLines.size > 1) {
                                val second = newLines[1]
                                lastBearing = getBearing(first, second).toInt()
                            }
                            direction = lastBearing
                        }
                        // A moving car replaces the empty-car marker with the normal car marker.
                        if (!emptyCar) {
                            removeEmptyCar()
                            carPoint = BaiduMapUtils2.addDotNearByCar(activity, baiduMap, line)
                        }
                        // The duration is timeCount * 1000, which is 30 * 1000 = 30000 ms here, so
                        // the animation spans roughly the gap until the next refresh.
                        animateCarAlongPath(activity, carPoint as Marker?, newLines, timeCount * 1000L, object : InterpolatePathCallback {
                            override fun onRun(index: Int) {
                                // Animation steps past the end of newLinesPoints fall back to the
                                // last record, and no step touches lastTime.
                                if (newLinesPoints.size > 0) {
                                    if (index < newLinesPoints.size) {
                                        setTimeSpeed(newLinesPoints[index], true)
                                    } else {
                                        setTimeSpeed(newLinesPoints.last(), true)
                                    }
                                }
                            }
                        })
                    } else {
                        // Without new points, the car is placed at the last old point and the
                        // camera fits the old points.
                        val latLngs = arrayListOf<LatLng>()
                        if (!SysUtil.isListEmpty(pointLineLatLngList)) {
                            latLngs.addAll(pointLineLatLngList)

                            carPoint?.remove()
                            val last = pointLineLatLngList[pointLineLatLngList.size - 1]
                            val line = CarMapLine().apply {
                                intentCarData?.let { currAreaCar = it.currAreaCar }
                                plate_num = intentCarData?.carNum
                                lat = last.latitude
                                this.lng = last.longitude
                                direction = lastBearing
                            }
                            if (!emptyCar) {
                                removeEmptyCar()
                                carPoint = BaiduMapUtils2.addDotNearByCar(activity, baiduMap, line)
                            }
                        }
                        if (!SysUtil.isListEmpty(newLines)) {
                            latLngs.addAll(newLines)
                        }
                        baiduMap?.animateMapStatus(BaiduMapUtil().setLatLngBounds2(latLngs, mapView))
                    }
                }

                hideDialog()
                //显示车辆速度
                if (!SysUtil.isListEmpty(data.data?.points)) {
                    setTimeSpeed(data.data?.points?.last())
                }
            }
        }
    }

    private var carPoint: Overlay? = null
    private var carPointEmpty: Overlay? = null

    /**
     * Removes both the car and empty-car markers so only the new empty marker remains, and clears
     * carPoint. The caller stores the returned overlay in carPointEmpty. currAreaCar defaults to 2
     * when no car is set.
     */
    private fun addEmptyCar(data: CarMapLine?): Overlay? {
        if (data != null) {
            data.currAreaCar = intentCarData?.currAreaCar ?: 2
        }
        carPointEmpty?.remove()
        carPoint?.remove()
        carPoint = null
        return BaiduMapUtils2.addDotNearByEmpty(activity, baiduMap, data)
    }

    private fun removeEmptyCar() {
        carPointEmpty?.remove()
        carPointEmpty = null
    }

    /**
     * One inflated view is turned into a single icon that every violation marker shares, and each
     * marker is kept in pointLineMarkers so pointLineRemoveAll can remove it.
     */
    private fun addMapDot() {
        val bitmap = View.inflate(activity, R.layout.bitmap_urban_dot, null)
        val bitDescriptor = BitmapDescriptorFactory.fromView(bitmap)
        if (!SysUtil.isListEmpty(pointLineIllegalBeanList)) {
            for (bean in pointLineIllegalBeanList) {
                val dotOption = MarkerOptions().position(LatLng(bean.lat, bean.lng)).icon(bitDescriptor).zIndex(9).draggable(false).flat(true)
                val dot = baiduMap!!.addOverlay(dotOption)
                pointLineMarkers.add(dot as Marker)
            }
        }
    }

    /**
     * Removes both polylines and all start and violation markers from the map, then empties every
     * list that feeds them; the car and empty-car markers are handled separately.
     */
    private fun pointLineRemoveAll() {
        if (pointLine != null) {
            pointLine?.remove()
            pointLine = null
        }
        pointLineNew?.remove()
        pointLineNew = null
        if (!SysUtil.isListEmpty(pointLineMarkers)) {
            for (marker in pointLineMarkers) {
                marker.remove()
            }
        }
        newLines.clear()
        pointLineLatLngList.clear()
        pointLineMarkers.clear()
        pointLineIllegalBeanList.clear()
    }

    /**
     * Left empty because addLiveLine handles the track result in its own callback.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {

    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {

    }

    override fun handleMsg(msg: Message) {

    }

    /**
     * Forwards destruction to the map view, stops the tick loop, and resets the shared companion
     * state so a later screen does not inherit this car or window.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
        runnable?.let { handler2?.removeCallbacks(runnable!!) }
        intentCarData = null
        startTime = null
        endTime = null
    }

    /**
     * Forwards the lifecycle to the map view and resumes the countdown.
     */
    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
        activite = true
    }

    /**
     * Forwards the lifecycle to the map view and pauses the countdown and auto-refresh while the
     * screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
        activite = false
    }
}
