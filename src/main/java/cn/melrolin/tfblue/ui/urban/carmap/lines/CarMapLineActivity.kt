/*
 * Shows one vehicle's track on a Baidu map in two modes picked by the top radio group: a live view
 * that refreshes every 30 seconds, and a history view with a playable track. queryData fetches
 * data for the checked mode into theCarMapLineData and gpsLineList, or into their History
 * counterparts. setData then redraws the map: setLive or setHistory draw the polylines and the car
 * marker, setMarkers draws the optional layers that the listSite toggles allow, and addStartEnd
 * places start and end markers whose addresses are fetched afterwards. After the map loads, a
 * one-second ticker counts timeCount down and queries again when it reaches zero, and a map touch
 * pauses that count. Every drawn overlay is kept in a per-layer list so initMarkerList can remove
 * that layer as a unit.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.urban.CarMapLineAdapter
import cn.melrolin.tfblue.bean.PlayMultiple
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.widget.MaxGridView
import cn.melrolin.tfblue.ui.urban.carmap.BaiduMapUtils2
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapAddr
import cn.melrolin.tfblue.ui.urban.carmap.dialog.DialogCarMapLineSimple
import cn.melrolin.tfblue.util.dialog.DialogUtils
import cn.melrolin.tfblue.util.dialog.WheelPickerUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.bean.carMap.FJDW
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.carMapLine.CarMapLineHttpData
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.bean.urban.car.CarMapLine
import com.sellatra.commonlib.bean.wj.UrbanEntity
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.map.BaiduMapUtil

import java.sql.Timestamp

import unnamed.CarAnimationController
import unnamed.InterpolatePathCallback
import unnamed.InterpolatePathCallback2
import unnamed.animateCarAlongPath
import unnamed.getBearing

/**
 * Keeps both modes' data side by side so a late response for the mode no longer shown can be
 * detected and dropped in queryData.
 */
class CarMapLineActivity : BaseActivity(){
    /**
     * History window as time strings. It is seeded from intentData in onCreate, replaced by the
     * time picker, sent as the range of history queries, and copied onto the history data before a
     * detail page opens.
     */
    var startTimeHistory:String? = null
    var endTimeHistory:String? = null

    /**
     * Filled by ARouter.getInstance().inject(this) in onCreate; until that call returns it is
     * null.
     */
    @Autowired
    @JvmField
    var intentData: CarMapData? = null
    var tvTimes: TextView? = null

    /**
     * Live points whose time is not later than lastTime. They are drawn as the grey "already
     * shown" polyline.
     */
    private val pointLineLatLngList: ArrayList<LatLng> = ArrayList()
    /**
     * Live points later than lastTime. The car is animated along them, and after the junction
     * point is prepended in setLive the first entry is the animation's start.
     */
    private val newLines: ArrayList<LatLng> = ArrayList()
    /**
     * Raw records of the points placed in newLines, kept in the same order.
     */
    private val newLinesPoints: ArrayList<CarMapLineHttpData.GpsInfoData.LineData> = ArrayList()
    /**
     * Cutoff in milliseconds between old and new live points. It starts 30,000 ms (60 * 1000 / 2)
     * before now, so on the first load only points from the last 30 s count as new; each live
     * refresh then moves it to the server's gps.lastTime * 1000.
     */
    private var lastTime = TimeUtils.getNowTimestamp().time - (60 * 1000 / 2)

    private var gvSite: MaxGridView? = null
    private var adapterSite: CarMapLineAdapter? = null
    /**
     * Start of the live query window, set in onCreate to 600 s before opening. queryData only
     * fills it when it is null, so later live queries keep this fixed start and the window grows
     * toward now.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    /**
     * Grey dotted polyline of the old live points; pointLineRemoveAll removes it and sets it to
     * null.
     */
    private var pointLine: Overlay? = null
    /**
     * History track polyline, replaced on each setHistory and removed on a tab switch.
     */
    private var pointLineHistory: Overlay? = null
    /**
     * Blue polyline of the newly arrived live points, joined to the end of pointLine.
     */
    private var pointLineNew: Overlay? = null
    /**
     * Car marker that is moved or animated. addEmptyCar removes it and sets it to null whenever
     * the placeholder car is drawn.
     */
    private var carPoint:Overlay? = null
    /**
     * Placeholder car shown when the track has no usable movement; removeEmptyCar drops it before
     * a real car marker is added.
     */
    private var carPointEmpty:Overlay? = null
    /**
     * Heading in degrees for the car marker. setLive replaces it only when at least two new points
     * exist, so a refresh with no movement keeps the last heading.
     */
    var lastBearing = intentData?.direction ?: 0 //最新marker的位置，防止车消失

    private var autoPlayHistory = false

    /**
     * Maps a numeric colour code to an arrow texture asset. Codes 0 and 2 both give blue, 1 gives
     * green, 3 red, 4 grey, and any other number gives green. A non-numeric string makes toInt
     * throw NumberFormatException. In this class it is called only with "0" (normal segment) and
     * "4" (gap or old track).
     */
    private fun getColor(color: String): BitmapDescriptor{
        when (color.toInt()) {
            0 -> { // 蓝
                return BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            }
            1 -> { // 绿
                return BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")
            }
            2 -> { // 蓝
                return BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            }
            3 -> { // 红
                return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")
            }
            4 -> {// 灰
                return BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png")
            }
            else -> {
                // 默认绿
                return BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")
            }
        }
    }

    /**
     * Initial tab from intentData.index: 0 selects the live tab, and any other value selects the
     * history tab at the end of onCreate.
     */
    private var index = 0
    /**
     * Runnable that resumes the countdown 2 s after the finger leaves the map. It is kept in a
     * field so the next touch or onDestroy can cancel it before it fires.
     */
    var restartTimer: Runnable? = null
    /**
     * The order matters. The layout must be set before any findViewById, and injection must run
     * before intentData is read. initView must bind tvTimes before its text is set, and the tab is
     * selected last so the rgTop listener fires only after every view and the map exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_car_map_line)
        ARouter.getInstance().inject(this)

        BaseViewUtils.transparentStatusBar(this)//透明状态栏
        findViewById<View>(R.id.closeActivity).setOnClickListener { finish() }


        index = intentData?.index ?:0
        initView()
        startTimeHistory = intentData?.startTime
        endTimeHistory = intentData?.endTime
        // The live window starts 600 s (10 minutes) before the screen opens.
        startTime = TimeUtils.getTimeAfterNowSecond(-600)
        // queryData replaces this with today's end whenever a live query runs.
        endTime = intentData?.endTime
        tvTimes?.text =  "$startTimeHistory 至 $endTimeHistory"
        initMapView()

        // Replay restarts the history playback from the first point.
        playRootReplay?.setOnClickListener {
            carAnimationController.resetAnimation()
        }
        playRootPre?.setOnClickListener {
            carAnimationController.reverseAnimation()
        }

        // Before toggling playback, the start/end markers are rebuilt with clear=true: they get no
        // title and no address lookup, so no address popup appears during playback. A stopped
        // animation restarts, a paused one resumes, and a running one pauses.
        playRoot?.setOnClickListener {
            initMarkerList(markerListStartEnd)
            addStartEnd(true)
            baiduMap?.hideInfoWindow()
            if (carAnimationController.isStop) {
                carAnimationController.resetAnimation()
            } else {
                if (carAnimationController.isPaused) {
                    carAnimationController.resumeAnimation()
                } else {
                    carAnimationController.pauseAnimation()
                }
            }
        }

        playRootNext?.setOnClickListener {
            //快进
            carAnimationController.nextAnimation()
        }




        // These locals are captured by both the long-click and the touch listener, so the touch
        // listener can cancel the repeat that the long press started.
        var preRunnable:Runnable? = null
        var nextRunnable:Runnable? = null
        // A long press posts a runnable that steps back and re-posts itself with zero delay, so
        // stepping repeats on every main-loop pass until ACTION_UP or ACTION_CANCEL removes it.
        // Returning false leaves the long press unconsumed, and the View then still treats the
        // release as a normal click.
        playRootPre?.setOnLongClickListener {
            preRunnable = Runnable {
                carAnimationController.reverseAnimation()
                handler.postDelayed(preRunnable!!, 0)
            }
            handler.postDelayed(preRunnable!!, 0)
            false
        }
        // Same repeat scheme as the back button, stepping forward with nextAnimation.
        playRootNext?.setOnLongClickListener {
            nextRunnable = Runnable {
                carAnimationController.nextAnimation()
                handler.postDelayed(nextRunnable!!, 0)
            }
            handler.postDelayed(nextRunnable!!, 0)
            false
        }

        // Returning false keeps the normal click and long-click handling of the View working; this
        // listener only stops the repeat that the long press started.
        playRootPre?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    preRunnable?.let { handler.removeCallbacks(it) }
                }
            }
            false
        }

        playRootNext?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    nextRunnable?.let { handler.removeCallbacks(it) }
                }
            }
            false
        }


        // The picker starts on the entry at index Mutiple. CarMapLineSpeedClickListener receives
        // the same list so it can map the chosen row back to a speed.
        playRootSpeed?.setOnClickListener {
            val wheelPickerUtil = WheelPickerUtil(activity)
            wheelPickerUtil.show()
            val date = getWhellPickerData()
            // Mutiple is an index into getWhellPickerData and must stay in 0..4.
            wheelPickerUtil.setData(date, Mutiple, CarMapLineSpeedClickListener(this, date))
        }

        // The picker shows year to minute with seconds hidden and allows nothing later than the
        // end of today. On a result it stores the new history window and re-queries; queryData
        // uses this window only while the history tab is checked.
        tvTimes?.setOnClickListener {
            KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(booleanArrayOf(true,true,true,true,true,false))
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTimeHistory)
                .setEndTime(endTimeHistory)
                .setShowEndTime(true)
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult { start, end ->
                    startTimeHistory = start
                    endTimeHistory = end
                    queryData()
                }
                .show()
        }
        // Setting the checked state of a button inside rgTop fires its checked-change listener
        // when the state actually changes, and that listener runs setVG and queryData.
        if (index == 0){
            rgTop_1?.isChecked = true
            rgTop_2?.isChecked = false
        }else{
            rgTop_1?.isChecked = false
            rgTop_2?.isChecked = true
        }
    }

    /**
     * 设置播放速度
     */
    fun setPlaySpeed() {
        // Example: Mutiple = 1 picks the second entry, so the label reads "1.0X". An index outside
        // 0..4 makes the get throw.
        val date = getWhellPickerData()
        playTvSpeed?.text = date[Mutiple].name
    }
    //region
    private var rgTop: RadioGroup? = null
    var rgTop_1: RadioButton? = null
    private var rgTop_2: RadioButton? = null
    private var tvCarNumYellow: TextView? = null
    private var tvCarNumYellow2: View? = null
    private var tvCarNumGreen: TextView? = null
    private var llCarNumGreenRoot: LinearLayout? = null
    private var carInfo: TextView? = null
    private var carInfo2: TextView? = null
    private var mapTypeRoot: LinearLayout? = null
    /**
     * rootDataSync is the live countdown button that also forces a refresh. rootDataSync2 takes
     * its place on the history tab and opens DialogCarMapLineSimple.
     */
    private var rootDataSync: View? = null
    private var rootDataSync2: View? = null
    var tvDataSync: TextView? = null
    /**
     * Expanded and collapsed forms of the possible-work notice. showLxzyNote shows the expanded
     * one for 10 s, and setLive does not reopen it while the collapsed one is visible.
     */
    private var rootCarMapGpsOver: View? = null
    private var rootCarMapGpsOver2: View? = null
    private var tvCarMapGpsOver: TextView? = null
    private var tvGpsOnNote:TextView? = null
    private var tvGpsOffNote:TextView? = null
    private var tvSpeedNow: TextView? = null
    private var tvSpeedNowNote: TextView? = null
    private var tvEnterTime: TextView? = null
    private var tvGpsLocation: TextView? = null
    private var tvDistance: TextView? = null
    private var tvTaskPoint: TextView? = null
    private var tvOverSpeed: TextView? = null
    private var rootZYDW: View? = null
    private var rootYSCS: View? = null
    private var rootNow: LinearLayout? = null
    private var rootHistory: LinearLayout? = null
    var rootBottom: View? = null
    private var hideBottom: View? = null
    //车辆历史轨迹
    private var playRoot: View? = null
    private var playImg: ImageView? = null
    private var playTvSpeed: TextView? = null
    private var playRootPre: View? = null
    private var playRootNext: View? = null
    private var playRootReplay: View? = null
    private var playRootSpeed: View? = null

    /**
     * Floating speed panel for the history playback; onRun in setHistory fills it with the speed
     * and time of the point being replayed.
     */
    private var rootRootShowSpeed:View? = null
    private var rootShowSpeed: View? = null
    private var tvShowSpeed: TextView? = null
    private var tvShowSpeedDate: TextView? = null
    private var tvShowSpeedTime: TextView? = null


    /**
     * Binds every view, then applies tab visibility through setVG. It must run before any listener
     * or data method touches these fields, since all of them are read null-safely and are
     * otherwise skipped without any sign.
     */
    private fun initView() {
        rootBottom = findViewById(R.id.rootBottom)
        hideBottom = findViewById(R.id.hideBottom)
        rootYSCS = findViewById(R.id.rootYSCS)
        rootZYDW = findViewById(R.id.rootZYDW)

        rootNow = findViewById(R.id.rootNow)
        rootHistory = findViewById(R.id.rootHistory)
        rgTop = findViewById(R.id.rgTop)
        rgTop_1 = findViewById(R.id.rgTop_1)
        rgTop_2 = findViewById(R.id.rgTop_2)
        tvCarNumYellow = findViewById(R.id.tvCarNumYellow)
        tvCarNumYellow2 = findViewById(R.id.tvCarNumYellow2)
        tvCarNumGreen = findViewById(R.id.tvCarNumGreen)
        llCarNumGreenRoot = findViewById(R.id.llCarNumGreenRoot)

        mapTypeRoot = findViewById(R.id.mapTypeRoot)

        carInfo = findViewById(R.id.carInfo)
        carInfo2 = findViewById(R.id.carInfo2)
        //当前车辆地图
        rootDataSync = findViewById(R.id.rootDataSync)
        rootDataSync2 = findViewById(R.id.rootDataSync2)
        tvDataSync = findViewById(R.id.tvDataSync)
        rootCarMapGpsOver = findViewById(R.id.rootCarMapGpsOver)
        rootCarMapGpsOver2 = findViewById(R.id.rootCarMapGpsOver2)
        tvCarMapGpsOver = findViewById(R.id.tvCarMapGpsOver)
        tvGpsOnNote = findViewById(R.id.tvGpsOnNote)
        tvGpsOffNote = findViewById(R.id.tvGpsOffNote)
        tvSpeedNow = findViewById(R.id.tvSpeedNow)
        tvSpeedNowNote = findViewById(R.id.tvSpeedNowNote)
        tvEnterTime = findViewById(R.id.tvEnterTime)
        tvGpsLocation = findViewById(R.id.tvGpsLocation)
        tvTimes = findViewById(R.id.tvTimes)
        tvDistance = findViewById(R.id.tvDistance)
        tvTaskPoint = findViewById(R.id.tvTaskPoint)
        tvOverSpeed = findViewById(R.id.tvOverSpeed)
        playRootReplay = findViewById(R.id.playRootReplay)
        playRootPre = findViewById(R.id.playRootPre)
        playRoot = findViewById(R.id.playRoot)
        playImg = findViewById(R.id.playImg)
        playRootNext = findViewById(R.id.playRootNext)
        playRootSpeed = findViewById(R.id.playRootSpeed)
        playTvSpeed = findViewById(R.id.playTvSpeed)

        rootRootShowSpeed = findViewById(R.id.rootRootShowSpeed)
        rootShowSpeed = findViewById(R.id.rootShowSpeed)
        tvShowSpeed = findViewById(R.id.tvShowSpeed)
        tvShowSpeedDate = findViewById(R.id.tvShowSpeedDate)
        tvShowSpeedTime = findViewById(R.id.tvShowSpeedTime)



        setVG()

        // Tapping the collapsed notice expands it again for another 10 s.
        rootCarMapGpsOver2?.setOnClickListener {
            showLxzyNote()
        }

        rootCarMapGpsOver?.setOnClickListener {
            rootCarMapGpsOver?.visibility = View.GONE
            rootCarMapGpsOver2?.visibility = View.VISIBLE
        }
        // Opens the offline-report page for the first report of the live data, stamped with the
        // car number. Nothing happens when there is no report list or it is empty.
        tvCarMapGpsOver?.setOnClickListener {
            val ret =  theCarMapLineData?.gpsOfflineReport?.report
            if (!SysUtil.isListEmpty(ret)){
                val one = ret?.get(0)
                one?.carNum = theCarMapLineData?.carInfo?.carNum

                FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.CarMapLineCarLxsbPage,GsonUtils.toJson(one),true,true)
            }
        }
        // Collapsing animates the layout height from its current value to 0 over 300 ms, first
        // saving that height in rootBottomHeight, and marks the panel INVISIBLE at the end.
        // Expanding makes it visible and animates from 0 back to the saved height. The visibility
        // test therefore picks the direction.
        hideBottom?.setOnClickListener {
            if (rootBottom?.visibility == View.VISIBLE ){
                rootBottomHeight = rootBottom?.height ?: 0
                val valueAnimator = ValueAnimator.ofInt(rootBottom?.height ?: 0, 0)
                valueAnimator.duration = 300
                valueAnimator.addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    val layoutParams = rootBottom?.layoutParams
                    layoutParams?.height = value
                    rootBottom?.layoutParams = layoutParams
                }
                valueAnimator.addListener (object: Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        if (rootBottom?.visibility ==  View.VISIBLE){
                            rootBottom?.visibility = View.INVISIBLE
                        }
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }
                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                valueAnimator.start()
            }else{
                rootBottom?.visibility = View.VISIBLE
                val valueAnimator = ValueAnimator.ofInt(0,rootBottomHeight )
                valueAnimator.duration = 300
                valueAnimator.addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    val layoutParams = rootBottom?.layoutParams
                    layoutParams?.height = value
                    rootBottom?.layoutParams = layoutParams
                }
                valueAnimator.start()
            }
        }

        // A plate of exactly 7 characters is shown whole in the yellow style. Any other length is
        // split: for "AB12345X" the yellow part gets "AB" and the green part "12345X". A non-null
        // plate shorter than 2 characters makes substring(0,2) throw.
        val plateNum = intentData?.plate_num
        if (plateNum?.length == 7){
            tvCarNumYellow?.text = plateNum
            llCarNumGreenRoot?.visibility = View.GONE
            tvCarNumYellow2?.visibility = View.VISIBLE
        }else{
            tvCarNumYellow?.text = plateNum?.substring(0,2)
            tvCarNumGreen?.text = plateNum?.substring(2)
            llCarNumGreenRoot?.visibility = View.VISIBLE
            tvCarNumYellow2?.visibility = View.GONE
        }
        // A tab switch removes the overlays of both modes, the car and every marker layer
        // (clearMarkerList with its default true), so nothing from the other data set stays on the
        // map. It then applies the tab's visibility and queries that tab's data.
        rgTop?.setOnCheckedChangeListener { _, i ->
            //切换到当前车辆,历史轨迹,需要重置指定覆盖物,地图缩放级别
            pointLineMarkers.forEach { marker ->
                marker.remove()
            }
            //清除已添加图标
            pointLineMarkers.clear()
            //清除其他Overlay
            pointLineHistory?.remove()
            pointLine?.remove()
            pointLineNew?.remove()
            //清除车辆历史数据
            carPoint?.remove()
            carPointEmpty?.remove()


            if ( i == R.id.rgTop_1){
                //显示当前车辆地图
                pointLineHistory?.remove()
                clearMarkerList()
            }else{
                clearMarkerList()
            }
            setVG()
            queryData()
        }

        // The live detail page gets the live data with the window from the fixed startTime up to
        // now.
        carInfo?.setOnClickListener {
            theCarMapLineData?.startTime = startTime
            theCarMapLineData?.endTime = TimeUtils.getNowTimeString()
            FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.CarMapLineCarPage,GsonUtils.toJson(theCarMapLineData),true,true)
        }

        // The history detail page gets the history data stamped with the current history window.
        carInfo2?.setOnClickListener {
            theCarMapLineDataHistory?.startTime = startTimeHistory
            theCarMapLineDataHistory?.endTime = endTimeHistory
            FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.CarMapLineCarDrivePage,GsonUtils.toJson(theCarMapLineDataHistory),true,true)
        }

        // Manual refresh. The countdown is not touched here, but setData resets it to 30 when the
        // response arrives.
        rootDataSync?.setOnClickListener {
            queryData()
        }
        rootDataSync2?.setOnClickListener {
            DialogCarMapLineSimple(activity).show()
        }
        mapTypeRoot?.setOnClickListener {
            showBottomSheetDialog()
        }
        initBottomSheetDialog()


        // The work-point list opens only when the counter label does not read zero times.
        // setHistory writes that label as the count followed by the suffix, so the text comparison
        // stands in for a zero check.
        rootZYDW?.setOnClickListener {
            theCarMapLineDataHistory?.startTime = startTimeHistory
            theCarMapLineDataHistory?.endTime = endTimeHistory
            if ("0次" != tvTaskPoint?.text.toString()){
                FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.CarMapLineCarAlarmPointZYDListPage,GsonUtils.toJson(theCarMapLineDataHistory),true,true)
            }
        }
        // The overspeed list follows the same rule as the work-point list, checked against the
        // overspeed counter label.
        rootYSCS?.setOnClickListener {
            theCarMapLineDataHistory?.startTime = startTimeHistory
            theCarMapLineDataHistory?.endTime = endTimeHistory
            if ("0次" != tvOverSpeed?.text.toString()){
                FlutterUtils.share().nativeIntent.gotoPage(activity,FlutterUtils.share().nativeIntent.CarMapLineCarAlarmPointCSListPage,GsonUtils.toJson(theCarMapLineDataHistory),true,true)
            }
        }
    }

    /**
     * Live tab: shows the live panel and the countdown button and hides the playback speed panel.
     * History tab: the reverse.
     */
    private fun setVG(){
        if (rgTop_1?.isChecked == true){
            rootNow?.visibility = View.VISIBLE
            rootHistory?.visibility = View.GONE
            rootDataSync?.visibility = View.VISIBLE
            rootDataSync2?.visibility = View.GONE
            rootRootShowSpeed?.visibility = View.GONE
        }else{
            rootNow?.visibility = View.GONE
            rootHistory?.visibility = View.VISIBLE
            rootDataSync?.visibility = View.GONE
            rootDataSync2?.visibility = View.VISIBLE
            rootRootShowSpeed?.visibility = View.VISIBLE
        }
    }
    /**
     * Height of the bottom panel saved just before collapsing, and used as the target when it
     * expands.
     */
    var rootBottomHeight = 0
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var rootMapType1:View? = null
    private var rlMapType1:View? = null
    private var tvMapType1:TextView? = null
    private var rootMapType2:View? = null
    private var rlMapType2:View? = null
    private var tvMapType2:TextView? = null
    private var tvSbumit:TextView? = null
    /**
     * The sheet edits working state. Map-type taps change normalMapTmp, and grid taps flip
     * isSelect directly on listSite, the list that setMarkers reads. Only submit copies
     * normalMapTmp into theNormalMap, snapshots listSite into theListSite and redraws.
     */
    private fun initBottomSheetDialog(){
        bottomSheetDialog = BottomSheetDialog(this@CarMapLineActivity,R.style.RoundedBottomSheetDialog)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_car_map_line_map_type,null)

        bottomSheetDialog?.setContentView(view)
        view?.findViewById<ImageView>(R.id.btnBSClose)?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        gvSite = view?.findViewById(R.id.gvSite)
        tvSbumit = view?.findViewById(R.id.tvSbumit)
        rootMapType1 = view?.findViewById(R.id.rootMapType1)
        rlMapType1 = view?.findViewById(R.id.rlMapType1)
        tvMapType1 = view?.findViewById(R.id.tvMapType1)
        rootMapType2 = view?.findViewById(R.id.rootMapType2)
        rlMapType2 = view?.findViewById(R.id.rlMapType2)
        tvMapType2 = view?.findViewById(R.id.tvMapType2)

        normalMapTmp = theNormalMap
        setNormalMap(normalMapTmp)

        rootMapType1?.setOnClickListener {
            normalMapTmp = true
            setNormalMap(normalMapTmp)
        }
        rootMapType2?.setOnClickListener {
            normalMapTmp = false
            setNormalMap(normalMapTmp)
        }
        // The adapter holds the listSite instance itself. showBottomSheetDialog refills that same
        // list rather than replacing it, so notifyDataSetChanged is enough to refresh the grid.
        adapterSite = CarMapLineAdapter(activity, listSite)
        gvSite?.setAdapter(adapterSite)
        gvSite?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listSite[position].isSelect = !listSite[position].isSelect
            adapterSite?.notifyDataSetChanged()
        }

        // The snapshot is made of new UrbanEntity copies, so later grid taps on listSite do not
        // change theListSite.
        tvSbumit?.setOnClickListener {
            theNormalMap = normalMapTmp
            theListSite.clear()
            listSite.forEach {
                theListSite.add(UrbanEntity(it.name,it.isSelect,it.value))
            }
            bottomSheetDialog?.dismiss()
            setMapData()
        }
    }

    /**
     * Applies the committed map type (normal or satellite) and redraws the marker layers for the
     * current toggles.
     */
    private fun setMapData(){
        baiduMap?.mapType  = if (theNormalMap){
            BaiduMap.MAP_TYPE_NORMAL
        }else{
            BaiduMap.MAP_TYPE_SATELLITE
        }
        setMarkers()
    }

    /**
     * On the first open theListSite is still empty, so it is filled from the listSite defaults. On
     * later opens listSite is rebuilt from the last submitted snapshot, which drops toggles
     * changed in an earlier sheet that was closed without submit.
     */
    private fun showBottomSheetDialog(){
        normalMapTmp = theNormalMap
        setNormalMap(normalMapTmp)

        if (theListSite.isEmpty()){
            listSite.forEach {
                theListSite.add(UrbanEntity(it.name,it.isSelect,it.value))
            }
        }else{
            listSite.clear()
            theListSite.forEach {
                listSite.add(UrbanEntity(it.name,it.isSelect,it.value))
            }
            adapterSite?.notifyDataSetChanged()
        }
        bottomSheetDialog?.show()
    }

    /**
     * Highlights the chosen map-type option with the accent background and colour, and greys out
     * the other.
     */
    private fun setNormalMap(theMap:Boolean){
        if (theMap){
            rlMapType1?.setBackgroundResource(R.drawable.circle_1e6ff4_r_4)
            tvMapType1?.setTextColor(KayoUtils.getColor(R.color.colorAccent))
            rlMapType2?.setBackgroundResource(R.drawable.circle_trans_r_4)
            tvMapType2?.setTextColor(KayoUtils.getColor(R.color.colorBlackLite))
        }else{
            rlMapType1?.setBackgroundResource(R.drawable.circle_trans_r_4)
            tvMapType1?.setTextColor(KayoUtils.getColor(R.color.colorBlackLite))
            rlMapType2?.setBackgroundResource(R.drawable.circle_1e6ff4_r_4)
            tvMapType2?.setTextColor(KayoUtils.getColor(R.color.colorAccent))
        }
    }

    private var mapView: TextureMapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Zoom and scale controls and the overlook and rotate gestures are turned off. All loading
     * waits for the map-loaded callback, so no query runs before the map can take overlays.
     */
    private fun initMapView(){
        //地图
        mapView = findViewById(R.id.mapView)
        mapView?.showZoomControls(false)
        mapView?.showScaleControl(false)
        mapView?.map?.uiSettings?.isOverlookingGesturesEnabled = false
        mapView?.map?.uiSettings?.isRotateGesturesEnabled = false
        baiduMap = mapView?.map
        baiduMap?.setOnMapLoadedCallback {
            // Draws an initial state before any data has arrived, then starts the ticker and sends
            // the first query.
            CarMapLineHttpDataUtils.centerCD(baiduMap!!)
            setData()
            handler2 = Handler()
            // One-second tick. It counts down only while the activity is resumed, the live tab is
            // checked and no map touch has paused it. Example: from 30, the 30th tick reaches 0,
            // resets to 30, shows the syncing text and queries. It re-posts itself while handler2
            // is non-null, and onDestroy sets handler2 to null to end the loop.
            runnable = Runnable {
                if (activate) {
                    if (rgTop_1?.isChecked == true && (!stopTimer)){
                        timeCount--
                        tvDataSync?.text = "${timeCount}秒"
                        if (timeCount==0){
                            timeCount = 30
                            tvDataSync?.text = "同步中"
                            queryData()
                        }
                    }
                }
                if (null != handler2) {
                    handler2?.postDelayed(runnable!!, INTERVAL)
                }
            }
            handler2?.postDelayed(runnable!!, INTERVAL)

            queryData()
        }


        // Tapping the map shows the name of the area under the finger. It checks polygons first
        // and circles after, and shows only the first match.
        baiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                _onMapClick(p0)
            }

            override fun onMapPoiClick(p0: MapPoi?) {
                _onMapClick(p0?.position)
            }

            private fun _onMapClick(latLng: LatLng?){
                // return@breaking leaves the whole run block, so it acts as a break out of both
                // loops once a match is shown. HashMap order is not defined, so when areas
                // overlap, which name appears is not fixed.
                run breaking@{
                    namePoints.keys.forEach {
                        val list = namePoints[it]
                        if (latLng != null && list != null && BaiduMapUtils2.isPointInPolygon(latLng,list)){
                            val infoWindow = layoutInflater.inflate(R.layout.custom_info_contents3, null)
                            val title = infoWindow.findViewById<TextView>(R.id.title)
                            val msg = infoWindow.findViewById<TextView>(R.id.msg)
                            val next = infoWindow.findViewById<View>(R.id.nextImg)
                            msg.visibility = View.GONE
                            next.visibility = View.GONE
                            // Keys are name_time, so the part before the first underscore is the
                            // title. A name that itself contains an underscore is cut at it.
                            title.text = it.split("_")[0]
                            val infoWindow2 = InfoWindow(
                                BitmapDescriptorFactory.fromView(infoWindow),
                                latLng, -57
                            ) { baiduMap?.hideInfoWindow() }
                            baiduMap?.showInfoWindow(infoWindow2)
                            return@breaking
                        }
                    }
                    nameCycle.keys.forEach {
                        val center = nameCycle[it]
                        // A key with fewer than two parts ends the whole search, not just this
                        // entry.
                        if (it.split("_").size < 2){
                            return@breaking
                        }
                        // The radius is read from the second-to-last part, counted from the end so
                        // underscores in the name do not move it. Example: "Point
                        // A_50.0_1700000000000" gives k[k.size - 2] = "50.0", a 50 m hit radius.
                        if (latLng != null && center != null && BaiduMapUtils2.isPointInCycle(latLng,center,it.split("_").let { k -> k[k.size - 2] }.toDouble())){
                            val infoWindow = layoutInflater.inflate(R.layout.custom_info_contents3, null)
                            val title = infoWindow.findViewById<TextView>(R.id.title)
                            val msg = infoWindow.findViewById<TextView>(R.id.msg)
                            val next = infoWindow.findViewById<View>(R.id.nextImg)
                            msg.visibility = View.GONE
                            next.visibility = View.GONE
                            title.text = it.split("_")[0]
                            val infoWindow2 = InfoWindow(
                                BitmapDescriptorFactory.fromView(infoWindow),
                                latLng, -57
                            ) {     baiduMap?.hideInfoWindow() }
                            baiduMap?.showInfoWindow(infoWindow2)
                            return@breaking
                        }
                    }
                }
            }
        } )

        // Marker taps are handled through the marker's extraInfo bundle. A marker without one, or
        // without any known key, returns false and leaves the tap to the map's default handling.
        // Returning true at the end consumes it.
        baiduMap?.setOnMarkerClickListener { marker ->
            Log.d("TAG","执行了监听图标方法")
            val infoWindow = marker.extraInfo ?: return@setOnMarkerClickListener false
            // The keys are checked in a fixed order (data, photos, showTitle, fjdw), and the first
            // non-null key decides how the tap is handled.
            when {
                infoWindow["data"] != null -> {
                    val data = infoWindow["data"] as String
                    val customTextView =
                        layoutInflater.inflate(R.layout.custom_info_contents3, null)
                    val title = customTextView.findViewById<TextView>(R.id.title)
                    val msg = customTextView.findViewById<TextView>(R.id.msg)
                    val next = customTextView.findViewById<View>(R.id.nextImg)
                    msg.visibility = View.GONE
                    next.visibility = View.GONE
                    title.text = data
                    val position = marker.position
                    val infoWindow2 = InfoWindow(
                        BitmapDescriptorFactory.fromView(customTextView),
                        position, -57
                    ) {
                        baiduMap?.hideInfoWindow()
                    }
                    baiduMap?.showInfoWindow(infoWindow2)
                }
                // Photo markers open the full-screen image viewer instead of an info window; an
                // empty list does nothing.
                infoWindow["photos"] != null -> {
                    val photos = infoWindow["photos"] as List<String>
                    if (!SysUtil.isListEmpty(photos)) {
                        FileUtils.showBigImg(activity, photos)
                    }
                }
                // Start and end markers carry the tags "start" and "end". They show the fetched
                // address only once one has arrived; other non-empty titles are shown as plain
                // text, and an empty title (clear mode) shows nothing.
                infoWindow["showTitle"] != null -> {
                    val data = infoWindow["showTitle"] as String
                    if (data == "start" && startAddress.isNotEmpty()) {
                        val customTextView =
                            layoutInflater.inflate(R.layout.custom_info_contents3, null)
                        val title = customTextView.findViewById<TextView>(R.id.title)
                        val msg = customTextView.findViewById<TextView>(R.id.msg)
                        val next = customTextView.findViewById<View>(R.id.nextImg)
                        msg.visibility = View.GONE
                        next.visibility = View.GONE
                        title.text = startAddress
                        val position = marker.position
                        val infoWindow2 = InfoWindow(
                            BitmapDescriptorFactory.fromView(customTextView),
                            position, -57
                        ) {
                            baiduMap?.hideInfoWindow()
                        }
                        baiduMap?.showInfoWindow(infoWindow2)
                    }
                    else if (data == "end" && endAddress.isNotEmpty()) {
                        val customTextView =
                            layoutInflater.inflate(R.layout.custom_info_contents3, null)
                        val title = customTextView.findViewById<TextView>(R.id.title)
                        val msg = customTextView.findViewById<TextView>(R.id.msg)
                        val next = customTextView.findViewById<View>(R.id.nextImg)
                        msg.visibility = View.GONE
                        next.visibility = View.GONE
                        title.text = endAddress
                        val position = marker.position
                        val infoWindow2 = InfoWindow(
                            BitmapDescriptorFactory.fromView(customTextView),
                            position, -57
                        ) {
                            baiduMap?.hideInfoWindow()
                        }
                        baiduMap?.showInfoWindow(infoWindow2)
                    }
                    else if (!SysUtil.isEmpty(data)) {
                        val customTextView =
                            layoutInflater.inflate(R.layout.custom_info_contents3, null)
                        val title = customTextView.findViewById<TextView>(R.id.title)
                        val msg = customTextView.findViewById<TextView>(R.id.msg)
                        val next = customTextView.findViewById<View>(R.id.nextImg)
                        msg.visibility = View.GONE
                        next.visibility = View.GONE
                        title.text = data
                        val position = marker.position
                        val infoWindow2 = InfoWindow(
                            BitmapDescriptorFactory.fromView(customTextView),
                            position, -57
                        ) {
                            baiduMap?.hideInfoWindow()
                        }
                        baiduMap?.showInfoWindow(infoWindow2)
                    }
                }
                // Nearby-unit markers store the whole FJDW.DataData, and its name becomes the
                // title.
                infoWindow["fjdw"] != null -> {
                    val data = infoWindow["fjdw"]
                    if (data is FJDW.DataData) {
                        val customTextView =
                            layoutInflater.inflate(R.layout.custom_info_contents3, null)
                        val title = customTextView.findViewById<TextView>(R.id.title)
                        val msg = customTextView.findViewById<TextView>(R.id.msg)
                        val next = customTextView.findViewById<View>(R.id.nextImg)
                        msg.visibility = View.GONE
                        next.visibility = View.GONE
                        title.text = data.name
                        val position = marker.position
                        val infoWindow2 = InfoWindow(
                            BitmapDescriptorFactory.fromView(customTextView),
                            position, -57
                        ) {
                            baiduMap?.hideInfoWindow()
                        }
                        baiduMap?.showInfoWindow(infoWindow2)
                    }
                }
                else -> return@setOnMarkerClickListener false
            }
            true
        }

        // A finger down freezes the countdown and cancels any pending resume. A finger up
        // schedules a resume 2 s later, so the countdown continues 2 s after the last lift and not
        // while the user keeps panning. Other actions such as move are ignored.
        baiduMap?.setOnMapTouchListener {
            if (it !=  null){
                if (MotionEvent.ACTION_DOWN == it.action){
                    stopTimer = true
                    tvDataSync?.text = "已暂停"
                    if (null != handler){
                        if (restartTimer != null){
                            handler?.removeCallbacks(restartTimer!!)
                        }
                    }
                }else if (MotionEvent.ACTION_UP == it.action){
                    if (null != handler) {
                        if (restartTimer != null){
                            handler?.removeCallbacks(restartTimer!!)
                        }
                    }
                    restartTimer = Runnable {
                        stopTimer = false
                        tvDataSync?.text = "${timeCount}秒"
                    }
                    handler.postDelayed(restartTimer!!,2000)
                }
            }
        }
    }
    //endregion


    val INTERVAL = 1000L
    /**
     * Handler of the countdown ticker; set to null in onDestroy so a tick already running does not
     * re-post itself.
     */
    var handler2: Handler? = null
    var runnable: Runnable? = null
    /**
     * Seconds until the next live refresh. Both the ticker and setData reset it to 30, and setLive
     * uses it to time the car animation.
     */
    var timeCount = 30
    var loadding = false
    /**
     * True from a map touch until 2 s after the finger lifts; while true the ticker does not count
     * down.
     */
    var stopTimer = false
    /**
     * Fetches the track for the checked tab. Live mode sends the fixed startTime up to the current
     * time; history mode sends startTimeHistory to endTimeHistory, falling back to the live window
     * when no history window was ever set. Both ends are converted to epoch milliseconds.
     */
    fun queryData(){
        // Records which tab the request was made for, so a response that arrives after a tab
        // switch can be told apart.
        val isLive = rgTop_1?.isChecked == true
        if (rgTop_1?.isChecked == true){
            loadding = true
            if (startTime == null) {
                startTime = TimeUtils.getTimeAfterNowSecond(-600)
            }
            endTime = TimeUtils.getTodayEnd()
        }else{
            if (startTimeHistory == null){
                startTimeHistory = startTime
                endTimeHistory = endTime
            }
        }


        CarMapService.share().getCarMapLine(intentData?.plate_num, rgTop_1?.isChecked == true, arrayListOf(TimeUtils.StringToTimestamp(if (rgTop_1?.isChecked == true) startTime else  startTimeHistory).time,
            TimeUtils.StringToTimestamp(if (rgTop_1?.isChecked == true) TimeUtils.getNowTimeString() else  endTimeHistory).time), arrayListOf(), object : ICallBack<RetData<CarMapLineHttpData>> {
            override fun onSuccess(data: RetData<CarMapLineHttpData>) {
                loadding = false
                // Drops a response whose tab is no longer checked. Without this, a slow live reply
                // could redraw live data over the history view.
                if (isLive != (rgTop_1?.isChecked == true)) return
                // Stores the payload in the data set of its own mode, recentres the map on it and
                // copies its line into the list that drawing reads. An empty or missing line
                // leaves that list empty.
                if (rgTop_1?.isChecked == true){
                    theCarMapLineData = data.data
                    CarMapLineHttpDataUtils.centerMap(baiduMap!!,theCarMapLineData)
                    gpsLineList.clear()
                    if (!SysUtil.isListEmpty(theCarMapLineData?.gpsInfo?.line)){
                        theCarMapLineData?.gpsInfo?.line!!.forEach {
                            gpsLineList.add(it)
                        }
                    }
                }else{
                    theCarMapLineDataHistory = data.data
                    CarMapLineHttpDataUtils.centerMap(baiduMap!!,theCarMapLineDataHistory)
                    gpsLineListHistory.clear()
                    if (!SysUtil.isListEmpty(theCarMapLineDataHistory?.gpsInfo?.line)){
                        theCarMapLineDataHistory?.gpsInfo?.line!!.forEach {
                            gpsLineListHistory.add(it)
                        }
                    }
                }

                if ((SysUtil.isListEmpty(gpsLineList) && rgTop_1?.isChecked == true)){
                    setData()
                    return
                }
                if ((SysUtil.isListEmpty(gpsLineListHistory) && rgTop_2?.isChecked == true)){
                }
                setData()
            }

            // A failure only clears the flag; whatever is already drawn stays on the map, and the
            // ticker tries again on the next cycle.
            override fun onFail(error: String) {
                loadding = false
            }

            override fun onLoadCache(data: RetData<CarMapLineHttpData>?) {
            }
        })
    }

    /**
     * Fetches the last 15 hours (15 * 60 * 60 = 54,000 s) of points from a second endpoint and
     * converts each one to a LineData. Each converted object is added to both the live and the
     * history list without clearing either, and setData then runs on the UI thread.
     */
    private fun queryLines(){
        HttpQueryUtils.share().queryHome.getCarMapGetCarLine(TimeUtils.getTimeAfterNowSecond(-15 * 60 * 60L), TimeUtils.getNowTimeString(),intentData?.plate_num) { what, ret, obj ->
            DialogUtils.hideProgressDialog(activity)
            if (what == PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE){
                // The payload is a different CarMapLineHttpData class from the one imported, hence
                // the fully qualified cast.
                val wjCarEntityRetData = (obj as RetData<com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData?>)
                if (!SysUtil.isListEmpty(wjCarEntityRetData.data?.points)){
                    wjCarEntityRetData.data?.points!!.forEach {
                        val newData = CarMapLineHttpData.GpsInfoData.LineData()
                        newData.lat = it.lat
                        newData.lng = it.lng
                        newData.time = TimeUtils.str2Long(it.time)
                        newData.speed = it.speed
                        newData.direction = it.direction
                        gpsLineList.add(newData)
                        gpsLineListHistory.add(newData)
                    }
                }
                runOnUiThread {
                    setData()
                }
            }
        }
    }

    /**
     * Removes the placeholder car and sets the field to null, so a later remove call has nothing
     * left to act on.
     */
    private fun removeEmptyCar(){
        carPointEmpty?.remove()
        carPointEmpty = null
    }

    //region 数据,标记点
    private var theCarMapLineData: CarMapLineHttpData? = null
    /**
     * Kept apart from theCarMapLineData so switching tabs never mixes live and history payloads.
     */
    private var theCarMapLineDataHistory: CarMapLineHttpData? = null
    private var gpsLineList = ArrayList<CarMapLineHttpData.GpsInfoData.LineData>()
    private var gpsLineListHistory = ArrayList<CarMapLineHttpData.GpsInfoData.LineData>()
    /**
     * Each redraw resets the countdown to 30 s. In live mode setLive returns true when it drew the
     * placeholder car; in that case the start/end markers are removed rather than added. History
     * mode refreshes the speed label, the track and playback, the marker layers, and the start and
     * end markers.
     */
    private fun setData(){
        timeCount = 30
        if (rgTop_1?.isChecked == true){
            rootNow?.visibility = View.VISIBLE
            rootHistory?.visibility = View.GONE
        }else{
            rootNow?.visibility = View.GONE
            rootHistory?.visibility = View.VISIBLE
        }
        if (rgTop_1?.isChecked == true){
            val addEnd = setLive()
            setMarkers()
            if (!addEnd){
                addStartEnd()
            }else{
                initMarkerList(markerListStartEnd)
            }
        }else{
            setPlaySpeed()
            setHistory()
            setMarkers()
            addStartEnd()
        }
    }



    /**
     * Overlays per layer, passed to the BaiduMapUtils2 helpers that append what they draw, so
     * initMarkerList can later remove a whole layer at once.
     */
    var markerListTJDW = ArrayList<Overlay>()
    var markerListKK = ArrayList<Overlay>()
    var markerListXXQ = ArrayList<Overlay>()
    var markerListZFD = ArrayList<Overlay>()
    var markerListYSGJ = ArrayList<Overlay>()
    var markerListTKD = ArrayList<Overlay>()
    var markerListXSSD = ArrayList<Overlay>()
    var markerListFJDW = ArrayList<Overlay>()
    var markerListStartEnd = ArrayList<Overlay>()
    /**
     * With false, only the layers redrawn from sourcePoint (route points, checkpoints, restricted
     * areas, enforcement points, stops) are cleared. Raw points, speed numbers, nearby units and
     * start/end markers stay, because setMarkers handles them through their own toggles.
     */
    fun clearMarkerList(clearStartEndYSDW:Boolean = true){
        baiduMap?.hideInfoWindow()
        initMarkerList(markerListTJDW)
        initMarkerList(markerListKK)
        initMarkerList(markerListXXQ)
        initMarkerList(markerListZFD)
        initMarkerList(markerListTKD)
        if (clearStartEndYSDW){
            initMarkerList(markerListFJDW)
            initMarkerList(markerListXSSD)
            initMarkerList(markerListStartEnd)
            initMarkerList(markerListYSGJ)
        }
    }

    /**
     * Returns up to count points in random order. When the list is no longer than count, the same
     * list instance comes back unshuffled.
     */
    fun getRandomPoints(line: List<CarMapLineHttpData.GpsInfoData.LineData>, count: Int): List<CarMapLineHttpData.GpsInfoData.LineData> {
        if (line.size <= count) return line
        return line.shuffled().take(count)
    }

    /**
     * Tap hit areas rebuilt by setMarkers. namePoints holds polygons keyed name_time and nameCycle
     * holds circles keyed name_radius_time, with time in milliseconds. Two areas with the same
     * name added in the same millisecond share a key, and only the later one is kept.
     */
    var namePoints = HashMap<String,List<LatLng>>()
    var nameCycle = HashMap<String,LatLng>()
    /**
     * listSite indices: 0 route points, 1 checkpoints, 2 restricted areas, 3 enforcement points, 4
     * raw points, 5 stops, 6 speed numbers, 7 nearby units. First the layers switched off are
     * removed and the track-based layers (4, 6, 7) are drawn; then the sourcePoint layers are
     * cleared and redrawn for the checked tab.
     */
    private fun setMarkers(){
        namePoints.clear()
        nameCycle.clear()
        //获取所有点
        val markerPoints = ArrayList<LatLng>()


        // listSite must keep eight entries in this order: index 7 is read, and reordering the list
        // would change which layer each toggle controls.
        if (!listSite[0].isSelect){
            initMarkerList(markerListTJDW)
        }
        if (!listSite[1].isSelect){
            initMarkerList(markerListKK)
        }
        if (!listSite[2].isSelect){
            initMarkerList(markerListXXQ)
        }
        if (!listSite[3].isSelect){
            initMarkerList(markerListZFD)
        }
        if (listSite[4].isSelect){
            addYSDW()
        }else{
            initMarkerList(markerListYSGJ)
        }
        if (listSite[7].isSelect){
            getFJDW()
        }else{
            initMarkerList(markerListFJDW)
        }
        if (!listSite[5].isSelect){
            initMarkerList(markerListTKD)
        }
        if (!listSite[6].isSelect){
            initMarkerList(markerListXSSD)
        }else{
            addXSSD()
        }

        if (!listSite[7].isSelect){
            initMarkerList(markerListFJDW)
        }

        // Clears the sourcePoint layers even when their toggles are on, since the loop below draws
        // them again from scratch.
        clearMarkerList(false)

        // Source points are drawn only when the checked tab's track holds at least 3 points.
        if ((if (rgTop_1?.isChecked == true) gpsLineList else gpsLineListHistory).size < 3){
            // Fewer than 3 track points leaves the sourcePoint layers empty.
            return
        }

        // Requires a non-empty sourcePoint list for the checked tab. When neither tab's flag is
        // true the method returns, so tmp cannot be null at the !! below.
        val liveReady = !theCarMapLineData?.sourcePoint.isNullOrEmpty() && rgTop_1?.isChecked == true
        val historyReady = !theCarMapLineDataHistory?.sourcePoint.isNullOrEmpty() && rgTop_2?.isChecked == true
        if (!liveReady && !historyReady){
            return
        }
        val tmp = if (rgTop_1?.isChecked == true) theCarMapLineData?.sourcePoint else theCarMapLineDataHistory?.sourcePoint
        // Point type decides the drawing. dataType 1 draws photo markers by sourceType: 1..6 as
        // route points, 7 as checkpoint, 8 as stop photo, each under its own toggle. Because that
        // branch is entered whenever toggle 0 or 1 is on, a dataType 1, sourceType 8 point with
        // both toggles off falls through to the stop dot branch below.
        tmp!!.forEach {
            //添加定位点
            if (it.dataType == 1 && (listSite[0].isSelect || listSite[1].isSelect)) {
                //图片点
                when (it.sourceType) {
                    in 1..6 -> {
                        if (listSite[0].isSelect){
                            //视频
                            addPhotoMarker(it, R.drawable.ic_car_map_line_tjd)
                            markerPoints.add(LatLng(it.lat, it.lng))
                        }
                    }
                    7 -> {
                        if (listSite[1].isSelect) {
                            //卡口
                            addPhotoMarker(it, R.drawable.ic_car_map_line_kk)
                            markerPoints.add(LatLng(it.lat, it.lng))
                        }
                    }
                    8 -> {
                        if (listSite[5].isSelect) {
                            //电子眼
                            addPhotoMarker(it, R.drawable.ic_car_map_line_ddy)
                            markerPoints.add(LatLng(it.lat, it.lng))
                        }
                    }
                }
            } else if (it.sourceType == 9 && listSite[2].isSelect) {
                //潜在工地
                it.pointData?.forEach { points ->
                    if (points.size > 2) {
                        // Only rings with more than two vertices form an area. The first vertex is
                        // appended again to close the outline, and the closed ring is stored under
                        // name_time for tap lookup.
                        val latLngList = ArrayList<LatLng>()
                        points.forEach { point ->
                            latLngList.add(LatLng(point.lat, point.lng))
                        }
                        latLngList.add(LatLng(points[0].lat, points[0].lng))
                        BaiduMapUtils2.addDashPolygonXXQ(activity,baiduMap!!,it.name,LatLng(it.lat, it.lng),latLngList,
                            KayoUtils.getColor(R.color.mapAreaRed),KayoUtils.getColor(R.color.mapAreaDashRed),markerListXXQ)
                        namePoints[it.name+"_"+TimeUtils.getNowTimestamp().time] = latLngList
                    }
                }
            } else if (it.sourceType == 10 && listSite[3].isSelect) {
                //轨迹到达点
                BaiduMapUtils2.addCycle(baiduMap!!,LatLng(it.lat, it.lng), CarMapLineHttpDataUtils.CAR_MAP_ZFD_SIZE*1.0, KayoUtils.getColor(R.color.mapAreaBlue),KayoUtils.getColor(R.color.mapAreaDashBlue),
                    markerListZFD)
                // Key layout is name_radius_time. The radius is the drawn CAR_MAP_ZFD_SIZE and is
                // parsed back on tap as the hit radius.
                nameCycle[it.name+"_"+CarMapLineHttpDataUtils.CAR_MAP_ZFD_SIZE*1.0+"_"+TimeUtils.getNowTimestamp().time] = LatLng(it.lat, it.lng)
            } else if (it.sourceType == 8 && listSite[5].isSelect) {
                //停靠点
                BaiduMapUtils2.addDotShowTitle(
                    baiduMap!!,
                    LatLng(it.lat, it.lng),
                    R.drawable.ic_car_map_line_tkd,
                    3,
                    1f,
                    markerListTKD,
                    "停靠时长：${it.name}"
                )
            } else if (it.sourceType in 1..6 && listSite[0].isSelect) {
                // For sourceType 1..6 outside dataType 1, dataType 3 draws each ring of more than
                // two vertices as a dashed area with the route-point icon; any other dataType
                // draws a single dot.
                if (it.dataType == 3) {
                    //添加区域
                    it.pointData?.forEach { points ->
                        if (points.size > 2){
                            val latLngList = ArrayList<LatLng>()
                            points.forEach { point ->
                                latLngList.add(LatLng(point.lat,point.lng))
                            }
                            latLngList.add(LatLng(points[0].lat,points[0].lng))
                            BaiduMapUtils2.addDashPolygonGDY(activity,baiduMap!!,it.name, R.drawable.ic_car_map_line_tjd,LatLng(it.lat,it.lng),latLngList,
                                KayoUtils.getColor(R.color.mapAreaBlue),KayoUtils.getColor(R.color.mapAreaDashBlue),markerListTJDW)
                        }
                    }
                } else {
                    BaiduMapUtils2.addDot(baiduMap,LatLng(it.lat, it.lng), R.drawable.ic_car_map_line_tjd, 3,1f, markerListTJDW)
                }
            }
        }
    }

    /**
     * Removes every overlay of one layer from the map and empties the list, so the same list can
     * be refilled. An empty list is left alone.
     */
    private fun initMarkerList(list: ArrayList<Overlay>){
        if (!SysUtil.isListEmpty(list)){
            list.forEach {
                it.remove()
            }
            list.clear()
        }
    }

    /**
     * A point with no pictures gets no marker. When the point's time is 0, the first picture's
     * time is shown instead. Checkpoint photos (sourceType 7) go into the checkpoint list and all
     * other photos into the route-point list, so the matching toggle removes them.
     */
    private fun addPhotoMarker(sourcePointData:CarMapLineHttpData.SourcePointData, res:Int){
        if (sourcePointData.picData.isNullOrEmpty()){
            return
        }
        val photos = ArrayList<String>()
        val timeTmp = if (sourcePointData.time == 0L){
            sourcePointData.picData?.get(0)?.time
        } else{
            sourcePointData.time
        }
        val timeStr = TimeUtils.long2DateTime(timeTmp)
        sourcePointData.picData?.forEach {
            photos.add(KayoUtils.getImgAddress(it.pic))
        }
        BaiduMapUtils2.addMapDotPhotoWZ(activity,baiduMap,sourcePointData.lat,sourcePointData.lng,timeStr,res,photos,if(sourcePointData.sourceType!=7) markerListTJDW
        else markerListKK)
    }

    private val pointLineMarkers = ArrayList<Marker>()
    /**
     * Live redraw; returns true when the placeholder car was drawn because nothing moved. It
     * updates the GPS status notes, the possible-work notice and the speed badge, splits the
     * points into old and new at lastTime, draws both polylines, and animates or places the car.
     */
    private fun setLive():Boolean{
        if (theCarMapLineData != null){
            val gps = theCarMapLineData?.gpsInfo
            if (gps?.gpsDeviceStatus == 1){
                tvGpsOnNote?.visibility = View.VISIBLE
                tvGpsOffNote?.visibility = View.GONE
            }else{
                tvGpsOnNote?.visibility = View.GONE
                tvGpsOffNote?.visibility = View.VISIBLE
            }
            // While the collapsed notice is showing, the notice state is left as it is, so a
            // refresh does not reopen it every 30 s.
            if (rootCarMapGpsOver2?.visibility == View.VISIBLE){
            }else{
                if (theCarMapLineData?.probableWork == 1){
                    showLxzyNote()
                }else{
                    rootCarMapGpsOver?.visibility = View.GONE
                    rootCarMapGpsOver2?.visibility = View.GONE
                }
            }
            val lastSpeed = gps?.lastSpeed ?: 0.0
            tvSpeedNowNote?.visibility = View.VISIBLE
            // Thresholds in the speed unit of the data: above 66 is severe overspeed in red, above
            // 60 slight overspeed in yellow, anything else hides the badge. Example: 63.5 takes
            // the yellow branch.
            if (lastSpeed > 66){
                tvSpeedNow?.setTextColor(KayoUtils.getColor(R.color.red))
                tvSpeedNowNote?.setBackgroundResource(R.drawable.cyc_color_red_lb_tr_8)
                tvSpeedNowNote?.text = "严重超速"
            }else if (lastSpeed > 60){
                tvSpeedNow?.setTextColor(KayoUtils.getColor(R.color.yellow))
                tvSpeedNowNote?.setBackgroundResource(R.drawable.cyc_color_yellow_lb_tr_8)
                tvSpeedNowNote?.text = "轻微超速"
            }else{
                tvSpeedNowNote?.visibility = View.GONE
                tvSpeedNowNote?.setBackgroundResource(R.drawable.cyc_color_green_lb_tr_8)
                tvSpeedNowNote?.text = "正常行驶"
            }
            tvSpeedNow?.text = lastSpeed.toString()

            newLines.clear()
            newLinesPoints.clear()
            // 没有轨迹点或所有轨迹点都在同一位置时,按无轨迹处理
            var gpsLinesAllEmpty = false
            // An empty list, or one whose points all share the first point's coordinates, counts
            // as no movement.
            if (gpsLineList.isNotEmpty()){
                val one = gpsLineList[0]
                var allSame = true
                for (a in gpsLineList) {
                    try {
                        if ((one.lat == a.lat) && (one.lng == a.lng)) {
                            continue
                        } else {
                            allSame = false
                            break
                        }
                    } catch (e: Exception) {
                    }
                }
                if (allSame) {
                    gpsLinesAllEmpty = true
                }
            }else{
                gpsLinesAllEmpty = true
            }


            var addEnd = false


            // The placeholder starts at the position from the intent and moves to the last track
            // point when any point exists. addEmptyCar also removes carPoint, so the moving car is
            // not drawn alongside it.
            if (gpsLinesAllEmpty){
                val line = CarMapLine()
                line.lat = intentData?.lat ?: 0.0
                line.lng = intentData?.lng ?: 0.0
                line.time = TimeUtils.long2DateTime(intentData?.time ?: 0L)
                line.speed = intentData?.speed ?: 0.0
                line.plate_num = intentData?.plate_num ?: ""
                line.direction = intentData?.direction ?: 0
                if (!SysUtil.isListEmpty(gpsLineList)){
                    val lastOne = gpsLineList.last()
                    line.lat = lastOne.lat
                    line.lng = lastOne.lng
                    line.time = TimeUtils.long2DateTime(lastOne.time ?: 0L)
                    line.speed = lastOne.speed
                    line.direction = lastOne.direction
                    line.plate_num = intentData?.plate_num ?: ""
                }
                addEnd = true
                carPointEmpty = addEmptyCar(line)
            }
            pointLineLatLngList.clear()
            // Also empties newLines and pointLineLatLngList and removes both live polylines, so
            // each refresh rebuilds them from gpsLineList alone.
            pointLineRemoveAll() // 移除所有的点和线
            if (!SysUtil.isListEmpty(gpsLineList)) {
                gpsLineList.forEach {
                    // 添加最新坐标点
                    val latLngNow = LatLng(it.lat, it.lng)
                    // Point times are in seconds, so they are scaled to milliseconds; a null time
                    // makes !! throw.
                    val time = it.time!! * 1000L
                    // A point is new when 1000 <= lastTime < its time. Example: lastTime 1,000,000
                    // ms, a point at 1,005 s (1,005,000 ms) is new, and a point at exactly 1,000 s
                    // is old. A lastTime below 1000, such as 0, makes every point old.
                    if (lastTime in 1000L until time) {
                        newLines.add(latLngNow)
                        newLinesPoints.add(it)
                    } else {
                        pointLineLatLngList.add(latLngNow)
                    }
                }
                // Moves the cutoff to the server's last fix, so the next refresh treats only later
                // points as new.
                val lastTimeNew = gps?.lastTime ?: 0L
                lastTime = lastTimeNew*1000
                tvEnterTime?.text = TimeUtils.TimestampToString(Timestamp(lastTime))
                tvGpsLocation?.text = gps?.lastAddr ?: ""

                // Each polyline has one texture, and every index is 0, so the old track is all
                // grey arrows and the new part all blue arrows.
                val customTextureList = ArrayList<BitmapDescriptor>()
                customTextureList.add(getColor("4"))
                val customTextureList2 = ArrayList<BitmapDescriptor>()
                customTextureList2.add(getColor("0"))
                val textureIndex = ArrayList<Int>()
                pointLineLatLngList.forEach { _ ->
                    textureIndex.add(0)
                }
                val textureIndex2 = ArrayList<Int>()
                newLines.forEach { _ ->
                    textureIndex2.add(0)
                }
                // Needs at least 3 old points (size - 1 > 1). Everything below, including the new
                // polyline, the camera move and the car, is nested inside this check, so with
                // fewer old points none of it is redrawn.
                if (!SysUtil.isListEmpty(pointLineLatLngList) && (pointLineLatLngList.size -1) > 1){
                    // 旧路线点 (原有坐标绘制路线)
                    pointLine?.remove()
                    pointLine = baiduMap?.addOverlay(
                        PolylineOptions().width(DensityUtils.dp2px(activity, 3f))
                            .points(pointLineLatLngList).dottedLine(true).zIndex(1)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndex)
                    )
                    if (!SysUtil.isListEmpty(newLines)) {
                        // Prepends the last old point so the blue line starts where the grey one
                        // ends, with no gap between them.
                        newLines.add(0,pointLineLatLngList[pointLineLatLngList.size-1])
                        // 新路线点 (新增坐标点绘制路线)
                        pointLineNew?.remove()
                        pointLineNew = baiduMap?.addOverlay(
                            PolylineOptions()
                                .width(DensityUtils.dp2px(activity, 3f))
                                .points(newLines).dottedLine(true).zIndex(1)
                                .customTextureList(customTextureList2)
                                .textureIndex(textureIndex2)
                        )
                    }


                    var latSum = 0.0
                    var lngSum = 0.0
                    pointLineLatLngList.forEach { latLng ->
                        latSum += latLng.latitude
                        lngSum += latLng.longitude
                    }
                    pointLineLatLngList.forEach { latLng ->
                        latSum += latLng.latitude
                        lngSum += latLng.longitude
                    }
                    if (pointLineLatLngList.size == 0 || (0.0 >= latSum) || (0.0 >= lngSum)){
                        SysUtil.cdLat()
                        SysUtil.cdLng()
                    }

                     // With new points, the camera fits them and the car is rebuilt at
                     // newLines[0], the junction point. Its heading is the bearing from that point
                     // to the next one.
                     if (!SysUtil.isListEmpty(newLines)) {
                         baiduMap?.animateMapStatus(
                             BaiduMapUtil().setLatLngBounds2(
                                 newLines,
                                 mapView
                             )
                         )
                          carPoint?.remove()
                          var lastest = newLines[0] // 是最新的点
                         val line = CarMapLine()
                         line.currAreaCar = intentData!!.currAreaCar
                         line.plate_num = intentData!!.plate_num
                         line.lat = lastest.latitude
                         line.lng = lastest.longitude
                         if (newLines.size > 1){
                             val lastest2 = newLines[1]
                             lastBearing = getBearing(lastest, lastest2).toInt()
                         }
                         line.direction = lastBearing
                         // When the placeholder was drawn, no car marker is created here and
                         // carPoint stays null from addEmptyCar.
                         if (!addEnd){
                             removeEmptyCar()
                             carPoint = BaiduMapUtils2.addDotNearByCar(activity,baiduMap,line)
                         }
                         // The animation runs over (timeCount + 2) * 1000 ms. setData reset
                         // timeCount to 30 just before, so it lasts 32,000 ms.
                         animateCarAlongPath(activity!!,carPoint as Marker?, newLines,
                             ((timeCount + 2)*1000.0).toLong(),object : InterpolatePathCallback{
                                 override fun onRun(index: Int) {
                                     if (newLinesPoints.size > 0) {
                                         newLinesPoints.size
                                     }
                                 }
                             })
                     } else {
                         // With no new points, the car sits on the last old point with the
                         // previous heading, and the camera fits all drawn points.
                         val centers = ArrayList<LatLng>()
                         if (!SysUtil.isListEmpty(pointLineLatLngList)) {
                             centers.addAll(pointLineLatLngList)
                             carPoint?.remove()
                             var lastest = pointLineLatLngList[pointLineLatLngList.size - 1] // 是最新的点
                             val line = CarMapLine()
                             line.currAreaCar = intentData!!.currAreaCar
                             line.plate_num = intentData!!.plate_num
                             line.lat = lastest.latitude
                             line.lng = lastest.longitude
                             line.direction = lastBearing
                             if (!addEnd){
                                 removeEmptyCar()
                                 carPoint = BaiduMapUtils2.addDotNearByCar(activity, baiduMap, line)
                             }
                         }
                         if (!SysUtil.isListEmpty(newLines)) {
                             centers.addAll(newLines)
                         }
                         baiduMap?.animateMapStatus(
                             BaiduMapUtil().setLatLngBounds2(
                                 centers,
                                 mapView
                             )
                         )
                     }
                }
            }
            return addEnd
        }
        return false
    }




    /**
     * History points turned into LatLng for the polyline and for playback, rebuilt by each
     * setHistory.
     */
    private val pointLineLatLngListHistory = ArrayList<LatLng>() // 暂存所有坐标点
    /**
     * Drives the history playback; the play, back, forward and replay buttons only call its
     * methods.
     */
    val carAnimationController = CarAnimationController()
    /**
     * Five playback multipliers at indices 0..4: 0.5, 1, 2, 4 and 8. Mutiple indexes this list.
     */
    fun getWhellPickerData():List<PlayMultiple>{
        val date = ArrayList<PlayMultiple>()
        date.add(PlayMultiple("0.5X",0.5f))
        date.add(PlayMultiple("1.0X",1f))
        date.add(PlayMultiple("2.0X",2f))
        date.add(PlayMultiple("4.0X",4f))
        date.add(PlayMultiple("8.0X",8f))
       return date
    }
    // 默认播放速度
    var Mutiple = 1

    /**
     * Shows the expanded notice and collapses it 10,000 ms later unless the activity is destroyed.
     * Each call posts its own timer, so an earlier timer can collapse a later showing before its
     * 10 s are up.
     */
    private fun showLxzyNote(){
        rootCarMapGpsOver?.visibility = View.VISIBLE
        rootCarMapGpsOver2?.visibility = View.GONE
        handler.postDelayed({
            if (!activity.isDestroyed){
                rootCarMapGpsOver?.visibility = View.GONE
                rootCarMapGpsOver2?.visibility = View.VISIBLE
            }
        },10000)
    }
    /**
     * History redraw: counter labels, the car at the first point (the playback start), the total
     * distance, the colour-coded track, and playback callbacks that fill the speed panel.
     */
    private fun setHistory(){
        if (theCarMapLineDataHistory != null){
            if (theCarMapLineData?.gpsInfo != null) {}
            tvTaskPoint?.text = "${theCarMapLineDataHistory?.workPoints ?: 0}次"
            tvOverSpeed?.text = "${theCarMapLineDataHistory?.overspeed ?: 0}次"
            pointLineLatLngListHistory.clear()
            carPoint?.remove()

            // With more than one point a real car marker is drawn and the speed panel shown.
            // Otherwise the placeholder is drawn and the panel hidden.
            val line = CarMapLine()
            line.currAreaCar = intentData!!.currAreaCar
            line.plate_num = intentData!!.plate_num
            line.direction = lastBearing
            if (!SysUtil.isListEmpty(gpsLineListHistory)){
                val lastOne = gpsLineListHistory[0]
                line.lat = lastOne.lat
                line.lng = lastOne.lng
            }else{
                line.lat = intentData?.lat ?: 0.0
                line.lng = intentData?.lng ?: 0.0
            }
            if (gpsLineListHistory.size > 1){
                removeEmptyCar()
                carPoint = BaiduMapUtils2.addDotNearByCar(activity,baiduMap,line)
                rootRootShowSpeed?.visibility = View.VISIBLE
            }else{
                carPointEmpty = addEmptyCar(line)
                rootRootShowSpeed?.visibility = View.GONE
            }


            // The sum of haversine distances between neighbouring points is used only when the
            // server gives no distance.
            var tmpDistance = 0.0
            var pointLineLatLng: LatLng?
            gpsLineListHistory.forEachIndexed { index , gps ->
                if (index < gpsLineListHistory.size - 1){
                    pointLineLatLng = LatLng(gps.lat, gps.lng)
                    pointLineLatLngListHistory.add(pointLineLatLng!!)
                    val gps_1 = gpsLineListHistory[index + 1]
                    tmpDistance += BaiduMapUtils2.haversineDistance(LatLng(gps.lat, gps.lng),LatLng(gps_1.lat, gps_1.lng))
                }
            }
            // Metres to whole kilometres, rounded up. Example: 12,345 m gives 12.345, ceil gives
            // 13.0, and the text "13.0km" becomes "13km".
            tvDistance?.text = "${SysUtil.halfUp(kotlin.math.ceil((theCarMapLineDataHistory?.distance ?: tmpDistance) / 1000) )}km".replace(".0km","km").replace(".00km","km")
            // The loop above takes every point but the last. The last is added here unless its
            // latitude or longitude is exactly 0.0, so the playback and the drawn line stop at the
            // final fix.
            if (pointLineLatLngListHistory.size < gpsLineListHistory.size){
                //最后一个仍然加入进来
                val last = gpsLineListHistory.last()
                if (0.0 != last.lat && 0.0 != last.lng){
                    pointLineLatLngListHistory.add(LatLng(last.lat, last.lng))
                }
            }
            // The line is drawn only with at least 3 points. Each segment gets its own texture: a
            // gap over 2,000 m is grey and any other is blue. Example: 4 points with gaps of 100
            // m, 3,000 m and 50 m give blue, grey, blue at indices 0, 1 and 2.
            if (!SysUtil.isListEmpty(pointLineLatLngListHistory) && (pointLineLatLngListHistory.size -1) > 1) {
                var ii = 0
                val customTextureList = ArrayList<BitmapDescriptor>()
                val textureIndex = ArrayList<Int>()
                var LatLngTmp: LatLng? = null
                pointLineLatLngListHistory.forEach { latLng ->
                    if (LatLngTmp != null) {

                        val Meters = BaiduMapUtils2.haversineDistance(LatLngTmp!!, latLng)
                        if (Meters > 2000) {  //开始与结束的点之间距离大于2km 断路使用灰色线
                            customTextureList.add(getColor("4")) //断路
                            textureIndex.add(ii++)
                        } else {
                            customTextureList.add(getColor("0")) //非断路
                            textureIndex.add(ii++)
                        }
                    }
                    LatLngTmp = latLng
                }

                // 旧路线点 (原有坐标绘制路线)
                pointLineHistory?.remove()
                pointLineHistory = baiduMap?.addOverlay(
                    PolylineOptions()
                        .width(DensityUtils.dp2px(activity, 3f))
                        .points(pointLineLatLngListHistory).dottedLine(true).zIndex(1)
                        .customTextureList(customTextureList)
                        .textureIndex(textureIndex)
                )

            }
            // Playback runs along the built point list. onStart and onStop switch the play icon,
            // and onRun receives the index of the current point.
            carAnimationController.animateCarAlongPath(activity, carPoint as Marker?, pointLineLatLngListHistory, 1000, object:
                InterpolatePathCallback2 {
                override fun onStart() {
                    playImg?.setImageResource(R.drawable.ic_car_map_play_stop)

                }

                override fun onRun(index: Int) {
                    // Indices outside gpsLineListHistory are ignored.
                    if (index < gpsLineListHistory.size && index >= 0){
                        val newData = gpsLineListHistory[index]
                        // The suffix trick drops a trailing ".0": 45.0 becomes "45", while 45.5
                        // stays "45.5".
                        tvShowSpeed?.text = "${newData.speed}AA".replace(".0AA","").replace("AA","")
                        tvShowSpeedDate?.text = TimeUtils.TimestampToString(Timestamp(newData.time!!*1000),"HH:mm:ss")
                        tvShowSpeedTime?.text = TimeUtils.TimestampToString(Timestamp(newData.time!!*1000),"yyyy-MM-dd")
                        // Uses the same 66 and 60 thresholds as the live badge to colour the panel
                        // red, yellow or green.
                        if (newData.speed > 66){
                            rootShowSpeed?.setBackgroundResource(R.drawable.circle_bg_red_r8)
                        }else if (newData.speed > 60){
                            rootShowSpeed?.setBackgroundResource(R.drawable.circle_bg_yellow_r8)
                        }else{
                            rootShowSpeed?.setBackgroundResource(R.drawable.circle_bg_green_r8)
                        }
                    }
                }

                override fun onStop() {
                    playImg?.setImageResource(R.drawable.ic_car_map_play)
                }

            })
        }
    }


    /**
     * Removes both live polylines, sets them to null and empties the live point lists, so setLive
     * can rebuild from gpsLineList with no stale state left.
     */
    private fun pointLineRemoveAll(){
        if (pointLine != null) {
            pointLine?.remove()
            pointLine = null
        }
        pointLineNew?.remove()
        pointLineNew = null
        if (!SysUtil.isListEmpty(pointLineMarkers)){
            pointLineMarkers.forEach {
                it.remove()
            }
        }
        newLines.clear()
        pointLineLatLngList.clear()
        pointLineMarkers.clear()
    }
    //endregion
    private fun addEmptyCar(data:CarMapLine?): Overlay? {
        // Removes any earlier placeholder and the real car, and sets carPoint to null, so only
        // this placeholder stays on the map. A null data or a latitude of exactly 0.0 puts it at
        // SysUtil's default coordinates. The caller must store the returned overlay in
        // carPointEmpty.
        if (data != null) {
            data.currAreaCar = intentData?.currAreaCar ?: 2
        }
        carPointEmpty?.remove()
        carPoint?.remove()
        carPoint = null
        var point :CarMapLine = CarMapLine()
        point = if ((data?.lat ?: 0.0) == 0.0){
            point.lat = SysUtil.cdLat()
            point.lng = SysUtil.cdLng()
            point
        }else{
            data!!
        }
        return BaiduMapUtils2.addDotNearByEmpty(activity, baiduMap, point)
    }


    //region 地址展示
    private var startAddress = ""
    /**
     * Removes the start/end markers first, then adds them again. The live tab gets only a start
     * marker, and the history tab gets start and end markers; either needs more than one point.
     * With clear=false each marker is tagged "start" or "end", and its address is fetched; on
     * arrival the text is stored and the info window opened. With clear=true the title is empty
     * and no request is made.
     */
    private fun addStartEnd(clear:Boolean = false){
        initMarkerList(markerListStartEnd)
        if (rgTop_2?.isChecked != true) {
            if (gpsLineList.size > 1) {
                // 添加起始点图标
                val startPointLatlng = gpsLineList[0]
                // 添加点
                BaiduMapUtils2.addDotShowTitle(baiduMap,LatLng(startPointLatlng.lat,startPointLatlng.lng),R.drawable.ic_car_map_line_qd,4,1f,
                    markerListStartEnd,if(clear) "" else "start")
                if (!clear){
                    CarMapService.share().getAddr(startPointLatlng.lat,startPointLatlng.lng, object : ICallBack<RetData<CarMapAddr>> {
                        override fun onSuccess(data: RetData<CarMapAddr>) {
                            startAddress =  data.data?.addr ?: "-"
                            showInfoWindow("start",startPointLatlng)
                        }

                        override fun onFail(error: String) {
                        }

                        override fun onLoadCache(data: RetData<CarMapAddr>?) {
                        }
                    })
                }
            }
        } else {
            if (gpsLineListHistory.size > 1) {
                // 添加起始点图标
                val startPointLatlng = gpsLineListHistory[0]
                BaiduMapUtils2.addDotShowTitle(baiduMap,LatLng(startPointLatlng.lat,startPointLatlng.lng),R.drawable.ic_car_map_line_qd,4,1f,
                    markerListStartEnd,if(clear) "" else "start")
                if (!clear){
                    CarMapService.share().getAddr(startPointLatlng.lat, startPointLatlng.lng, object : ICallBack<RetData<CarMapAddr>> {
                        override fun onSuccess(data: RetData<CarMapAddr>) {
                            // History addresses get the point's time on a second line.
                            startAddress = "${data.data?.addr ?: "-"}\n${TimeUtils.long2DateTime(startPointLatlng.time)}"
                            showInfoWindow("start",startPointLatlng)
                        }

                        override fun onFail(error: String) {
                        }

                        override fun onLoadCache(data: RetData<CarMapAddr>?) {
                        }
                    })
                }
                if (rgTop_2?.isChecked == true) {
                    if (gpsLineListHistory.size > 1){
                        // 添加结束点图标
                        val endPointLatlng = gpsLineListHistory[gpsLineListHistory.size-1]
                        BaiduMapUtils2.addDotShowTitle(baiduMap,LatLng(endPointLatlng.lat,endPointLatlng.lng),R.drawable.ic_car_map_line_end,4,1f,
                            markerListStartEnd,if(!clear) "end" else "")
                        if (!clear){
                            CarMapService.share().getAddr(endPointLatlng.lat, endPointLatlng.lng, object : ICallBack<RetData<CarMapAddr>> {
                                override fun onSuccess(data: RetData<CarMapAddr>) {
                                    endAddress = "${data.data?.addr ?: "-"}\n${TimeUtils.long2DateTime(endPointLatlng.time)}"
                                    showInfoWindow("end",startPointLatlng)
                                }

                                override fun onFail(error: String) {
                                }

                                override fun onLoadCache(data: RetData<CarMapAddr>?) {
                                }
                            })
                        }
                    }
                }
            }
        }
    }
    private var endAddress = ""
    /**
     * Finds the marker in the start/end list whose showTitle tag equals tag and opens the stored
     * address above it. If the markers were cleared before the address arrived, no marker matches
     * and nothing is shown.
     */
    private fun showInfoWindow(tag:String,endPointLatlng:CarMapLineHttpData.GpsInfoData.LineData){
        markerListStartEnd.forEach {
            val marker = it as Marker
            if (marker.extraInfo.get("showTitle") as String? == tag){
                val customTextView = layoutInflater.inflate(R.layout.custom_info_contents3, null)
                val title = customTextView.findViewById<TextView>(R.id.title)
                val msg = customTextView.findViewById<TextView>(R.id.msg)
                val next = customTextView.findViewById<View>(R.id.nextImg)
                msg.visibility = View.GONE
                next.visibility = View.GONE
                title.text = if (tag=="start") startAddress else endAddress
                val position = marker.position
                val infoWindow = InfoWindow(
                    BitmapDescriptorFactory.fromView(customTextView),
                    position, -57
                ) {
                    //点击之后信息窗口消失
                    baiduMap?.hideInfoWindow()
                }
                marker.showInfoWindow(infoWindow)
            }
        }
    }
    //endregion

    private val listSite: ArrayList<UrbanEntity> = object : ArrayList<UrbanEntity>() {
        // Eight layer toggles in the index order setMarkers depends on. Route points, checkpoints,
        // restricted areas, enforcement points and stops are on by default; raw points, speed
        // numbers and nearby units are off.
        init {
            add(UrbanEntity("途经点位", true, "TJDW"))
            add(UrbanEntity("卡口", true, "KK"))
            add(UrbanEntity("限行区", true, "XXQ"))
            add(UrbanEntity("执法点", true, "ZFD"))
            add(UrbanEntity("原始轨迹", false, "YSGJ"))
            add(UrbanEntity("停靠点", true, "TKD"))
            add(UrbanEntity("行驶速度", false, "XSSD"))
            add(UrbanEntity("附近单位", false, "FJDW"))
        }
    }
    /**
     * Last submitted copy of the toggles, used to restore listSite each time the sheet reopens.
     */
    private val theListSite: ArrayList<UrbanEntity> = ArrayList()
    /**
     * Map type chosen in the open sheet: true for normal, false for satellite. theNormalMap holds
     * the committed choice.
     */
    private var normalMapTmp = true
    private var theNormalMap = true

    /**
     * Set in onResume and cleared in onPause, so the countdown never reaches zero and never
     * queries while the screen is in the background.
     */
    var activate = true
    override fun onResume() {
        super.onResume()
        activate = true
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        activate = false
        mapView?.onPause()
    }

    /**
     * Removes the pending tick and sets handler2 to null, so a tick already running cannot post
     * another. The pending map-touch resume is cancelled as well.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        runnable?.let { handler2?.removeCallbacks(it) }
        handler2 = null
        if (null != handler){
            if (restartTimer != null){
                handler?.removeCallbacks(restartTimer!!)
            }
        }
        super.onDestroy()
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapLineActivity)
    }

    override fun handleMsg(msg: Message) {
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any) {
    }


    //region 服务,展示附近单位
    private var fjdw: FJDW? = null
    /**
     * The nearby-unit list is fetched once and cached in fjdw; later calls redraw from the cache.
     * The first draw happens asynchronously when the response arrives.
     */
    private fun getFJDW(){
        if (fjdw == null) {
            CarMapService.share().getFJDW( object : ICallBack<RetData<FJDW>> {
                override fun onSuccess(data: RetData<FJDW>) {
                    fjdw = data.data
                    addFJDW()
                }

                override fun onFail(error: String) {
                }

                override fun onLoadCache(data: RetData<FJDW>?) {
                }
            })
        } else {
            addFJDW()
        }
    }

    /**
     * Keeps the units within 1,000 m of any track point of the checked tab. Points are bucketed
     * into 0.01-degree cells, and each unit is compared only with points in its own cell and the
     * eight around it, so the distance check does not scan the whole track for every unit.
     */
    private fun addFJDW(){
        val dataList = ArrayList<FJDW.DataData>()

        fjdw?.let {
            val addedDataSet = mutableSetOf<Pair<Double, Double>>()
            val lineBuckets = hashMapOf<Pair<Int, Int>, MutableList<LatLng>>()

            val tmp = if (rgTop_1?.isChecked == true) gpsLineList else gpsLineListHistory
            // 构建行驶点的分桶
            for (line in tmp) {
                // toInt truncates toward zero. Example: (30.657, 104.066) gives cell (3065,
                // 10406).
                val key = Pair((line.lat / 0.01).toInt(), (line.lng / 0.01).toInt())
                lineBuckets.getOrPut(key) { mutableListOf() }.add(LatLng(line.lat, line.lng))
            }

            for (data in it.data) {
                val dataLatLng = LatLng(data.lat, data.lng)
                val dataKey = Pair(data.lat, data.lng)
                // Units with identical coordinates are drawn only once.
                if (addedDataSet.contains(dataKey)) continue

                val bucketKey = Pair((data.lat / 0.01).toInt(), (data.lng / 0.01).toInt())
                val nearbyBuckets = getNearbyBuckets(bucketKey)

                var isWithin1km = false
                for (neighborKey in nearbyBuckets) {
                    val pointList = lineBuckets[neighborKey]
                    if (pointList != null) {
                        for (point in pointList) {
                            if (DistanceUtil.getDistance(dataLatLng, point) <= 1000.0) {
                                isWithin1km = true
                                break
                            }
                        }
                    }
                    if (isWithin1km) break
                }

                if (isWithin1km) {
                    dataList.add(data)
                    addedDataSet.add(dataKey)
                }
            }
        }

        BaiduMapUtils2.addFJDW(activity, baiduMap, dataList, markerListFJDW)
    }





    /**
     * Returns the 3 x 3 block of cell keys centred on bucketKey, itself included.
     */
    private fun getNearbyBuckets(bucketKey: Pair<Int, Int>): List<Pair<Int, Int>> {
        val (blat, blng) = bucketKey
        return listOf(
            Pair(blat - 1, blng - 1), Pair(blat - 1, blng), Pair(blat - 1, blng + 1),
            Pair(blat, blng - 1), Pair(blat, blng), Pair(blat, blng + 1),
            Pair(blat + 1, blng - 1), Pair(blat + 1, blng), Pair(blat + 1, blng + 1)
        )
    }

    //endregion

    //region 测试数据
    fun generateFencePoints(centerLat: Double, centerLng: Double, offset: Double = 0.01): List<CarMapLineHttpData.SourcePointData.SourcePointDataPoint> {
        // Builds a diamond of four vertices at offset degrees north, east, south and west of the
        // centre, not closed. Example: centre (30.0, 104.0) with the default 0.01 gives (30.01,
        // 104.0), (30.0, 104.01), (29.99, 104.0) and (30.0, 103.99).
        val points = mutableListOf<CarMapLineHttpData.SourcePointData.SourcePointDataPoint>()

        // 上端点
        val point1 = CarMapLineHttpData.SourcePointData.SourcePointDataPoint()
        point1.lat = centerLat + offset
        point1.lng = centerLng
        points.add(point1)

        // 右端点
        val point2 = CarMapLineHttpData.SourcePointData.SourcePointDataPoint()
        point2.lat = centerLat
        point2.lng = centerLng + offset
        points.add(point2)

        // 下端点
        val point3 = CarMapLineHttpData.SourcePointData.SourcePointDataPoint()
        point3.lat = centerLat - offset
        point3.lng = centerLng
        points.add(point3)

        // 左端点
        val point4 = CarMapLineHttpData.SourcePointData.SourcePointDataPoint()
        point4.lat = centerLat
        point4.lng = centerLng - offset
        points.add(point4)

        return points
    }

    /**
     * Builds sourceType 1, dataType 1 sample points at random live track points, each with two
     * picture records serialized to JSON in data.
     */
    private fun _addPhotoGDY(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 1
            newData.dataType = 1
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            val tmp = ArrayList<CarMapLineHttpData.SourcePointData.SourcePointDataPic>()
            CarMapLineHttpData.SourcePointData.SourcePointDataPic().let {photo->
                photo.time = it.time
                photo.pic = "https://cdn.pixabay.com/photo/2017/03/12/11/30/alishan-2136879_1280.jpg"
                tmp.add(photo)
            }
            CarMapLineHttpData.SourcePointData.SourcePointDataPic().let {photo->
                photo.time = it.time
                photo.pic = "https://img.iplaysoft.com/wp-content/uploads/2019/free-images/free_stock_photo.jpg"
                tmp.add(photo)
            }
            newData.data = GsonUtils.toJson(tmp)
            sourcePoints.add(newData)
        }
    }
    /**
     * Same as _addPhotoGDY, but with sourceType 7 (checkpoint).
     */
    private fun _addPhotoKK(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 7
            newData.dataType = 1
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            val tmp = ArrayList<CarMapLineHttpData.SourcePointData.SourcePointDataPic>()
            CarMapLineHttpData.SourcePointData.SourcePointDataPic().let {photo->
                photo.time = it.time
                photo.pic = "https://cdn.pixabay.com/photo/2017/03/12/11/30/alishan-2136879_1280.jpg"
                tmp.add(photo)
            }
            CarMapLineHttpData.SourcePointData.SourcePointDataPic().let {photo->
                photo.time = it.time
                photo.pic = "https://img.iplaysoft.com/wp-content/uploads/2019/free-images/free_stock_photo.jpg"
                tmp.add(photo)
            }
            newData.data = GsonUtils.toJson(tmp)
            sourcePoints.add(newData)
        }
    }

    /**
     * Builds sourceType 9, dataType 3 sample areas: a diamond around each chosen point, wrapped in
     * an outer list so data holds a list of rings.
     */
    private fun _addXXQ(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 9
            newData.dataType = 3
            newData.name = "XXQ"
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            val tmp = ArrayList<CarMapLineHttpData.SourcePointData.SourcePointDataPoint>()
            tmp.addAll(generateFencePoints(it.lat,it.lng))
            newData.data = GsonUtils.toJson(arrayListOf(tmp))
            sourcePoints.add(newData)
        }
    }

    /**
     * Builds sourceType 10 samples with the same diamond ring layout.
     */
    private fun _addZFD(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 10
            newData.dataType = 3
            newData.name = "XXQ"
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            val tmp = ArrayList<CarMapLineHttpData.SourcePointData.SourcePointDataPoint>()
            tmp.addAll(generateFencePoints(it.lat,it.lng))
            newData.data = GsonUtils.toJson(arrayListOf(tmp))
            sourcePoints.add(newData)
        }
    }

    /**
     * Builds sourceType 8 samples with the same diamond ring layout.
     */
    private fun _addTKD(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 8
            newData.dataType = 3
            newData.name = "XXQ"
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            val tmp = ArrayList<CarMapLineHttpData.SourcePointData.SourcePointDataPoint>()
            tmp.addAll(generateFencePoints(it.lat,it.lng))
            newData.data = GsonUtils.toJson(arrayListOf(tmp))
            sourcePoints.add(newData)
        }
    }

    /**
     * Builds sourceType 11, dataType 2 samples whose data holds the point's speed as text; a speed
     * of exactly 0.0 is replaced by SysUtil.getRandom(2).
     */
    private fun _addXSSD(sourcePoints:ArrayList<CarMapLineHttpData.SourcePointData>, size:Int){
        getRandomPoints(gpsLineList,size).forEach {
            val newData = CarMapLineHttpData.SourcePointData()
            newData.sourceType = 11
            newData.dataType = 2
            newData.name = "XXQ"
            newData.lat = it.lat
            newData.lng = it.lng
            newData.time = it.time
            newData.data = if (it.speed == 0.0) SysUtil.getRandom(2) else it.speed.toString()
            sourcePoints.add(newData)
        }
    }
    //endregion


    private fun addYSDW(){
        // Clears the layer first, then draws one titled dot per point of the checked tab's track.
        // The title holds the time and speed, with ".0" trimmed before the unit, so 45.0 shows as
        // 45KM/H.
        initMarkerList(markerListYSGJ)
        if (rgTop_1?.isChecked == true){
            if (gpsLineList.size > 0){
                gpsLineList.forEach {
                    BaiduMapUtils2.addDotShowTitle(baiduMap, LatLng(it.lat, it.lng), R.drawable.ic_car_map_line_ysdw,4, 1f, markerListYSGJ,
                        ("时间："+ TimeUtils.long2DateTime(it.time)+"\n速度："+it.speed+"KM/H").replace(".0KM/H","KM/H")
                    )
                }
            }
        }else{
            if (gpsLineListHistory.size > 0){
                gpsLineListHistory.forEach {
                    BaiduMapUtils2.addDotShowTitle(baiduMap, LatLng(it.lat, it.lng), R.drawable.ic_car_map_line_ysdw,4, 1f, markerListYSGJ,
                        ("时间："+ TimeUtils.long2DateTime(it.time)+"\n速度："+it.speed+"KM/H").replace(".0KM/H","KM/H")
                    )
                }
            }
        }
    }

    /**
     * Clears the layer first, then draws a number marker per point of the checked tab's track. The
     * colour and icon follow the 66 and 60 thresholds, and the default is green. The label drops
     * ".0km/h" entirely, so 45.0 shows "45" while 45.5 keeps "45.5km/h".
     */
    private fun addXSSD(){
        initMarkerList(markerListXSSD)
        val tmp =  if (rgTop_1?.isChecked == true){
            gpsLineList
        }else{
            gpsLineListHistory
        }
        if (tmp.size > 0){
            tmp.forEach {
                var markerResId = R.drawable.ic_car_map_line_wcs  // 默认绿色图标
                var textColor = R.color.colorGreen
                when {
                    it.speed > 66 -> {
                        markerResId = R.drawable.ic_car_map_line_yzcs  // 红色图标
                        textColor = R.color.colorRed
                    }
                    it.speed > 60 -> {
                        markerResId = R.drawable.ic_car_map_line_qwcs   // 黄色图标
                        textColor = R.color.colorYellow
                    }
                }
                BaiduMapUtils2.addNumberMarker(activity,baiduMap,it.lat,it.lng, markerResId,textColor,
                    "${it.speed}km/h".replace(".0km/h",""),markerListXSSD)
            }
        }
    }
}
