/*
 * Redraws cars on the map view whenever the bound list changes. setCarMapCarList clears the map
 * and, if the first element is a CarListData, adds one marker per CarListData item. Each marker
 * stores its item in an extra bundle, and the map then zooms to fit all markers. Clicking a marker
 * reads the item back, shows an info window with the car number and a track label. Tapping that
 * window opens the car detail screen.
 */
package cn.melrolin.tfblue_carmap.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_carmap.R

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.map.BaiduMapUtil

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.JvmStatic

@Suppress("DEPRECATION")
class CarMapBinding {
    companion object {
        @BindingAdapter(value = ["setCarMapCarList"], requireAll = false)
        @JvmStatic
        fun setCarMapCarList(view: MvvmBaiduMap, datas: List<Any>?) {
            val mBaiduMap = view.mBaiduMap
            // Clearing first means a null list, an empty list, or a list whose first element has
            // another type all leave the map with no overlays.
            mBaiduMap?.clear()
            if (datas != null) {
                val item = datas.firstOrNull()
                // Only the first element is type-checked here; later elements of other types are
                // skipped by the check inside the loop.
                if (item is CarMap.CarListData) {
                    val iconGreen = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_green)
                    val iconOrange = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_orange)
                    val iconGray = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_gray)
                    val latLngs = ArrayList<LatLng>()
                    datas.forEach {
                        if (it is CarMap.CarListData) {
                            val latLng = LatLng(it.lat, it.lng)
                            // Status picks the icon: 2 is gray, 3 is orange, and 1 or any other
                            // value is green. The rotation is direction minus 90, so a direction
                            // of 90 gives 0 and a direction of 0 gives -90.
                            val option = MarkerOptions().position(latLng)
                                .icon(
                                    when (it.status) {
                                        1 -> iconGreen
                                        2 -> iconGray
                                        3 -> iconOrange
                                        else -> iconGreen
                                    }
                                )
                                .zIndex(5)
                                .draggable(false)
                                .flat(true)
                                .anchor(0.5f, 0.5f)
                                .rotate(it.direction - 90)
                            option.animateType(MarkerOptions.MarkerAnimateType.grow)
                            val overlay = mBaiduMap!!.addOverlay(option)
                            val bundle = Bundle()
                            bundle.putSerializable("data", it)
                            overlay.extraInfo = bundle
                            latLngs.add(latLng)
                        }
                    }
                    // The bounds animation runs only when at least one marker was added.
                    if (!SysUtil.isListEmpty(latLngs)) {
                        mBaiduMap!!.animateMapStatus(
                            BaiduMapUtil().setLatLngBounds(
                                latLngs,
                                view.mMapView
                            )
                        )
                    }
                    // Setting the listener replaces any earlier one, so repeated bindings do not
                    // stack handlers. Returning true marks the click as consumed.
                    mBaiduMap!!.setOnMarkerClickListener { marker ->
                        val bundleData = marker.extraInfo
                        val data = if (bundleData != null) bundleData.get("data") else null
                        if (data != null && data is CarMap.CarListData) {
                            // The map view parameter serves only as the layout parent, since
                            // attachToRoot is false; the inflated view then shadows that name.
                            val view = LayoutInflater.from(view.context)
                                .inflate(R.layout.custom_info_contents_2, view as ViewGroup, false)
                            val title = view.findViewById<TextView>(R.id.title)
                            val msg = view.findViewById<TextView>(R.id.msg)
                            title.text = data.carNumber
                            // The label uses the same status codes as the icon and falls back to
                            // the status 1 text.
                            msg.text = when (data.status) {
                                1 -> "当前轨迹"
                                2 -> "历史轨迹"
                                3 -> "作业轨迹"
                                else -> "当前轨迹"
                            }
                            val position = marker.position
                            // The detail screen receives only the car number.
                            val ll = InfoWindow.OnInfoWindowClickListener {
                                ARouterIntent.startActivityWithSerializable(
                                    "/carMap/MapCarDetailActivity",
                                    data.carNumber as Serializable
                                )
                            }
                            val mInfoWindow = InfoWindow(
                                BitmapDescriptorFactory.fromView(view),
                                position, -57, ll
                            )
                            mBaiduMap.showInfoWindow(mInfoWindow)
                        }
                        true
                    }
                }
            }
        }
    }
}
