/*
 * Wraps a texture map view that forwards lifecycle events, centers on a stored location once
 * loaded and opens marker photos full screen. Construction inflates the map, sets up compass and
 * rotation and installs load and marker listeners. When the context is an AppCompatActivity the
 * view registers itself as a lifecycle observer, so create, resume, pause and destroy events reach
 * the map view. A host supplies a BaiduMapCallBack through the binding adapter or initBaiduMap.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.SysUtil

open class MvvmBaiduMap : RelativeLayout, LifecycleObserver {
    var mMapView: TextureMapView? = null
    var mBaiduMap: BaiduMap? = null
    var baiduMapCallBack: BaiduMapCallBack? = null


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }


    private fun initView(context: Context, attrs: AttributeSet?): MvvmBaiduMap {
        // Other contexts get no observer, so the host has to call createMap, resumeMap, pauseMap
        // and destroyMap itself.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
        mMapView = LayoutInflater.from(context).inflate(R.layout.widget_mvvm_baidu_map, this, true).findViewById(R.id.iBaiduMap)
        initMap()
        return this

    }

    private fun initMap() {
        mBaiduMap = mMapView?.map
        mBaiduMap!!.uiSettings.isCompassEnabled = true
        val myPoint = Point(100, 260)//设置指南针的位置 坐标默认是左上角
        mBaiduMap!!.setCompassPosition(myPoint)
        var mapStatus = MapStatus.Builder(mBaiduMap?.mapStatus).rotate(-1f).build()
        var mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus)
        mBaiduMap?.setMapStatus(mapStatusUpdate)
        // The callback field is read only when loading ends, so one set after construction still
        // fires; centering then uses SysUtil.cdLat and cdLng.
        mBaiduMap?.setOnMapLoadedCallback {
            baiduMapCallBack?.onMapLoaded()
            centerToLatlng(SysUtil.cdLat(), SysUtil.cdLng())
        }
        // Returning true consumes the click; only markers whose extraInfo holds a non-empty photos
        // list open the image viewer.
        mBaiduMap?.setOnMarkerClickListener { marker ->
            val extraInfo = marker!!.extraInfo
            if (extraInfo?.get("photos") != null) {
                var photos = extraInfo.get("photos") as List<String?>
                if (!SysUtil.isListEmpty(photos)) {
                    FileUtils.showBigImg(context, photos)
                }
            }
            true

        }
    }

    /**
     * 地图移动到指定经纬度
     */
    fun centerToLatlng(lat: Double, lng: Double) {
        // Either coordinate being exactly 0.0 counts as unknown and skips the move, e.g. (0.0,
        // 116.4) does nothing; otherwise the map animates there at zoom 14.
        if (lat != 0.0 && lng != 0.0) {
            val latLng = LatLng(lat, lng)
            val builder = MapStatus.Builder()
            builder.target(latLng).zoom(14.0f)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createMap() {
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


    interface BaiduMapCallBack {
        fun onMapLoaded()
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["baiduMapCallBack"], requireAll = false)
        fun initBaiduMap(view: MvvmBaiduMap, baiduMapCallBack: BaiduMapCallBack) {
            view.initBaiduMap(baiduMapCallBack)
        }
    }


}
