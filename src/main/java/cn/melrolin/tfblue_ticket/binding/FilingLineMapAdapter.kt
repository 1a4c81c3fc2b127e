/*
 * Draws driven routes on a Baidu map through a data-binding attribute. setData clears the map and
 * parses each route's step and point coordinate strings into LatLng lists. It hands those lists to
 * doDrawPolyLine for coloured lines and to addMapStartEnd or addMapStartEndPlan for start and end
 * markers. Photo dots from the first route become markers, and the gathered coordinates drive a
 * final camera move that fits them in view. The helpers only add overlays, so the clear at the top
 * of setData is what keeps rebinding from stacking old drawings.
 */
package cn.melrolin.tfblue_ticket.binding

import android.content.Context
import android.graphics.Color

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.CarMapPhoto
import cn.melrolin.tfblue_ticket.bean.DrivenRoute

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.map.BaiduMapUtil

import java.util.ArrayList

class FilingLineMapAdapter {
    companion object {
        /**
         * Adds one flat marker at the given position, using the end icon when end is true and the
         * start icon otherwise; nothing is drawn if latitude or longitude is 0.0.
         */
        fun addMapStartEnd(
            mBaiduMap: BaiduMap?,
            lat: Double,
            lng: Double,
            end: Boolean = false
        ) {
            val ic_map_start_1 = R.drawable.ic_map_start_1
            val ic_map_end_1 = R.drawable.ic_map_end_1
            // 0.0 is treated as missing because setData parses coordinate strings with 0.0 as the
            // default, so unparsable or absent values land here and are skipped.
            if (0.0 != lat && 0.0 != lng) {
                var startMarker: OverlayOptions
                val option = MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f) // 图标水平方向位于中间，垂直方向靠近底部
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            if (end) ic_map_end_1 else ic_map_start_1
                        )
                    )
                    .position(LatLng(lat, lng))
                    .rotate(0f)// 图标旋转角度
                startMarker = option
                mBaiduMap?.addOverlay(startMarker)
            }
        }

        /**
         * Works the same as addMapStartEnd but with a second icon pair; setData uses it for the
         * planned start and end taken from startAndPoint.
         */
        fun addMapStartEndPlan(
            mBaiduMap: BaiduMap?,
            lat: Double,
            lng: Double,
            end: Boolean = false
        ) {
            val ic_map_start_1 = R.drawable.ic_map_start_2
            val ic_map_end_1 = R.drawable.ic_map_point_end2
            if (0.0 != lat && 0.0 != lng) {
                var startMarker: OverlayOptions
                val option = MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f) // 图标水平方向位于中间，垂直方向靠近底部
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            if (end) ic_map_end_1 else ic_map_start_1
                        )
                    )
                    .position(LatLng(lat, lng))
                    .rotate(0f)// 图标旋转角度
                startMarker = option
                mBaiduMap?.addOverlay(startMarker)
            }
        }

        /**
         * Draws one 2dp-wide polyline only when there are at least two points. The colour comes
         * from position: 0 keeps the literal green, any other value switches to colorPurple, and
         * -1 then overrides that with colorGreen. For example, 0 gives #46D868, 1 or 3 gives
         * purple, and -1 gives colorGreen.
         */
        fun doDrawPolyLine(
            activity: Context,
            mBaiduMap: BaiduMap?,
            latlngs: List<LatLng>,
            position: Int
        ) {
            if (!SysUtil.isListEmpty(latlngs) && latlngs.size >= 2) {
                var lineColor = Color.parseColor("#46D868") // 绿色
                if (position != 0) {
                    lineColor = KayoUtils.getColor(R.color.colorPurple)
                }
                if (position == -1) {
                    lineColor = KayoUtils.getColor(R.color.colorGreen)
                }

                if (!SysUtil.isListEmpty(latlngs)) {
                    // Copies the points into a fresh mutable list, which is then passed to
                    // PolylineOptions.
                    val options: MutableList<LatLng> = ArrayList()
                    for (i in latlngs.indices) {
                        val latLng = latlngs[i]
                        options.add(latLng)
                    }
                    val mOverlayOptions = PolylineOptions()
                        .points(options)
                        .width(DensityUtils.dp2px(activity, 2f))
                        .color(lineColor)
                    val mExistingPolyline =
                        mBaiduMap?.addOverlay(mOverlayOptions) as Polyline
                }
            }
        }

        /**
         * Binding adapter for the setDrivenRouteData attribute; it rebuilds every overlay from
         * data each time the binding fires.
         */
        @BindingAdapter(value = ["setDrivenRouteData"], requireAll = false)
        @JvmStatic
        fun setData(
            view: MvvmBaiduMap,
            data: List<DrivenRoute>?
        ) {
            // Clears the overlays of any earlier binding, so a new list replaces the old drawing
            // instead of adding to it.
            view.mBaiduMap?.clear()
            // Gathers the coordinates the camera must show at the end: step and point coordinates,
            // plus photo positions. The planned start and end are not added.
            val MArkerLatlngs = ArrayList<LatLng>()
            if (!SysUtil.isListEmpty(data)) {
                // index only advances when a step line is actually drawn, so a skipped route does
                // not use up a colour. With routes holding 2, 5 and 4 valid steps, the first is
                // not drawn, the second gets index 0 (green) and the third gets index 1 (purple).
                var index = 0
                for (drivenRoute in data!!) {
                    val steps = drivenRoute.steps
                    val points = drivenRoute.points
                    val startAndPoint = drivenRoute.startAndPoint
                    if (!SysUtil.isListEmpty(steps)) {
                        val latlngs = ArrayList<LatLng>()
                        for (i in steps!!.indices) {
                            val encReportMsg = steps[i]

                            val lat: Double =
                                SysUtil.stringToDouble(encReportMsg.lat, 0.0)
                            val lng: Double =
                                SysUtil.stringToDouble(encReportMsg.lng, 0.0)
                            // Steps whose latitude or longitude failed to parse or is zero are
                            // left out of both the line and the bounds.
                            if (0.0 != lat && 0.0 != lng) {
                                SysUtil.isStrEmpty(encReportMsg.address)
                                val latlng = LatLng(lat, lng)
                                latlngs.add(latlng)
                            }
                        }
                        // Step lines need more than two points here, which is stricter than the
                        // two required by doDrawPolyLine. A two-point step list is still added to
                        // the bounds below.
                        if (latlngs.size > 2) {
                            doDrawPolyLine(view.context, view.mBaiduMap, latlngs, index)
                            index += 1
                        }
                        if (!SysUtil.isListEmpty(latlngs)) {
                            MArkerLatlngs.addAll(latlngs)
                        }
                    }
                    if (!SysUtil.isListEmpty(points)) {
                        val latlngs = ArrayList<LatLng>()
                        for (i in points!!.indices) {
                            val encReportMsg = points[i]

                            val lat: Double =
                                SysUtil.stringToDouble(encReportMsg.lat, 0.0)
                            val lng: Double =
                                SysUtil.stringToDouble(encReportMsg.lng, 0.0)
                            if (0.0 != lat && 0.0 != lng) {
                                val latlng = LatLng(lat, lng)
                                latlngs.add(latlng)
                            }
                        }
                        // Point lines always use position -1 (colorGreen); lists shorter than two
                        // are ignored inside doDrawPolyLine.
                        doDrawPolyLine(view.context, view.mBaiduMap, latlngs, -1)
                        if (!SysUtil.isListEmpty(latlngs)) {
                            MArkerLatlngs.addAll(latlngs)
                        // Start and end markers go on the first and last valid point of this
                        // route's point list.
                        addMapStartEnd(
                            view.mBaiduMap,
                            latlngs.first().latitude,
                            latlngs.first().longitude
                        )
                        addMapStartEnd(
                            view.mBaiduMap,
                            latlngs.last().latitude,
                            latlngs.last().longitude,
                            true
                        )
                        }
                    }
                    // The planned start and end come straight from strings; a pair that fails to
                    // parse becomes 0.0 and is skipped inside addMapStartEndPlan.
                    if (null != startAndPoint) {
                        addMapStartEndPlan(
                            view.mBaiduMap,
                            SysUtil.stringToDouble(startAndPoint.start_lat, 0.0),
                            SysUtil.stringToDouble(startAndPoint.start_lng, 0.0)
                        )
                        addMapStartEndPlan(
                            view.mBaiduMap,
                            SysUtil.stringToDouble(startAndPoint.end_lat, 0.0),
                            SysUtil.stringToDouble(startAndPoint.end_lng, 0.0),
                            true
                        )
                    }
                }
            }


            // 添加经停点1
            if (!SysUtil.isListEmpty(data)) {
                // Only the first route's photo list is read, even when data holds several routes.
                val photos: List<CarMapPhoto>? =
                    data?.first()?.drivenRoutesPhoto
                if (!SysUtil.isListEmpty(photos)) {
                    for (dot in data!!.first().drivenRoutesPhoto!!) {
                        // Photos with an empty img list get no marker, but their position is still
                        // added to the bounds at the end of the loop.
                        if (!SysUtil.isListEmpty(dot.img)) {
                            val ic_map_gdy = R.drawable.ic_map_gdy
                            val ic_map_linehes_linehe_kk = R.drawable.ic_map_kk
                            if (0.0 != dot.lat && 0.0 != dot.lng) {
                                // 巡检拍照
                                BaiduMapUtils.addMapDotPhoto(
                                    view.context,
                                    view.mBaiduMap, dot.lat, dot.lng, dot.time2,
                                    if (dot.isKK) ic_map_linehes_linehe_kk else ic_map_gdy,
                                    dot.img, null
                                )
                            }
                        }
                        // This runs for every photo, including those with zero coordinates that
                        // got no marker, so such points widen the camera bounds.
                        MArkerLatlngs.add(LatLng(dot.lat, dot.lng))
                    }
                }
            }
            // Animates the camera to fit all gathered coordinates with 30f padding; when nothing
            // was gathered, the camera stays where it was.
            if (!SysUtil.isListEmpty(MArkerLatlngs)) {
                view.mBaiduMap!!
                    .animateMapStatus(
                        BaiduMapUtil().setLatLngBounds(
                            MArkerLatlngs,
                            view.mMapView!!, 30f
                        )
                    )
            }
        }

    }

}
