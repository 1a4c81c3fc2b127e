/*
 * Draws one ticket's route data onto a Baidu map through a data-binding adapter and then moves the
 * camera to fit it. setMapTicketData clears the map, then hands start and end circles, start and
 * end polygon areas, the GPS track and the planned route to private helpers that each add one
 * overlay kind. Every coordinate drawn is also collected into a shared bounds list, which the
 * final camera animation uses. Optional start and end markers are added only for the track and
 * plan lines.
 */
package com.sellatra.commonlib.base.mvvm.binding.alarm

import android.graphics.Color
import androidx.databinding.BindingAdapter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.bean.wj.alarm.MapTicketBean
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.map.BaiduMapUtil

/**
 * @描述 单票地图
 * @使用  1、请求 MapTicketBean
 *      2、给view  app:setMapTicketData="@{vm.mapTicket}"
 */

class MapTicketBinding {

    /**
     * Members sit in the companion object with JvmStatic so the generated binding code can call
     * the adapter as a static method.
     */
    companion object {

        /**
         * requireAll is false, so either attribute alone triggers the adapter and an unset one
         * arrives as null; each rebind redraws everything from scratch.
         */
        @JvmStatic
        @BindingAdapter(value = ["setMapTicketData", "setMapTicketDataStartEnd"], requireAll = false)
        fun setMapTicketData(
            view: MvvmBaiduMap2,
            alarmData: MapTicketBean?,
            showStartEnd: Boolean?
        ) {
            val baiduMap = view.mBaiduMap

            // Clearing first removes overlays from the previous binding so repeated updates do not
            // stack drawings.
            baiduMap?.clear()

            val showStartEndA=showStartEnd ?: false

            // Collects every drawn coordinate for the camera fit; if alarmData is null the method
            // returns after the clear, leaving an empty map and an unmoved camera.
            val bounds = arrayListOf<LatLng>()

            //起始点终点

            alarmData?:return



            // A latitude of exactly 0.0 is treated as no point, so neither the circle nor its
            // bounds entry is added; longitude is not checked.
            if (alarmData.startPoint.lat != 0.0) {
                LatLng(
                    alarmData.startPoint.lat,
                    alarmData.startPoint.lng
                ).let {
                    bounds.add(it)
                    drawCircle(
                        view,
                        it,
                        alarmData.startPoint.radius
                    )
                }
            }
            if (alarmData.endPoint.lat != 0.0) {
                LatLng(
                    alarmData.endPoint.lat,
                    alarmData.endPoint.lng
                ).let {
                    bounds.add(it)
                    drawCircle(
                        view,
                        it,
                        alarmData.endPoint.radius
                    )
                }
            }



            //起点区域
            if (alarmData.startInstance != null && alarmData.startInstance.size > 2) {
                // Areas need more than two vertices; a two-point list is skipped entirely and
                // contributes nothing to bounds.
                val arr = arrayListOf<LatLng>()
                for (bean in alarmData.startInstance) {
                    LatLng(bean.lat, bean.lng).let {
                        bounds.add(it)
                        arr.add(it)
                    }
                }
                drawPolygon(view, arr)
            }
            //终点区域
            if (alarmData.endInstance != null && alarmData.endInstance.size > 2) {
                val arr = arrayListOf<LatLng>()
                for (bean in alarmData.endInstance) {
                    LatLng(bean.lat, bean.lng).let {
                        bounds.add(it)
                        arr.add(it)
                    }
                }
                drawPolygon(view, arr)
            }

            //轨迹
            if (alarmData.gpsPoints != null && alarmData.gpsPoints.size > 2) {
                // Like the areas, the track is drawn only with three or more points, so a
                // two-point track is not shown at all.
                val arr = arrayListOf<LatLng>()
                for (bean in alarmData.gpsPoints) {
                    LatLng(bean.lat, bean.lng).let {
                        bounds.add(it)
                        arr.add(it)
                    }
                }

                // When enabled, the first and last track points get start and end markers using
                // the track icon set (plan false); they are added before the line.
                if(showStartEndA) {
                    drawStartEndPoint(true, baiduMap, arr.first(), false)
                }
                if(showStartEndA) {
                    drawStartEndPoint(false, baiduMap, arr.last(), false)
                }
                //画线
                drawLine(view, arr, Color.parseColor("#891EF4"))
            }

            //计划
            if (alarmData.planPoints != null && alarmData.planPoints.size > 2) {
                val arr = arrayListOf<LatLng>()
                for (bean in alarmData.planPoints) {
                    LatLng(bean.lat, bean.lng).let {
                        bounds.add(it)
                        arr.add(it)
                    }
                }
                // Same marker logic for the planned route, passing plan true so the alternate icon
                // set is used.
                if(showStartEndA) {
                    drawStartEndPoint(true, baiduMap, arr.first(), true)
                }
                if(showStartEndA) {
                    drawStartEndPoint(false, baiduMap, arr.last(), true)
                }
                //画线
                drawLine(view, arr, Color.parseColor("#26C26E"))
            }

            // The camera moves only when at least one overlay was drawn; the target status comes
            // from BaiduMapUtil using all collected points and the map view.
            if(!SysUtil.isListEmpty(bounds)) {
                //地图展示
                baiduMap!!.animateMapStatus(
                    BaiduMapUtil().setLatLngBoundsTicket(bounds, view.mMapView!!)
                )
            }

        }



        /**
         * 划线
         */
        private fun drawLine(
            view: MvvmBaiduMap2?,
            ls: ArrayList<LatLng>,
            color: Int
        ) {
            // Width 6 with the caller's colour keeps the track and the plan visually distinct.
            val ooPolyline = PolylineOptions().width(6)
                .color(color)
                .points(ls)
            view?.mBaiduMap?.addOverlay(ooPolyline)
        }


        /**
         * 画多边形区域
         */
        private fun drawPolygon(
            view: MvvmBaiduMap2?,
            ls: ArrayList<LatLng>
        ) {

            // Repeats the caller's size rule so the helper itself never builds a polygon from
            // fewer than three vertices.
            if (SysUtil.isListEmpty(ls) || ls.size < 3) {
                return
            }


            // The fill uses alpha 0x22 over the same RGB as the opaque stroke, so the area stays
            // translucent and the outline stays solid.
            val polygon = PolygonOptions()
                .points(ls)
                .stroke(
                    Stroke(
                        3,
                        0xFF1E6FF4.toInt()
                    )
                )
                .fillColor(
                    0x221E6FF4
                )
            view?.mBaiduMap?.addOverlay(polygon)

        }

        /**
         * 画圆
         */
        private fun drawCircle(view: MvvmBaiduMap2?, latLng: LatLng, mRadius: Double) {
            // The radius is truncated by toInt, so 150.9 becomes 150; the fill is a translucent
            // version of the stroke colour.
            val circle = CircleOptions().fillColor(Color.parseColor("#30F27037"))
                .center(latLng)
                .stroke(
                    Stroke(
                        3,
                        Color.parseColor("#F27037")
                    )
                )
                .radius(mRadius.toInt())
            view?.mBaiduMap?.addOverlay(circle)
        }


        /**
         * 起点 终点 图标
         */
        private fun drawStartEndPoint(
            start: Boolean,
            mBaiduMap: BaiduMap?,
            latLng: LatLng,
            plan: Boolean
        ) {

            // plan selects the _2 icons and the track uses the _1 icons, so the two routes'
            // markers differ.
            val st= if (plan) R.drawable.ic_map_start_2 else R.drawable.ic_map_start_1
            val end= if (plan) R.drawable.ic_map_end_2 else R.drawable.ic_map_end_1


            if (start) {
                // flat keeps the marker lying on the map plane; anchor 0.5, 0.89 places the
                // coordinate near the bottom centre of the icon.
                val option = MarkerOptions().flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(st))
                    .position(latLng).rotate(0f)
                mBaiduMap?.addOverlay(option)
            } else {
                val option = MarkerOptions().flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(end))
                    .position(latLng).rotate(0f)
                mBaiduMap?.addOverlay(option)
            }

        }



    }
}
