/*
 * Embeds a Baidu map screen in Flutter as a platform view, picking one of three map widgets from
 * the creation arguments and replacing it whenever a "setData" call arrives on the view's own
 * method channel. setData destroys the old widget's MapView, builds the new widget, feeds it
 * parsed JSON and optional flags, then assigns mapView, whose setter swaps the container's child.
 * getMapView digs the MapView out of whichever widget is current. The host-lifecycle callbacks and
 * dispose use that MapView to resume, pause and destroy it, and mIsDisposed stops lifecycle events
 * from reaching the map once dispose has run.
 */
package com.sellatra.commonlib.base.flutter.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.bmfmap.LifecycleProxy
import com.baidu.mapapi.map.MapView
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

class BaiduMapView2(
    context: Context,
    messenger: BinaryMessenger,
    viewId: Int,
    args: Map<String, Any>?,
    lifecycleProxy: LifecycleProxy?
) : PlatformView, MethodChannel.MethodCallHandler, DefaultLifecycleObserver {

    private var ctx: Context? = null
    // Flutter shows this container, which always holds the current mapView, so a later setData is shown.
    private val container = FrameLayout(context)
    /**
     * Each assignment replaces the container's single child, and assigning null leaves the
     * container empty, as onDestroy does.
     */
    private var mapView: View? = null
        set(value) {
            field = value
            container.removeAllViews()
            if (value != null) container.addView(value)
        }
    private val mLifecycleProxy: LifecycleProxy?
    private var mIsDisposed = false

    init {
        ctx = context
        DLog.e("PlatformView", args?.toString() ?: "params")
        mLifecycleProxy = lifecycleProxy
        // lifecycleProxy must not be null or construction throws; from here until dispose removes
        // the observer, host resume, pause and destroy events reach this view.
        mLifecycleProxy!!.lifecycle?.addObserver(this)
        // Must run before getView, so the shown container holds mapView. The "page" key must be absent
        // or one of the two handled values, or mapView stays null and the container empty.
        setData(args)
        // The channel name ends in viewId, so each instance gets its own channel; for example,
        // view 3 listens on "baidu_map_view3".
        val methodChannel = MethodChannel(messenger, "baidu_map_view$viewId")
        methodChannel.setMethodCallHandler(this)
    }

    override fun getView(): View {
        return container
    }

    /**
     * Every branch that builds a widget first destroys the current MapView, so repeated calls
     * leave no live map behind. A "page" value that matches neither name changes nothing and keeps
     * the current view.
     */
    private fun setData(params: Map<String, Any>?) {
        // With no arguments or no "page" key, a plain MvvmBaiduMap2 is shown.
        if (params == null || !params.containsKey("page")) {
            getMapView()?.onDestroy()
            mapView = MvvmBaiduMap2(ctx!!)
            (mapView as MvvmBaiduMap2).baiduMapCallBack = object : MvvmBaiduMap2.BaiduMapCallBack {
                override fun onMapLoaded() {
                    if (params != null && params.containsKey("data")) {
                        val lineMapAlarmData: MapAlarmBean? = GsonUtils.jsonToBean(
                            params["data"].toString(),
                            object : TypeToken<MapAlarmBean>() {}.type
                        )
                    }
                }
            }
            return
        }
        // Pages are matched by toString, so any value whose text equals the name selects the
        // branch.
        if (params["page"].toString() == "AlarmPlan") {
            getMapView()?.onDestroy()
            mapView = BaiduMapLineView(ctx!!)
            // "data" must be JSON text, or a value whose toString gives JSON, for a MapAlarmBean;
            // a failed parse may yield null, which is passed on as is.
            if (params.containsKey("data")) {
                val lineMapAlarmData: MapAlarmBean? = GsonUtils.jsonToBean(
                    params["data"].toString(),
                    object : TypeToken<MapAlarmBean>() {}.type
                )
                (mapView as BaiduMapLineView).setData(lineMapAlarmData)
            }
            if (params.containsKey("hideNote")) {
                val hideNote = params["hideNote"]
                // hideNote goes through toString().toBoolean(), so both Boolean true and the
                // String "true" (any letter case) hide the note. A null or any other text gives
                // false.
                val hideNoteData = hideNote?.toString()?.toBoolean() ?: false
                (mapView as BaiduMapLineView).OHideNote.set(hideNoteData)
            }

            if (params.containsKey("noZoom")) {
                val noZoom = params["noZoom"]
                // Zoom controls and gestures are turned off only when the value is exactly Boolean
                // true. A String "true" leaves them on.
                if (noZoom == true) {
                    // The line view's layout must contain an MvvmBaiduMap2 with id mvvmBdMap;
                    // mapView was just assigned above, so its !! holds here.
                    val mapView = this.mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mMapView
                    mapView?.showZoomControls(false) // 隐藏缩放控件
                    val uiSettings = this.mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings
                    uiSettings?.setAllGesturesEnabled(false) // 禁止所有地图手势
                    uiSettings?.setOverlookingGesturesEnabled(false) // 禁止俯仰
                    uiSettings?.setRotateGesturesEnabled(false)
                    uiSettings?.setZoomGesturesEnabled(false)
                }
            }
        } else if (params["page"].toString() == "WaybillCertificatePage") {
            getMapView()?.onDestroy()
            mapView = BaiduMapTicketView(ctx!!)
            if (params.containsKey("data")) {
                val ticketData: MapTicketBean? =
                    GsonUtils.jsonToBean(
                        params["data"].toString(),
                        object : TypeToken<MapTicketBean>() {}.type
                    )
                (mapView as BaiduMapTicketView).setData(ticketData)
            }
            if (params.containsKey("noZoom")) {
                val noZoom = params["noZoom"]
                // The ticket view gets the same Boolean-only check and the same zoom and gesture
                // lock, applied to its inner MvvmBaiduMap2.
                if (noZoom == true) {
                    val mapView = this.mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mMapView
                    mapView?.showZoomControls(false) // 隐藏缩放控件
                    val uiSettings = this.mapView!!.findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings
                    uiSettings?.setAllGesturesEnabled(false) // 禁止所有地图手势
                    uiSettings?.setOverlookingGesturesEnabled(false) // 禁止俯仰
                    uiSettings?.setRotateGesturesEnabled(false)
                    uiSettings?.setZoomGesturesEnabled(false)
                }
            }
        }
    }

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

    /**
     * Only "setData" acts. Every call, unknown method names included, is answered with success and
     * an empty string, so the Dart side never receives notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "setData") {
            @Suppress("UNCHECKED_CAST")
            val map = call.arguments as Map<String, Any>?
            setData(map)
        }
        result.success("")
    }

    /**
     * Setting the flag makes a second dispose a no-op and blocks the later resume, pause and
     * destroy forwarding.
     */
    override fun dispose() {
        if (mIsDisposed) {
            return
        }
        mIsDisposed = true
        if (getMapView() != null) {
            getMapView()?.onDestroy()
        }
        mLifecycleProxy!!.lifecycle?.removeObserver(this)
    }

    /**
     * Both wrapper views hold the map in an MvvmBaiduMap2 child with id mvvmBdMap, while a bare
     * MvvmBaiduMap2 exposes its map directly. A null mapView gives null.
     */
    fun getMapView(): MapView? {
        return if (mapView is BaiduMapTicketView) {
            ((mapView as BaiduMapTicketView).findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap))?.mMapView
        } else if (mapView is BaiduMapLineView) {
            ((mapView as BaiduMapLineView).findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap))?.mMapView
        } else if (mapView is MvvmBaiduMap2) {
            (mapView as MvvmBaiduMap2).mMapView
        } else null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * The event is forwarded only before dispose and only while a MapView exists.
     */
    override fun onResume(owner: LifecycleOwner) {
        val mapView = getMapView()
        if (!mIsDisposed && null != mapView) {
            mapView.onResume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val mapView = getMapView()
        if (!mIsDisposed && null != mapView) {
            mapView.onPause()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * After the MapView is destroyed, clearing mapView empties the container, so later resume and
     * pause calls find no map to touch.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val mapView = getMapView()
        if (!mIsDisposed && null != mapView) {
            mapView.onDestroy()
            this.mapView = null
        }
        super.onDestroy(owner)
    }
}
