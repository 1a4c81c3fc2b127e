package cn.melrolin.tfblue.ui.urban.carmap

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melrolin.tfblue.R

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.bean.carMap.FJDW
import com.sellatra.commonlib.bean.urban.car.CarMapLine
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil

import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2


/**
 * Drawing helpers of the car map screens (road heat, AI roads, nearby cars, car lines). Marker
 * extras tell the screens' click handlers what was tapped: "data" (a text to show, or for nearby
 * cars the car as JSON with "detail"), "showTitle" (start/end/stop labels), "photos" and "fjdw".
 * Each add puts its overlays into the list given, so the screen can remove a whole layer.
 */
object BaiduMapUtils2 {

    private const val EARTH_RADIUS = 6371000.0

    /** Colour of a road line by heat level: green, yellow, red; 99 marks a searched road. */
    @JvmStatic
    fun getLineClor(level: Int): Int = when {
        level == 99 -> R.color.colorBlue
        level <= 2 -> R.color.colorGreen
        level <= 4 -> R.color.colorYellow
        else -> R.color.colorRed
    }

    /** Colour of the selected (wider) road line. */
    @JvmStatic
    fun getLineClor2(level: Int): Int = when {
        level == 99 -> R.color.colorAccent
        level <= 2 -> R.color.green
        level <= 4 -> R.color.yellow
        else -> R.color.red
    }

    /** Colour of a highlighted road of the detail screen. */
    @JvmStatic
    fun getLineClor3(level: Int): Int = when {
        level == 99 -> R.color.colorAccent2
        level <= 2 -> R.color.colorGreen
        level <= 4 -> R.color.yellowAqi
        else -> R.color.redLite
    }

    /** Shows the user's city (SysUtil's area centre) at city zoom. */
    @JvmStatic
    fun setArea(mapView: TextureMapView?) {
        mapView?.map?.setMapStatus(MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder().target(LatLng(SysUtil.cdLat(), SysUtil.cdLng())).zoom(12f).build()))
    }

    @JvmStatic
    fun addDot(baiduMap: BaiduMap?, latLng: LatLng, iconRes: Int, zIndex: Int, scale: Float, list: MutableList<Overlay>): Overlay? {
        return add(baiduMap, markerOptions(latLng, iconRes, zIndex, scale), list)
    }

    /** A dot whose tap shows title ("start" and "end" show the looked-up address). */
    @JvmStatic
    fun addDotShowTitle(baiduMap: BaiduMap?, latLng: LatLng, iconRes: Int, zIndex: Int, scale: Float, list: MutableList<Overlay>, title: String): Overlay? {
        val bundle = Bundle()
        bundle.putString("showTitle", title)
        return add(baiduMap, markerOptions(latLng, iconRes, zIndex, scale).extraInfo(bundle), list)
    }

    /** A car marker that is added later with the others: rotated to direction, tap shows navigation. */
    @JvmStatic
    fun addDotMarkerOptions(baiduMap: BaiduMap?, latLng: LatLng, iconRes: Int, direction: Int, scale: Float,
                            isGotoNavi: Boolean, carNum: String?, isShowInfo: Boolean): OverlayOptions? {
        baiduMap ?: return null
        val options = markerOptions(latLng, iconRes, 3, scale).flat(true).rotate(direction.toFloat())
        val bundle = Bundle()
        if (carNum != null) bundle.putSerializable("carNum", carNum)
        if (isGotoNavi) bundle.putSerializable("gotoNavi", true)
        if (isShowInfo) bundle.putBoolean("showInfo", true)
        return options.extraInfo(bundle)
    }

    /** A car near the chosen point; the selected one (detail) is drawn larger and on top. */
    @JvmStatic
    fun addDotNearBy(activity: Activity?, baiduMap: BaiduMap?, data: CarMapNearCarData2.DataData, detail: Boolean): Overlay? {
        val coord = data.coord
        if (coord == null || coord.size != 2) return null
        val icon = when {
            data.carType == 1 && data.currAreaCar == 1 -> R.drawable.ic_car_y_g
            data.carType == 1 -> R.drawable.ic_car_y_o
            data.currAreaCar == 1 -> R.drawable.ic_car_d_g
            else -> R.drawable.ic_car_d_o
        }
        val bundle = Bundle()
        bundle.putString("data", GsonUtils.toJson(data))
        bundle.putBoolean("detail", detail)
        bundle.putString("type", "nearByCar")
        val options = markerOptions(LatLng(coord[1], coord[0]), icon, if (detail) 6 else 3, if (detail) 1f else 0.7f)
            .flat(true).rotate(data.direction.toFloat()).extraInfo(bundle)
        return baiduMap?.addOverlay(options)
    }

    /** The followed car on its live line, turned to its heading. */
    @JvmStatic
    fun addDotNearByCar(activity: Activity?, baiduMap: BaiduMap?, line: CarMapLine): Overlay? {
        val options = markerOptions(LatLng(line.lat, line.lng), R.drawable.ic_car_d_g, 6, 1f)
            .flat(true).rotate(line.direction.toFloat())
        return baiduMap?.addOverlay(options)
    }

    /** The followed car while it has no live position yet (grey). */
    @JvmStatic
    fun addDotNearByEmpty(activity: Activity?, baiduMap: BaiduMap?, data: CarMapLine?): Overlay? {
        data ?: return null
        return baiduMap?.addOverlay(markerOptions(LatLng(data.lat, data.lng), R.drawable.ic_map_car_gray, 6, 1f))
    }

    /** A circle of radius metres around center (arrival points). */
    @JvmStatic
    fun addCycle(baiduMap: BaiduMap?, center: LatLng, radius: Double, fillColor: Int, strokeColor: Int, list: MutableList<Overlay>): Overlay? {
        val options = CircleOptions().center(center).radius(radius.toInt()).fillColor(fillColor)
            .stroke(Stroke(DensityUtils.dp2px(1), strokeColor))
        return add(baiduMap, options, list)
    }

    /** A work site area: dashed polygon and its icon at center, whose tap shows the name. */
    @JvmStatic
    fun addDashPolygonGDY(activity: Activity?, baiduMap: BaiduMap?, name: String?, iconRes: Int, center: LatLng,
                          points: List<LatLng>, fillColor: Int, strokeColor: Int, list: MutableList<Overlay>) {
        addDashPolygon(baiduMap, points, fillColor, strokeColor, list)
        val bundle = Bundle()
        bundle.putString("data", name ?: "")
        add(baiduMap, markerOptions(center, iconRes, 3, 1f).extraInfo(bundle), list)
    }

    /** The destination area of a line, drawn like a work site area. */
    @JvmStatic
    fun addDashPolygonGDY2(activity: Activity?, baiduMap: BaiduMap?, name: String?, iconRes: Int, center: LatLng,
                           points: List<LatLng>, fillColor: Int, strokeColor: Int, list: MutableList<Overlay>) {
        addDashPolygonGDY(activity, baiduMap, name, iconRes, center, points, fillColor, strokeColor, list)
    }

    /** A restricted area: dashed polygon with its name written at center. */
    @JvmStatic
    fun addDashPolygonXXQ(activity: Activity?, baiduMap: BaiduMap?, name: String?, center: LatLng,
                          points: List<LatLng>, fillColor: Int, strokeColor: Int, list: MutableList<Overlay>) {
        addDashPolygon(baiduMap, points, fillColor, strokeColor, list)
        val text = TextOptions().text(name ?: "").fontSize(DensityUtils.dp2px(11)).fontColor(strokeColor)
            .bgColor(Color.TRANSPARENT).position(center).zIndex(4)
        add(baiduMap, text, list)
    }

    /** A speed reading: the icon with the text above it in textColorRes. */
    @JvmStatic
    fun addNumberMarker(activity: Activity, baiduMap: BaiduMap?, lat: Double, lng: Double, iconRes: Int, textColorRes: Int,
                        text: String, list: MutableList<Overlay>): Overlay? {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        val textView = TextView(activity)
        textView.text = text
        textView.setTextColor(KayoUtils.getColor(textColorRes))
        layout.addView(textView)
        val imageView = ImageView(activity)
        imageView.setImageResource(iconRes)
        layout.addView(imageView)
        val bundle = Bundle()
        bundle.putString("data", text)
        val options = MarkerOptions().position(LatLng(lat, lng)).anchor(0.5f, 1f).zIndex(5)
            .icon(BitmapDescriptorFactory.fromBitmap(BaiduMapUtils.getViewBitmap(layout))).extraInfo(bundle)
        return add(baiduMap, options, list)
    }

    /** Sites near the line; a tap shows the site's name. */
    @JvmStatic
    fun addFJDW(activity: Activity?, baiduMap: BaiduMap?, dataList: List<FJDW.DataData>, list: MutableList<Overlay>) {
        for (data in dataList) {
            val bundle = Bundle()
            bundle.putSerializable("fjdw", data)
            add(baiduMap, markerOptions(LatLng(data.lat, data.lng), R.drawable.ic_car_map_line_tjd, 3, 0.8f).extraInfo(bundle), list)
        }
    }

    /** A photo point of the line (time and first photo); a tap opens the photos. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun addMapDotPhotoWZ(activity: Activity?, baiduMap: BaiduMap?, lat: Double, lng: Double, timeStr: String?, iconRes: Int,
                         photos: List<String>, list: MutableList<Overlay>) {
        BaiduMapUtils.addMapDotPhoto(activity, baiduMap, lat, lng, timeStr, iconRes, ArrayList(photos), list as MutableList<Marker>)
    }

    /** Great-circle distance in metres. */
    @JvmStatic
    fun haversineDistance(a: LatLng, b: LatLng): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) *
                Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)))
    }

    /** Whether point lies within radius metres of center. */
    @JvmStatic
    fun isPointInCycle(point: LatLng, center: LatLng, radius: Double): Boolean {
        return haversineDistance(point, center) <= radius
    }

    /** Ray casting: whether point lies inside the polygon. */
    @JvmStatic
    fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val pi = polygon[i]
            val pj = polygon[j]
            if ((pi.latitude > point.latitude) != (pj.latitude > point.latitude) &&
                point.longitude < (pj.longitude - pi.longitude) * (point.latitude - pi.latitude) /
                (pj.latitude - pi.latitude) + pi.longitude) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    private fun markerOptions(latLng: LatLng, iconRes: Int, zIndex: Int, scale: Float): MarkerOptions {
        val options = MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes))
            .anchor(0.5f, 0.5f).zIndex(zIndex)
        return if (scale != 1f) options.scaleX(scale).scaleY(scale) else options
    }

    private fun addDashPolygon(baiduMap: BaiduMap?, points: List<LatLng>, fillColor: Int, strokeColor: Int, list: MutableList<Overlay>) {
        if (points.size < 3) return
        add(baiduMap, PolygonOptions().points(points).fillColor(fillColor).zIndex(1), list)
        add(baiduMap, PolylineOptions().points(points).dottedLine(true).color(strokeColor).zIndex(1).width(DensityUtils.dp2px(2)), list)
    }

    private fun add(baiduMap: BaiduMap?, options: OverlayOptions, list: MutableList<Overlay>): Overlay? {
        val overlay = baiduMap?.addOverlay(options) ?: return null
        list.add(overlay)
        return overlay
    }
}
