/*
 * Wraps a map view from the Baidu map SDK in a RelativeLayout and forwards the hosting activity's
 * lifecycle to it. Construction inflates the layout, grabs the MapView, sets up the BaiduMap
 * (compass on, zoom buttons hidden) and installs a marker click handler that passes photo lists
 * stored in a marker's extra info to FileUtils.showBigImg. When the map finishes loading, it
 * notifies the optional BaiduMapCallBack and animates to SysUtil.cdLat and SysUtil.cdLng. The
 * callback is set directly or through the baiduMapCallBack binding attribute, and it must be in
 * place before the map loads to be notified.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.SysUtil

open class MvvmBaiduMap2 : RelativeLayout, LifecycleObserver {
    var baiduMapCallBack: BaiduMapCallBack? = null

    var mMapView: MapView? = null

    var mBaiduMap: BaiduMap? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?): MvvmBaiduMap2 {
        // Only an AppCompatActivity context gets the lifecycle forwarding below; with any other
        // context, this class never calls the MapView's onCreate, onResume, onPause or onDestroy.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
        val rootView: View =
            LayoutInflater.from(context).inflate(R.layout.widget_mvvm_baidu_map2, this, true)
        mMapView = rootView.findViewById(R.id.iBaiduMap)
        initMap()
        mBaiduMap?.setOnMarkerClickListener { marker ->
            val extraInfo = marker!!.extraInfo ?: return@setOnMarkerClickListener true
            if (null != extraInfo.get("photos")) {
                // Unchecked cast: whatever was stored under photos must be a list of strings.
                val photos = extraInfo.get("photos") as List<String?>
                if (!SysUtil.isListEmpty(photos)) {
                    FileUtils.showBigImg(context, photos)
                }
            }
            true
        }
        return this
    }

    private fun initMap() {
        mBaiduMap = mMapView?.map
        mBaiduMap!!.uiSettings.isCompassEnabled = true
        val mapStatusUpdate =
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder(mBaiduMap?.mapStatus).rotate(-1f)
                    .build()
            )
        mBaiduMap?.setMapStatus(mapStatusUpdate)
        //隐藏缩放控件
        mMapView?.showZoomControls(false)
        mBaiduMap?.setOnMapLoadedCallback {
            baiduMapCallBack?.onMapLoaded()
            centerToLatlng(SysUtil.cdLat(), SysUtil.cdLng())
        }
    }

    interface BaiduMapCallBack {
        fun onMapLoaded()
    }

    fun centerToLatlng(lat: Double, lng: Double) {
        // Exactly 0.0 in either coordinate counts as no position, so (0.0, 104.0) leaves the map
        // where it is; otherwise the map animates to the point at zoom level 14.
        if (0.0 != lat) {
            if (0.0 != lng) {
                val ll = LatLng(lat, lng)
                val builder = MapStatus.Builder()
                builder.target(ll).zoom(14.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createMap() {
        // Passing a null bundle means no saved map state is restored.
        mMapView?.onCreate(context, null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeMap() {
        mMapView?.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseMap() {
        mMapView?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyMap() {
        mMapView?.onDestroy()
    }

    fun initBaiduMap(baiduMapCallBack: BaiduMapCallBack) {
        this.baiduMapCallBack = baiduMapCallBack
    }

    companion object {
        @BindingAdapter(requireAll = false, value = ["baiduMapCallBack"])
        @JvmStatic
        fun initBaiduMap(view: MvvmBaiduMap2, baiduMapCallBack: BaiduMapCallBack) {
            view.initBaiduMap(baiduMapCallBack)
        }
    }
}
