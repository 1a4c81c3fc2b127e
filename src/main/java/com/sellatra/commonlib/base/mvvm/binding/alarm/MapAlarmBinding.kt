/*
 * Draws an alarm scene on a Baidu map view from a data-binding attribute. Each time the bound
 * MapAlarmBean changes, setMapAlarmData removes every overlay, then adds animated markers for the
 * alarm and current positions, solid green plan routes, a dotted ticket route with start/end
 * markers and time labels, and a shaded fence polygon. The coordinates of those markers, lines and
 * the fence are gathered into one list, and at the end the camera animates to that list. drawText
 * and getLatLng are helpers called only by the adapter. Overlays are stacked with lines at zIndex
 * 4, markers at 5 and text at 9.
 */
package com.sellatra.commonlib.base.mvvm.binding.alarm

import android.graphics.Color
import androidx.databinding.BindingAdapter
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.map.BaiduMapUtil
import kotlin.jvm.JvmStatic

/**
 * Has no state or members of its own; the binding adapter and its helpers all live in the
 * companion.
 */
class MapAlarmBinding {
    companion object {
        @JvmStatic
        @BindingAdapter(value = ["setMapAlarmData"], requireAll = false)
        fun setMapAlarmData(view: MvvmBaiduMap2, alarmData: MapAlarmBean?) {
            // 清理地图覆盖物
            val bdMap = view.mBaiduMap
            // Clearing first means a rebind replaces the old drawing instead of stacking on it. A
            // null map skips the clear, but every drawing step below uses bdMap!!, so the map must
            // exist once anything is drawn.
            bdMap?.clear()

            // Every LatLng added here becomes part of the final camera move, so anything left out
            // may end up off-screen.
            val points = ArrayList<LatLng>()
            // A null bean leaves the map cleared, with nothing drawn and no camera move.
            alarmData?.let {

                var alarmLatLng: LatLng? = null
                // Only runs when lat is non-zero. The value assigned to alarmLatLng here is
                // replaced at the marker step below.
                it.alarmPoint?.apply {
                    if (lat != 0.0) {
                        // getLatLng copies the numbers unchanged, so writing them back leaves the
                        // bean as it was. For example, 30.5/114.3 goes in and comes back as
                        // 30.5/114.3.
                        alarmLatLng = getLatLng(lat, lng).apply {
                            lat = latitude
                            lng = longitude
                        }
                    }
                }

                // ticketLine is a flat list of points. Each point with a non-zero lat gets the
                // same unchanged write-back as the alarm point.
                var planLine = it.ticketLine
                planLine?.apply {
                    if (size != 0) for (data in this) {
                        if (data.lat != 0.0) {
                            val latLng = getLatLng(data.lat, data.lng)
                            latLng.let {
                                data.lat = latLng.latitude
                                data.lng = latLng.longitude
                            }
                        }
                    }
                }

                // planLine is a list of lines, each holding its own data list. The nested loops
                // apply the same per-point write-back to every line.
                var planLine2 = it.planLine
                planLine2?.apply {
                    if (size != 0) for (line in this) {
                        line.data?.apply {
                            if (size != 0) for (data in this) {
                                if (data.lat != 0.0) {
                                    val latLng = getLatLng(data.lat, data.lng)
                                    latLng.let {
                                        data.lat = latLng.latitude
                                        data.lng = latLng.longitude
                                    }
                                }
                            }
                        }
                    }
                }


                // These three frames make up the alarm marker's animation. The dotted-line texture
                // is read from the assets folder, not from drawable resources.
                val bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point1)
                val bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point2)
                val bitmap3 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point3)
                val polyLineBitmap = BitmapDescriptorFactory.fromAsset("ic_map_line.png")


                // A point counts as present when either coordinate is non-zero, so an exact (0, 0)
                // is treated as missing.
                if (it.alarmPoint != null && (it.alarmPoint.lat != 0.0 || it.alarmPoint.lng != 0.0)) {

                    alarmLatLng = LatLng(it.alarmPoint.lat, it.alarmPoint.lng)

                    // 图标数组
                    val giflist = ArrayList<BitmapDescriptor>()
                    giflist.add(bitmap1)
                    giflist.add(bitmap2)
                    giflist.add(bitmap3)

                    // Passing a list of icons plus a period makes the marker cycle through the
                    // frames. The anchor at 0.5/0.5 centres the image on the coordinate.
                    val option = MarkerOptions()
                        .position(alarmLatLng)
                        .icons(giflist)
                        .period(50)
                        .zIndex(5)
                        .anchor(0.5f, 0.5f)
                    bdMap!!.addOverlay(option)
                    points.add(alarmLatLng!!)
                }


                // The current position follows the same pattern as the alarm marker, using the
                // three green frames.
                val bitmap4 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_green1)
                val bitmap5 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_green2)
                val bitmap6 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_green3)
                var nowPointLatLng: LatLng? = null
                it.nowPoint?.apply {
                    if (lat != 0.0 || lng != 0.0) {

                        nowPointLatLng = LatLng(lat, lng)

                        // 图标数组
                        val giflist = ArrayList<BitmapDescriptor>()
                        giflist.add(bitmap4)
                        giflist.add(bitmap5)
                        giflist.add(bitmap6)

                        val option = MarkerOptions()
                            .position(nowPointLatLng)
                            .icons(giflist)
                            .period(50)
                            .zIndex(5)
                            .anchor(0.5f, 0.5f)
                        bdMap!!.addOverlay(option)
                        points.add(nowPointLatLng!!)
                    }
                }


                // These only carry the label text handed to drawText.
                var startTime = ""
                var endTime = ""
                val planLineLists = planLine2
                val planTicketLineLists = planLine
                val fenceDataLists = it.fenceData
                // A plan line is drawn only when it has two or more points. Lines with zero or one
                // point are skipped, since they cannot form a polyline.
                if (!SysUtil.isListEmpty(planLineLists)) {
                    for (planLine in planLineLists) {
                        // Each plan line gets a start pin at data[0] and an end pin at its last
                        // point. The 0.89 vertical anchor places a spot near the bottom of each
                        // pin image on the coordinate.
                        if (!SysUtil.isListEmpty(planLine.data) && planLine.data!!.size > 1) {
                            //绘制车辆轨迹
                            val optionPoint = MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.89f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_start))
                                .position(LatLng(planLine.data!![0].lat, planLine.data!![0].lng))
                                .rotate(0f)
                                .zIndex(5)
                            //在地图上添加Marker，并显示
                            bdMap!!.addOverlay(optionPoint)

                            //绘制车辆轨迹
                            val optionPoint2 = MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.89f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_end))
                                .position(LatLng(planLine.data!![planLine.data!!.size - 1].lat, planLine.data!![planLine.data!!.size - 1].lng))
                                .rotate(0f)
                                .zIndex(5)
                            //在地图上添加Marker，并显示
                            bdMap.addOverlay(optionPoint2)

                            //绘制车辆轨迹
                            val planLineDotLatLngLists = ArrayList<LatLng>()
                            // All points of the line are added to points, so the camera fit covers
                            // the whole route.
                            for (gpsBean in planLine.data!!) {
                                planLineDotLatLngLists.add(LatLng(gpsBean.lat, gpsBean.lng))
                            }
                            points.addAll(planLineDotLatLngLists)
                            // The 10-pixel green line sits at zIndex 4, below the markers at 5.
                            val overlayOptions1 = PolylineOptions().points(planLineDotLatLngLists).width(10).color(KayoUtils.getColor(R.color.colorGreen)).zIndex(4)
                            bdMap.addOverlay(overlayOptions1)
                        }
                    }
                }
                // The ticket route needs two or more points. With fewer, none of its pins, time
                // labels or endPoints markers are drawn.
                if (!SysUtil.isListEmpty(planTicketLineLists) && !SysUtil.isListEmpty(planTicketLineLists) && planTicketLineLists.size > 1) {

                    //绘制车辆轨迹
                    val ticketstartPoint = LatLng(planTicketLineLists[0].lat, planTicketLineLists[0].lng)
                    // The first and last list entries anchor the start/end pins and the time
                    // labels.
                    val ticketendPoint = LatLng(planTicketLineLists[planTicketLineLists.size - 1].lat, planTicketLineLists[planTicketLineLists.size - 1].lng)

                    //绘制车辆轨迹
                    if (it.showStart) {
                        // showStart controls only the start pin. The startTime label below is
                        // drawn whether or not the pin is shown.
                        val optionPoint = MarkerOptions()
                            .flat(true)
                            .anchor(0.5f, 0.89f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_start))
                            .position(ticketstartPoint)
                            .rotate(0f).zIndex(5)
                        //在地图上添加Marker，并显示
                        bdMap!!.addOverlay(optionPoint)
                    }
                    // 如果有驶入时间则
                    if (!SysUtil.isStrEmpty(it.startTime)) {
                        startTime = it.startTime
                        // With isStart set to true, the label is drawn in green at the route's
                        // first point.
                        drawText(view, ticketstartPoint, startTime, true)
                    }

                    // A lineEndPointType of 1 selects the green car icon; any other value selects
                    // the end2 pin.
                    if (it.showEnd) {
                        //绘制车辆轨迹
                        val optionPoint2 = MarkerOptions()
                            .flat(true)
                            .anchor(0.5f, 0.89f)
                            .icon(BitmapDescriptorFactory.fromResource(
                                if (it.lineEndPointType == 1) R.drawable.ic_map_car_green else R.drawable.ic_map_point_end2
                            ))
                            .position(ticketendPoint)
                            .rotate(0f)
                            .zIndex(5)
                        //在地图上添加Marker，并显示
                        bdMap!!.addOverlay(optionPoint2)
                    }

                    // Each extra end point gets an end2 pin. These coordinates are not added to
                    // points, so the camera fit does not include them.
                    if (!SysUtil.isListEmpty(it.endPoints)) {
                        for (item in it.endPoints) {
                            val optionPoint2 = MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.89f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point_end2))
                                .position(LatLng(item.lat, item.lng))
                                .rotate(0f)
                                .zIndex(5)
                            //在地图上添加Marker，并显示
                            bdMap!!.addOverlay(optionPoint2)
                        }
                    }

                    // 如果有驶出时间则
                    if (!SysUtil.isStrEmpty(it.endTime)) {
                        endTime = it.endTime
                        // With isStart set to false, the label is drawn in yellow at the route's
                        // last point.
                        drawText(view, ticketendPoint, endTime, false)
                    }


                    val planTickeTLineDotLatLngLists = ArrayList<LatLng>()
                    for (gpsBean in planTicketLineLists) {
                        planTickeTLineDotLatLngLists.add(LatLng(gpsBean.lat, gpsBean.lng))
                    }
                    points.addAll(planTickeTLineDotLatLngLists)
                    // The ticket route is drawn 12 wide, textured with the asset image and dotted.
                    // It sits at zIndex 4, below the pins.
                    val overlayOptions1 = PolylineOptions()
                        .points(planTickeTLineDotLatLngLists)
                        .width(12)
                        .customTexture(polyLineBitmap)
                        //虚线
                        .zIndex(4)
                        .dottedLine(true)
                    bdMap!!.addOverlay(overlayOptions1)
                }

                // A fence needs three or more vertices to form a polygon; one or two points are
                // skipped. The fill colour is ARGB with alpha 0x22, which leaves the map visible
                // under the shading.
                if (!SysUtil.isListEmpty(fenceDataLists) && fenceDataLists!!.size > 2) {
                    val planTickeTLineDotLatLngLists = ArrayList<LatLng>()
                    for (gpsBean in fenceDataLists) {
                        planTickeTLineDotLatLngLists.add(LatLng(gpsBean.lat, gpsBean.lng))
                    }
                    points.addAll(planTickeTLineDotLatLngLists)
                    //绘制区域区域
                    val polygonOption = PolygonOptions()
                        .points(planTickeTLineDotLatLngLists)
                        .stroke(Stroke(5, KayoUtils.getColor(R.color.colorGreen))) //虚线线
                        .dottedStroke(true)
                        .fillColor(Color.parseColor("#2257BC5D"))
                    bdMap!!.addOverlay(polygonOption)
                }

                //设置地图中心点以及缩放级别
                if (!SysUtil.isListEmpty(points)) {
                    // The gathered points, the map view and 50f are passed to setLatLngBounds, and
                    // the returned status is animated rather than jumped to. mMapView must be
                    // non-null here.
                    val baiduMapUtil = BaiduMapUtil()
                    bdMap!!.animateMapStatus(baiduMapUtil.setLatLngBounds(points, view.mMapView!!, 50f))
                }
            }
        }

        /**
         * Nothing is drawn when point is null or its longitude is exactly 0, and a null view also
         * adds nothing. The label has a white background and a 10dp font converted to pixels. Its
         * zIndex of 9 keeps it above the pins and lines.
         */
        private fun drawText(view: MvvmBaiduMap2?, point: LatLng?, descri: String?, isStart: Boolean) {
            if (point != null && point.longitude != 0.0) {
                val end_lat_ended = point.latitude
                val end_lng_ended = point.longitude
                val endedLatLng = LatLng(end_lat_ended, end_lng_ended)
                //设置文字属性
                val mTextOptions = TextOptions()
                    .text(descri)
                    .bgColor(KayoUtils.getColor(R.color.white))
                    .fontSize(DensityUtils.dp2px(10))
                    .fontColor(KayoUtils.getColor(if (isStart) R.color.colorGreen else R.color.colorYellow))
                    .rotate(-0f)
                    .position(LatLng(endedLatLng.latitude, endedLatLng.longitude))
                    .zIndex(9)
                //向地图上添加文字
                view?.mBaiduMap?.addOverlay(mTextOptions)
            }
        }

        /**
         * Builds the LatLng with no conversion, so the write-back loops in the adapter leave
         * coordinates unchanged.
         */
        private fun getLatLng(lat: Double, lng: Double): LatLng {
            return LatLng(lat, lng)
        }
    }
}
