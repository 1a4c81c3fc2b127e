/*
 * Data-binding adapter that drops a draggable marker on an MvvmBaiduMap at a bound coordinate and
 * centres the map there at zoom 15. A null point leaves the map unchanged, and nothing here
 * removes earlier markers, so each call adds another.
 */
package cn.melrolin.tfblue_ticket.binding

import androidx.databinding.BindingAdapter

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap

class MarkPointMapBinding {

    companion object {

        @BindingAdapter(value = ["markPoint"], requireAll = false)
        @JvmStatic
        fun markPoint(view: MvvmBaiduMap, point: LatLng?) {
            point ?: return
            val bitmap =
                BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_point)
            //构建MarkerOption，用于在地图上添加Marker
            val option: OverlayOptions =
                MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .draggable(true)
            //在地图上添加Marker，并显示
            view.mBaiduMap?.addOverlay(option)
            // The camera targets the same point. Because both calls go through mBaiduMap?., the
            // marker and this camera move are both skipped when the map object is null.
            val builder = MapStatus.Builder().target(point).zoom(15.0f)
            view.mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

}
