/*
 * Shows vehicles near the device or near the map centre on a Baidu map, redrawing them every
 * second once the map has loaded. The map-loaded callback starts a Handler loop: queryData asks
 * CarMapService for cars inside a circle of `distance` km, and setData turns the reply into car
 * markers and the two count labels. Tapping a car marker highlights it, and addLiveLine draws its
 * track for the last ten minutes. Site and area markers from getUrbanSite are redrawn by
 * addUrbanBuildings whenever the map stops moving. Launch parameters, the BaiduMap and location
 * state sit in the companion object, which the nested location listener also uses.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2
import cn.melrolin.tfblue.ui.urban.carmap.dialog.DialogCarMapNearByNoteInfo
import cn.melrolin.tfblue.ui.urban.carmap.dialog.DialogCarMapNearByValueSelect
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.UrbanBuilding
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData
import com.sellatra.commonlib.bean.wj.UrbanEntity
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.map.VMCarItem
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.util.map.BaiduMapUtil
import com.sellatra.commonlib.util.map_utils.NaviUtils
import com.sellatra.commonlib.widget.dialog.MProgressDialog

import java.io.Serializable
import java.sql.Timestamp
import java.util.ArrayList

/**
 * 附近车辆
 */
class CarMapNearByActivity : BaseActivity() {
    var selectTab = 0 //0 当前位置   1 附近页面   2 查看地图页面
    private var carType = 0  //0 为全部


    /**
     * Banner shown for six seconds when the fetched track has no movement; see addLiveLine.
     */
    var noLineRoot: View? = null
    /**
     * Centre pin, shown only on tabs 1 and 2, where queries use the map centre instead of the
     * device location.
     */
    var img_location_point: View? = null

    var rgTop: View? = null
    var rgTop1: RadioButton? = null
    var rgTop2: RadioButton? = null
    var tbBtns: View? = null
    var tvNavi: TextView? = null

    var showNoteInfo: View? = null
    private var mapView: TextureMapView? = null
    var tvSubTitle: TextView? = null
    var tvUnSelect: TextView? = null
    var carSize1: TextView? = null
    var carSize2: TextView? = null
    var tvTimers: View? = null
    var tvTimer: TextView? = null
    var tvQueryTime: TextView? = null
    private var overlayCircle: Overlay? = null

    private var bitmapDescriptor: BitmapDescriptor? = null
    private var bitmapDescriptor2: BitmapDescriptor? = null
    private var bitmapDescriptor3: BitmapDescriptor? = null
    private var bitmapDescriptor4: BitmapDescriptor? = null
    private var bitmapDescriptor5: BitmapDescriptor? = null
    private var bitmapDescriptor6: BitmapDescriptor? = null

    /**
     * Areas chosen on the filter screen; their `value` fields become the area IDs sent by
     * getUrbanSite, and the subtitle names the first one.
     */
    var siteDataList = ArrayList<UrbanEntity>()
    /**
     * Plain car markers now on the map; queryData and setData remove these before drawing a new
     * set, and the selected car is kept apart in selectedCar.
     */
    private var cars = ArrayList<Marker>()
    /**
     * Polling period in milliseconds for the Handler loop started in the map-loaded callback.
     */
    val INTERVAL = 1000L
    private var urbanBuilding: UrbanBuilding? = null
    /**
     * Highlighted marker of the tapped car. While it is non-null, setVG hides the filter bars and
     * shows the deselect button, and each refresh redraws it and reloads its track.
     */
    var selectedCar: Marker? = null
    /**
     * Last successful car reply; setData(true) redraws from it without a new request when the
     * car-type tab changes.
     */
    private var theHttpData: CarMapNearCarData2? = null
    var timeCount = 0
    /**
     * True when a custom time window is chosen. setData then clears the whole map and draws plain
     * dots, endTime is no longer moved to the server query time, and setTimeVG hides the countdown
     * and query-time labels.
     */
    var timeChanged = false

    /**
     * Maps a site status from 1 to 6 to one of the six icons loaded in initMap, and any other
     * value to the first icon. Calling it before initMap throws because of the `!!`.
     */
    private fun getDescriptor(status: Int): BitmapDescriptor = when(status) {
        1->bitmapDescriptor!!
        2->bitmapDescriptor2!!
        3->bitmapDescriptor3!!
        4->bitmapDescriptor4!!
        5->bitmapDescriptor5!!
        6->bitmapDescriptor6!!
        else -> bitmapDescriptor!!
    }

    private var clusterManager: ClusterManager<VMCarItem>? = null


    private var pointLine: Overlay? = null
    private val pointLineMarkers = ArrayList<Marker>()
    private val pointLineLatLngList = ArrayList<LatLng>()
    private val pointLineIllegalBeanList = ArrayList<CarMapLineHttpData.IllegalBean>()
    private val clusterList: ArrayList<VMCarItem> =
        ArrayList()
    var stopTimer = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_map_near_by)
        initView()
        initMap()
        setVG()

        // The same button does different things by tab. On tab 2 (labelled "导航") it opens
        // navigation to the map centre. On tab 1 (labelled "附近车辆") it re-queries around the map
        // centre and moves the circle there.
        tvNavi?.setOnClickListener {
            if(selectTab == 2) {
                val mapCenter=mapCenter
                NaviUtils.showNavi(activity, mapCenter.latitude, mapCenter.longitude)
            } else if(selectTab == 1) {
                queryData()
                drawCircle()
            }
        }
    }

    /**
     * Draws the search circle, replacing the previous one, around the same point queryData uses.
     * The device location is used on tab 0 and the map centre otherwise. The radius is `distance`
     * km in metres: a distance of 3 gives 3000.
     */
    fun drawCircle() {
        overlayCircle?.remove()

        val lng = if(selectTab==0) myLocation else mapCenter
        // The fill keeps the 1A alpha prefix. Removing "1A" from the string gives the stroke the
        // same colour as "#0081FF", with no alpha byte.
        val mCircle=CircleOptions().fillColor(Color.parseColor("#1A0081FF")).center(lng)
            .stroke(Stroke( 1, Color.parseColor("#1A0081FF".replace("1A","")))).radius(distance*1000)
        overlayCircle = baiduMap?.addOverlay(mCircle)
    }

    /**
     * Syncs the controls with selectTab and selectedCar, so it must run after either one changes.
     */
    private fun setVG() {
        if(selectTab == 0) {
            img_location_point?.visibility=View.GONE
            tvNavi?.visibility=View.GONE
        } else if(selectTab == 1) {
            tvNavi?.visibility=View.VISIBLE
            img_location_point?.visibility=View.VISIBLE
            tvNavi?.text="附近车辆"
        } else if(selectTab == 2) {
            tvNavi?.visibility=View.VISIBLE
            img_location_point?.visibility=View.VISIBLE
            tvNavi?.text="导航"
        }
        // Once a car is selected the top radio bar and side buttons are hidden. The no-track
        // banner is set invisible only on the path with no selection.
        tvUnSelect?.visibility=if(selectedCar!=null) View.VISIBLE else View.GONE

        if(selectedCar==null) {
            noLineRoot?.visibility=View.INVISIBLE
            tbBtns?.visibility=View.VISIBLE
            rgTop?.visibility=View.VISIBLE
        } else {
            tbBtns?.visibility=View.GONE
            rgTop?.visibility=View.GONE
        }
    }

    /**
     * Icons must be loaded before any site marker is built, because getDescriptor dereferences
     * them. initLocation runs last, after isFirstLoc is set, so the first fix recentres the map.
     */
    private fun initMap() {
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_1)
        bitmapDescriptor2 =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_2)
        bitmapDescriptor3 =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_3)
        bitmapDescriptor4 =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_4)
        bitmapDescriptor5 =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_5)
        bitmapDescriptor6 =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_site_status_6)

        mapView = findViewById(R.id.bmapView)
        mapView?.showZoomControls(false)

        // --------------------------------------------------------------------
        // 百度地图
        // --------------------------------------------------------------------
        baiduMap=mapView?.map
        // Tilt and rotation gestures are turned off, so the map stays flat and north-up for the
        // track and the circle.
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false

        //初始化聚合
        clusterManager=ClusterManager(activity, baiduMap)
        baiduMap?.setOnMapStatusChangeListener(clusterManager)
        baiduMap?.setOnMarkerClickListener(clusterManager)
        baiduMap?.uiSettings?.isOverlookingGesturesEnabled = false
        baiduMap?.uiSettings?.isRotateGesturesEnabled = false

        //点击
        baiduMap?.setOnMarkerClickListener { marker -> onMarkerClick(marker) }

        // Polling starts only after the map has loaded. The Runnable calls queryData, then posts
        // itself again INTERVAL ms later, and keeps going until onDestroy removes it. handler2 is
        // also used later to post the no-track timeout.
        baiduMap?.setOnMapLoadedCallback {
            BaiduMapUtils.centerAccountLocation(baiduMap,14f, currlocation)
            handler2=Handler()
            runnable= object : Runnable {
                override fun run() {
                    queryData()
                    handler2?.postDelayed(this, INTERVAL)
                }
            }
            handler2?.postDelayed(runnable!!, INTERVAL)


            drawCircle()
        }

        // Each status callback is passed on to clusterManager. When a pan or zoom ends, site
        // markers are rebuilt for the new zoom level, and the new target is saved as lastLatLng,
        // which feeds mapCenter.
        baiduMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {
                clusterManager!!.onMapStatusChangeStart(status)
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeStart")
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {
                clusterManager!!.onMapStatusChangeStart(mapStatus, i)
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeStart")
            }

            override fun onMapStatusChange(status: MapStatus) {
                clusterManager!!.onMapStatusChange(status)
                DLog.e("setOnMapStatusChangeListener", "onMapStatusChange")
            }

            override fun onMapStatusChangeFinish(status: MapStatus) {
                addUrbanBuildings(false)
                clusterManager!!.onMapStatusChangeFinish(status)
                lastLatLng = status.target

                DLog.e("setOnMapStatusChangeListener", "onMapStatusChangeFinish")
            }
        })

        //触摸地图
        baiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
            override fun onTouch(event: MotionEvent?) {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    stopTimer = true
                } else if (event != null && event.action == MotionEvent.ACTION_UP) {
                    stopTimer = false
                }
            }
        })


        isFirstLoc=true
        initLocation()
    }

    /**
     * Reads the marker's extraInfo bundle, and the keys present decide the action. A site building
     * opens its info window. A "gotoNavi" key starts navigation. A "carNum" key opens
     * CarMapDetailActivity with the current time window. A "nearByCar" type either highlights the
     * car or opens its detail page. Returning false leaves the click unhandled.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        Log.d("TAG", "执行了监听图标方法")
        var bundle = marker.extraInfo

        if(bundle==null) return false
        if (bundle.get("data") is UrbanBuilding.Map.Buildings) {
            showSiteMarkInfo(marker)
            return true
        } else if(bundle.get("gotoNavi")!=null) { //去导航
            NaviUtils.showNavi(activity, marker.position.latitude, marker.position.longitude)
            return true
        } else if(bundle.get("carNum")!=null) { //车牌
            val carMapData= CarMapData()
            carMapData.startTime = startTime
            carMapData.endTime = endTime
            carMapData.setPlate_num(bundle.get("carNum").toString())
            val intent = Intent(activity, CarMapDetailActivity::class.java)
            intent.putExtra("intent_data", carMapData as Serializable)
            startActivity(intent)
        }
        if(bundle.get("data")==null||bundle.get("detail")==null||bundle.get("type")==null) return false

        //点击车辆图标
        if(bundle.get("type")=="nearByCar") {
            //获得点击的  数据和marker
            val car=GsonUtils.jsonToBean(bundle.get("data").toString(), CarMapNearCarData2.DataData::class.java)
            if(car==null)return true

            //如果是基础信息
            if(bundle.get("detail")== false) {
                // A second basic marker is ignored while a car is already selected, but the click
                // still counts as handled. Otherwise the basic marker is swapped for a highlighted
                // copy built with the flag true, it leaves `cars`, and its track is loaded.
                if(selectedCar==null) {
                    //需要还原 在地图加入
                    selectedCar= BaiduMapUtils2.addDotNearBy(activity,baiduMap, car, true) as Marker?
                    //从群里删除点击的基础marker

                    cars.remove(marker)
                    marker.remove()
                    setVG() //设置左上部筛选框 和 右侧筛选 导航

                    addLiveLine(car)
                }
            } else {
                // The detail page is opened with a window from 600 seconds before now to 600
                // seconds after now.
                CarMapNearByDetailActivity.startAction(activity, car, TimeUtils.getTimeAfterNowSecond(-600), TimeUtils.getTimeAfterNowSecond(
                    600
                ))
            }
        }
        return true
    }


    //地图上显示站点信息
    private fun showSiteMarkInfo(marker: Marker) {
        // Shows the site name in an info window anchored at the marker and shifted by -57 pixels
        // on the y axis. Tapping the window opens a Flutter page with the building serialised as
        // JSON.
        var bundle = marker.extraInfo
        bundle?: return
        val data = bundle.get("data") as UrbanBuilding.Map.Buildings? ?: return

        val view: View = layoutInflater.inflate(R.layout.custom_info_contents3, null)
        val title:TextView=view.findViewById(R.id.title)
        title.text=data.name
        // buildingId is filled from id before serialisation, so the page receives it under both
        // keys.
        data.buildingId=data.id
        val mInfoWindow = InfoWindow(
            BitmapDescriptorFactory.fromView(view), getFixedPosition(marker),
            -57, InfoWindow.OnInfoWindowClickListener {
                FlutterUtils.share().nativeIntent
                    .gotoPage(activity, FlutterUtils.share().nativeIntent.remoteSchedulingDetailPage, GsonUtils.toJson(data), true, true)
            }
        )
        baiduMap?.showInfoWindow(mInfoWindow)
    }

    private fun getFixedPosition(marker: Marker): LatLng {
        return marker.position
    }


    //获取站点信息
    fun getUrbanSite(isQuery: Boolean) {
        baiduMap?.removeOverLays(overlayList)
        baiduMap?.removeOverLays(overlayListCity)
        overlayListOverlayOptions.clear()
        overlayList.clear()
        overlayListCity.clear()
        if (!isQuery) return

        val areaIDs = ArrayList<Int>()
        for (it in siteDataList) {
            areaIDs.add(it.value)
        }
        HttpQueryUtils.share().queryHome.getUrbanSite(areaIDs) { what, ret, o ->
            val data = o as RetData<UrbanBuilding>
            if(data.data!=null) {
                urbanBuilding=data.data!!

                addUrbanBuildings(true)
            }

        }
    }

    /**
     * Site markers added to the map at zoom above 13.
     */
    private val overlayList = ArrayList<Overlay>()
    /**
     * Options collected by addSiteMarker and added to the map in one addOverlays call.
     */
    private val overlayListOverlayOptions = ArrayList<OverlayOptions>()
    /**
     * Area bubbles shown at zoom 13 and below.
     */
    private val overlayListCity = ArrayList<Overlay>()
    private val useClusterManagerCarMap = true

    /**
     * Builds a site marker option and queues it; nothing appears until addUrbanBuildings passes
     * the queue to addOverlays.
     */
    private fun addSiteMarker(latLng: LatLng, status:Int, bundle: Bundle){
        val bitmapDescriptor=getDescriptor(status)
        val options =
            MarkerOptions().anchor(0.5f, 0.89f).icon(bitmapDescriptor).position(latLng)
                .extraInfo(bundle)
                .animateType(MarkerOptions.MarkerAnimateType.none).zIndex(0)
        overlayListOverlayOptions.add(options)
    }


    //如果地图比较的显示 需要先remove再 添加
    private fun addUrbanBuildings(newData: Boolean) {
        if(siteDataList.size>0) {
            val zoom = baiduMap?.mapStatus?.zoom ?: 0f
            if (zoom > 13) { //大于13 显示站点
                if(newData) {
                    //从地图删除 overlayList的所有内容
                    baiduMap?.removeOverLays(overlayList)
                    overlayList.clear()
                }
                //从地图删除 overlayListCity的所有内容
                baiduMap?.removeOverLays(overlayListCity)
                overlayListCity.clear()


                if(SysUtil.isListEmpty(overlayList)) {
                    if(urbanBuilding!=null&&!SysUtil.isListEmpty(urbanBuilding!!.map.buildings)) {//站点
                        for (data in urbanBuilding!!.map.buildings) {
                            val lat=data.lat
                            val lng=data.lng
                            if(!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)) {
                                val bundle = Bundle()
                                bundle.putSerializable("data", data)
                                addSiteMarker(LatLng(lat.toDouble(), lng.toDouble()), data.status, bundle)
                            }
                        }

                        if(!SysUtil.isListEmpty(overlayListOverlayOptions)) {
                            baiduMap?.addOverlays(overlayListOverlayOptions)?.let {
                                overlayList.addAll(it)
                            }
                        }
                    }
                }
            } else {
                if(newData) {
                    //从地图删除 overlayListCity的所有内容
                    baiduMap?.removeOverLays(overlayListCity)
                    overlayListCity.clear()
                }

                if(SysUtil.isListEmpty(overlayListCity)) {
                    if(urbanBuilding!=null&&!SysUtil.isListEmpty(urbanBuilding!!.map.area)) { //显示区域
                        for (data in urbanBuilding!!.map.area) {
                            val lat=data.lat
                            val lng=data.lng
                            if(!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)) {
                                val bundle = Bundle()
                                bundle.putSerializable("data", data)
                                val marker= BaiduMapUtils.addMapCycleText(activity, baiduMap, lat.toDouble(), lng.toDouble(),
                                    """
                                 ${data.name}
                                 ${data.count}
                                 """.trimIndent()
                                ) as Marker
                                overlayListCity.add(marker)
                            }

                        }
                    }
                }

                //从地图删除 overlayList的所有内容
                baiduMap?.removeOverLays(overlayList)
                overlayList.clear()
                overlayListOverlayOptions.clear()
            }
        }
    }

    /**
     * Shows a progress dialog, then requests the car's track from 600 seconds ago to now. The
     * reply is handled only for the MSG_GET_CAR_MAP_GET_CAR_LINE message. The old line and its
     * markers are cleared, violation dots are added, and the car's current position is appended to
     * the track. The line, a start marker and a camera move to its bounds follow.
     */
    private fun addLiveLine(car: CarMapNearCarData2.DataData?) {
        DialogUtils.showProgressDialog(activity, "加载中, 请稍后")
        HttpQueryUtils.share().queryHome.getCarMapGetCarLine(TimeUtils.getTimeAfterNowSecond(-600), TimeUtils.getNowTimeString(), car?.carNum) { what, ret, o ->
            DialogUtils.hideProgressDialog(activity)

            // 4474 为车辆轨迹请求
            if(what==PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE) {
                val dbLiveRet = o as RetData<CarMapLineHttpData>
                // A banner timeout from an earlier track is cancelled first, so a banner shown
                // again now is not hidden early by the old Runnable.
                runnableError?.let { handler2?.removeCallbacks(it) }
                // allSame stays true when the point list is empty or null, so an empty track also
                // shows the no-movement banner.
                var allSame = true
                if (!SysUtil.isListEmpty(dbLiveRet.data?.points)) {
                    val firstLine = dbLiveRet.data!!.points[0]
                    for (c in dbLiveRet.data.points) {
                        if (!(firstLine.lat == c.lat && firstLine.lng == c.lng)) {
                            //对比 两次数据是否全部相同
                            allSame = false
                            break
                        }
                    }
                }

                if (allSame) {
                    noLineRoot?.visibility = View.VISIBLE
                    runnableError = Runnable { noLineRoot?.visibility = View.GONE }
                    handler2?.postDelayed(runnableError!!, 6000)
                }
                pointLineLatLngList?.clear()
                // Clearing comes before the new points and violations are added; without it the
                // old track's points and markers would pile up with the new ones.
                pointLineRemoveAll()
                if (dbLiveRet.data != null) {
                    if (!SysUtil.isListEmpty(dbLiveRet.data.points)) {
                        val illegalBeanList = dbLiveRet.data.illegal
                        //添加车违章点
                        if (!SysUtil.isListEmpty(illegalBeanList)) {
                            pointLineIllegalBeanList?.addAll(illegalBeanList)
                            addMapDot()
                        }
                        if (!SysUtil.isListEmpty(dbLiveRet.data.points)) {
                            for (c in dbLiveRet.data.points) {
                                val lat = c.lat
                                val lng = c.lng
                                pointLineLatLngList?.add(LatLng(lat, lng))
                            }
                            // The car's current position is appended as the last point. coord
                            // holds longitude at index 0 and latitude at index 1.
                            pointLineLatLngList.add(LatLng(car!!.coord[1].toDouble(), car.coord[0].toDouble()))


                            val bitmapDescriptors: ArrayList<BitmapDescriptor> = ArrayList()
                            val customList= ArrayList<Int>()
                            // One grey-arrow texture is used, and textureIndex gives every point
                            // index 0, so the whole line uses it.
                            bitmapDescriptors.add(getColor("4"))
                            for(i in pointLineLatLngList) {
                                customList.add(0)
                            }
                            // The line needs at least three points including the appended current
                            // position. Two server points plus the current one give size 3, and 3
                            // - 1 = 2 > 1, so the line is drawn. One server point gives size 2 and
                            // nothing is drawn.
                            if(!SysUtil.isListEmpty(pointLineLatLngList) && pointLineLatLngList.size - 1 > 1) { //少于3个点则不画线
                                // 添加路线（overlay）
                                pointLine = baiduMap?.addOverlay(PolylineOptions()
                                    .width(DensityUtils.dp2px(activity,3f)).points(pointLineLatLngList)
                                    .dottedLine(true)
                                    .zIndex(9)
                                    .customTextureList(bitmapDescriptors)
                                    .textureIndex(customList))
                                // 画路线起点
                                val mOptions: OverlayOptions = MarkerOptions()
                                    .position(pointLineLatLngList[0]) //第一个点
                                    .icon(
                                        BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start)
                                    )
                                    .zIndex(11)
                                pointLineMarkers?.add((baiduMap?.addOverlay(mOptions)) as Marker)

                                var maxLatitude = 0.0
                                var maxLongitude = 0.0
                                for (c in pointLineLatLngList) {
                                    maxLatitude += c.latitude
                                    maxLongitude += c.longitude
                                }
                                if (pointLineLatLngList.size != 0 && 0.0<maxLatitude && 0.0<maxLongitude) {
                                }else {
                                    maxLatitude = SysUtil.cdLat()
                                    maxLongitude = SysUtil.cdLng()
                                }
                                baiduMap?.animateMapStatus(
                                    BaiduMapUtil().setLatLngBounds2(
                                        pointLineLatLngList,
                                        mapView
                                    )
                                )
                            }
                        }
                    }
                }
                hideDialog()
            }
        }
    }

    private fun showValueDialog() {
        DialogCarMapNearByValueSelect(activity).show()
    }
    private fun showNoteDialog() {
        DialogCarMapNearByNoteInfo(activity).show()
    }

    /**
     * Draws one flat dot marker for each stored violation, all from one inflated view. The markers
     * go into pointLineMarkers, so pointLineRemoveAll removes them along with the line.
     */
    private fun addMapDot() {
        val iconFinalView: View = View.inflate(activity, R.layout.bitmap_urban_dot, null)
        val bitmap: BitmapDescriptor = BitmapDescriptorFactory.fromView(iconFinalView)
        if (!SysUtil.isListEmpty(pointLineIllegalBeanList)) {
            for (illegalBean in pointLineIllegalBeanList!!) {
                val option = MarkerOptions()
                    .position(LatLng(illegalBean.lat, illegalBean.lng))
                    .icon(bitmap)
                    .zIndex(9)
                    .draggable(false)
                    .flat(true)
                pointLineMarkers?.add(baiduMap!!.addOverlay(option) as Marker)
            }
        }
    }

    // 只有 4 返回灰色箭头，其余均返回红色箭头
    private fun getColor(pavedStatus: String): BitmapDescriptor {
        when (pavedStatus.toInt()) {
            0 -> BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            1 -> BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")
            2 -> BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            3 -> BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")
            4 -> return BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png")!!
            else -> BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")
        }
        return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")
    }

    //清空路线
    private fun pointLineRemoveAll() {
        if(pointLine!=null) {
            pointLine?.remove()
            pointLine = null
        }
        if (!SysUtil.isListEmpty(pointLineMarkers)) {
            for (marker in pointLineMarkers!!) {
                marker.remove()
            }
        }
        pointLineLatLngList!!.clear()
        pointLineMarkers!!.clear()
        pointLineIllegalBeanList!!.clear()
    }

    var handler2: Handler? = null
    private var runnable: Runnable? = null
    private var runnableError: Runnable? = null


    /**
     * Called every INTERVAL ms by the polling Runnable and by the refresh and navi buttons.
     * Current car markers are removed before the request, so the map is empty until the reply
     * arrives. On tab 0 the search centres on the device location, and on tabs 1 and 2 on the last
     * map centre.
     */
    fun queryData(resetTimer:Boolean=true) {
        loadding=true
        if(resetTimer) timeCount = 30
        if(siteDataList.size<1) baiduMap?.hideInfoWindow()
        baiduMap?.removeOverLays(cars)
        cars.clear()

        // Times are sent only when both bounds are set, as the parsed time divided by 1000. After
        // startAction both are null, so the first queries send no time window.
        val hasTime = !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
        CarMapService.share().carMapNearCar(carType, null, if(selectTab<1) myLocation else mapCenter, distance, speed,
            if(hasTime)TimeUtil.date2time(startTime)/1000 else null,
            if(hasTime) TimeUtil.date2time(endTime)/1000 else null, object :
                ICallBack<RetData<CarMapNearCarData2>> {
            override fun onSuccess(data: RetData<CarMapNearCarData2>) {
                loadding=false
                theHttpData = data.data
                setData(false)
                // Set when the user returns to tab 0, so the following successful replies
                // re-centre the map on the device.
                if(nearByClick2UnClick) centerToMyLocation()
            }

            override fun onLoadCache(data: RetData<CarMapNearCarData2>?) {}
            // A failed request only shows a toast; the Handler loop keeps going, so the next tick
            // tries again.
            override fun onFail(error: String) {
                loadding=false
                MProgressDialog.showErrorToast(activity, "服务器错误", 2000)
            }
        })
    }


    /**
     * justSetData false is for a fresh reply: it updates the query-time label and the countdown,
     * and can move endTime. justSetData true redraws from theHttpData after a car-type change,
     * first removing the old markers itself.
     */
    private fun setData(justSetData:Boolean) {
        val httpData=theHttpData
        if(!justSetData) {
            timeCount = 30
            val timeStamp=httpData?.querytime?:0
            // querytime is in seconds and is multiplied by 1000 for Timestamp. A missing value
            // becomes 0, and in that case endTime is left alone.
            val queryTime= TimeUtils.TimestampToStr(Timestamp(timeStamp*1000L))
            tvQueryTime?.text="数据查询时间："+ TimeUtils.getTimeWithFormat(queryTime, "MM.dd HH:mm:ss")

            if(!timeChanged) {
                if((httpData?.querytime?:0)!=0) endTime=queryTime
            }

            setTimeVG()
        } else {
            if(siteDataList.size<1) baiduMap?.hideInfoWindow()
            baiduMap?.removeOverLays(cars)
            cars.clear()
        }


        // For "all" the server's counts are shown. For one type the cars of that type are counted
        // by currAreaCar. For example, three type-2 cars, two with currAreaCar 1, give 2 and 1.
        if(carType==0) {
            carSize1?.text = (httpData?.currAreaCount?:0).toString()
            carSize2?.text = (httpData?.notCurrAreaCount?:0).toString()
        } else {
            var size1=0
            var size2=0
            httpData?.data?.let {
                if(!SysUtil.isListEmpty(it)) {
                    for(t in it) {
                        if(t.carType==carType) {
                            if(t.currAreaCar==1) size1++
                            else size2++
                        }
                    }
                }
            }
            carSize1?.text = size1.toString()
            carSize2?.text = size2.toString()
        }

        // Custom-window mode wipes every overlay, the circle and any selection too, then redraws
        // the circle and plain direction dots. Entries whose coord is not exactly two values are
        // skipped.
        if(timeChanged) {
            baiduMap?.clear()
            selectedCar=null
            cars.clear()
            drawCircle()

            // The stored user area ID must be numeric, or parseInt throws.
            val areaID=Integer.parseInt(SharedUtils.getUserAreaId())
            for(t in httpData?.data.orEmpty()) {
                if(t.coord.isNullOrEmpty()) continue
                if(t.coord!!.size!=2)continue
                if(carType != 0 && carType!=t.carType) continue
                val latLng=LatLng(t.coord[1].toDouble(), t.coord[0].toDouble())
                val icon = if(t.carType==1)R.drawable.ic_car_y_o else R.drawable.ic_car_d_o
                val iconG = if(t.carType==1)R.drawable.ic_car_y_g else R.drawable.ic_car_d_g
                // The _o icon is used only for a car outside the user's area when KayoUtils.isCD()
                // is false; every other car gets the _g icon.
                val newCar= BaiduMapUtils.addDot(baiduMap, latLng, if(t.areaId!=areaID&&!KayoUtils.isCD())icon else iconG, t.direction, 0.7f, false,t.carNum)
                cars.add(newCar as Marker)
            }

        } else {
            // The selected car is found by carNum in the new reply. Its highlighted marker is
            // rebuilt at the new position and its track reloaded, so a selection follows its car
            // on every poll. All other cars that pass the type filter become plain markers.
            if(!SysUtil.isListEmpty(httpData?.data)) {
                val now: CarMapNearCarData2.DataData? = GsonUtils.jsonToBean(
                    selectedCar?.extraInfo?.get("data").toString(),
                    CarMapNearCarData2.DataData::class.java
                )

                for(t in httpData!!.data) {
                    if(carType != 0 && carType!=t.carType)continue
                    if(now!=null&&SysUtil.equals(t.carNum, now.carNum)) {
                        //更新车辆 且添加轨迹
                        selectedCar?.remove()
                        selectedCar = BaiduMapUtils2.addDotNearBy(activity, baiduMap, t, true) as Marker?

                        addLiveLine(now)
                    } else {
                        //普通显示
                        val newCar = BaiduMapUtils2.addDotNearBy(activity, baiduMap, t, false)
                        cars.add(newCar as Marker)
                    }
                }
            }
        }
    }

    fun setTimeVG() {
        tvQueryTime?.visibility = if(timeChanged)View.INVISIBLE else View.VISIBLE
        tvTimers?.visibility = if(timeChanged)View.GONE else View.VISIBLE
    }

    /**
     * Binds the views and wires every control. rgTop is bound twice, once as a plain View toggled
     * by setVG and once as the RadioGroup whose checks set carType.
     */
    private fun initView() {
        tvTimers=findViewById(R.id.tvTimers)
        tvQueryTime = findViewById(R.id.tvQueryTime)
        tvTimer = findViewById(R.id.tvTimer)
        noLineRoot = findViewById(R.id.noLineRoot)
        showNoteInfo = findViewById(R.id.showNoteInfo)
        tvSubTitle = findViewById(R.id.tvSubTitle)
        rgTop = findViewById(R.id.rgTop)
        rgTop1 = findViewById(R.id.rgTop1)
        rgTop2 = findViewById(R.id.rgTop2)
        tvUnSelect = findViewById(R.id.tvUnSelect)
        carSize1 = findViewById(R.id.carSize1)
        carSize2 = findViewById(R.id.carSize2)
        tvNavi = findViewById(R.id.tvNavi)
        tbBtns = findViewById(R.id.tbBtns)
        val rgCarType:RadioGroup=findViewById(R.id.rgTop)
        img_location_point = findViewById(R.id.img_location_point)
        ViewUtils.initToolBar(activity, "当前附近车辆", R.color.colorToolbarText, false, 0)
        findViewById<View>(R.id.close).visibility = View.GONE
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        val right1 = findViewById<AppCompatTextView>(R.id.right)
        right1.text = "筛选"
        right1.setTextColor(KayoUtils.getColor(R.color.colorBlackLite))
        right1.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(activity, R.drawable.ic_car_map_near_sx),
            null,
            null,
            null
        )
        // Opens the filter screen with the current distance, speed, areas and time window. A
        // missing endTime is replaced by now, and results come back through
        // CarMapNearBySelectHandler.
        right1.setOnClickListener { _ ->
            CarMapNearBySelectActivity.startAction(activity, distance, speed, siteDataList, startTime, endTime
                ?: TimeUtils.getNowTimeString(), timeChanged, CarMapNearBySelectHandler(this))
        }
        showNoteInfo?.setOnClickListener { showNoteDialog() }
        tvTimer?.setOnClickListener { queryData() }
        setSubTitle()


        //附近车辆
        rgTop1?.setOnClickListener {
            if(selectTab==1) rgTop1?.isChecked=false
            rgTop2?.isChecked=false
            selectTab = if(rgTop1?.isChecked==true)1 else 0
            nearByClick2UnClick = selectTab==0
            setVG()
        }

        //查看地图
        rgTop2?.setOnClickListener {
            if(selectTab==2) rgTop2?.isChecked=false
            rgTop1?.isChecked=false
            selectTab = if(rgTop2?.isChecked==true)2 else 0
            nearByClick2UnClick = selectTab==0
            setVG()
        }

        //反选中
        tvUnSelect?.setOnClickListener {
            addUnSelectCar()
            selectedCar?.remove()
            selectedCar=null
            pointLineRemoveAll()
            tvTimer?.text = "${timeCount}秒更新"
            setVG()
        }

        // The tab order does not follow the type codes: the second tab sets type 2 and the third
        // sets type 1.
        rgCarType.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rgTop_1 -> carType = 0
                R.id.rgTop_2 -> carType = 2
                R.id.rgTop_3 -> carType = 1
            }
            setData(true)
        }
    }

    /**
     * Adds a plain marker for the selected car only when its data parses and its detail flag is
     * true, which is the case for highlighted markers.
     */
    private fun addUnSelectCar() {
        val type = selectedCar?.extraInfo?.get("type")
        if(type=="nearByCar") {
            val car=GsonUtils.jsonToBean(selectedCar?.extraInfo?.get("data").toString(), CarMapNearCarData2.DataData::class.java)
            if(car!=null&&selectedCar?.extraInfo?.get("detail")== true) {
                val newCar = BaiduMapUtils2.addDotNearBy(activity, baiduMap, car, false)
                cars.add(newCar as Marker)
            }
        }
    }

    /**
     * Summarises the filter. With distance 3, speed 20 and two areas, the text is "附近3km / ≥20km /
     * " then the first area's name then "等".
     */
    fun setSubTitle() {
        if(siteDataList.size>0) {
            val s = if (siteDataList.size > 1) "等" else ""
            tvSubTitle?.text = "附近${distance}km / ≥${speed}km / ${siteDataList[0].name}$s"
        } else {
            tvSubTitle?.text = "附近${distance}km / ≥${speed}km"
        }
    }


    override fun handleMsg(msg: Message) {
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.CarMapNearByActivity)
    }



    private var lastLatLng:LatLng?=null

    private fun centerToMyLocation() {
        if (currlocation != null) {
            val ll = LatLng(currlocation!!.latitude, currlocation!!.longitude)
            val builder: MapStatus.Builder = zoomMap(ll, MapStatus.Builder(), 14f)
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * The target of the last finished pan or zoom. Before any move it falls back to the default
     * coordinates from SysUtil.
     */
    private val mapCenter: LatLng get() {
        var cdLat= SysUtil.cdLat()
        var cdLng= SysUtil.cdLng()
        val mapCenter = lastLatLng
        if(mapCenter!=null) {
            cdLat=mapCenter.latitude
            cdLng=mapCenter.longitude
        }
        return LatLng(cdLat, cdLng)
    }

    /**
     * Falls back from the live fix, to the position passed to startAction, to SysUtil's default
     * coordinates.
     */
    private val myLocation: LatLng get() {
        var cdLat=SysUtil.cdLat()
        var cdLng=SysUtil.cdLng()
        if(currlocation!=null) {
            cdLat = currlocation!!.latitude
            cdLng = currlocation!!.longitude
        } else if(intentLatLng!=null) {
            cdLat = intentLatLng!!.latitude
            cdLng = intentLatLng!!.longitude
        }
        return LatLng(cdLat, cdLng)
    }

    /**
     * Starts a location client that asks for GPS fixes in bd09ll coordinates every 1000 ms and
     * shows the position dot on the map. The listener is unregistered and the client stopped in
     * onDestroy.
     */
    private fun initLocation() {
        mSensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val mCurrentMode: MyLocationConfiguration.LocationMode = MyLocationConfiguration.LocationMode.NORMAL

        baiduMap?.setCompassPosition(Point(DensityUtils.dp2px(activity, 30f), DensityUtils.dp2px(activity, 120f)))
        baiduMap?.isMyLocationEnabled=true
        mLocClient=LocationClient(activity)
        mLocClient?.registerLocationListener(myListener) //注册监听函数

        val option = LocationClientOption()
        option.isOpenGps = true // 打开gps
        option.coorType = "bd09ll" // 设置坐标类型
        option.setScanSpan(1000)
        mLocClient?.locOption = option
        mLocClient?.start()
    }

    /**
     * Stops the map view, the polling and banner callbacks and the location client, then frees the
     * six site icons. The icons are freed unconditionally with `!!`, so initMap must have run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
        runnable?.let { handler2?.removeCallbacks(runnable!!) }
        runnableError?.let { handler2?.removeCallbacks(runnableError!!) }

        // --------------------------------------------------------------------
        //百度地图
        // --------------------------------------------------------------------
        // 取消定位监听
        mLocClient?.unRegisterLocationListener(myListener)
        mLocClient?.stop()
        bitmapDescriptor!!.recycle()
        bitmapDescriptor2!!.recycle()
        bitmapDescriptor3!!.recycle()
        bitmapDescriptor4!!.recycle()
        bitmapDescriptor5!!.recycle()
        bitmapDescriptor6!!.recycle()
    }

    override fun onResume() {
        super.onResume()
        // The TextureMapView has to be told about each lifecycle change, and activite records
        // whether the screen is in the foreground.
        mapView!!.onResume()
        activite=true
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
        activite=false
    }


    /**
     * 定位SDK监听函数
     */
    var myListener=MyLocationListenner()
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {}
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {}

    var loadding=false

    var activite = true

    private var nearByClick2UnClick = true


    /**
     * A nested class rather than an inner one, so it can reach only companion state. This is why
     * the BaiduMap, the current fix and isFirstLoc are stored there. Each fix updates the position
     * dot, and only the first fix after startAction moves the camera to zoom 14.
     */
    class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            Log.d("aaa", "位置：" + location.longitude)
            val locData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(location.direction) // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.latitude)
                    .longitude(location.longitude).build()
            currlocation = location
            baiduMap?.setMyLocationData(locData)
            if (isFirstLoc) {
                val ll = LatLng(location.latitude,
                        location.longitude)
                val builder = MapStatus.Builder()
                zoomMap(ll, builder, 14f)
                baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                isFirstLoc = false
            }
        }
    }

    companion object {
        /**
         * Stores the launch parameters in the companion rather than in the Intent, and resets the
         * shared map and location state, so a new launch starts with no time window and with
         * first-fix centring.
         */
        fun startAction(activity: Activity, distance: Int, speed: Int, intentLatLng: LatLng) {
            this.distance=distance
            this.speed=speed
            this.intentLatLng = intentLatLng
            startTime = null
            endTime = null

            baiduMap = null
            mSensorManager = null
            currlocation = null
            isFirstLoc = true
            mLocClient = null
            IntentUtil.startAction(activity, CarMapNearByActivity::class.java)
        }


        /**
         * The query time window, shared with the filter screen and the detail launches. When null,
         * queryData sends no times.
         */
        var startTime: String? = null
        var endTime: String? = null
        var distance =0
        var speed =0
        var intentLatLng:LatLng?=null


        /***********************
         * baiduMap
         */
        private var baiduMap: BaiduMap? = null
        private var mSensorManager: SensorManager? = null

        var currlocation: BDLocation? = null
        var mLocClient: LocationClient? = null
        var isFirstLoc = true

        /**
         * Sets target and zoom on the given builder and returns that same builder.
         */
        private fun zoomMap(ll: LatLng, builder: MapStatus.Builder, zoomTo: Float): MapStatus.Builder {
            return builder.target(ll).zoom(zoomTo)
        }

    }
}
