/*
 * Shows a vehicle alarm on a Baidu map: the alarm point arrives as JSON in the launching intent,
 * ARouter injection fills data before onCreate parses it, and drawing waits for the map-loaded
 * callback. initMarker clears the map, draws an animated alarm marker, green plan routes and a red
 * ticket route, and collects every drawn point so the camera can be fitted around them. alarmData
 * and the three animation bitmaps are shared by drawing and teardown, and MapView lifecycle calls
 * are forwarded from the activity.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.melrolin.tfblue_carmap.R

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.map.BaiduMapUtil

class MapAlarmActivity2 : AppCompatActivity() {

    /**
     * Exposed as a plain field so the injector can assign it directly; it stays empty when the
     * intent carries no "points" extra.
     */
    @JvmField
    var data: String = "" // 想要传递参数的变量

    /**
     * The three frames of the animated alarm marker are created with the activity and recycled in
     * onDestroy.
     */
    private val bitmapA: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point1)

    private val bitmapB: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point2)

    private val bitmapC: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point3)

    private var mMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null


    //    报警点轨迹数据
    private lateinit var alarmData: MapAlarmBean

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // Injection must run first because parsing reads the data it sets.
        alarmData = GsonUtils.jsonToBean<MapAlarmBean>(data, MapAlarmBean::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_alarm2)
        mMapView = findViewById<View>(R.id.bmapView) as MapView
        mBaiduMap = mMapView!!.map
        mBaiduMap!!.setMapStatus(MapStatusUpdateFactory.zoomTo(13f))
        // Overlays are added only after the map has loaded.
        mBaiduMap!!.setOnMapLoadedCallback {
            initMarker()
        }

    }

    /**
     * Keeps the animated alarm marker; clearOverlay drops it along with the overlays.
     */
    private var mMarkerD: Marker? = null

    /**初始化点**/
    fun initMarker() {
        // Clearing first lets resetOverlay call this again without stacking duplicate overlays.
        mBaiduMap?.clear()
        val pointsAll: MutableList<LatLng> = ArrayList()
        val startPoint = alarmData.alarmPoint
        // A zero coordinate means no alarm position, so each zero axis falls back to the SysUtil
        // value separately.
        if (startPoint.lat == 0.0) {
            startPoint.lat = SysUtil.cdLat()
        }
        if (startPoint.lng == 0.0) {
            startPoint.lng = SysUtil.cdLng()
        }


        // Rechecks after the fallback, so the marker is skipped if a replaced value is still zero.
        if (alarmData.alarmPoint.lat != 0.0 && alarmData.alarmPoint.lng != 0.0) {
            val latLng = LatLng(startPoint.lat, startPoint.lng)
            val markers = ArrayList<BitmapDescriptor>()
            markers.add(bitmapA)
            markers.add(bitmapB)
            markers.add(bitmapC)
            // Passing several icons with a period makes the marker cycle through bitmapA, bitmapB
            // and bitmapC as an animation.
            val oo: OverlayOptions = MarkerOptions().position(latLng).icons(markers).zIndex(0).period(50)
            mMarkerD = mBaiduMap!!.addOverlay(oo) as Marker
            pointsAll.add(latLng)
        }
        val planLine = alarmData.planLine
        val ticketLine = alarmData.ticketLine
        if (!SysUtil.isListEmpty(planLine)) {
            for (item in planLine) {
                if (!SysUtil.isListEmpty(item.data)) {
                    // A segment with fewer than two points draws nothing, and its points are also
                    // left out of the camera bounds.
                    if (item.data!!.size > 1) {
                        // The anchor at 0.89 of the icon height puts the pin's tip on the
                        // coordinate, and zIndex 5 keeps start and end pins above the zIndex 4
                        // polylines.
                        val oo2: OverlayOptions = MarkerOptions().flat(true).anchor(
                                0.5f,
                                0.89f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_start)).position(
                                LatLng(item.data!![0].lat, item.data!![0].lng)).rotate(0f).zIndex(5)
                        mBaiduMap!!.addOverlay(oo2)
                        val oo3: OverlayOptions = MarkerOptions().flat(true).anchor(
                                0.5f,
                                0.89f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_end)).position(
                                LatLng(item.data!![item.data!!.size - 1].lat,
                                        item.data!![item.data!!.size - 1].lng)).rotate(0f).zIndex(5)
                        mBaiduMap!!.addOverlay(oo3)
                        val planPoints = ArrayList<LatLng>()
                        for (points in item.data!!) {
                            planPoints.add(LatLng(points.lat, points.lng))
                        }
                        pointsAll.addAll(planPoints)
                        val oo4: OverlayOptions =
                                PolylineOptions().points(planPoints).width(10).color(KayoUtils.getColor(R.color.colorGreen)).zIndex(
                                    4)
                        mBaiduMap!!.addOverlay(oo4)
                    }
                }
            }
        }

        if (!SysUtil.isListEmpty(ticketLine)) {
            // The ticket route is one flat list drawn like a plan segment, but with its own end
            // icon, a width of 8 and red.
            if (ticketLine.size > 1) {
                val oo2: OverlayOptions = MarkerOptions().flat(true).anchor(
                        0.5f,
                        0.89f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_start)).position(
                        LatLng(ticketLine[0].lat, ticketLine[0].lng)).rotate(0f).zIndex(5)
                mBaiduMap!!.addOverlay(oo2)
                val oo3: OverlayOptions = MarkerOptions().flat(true).anchor(
                        0.5f,
                        0.89f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_end2)).position(
                        LatLng(ticketLine[ticketLine.size - 1].lat,
                                ticketLine[ticketLine.size - 1].lng)).rotate(0f).zIndex(5)
                mBaiduMap!!.addOverlay(oo3)
                val planPoints = ArrayList<LatLng>()
                for (points in ticketLine) {
                    planPoints.add(LatLng(points.lat, points.lng))
                }
                pointsAll.addAll(planPoints)
                val oo4: OverlayOptions =
                        PolylineOptions().points(planPoints).width(8).color(KayoUtils.getColor(R.color.colorRed)).zIndex(
                            4)
                mBaiduMap!!.addOverlay(oo4)
            }
        }
        // Fits the camera over every drawn point; with only the alarm point, the bounds cover that
        // single location.
        if (!SysUtil.isListEmpty(pointsAll)) {
            mBaiduMap!!.animateMapStatus(BaiduMapUtil().setLatLngBounds(pointsAll, mMapView!!))
        }
    }

    /**清除所有Overlay**/
    fun clearOverlay(view: View?) {
        // Removes every overlay, including the start and end pins, and forgets the alarm marker.
        mBaiduMap!!.clear()
        mMarkerD = null
    }

    /**重新添加Overlay**/
    fun resetOverlay(view: View?) {
        clearOverlay(null)
        initMarker()
    }

    override fun onPause() {
        super.onPause()
        mMapView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView!!.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 回收 bitmap 资源
        bitmapA.recycle()
        bitmapB.recycle()
        bitmapC.recycle()
        mBaiduMap!!.clear()
        mMapView!!.onDestroy()
    }
}
