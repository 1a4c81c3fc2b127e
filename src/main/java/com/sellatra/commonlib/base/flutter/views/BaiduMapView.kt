/*
 * Serves one map platform view to Flutter: init applies the creation params, then listens on a
 * MethodChannel named per view, so viewId 3 gives "baidu_map_view3". A "setData" call re-runs the
 * same routing, and dispose stops the channel before destroying whatever map is shown.
 */
package com.sellatra.commonlib.base.flutter.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.bean.wj.alarm.MapTicketBean
import com.sellatra.commonlib.util.DLog
import com.sellatra.commonlib.util.GsonUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * Platform view whose content is chosen by params["page"]. Each setData call creates a new view
 * into mapView, which takes its place in the shown container.
 */
class BaiduMapView(context: Context, messenger: BinaryMessenger, viewId: Int, params: Map<String, Any>?) :
    PlatformView, MethodChannel.MethodCallHandler {
    private val container = FrameLayout(context)
    /**
     * Assigning swaps the only child of container, and assigning null leaves it empty.
     */
    private var mapView: View? = null
        set(value) {
            field = value
            container.removeAllViews()
            if (value != null) container.addView(value)
        }
    private var ctx: Context? = context
    private val channel: MethodChannel

    init {
        DLog.e("PlatformView", "${params?.toString() ?: "params"}")
        // This runs before the channel exists, so the first content comes from the creation params
        // alone.
        setData(params)
        channel = MethodChannel(messenger, "baidu_map_view$viewId")
        channel.setMethodCallHandler(this)
    }

    override fun getView(): View {
        return container
    }

    /**
     * Any other method is ignored but still answered with success(""), so the Dart side never gets
     * a not-implemented error.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("setData" == call.method) {
            setData(call.arguments as Map<String, Any>?)
        }
        result.success("")
    }

    private fun setData(params: Map<String, Any>?) {
        // Routing: "AlarmPlan" gives the alarm card, "WaybillCertificatePage" the ticket card, and
        // any other page leaves the current view in place. No params or no "page" key gives a bare
        // map.
        if(params!=null && params.containsKey("page")){
            if(params["page"].toString()=="AlarmPlan"){
                // The old map is destroyed before the setter removes it from the container.
                destroyMapView()
                mapView = BaiduMapLineView(ctx!!)

                if(params.containsKey("data")){
                    // The "data" value is turned into a string and parsed as JSON, so Flutter must
                    // send the bean as a JSON string.
                    val bean: MapAlarmBean = GsonUtils.jsonToBean(params["data"].toString(), object :
                        TypeToken<MapAlarmBean?>() {}.type)
                    (mapView as BaiduMapLineView).setData(bean)

                }
                if(params.containsKey("hideNote")){
                    val hideNote = params["hideNote"]
                    // Boolean true and the string "true" in any case give true. Null or any other
                    // value gives false.
                    val hide = hideNote?.toString()?.toBoolean() ?: false
                    (mapView as BaiduMapLineView).OHideNote.set(hide)

                }
                // Only Boolean true matches: the string "true" does not equal true, so zoom stays
                // on.
                if(params.containsKey("noZoom") && params["noZoom"]==true){
                    // The map sits inside the page layout under mvvmBdMap; the safe calls skip a
                    // view whose map is not created yet.
                    mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mMapView?.showZoomControls(false)
                    mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings?.run {
                        // All gestures go off, and the three flags are also set one by one,
                        // leaving a static map.
                        setAllGesturesEnabled(false)
                        isOverlookingGesturesEnabled = false
                        isRotateGesturesEnabled = false
                        isZoomGesturesEnabled = false
                    }
                }
            }else if(params["page"].toString()=="WaybillCertificatePage"){
                destroyMapView()
                mapView = BaiduMapTicketView(ctx!!)
                if(params.containsKey("data")){
                    val bean: MapTicketBean = GsonUtils.jsonToBean(params["data"].toString(), object :
                        TypeToken<MapTicketBean?>() {}.type)
                    (mapView as BaiduMapTicketView).setData(bean)

                }
                if(params.containsKey("noZoom") && params["noZoom"]==true){
                    mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mMapView?.showZoomControls(false)
                    mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings?.run {
                        setAllGesturesEnabled(false)
                        isOverlookingGesturesEnabled = false
                        isRotateGesturesEnabled = false
                        isZoomGesturesEnabled = false
                    }
                }
            }

        }else{
            destroyMapView()
            mapView = MvvmBaiduMap2(ctx!!)
            (mapView as MvvmBaiduMap2).initBaiduMap(object : MvvmBaiduMap2.BaiduMapCallBack {
                override fun onMapLoaded() {
                    if(params!=null &&params.containsKey("data")){
                        val bean: MapAlarmBean = GsonUtils.jsonToBean(params["data"].toString(), object :
                            TypeToken<MapAlarmBean?>() {}.type)

                    }
                }
            })
        }

    }

    /**
     * These hooks only delegate to the PlatformView defaults.
     */
    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }

    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }

    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }

    override fun dispose() {
        // Clearing the handler first stops a late setData from building a new view after disposal.
        channel.setMethodCallHandler(null)
        destroyMapView()
    }

    // The shown map, bare or inside a page's layout, is destroyed before it is replaced or disposed.
    private fun destroyMapView() {
        (mapView as? MvvmBaiduMap2 ?: mapView?.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap))?.mMapView?.onDestroy()
    }
}
