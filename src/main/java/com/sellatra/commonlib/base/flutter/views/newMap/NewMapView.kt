/*
 * Wraps a map widget as a Flutter platform view that is configured from the creation map and
 * driven over a method channel of its own. Construction reads two flags, inflates the layout and
 * finds the map. When showLocation is set, it also starts a location client that reports
 * repeatedly. Each fix is stored in currlocation, which centerToMyLocation reads, and the first
 * fix may auto-center the map. Lifecycle calls from the host are forwarded to the map view, and
 * dispose also stops location updates.
 */
package com.sellatra.commonlib.base.flutter.views.newMap

import android.content.Context
import android.graphics.Point
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.DensityUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class NewMapView(
    flutterEngine: FlutterEngine,
    context: Context,
    viewId: Int,
    creationParams: Map<String, Any>?
) : PlatformView {


    private val view: View = LayoutInflater.from(context).inflate(R.layout.new_map_view, null)

    /**
     * The channel name carries the view id, so each map instance has its own channel; for example,
     * view id 3 uses the name ending in _3.
     */
    var methodChannel: MethodChannel = MethodChannel(
        flutterEngine.dartExecutor,
        "cn.tfblue.mine/mapCameraView_$viewId"
    )

    private var TAG = "MapCameraView"
    var mapView: TextureMapView? = null
    var baiduMap: BaiduMap? = null

    var isFirstLoc = true // 是否首次定位

    private var mSensorManager: SensorManager? = null // 摄入器客户端
    private var myLocationConfig: MyLocationConfiguration? = null // 定位参数
    var mLocClient: LocationClient? = null // 定位客户端
    var currlocation: BDLocation? = null // 当前定位信息

    var creationParams: Map<String, Any>? = creationParams

    var showLocation = false
    var autoCenterToMyLocation = false

    init {
        // Both flags must be read before initView, because initView checks showLocation to decide
        // whether to start location. Null params or a missing key give false.
        showLocation = getValue("showLocation") ?: false
        autoCenterToMyLocation = getValue("autoCenterToMyLocation") ?: false

        initView(view)
        // Only centerToMyLocation is acted on, at zoom 15. Any other method name is still answered
        // successfully, echoed back as "onData <name>".
        methodChannel.setMethodCallHandler { call, result ->
            val data = call.method
            val str = call.argument<String>("data")
            if (data == "centerToMyLocation") {
                centerToMyLocation(15f)
                result.success("centerToMyLocation")
            } else {
                result.success("onData $data")
            }
        }
    }

    override fun getView(): View {
        return view
    }

    override fun dispose() {
        onDestroy()
    }


    private fun initView(view: View) {
        mapView = view.findViewById(R.id.mapView)
        baiduMap = mapView?.map

        if (showLocation) {
            initLocation()
        }
    }

    /**
     * Enables the location layer, then registers the listener and sets the options before start().
     * Fixes come in bd09ll coordinates with GPS enabled.
     */
    fun initLocation() {
        mSensorManager =
            BaseApplication.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        baiduMap?.setCompassPosition(Point(DensityUtils.dp2px(30), DensityUtils.dp2px(120)))
        // 开启定位图层
        baiduMap?.setMyLocationEnabled(true)

        // 定位初始化
        mLocClient = LocationClient(BaseApplication.currentActivity2)

        // 设置定位监听
        mLocClient?.registerLocationListener(object : BDLocationListener {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                onReceiveLocation2(bdLocation)
            }
        })

        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps
        option.setCoorType("bd09ll") // 设置坐标类型
        // Requests repeated fixes with a 1000 span for as long as the client runs, so
        // onReceiveLocation2 is called again and again, not once.
        option.setScanSpan(1000)
        mLocClient!!.setLocOption(option)
        mLocClient!!.start()
    }


    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }

    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    /**
     * Called from dispose and by the host when the activity is destroyed. Both calls are
     * null-safe, so a view created without showLocation only destroys the map.
     */
    fun onDestroy() {
        mLocClient?.stop()
        mapView?.onDestroy()
    }

    fun onStop() {

    }

    fun onResume() {
        mapView?.onResume()
    }

    fun onPause() {
        mapView?.onPause()
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }


    // 定位地图
    fun centerToMyLocation(zoom: Float) {
        // Does nothing until a first fix has arrived. A channel call made before that still
        // answers success but leaves the camera where it is.
        if (currlocation != null) {
            val latLng = LatLng(currlocation!!.latitude, currlocation!!.longitude)
            val builder = MapStatus.Builder()
            zoomMap(latLng, builder, zoom)
            // Rotation is reset to 0, undoing any rotation, and it is applied in the same animated
            // status update as the target and zoom.
            builder.rotate(0f)
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    private fun zoomMap(ll: LatLng, builder: MapStatus.Builder, v: Float): MapStatus.Builder {
        return builder.target(ll).zoom(v)
    }

    /**
     * Null fixes are ignored and keep the last stored location.
     */
    fun onReceiveLocation2(location: BDLocation?) {
        if (location == null) {
            return
        }
        currlocation = location

        // Auto-centering runs at most once per view, at zoom 13. isFirstLoc is cleared after the
        // first centering.
        if (isFirstLoc && autoCenterToMyLocation) {
            centerToMyLocation(13f)
            isFirstLoc = false
        }
    }

    /**
     * Returns null when params are null, when the key is absent, or when the stored value is null.
     * The cast to T is unchecked, so a mismatched type only shows up where the caller uses the
     * result.
     */
    fun <T> getValue(key: String): T? {
        if (creationParams != null) {
            if (creationParams!!.containsKey(key)) {
                val value = creationParams!![key]
                return value as T
            }
        }
        return null
    }
}
