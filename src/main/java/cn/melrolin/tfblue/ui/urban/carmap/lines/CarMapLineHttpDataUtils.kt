/*
 * Draws vehicle route data on a Baidu map and names the region under a tap. Each draw method reads
 * one response object, adds polylines, markers, dashed polygons, number markers or circles through
 * BaiduMapUtils2, and returns the overlays it collected. The two addZFD methods also record each
 * circle in the shared nameCycle map. The listener installed by setOnMapClick reads that map,
 * after first checking namePoints, so a circle can be named by a tap only once it has been added.
 * The centerMap variants move the camera to fit a route, its polygons, or one point at zoom 15.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.view.View
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.urban.carmap.BaiduMapUtils2
import cn.melrolin.tfblue.ui.urban.carmap.data.CarMapService
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapAddr

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.carMapLine.CarMapLineDwxqHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineZfdData
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData

/**
 * A singleton, so namePoints, nameCycle and CAR_MAP_ZFD_SIZE are shared by every caller and every
 * map that uses it.
 */
object CarMapLineHttpDataUtils {
    /**
     * Maps a region key to its polygon vertices. _onMapClick tests these before any circle and
     * shows the key text before the first underscore as the title. No method in this object adds
     * to it.
     */
    var namePoints = HashMap<String, List<LatLng>>()
    /**
     * Keys are "name_radius_time". _onMapClick reads part 0 as the title and the part before the
     * time as the hit radius, and each value is the circle centre.
     */
    var nameCycle = HashMap<String, LatLng>()
    /**
     * A null map is ignored. Plain taps and POI taps both go to _onMapClick; a POI tap passes the
     * POI position, so tapping a labelled place inside a region still names the region.
     */
    fun setOnMapClick(baiduMap: BaiduMap?) {
        if (baiduMap != null) {
            baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng?) {
                    _onMapClick(latLng, baiduMap)
                }

                override fun onMapPoiClick(mapPoi: MapPoi?) {
                    _onMapClick(mapPoi?.position, baiduMap)
                }
            })
        }
    }

    /**
     * At most one window is opened per tap. Polygons are tested first, then circles, and the first
     * hit returns at once. HashMap iteration order is not insertion order, so when regions
     * overlap, which name appears is not fixed. A tap that hits nothing leaves the map unchanged.
     */
    private fun _onMapClick(latLng: LatLng?, baiduMap: BaiduMap) {
        //根据点击的坐标显示所在区域的名称
        for (key in namePoints.keys) {
            val points = namePoints[key]
            if (latLng != null && points != null) {
                if (BaiduMapUtils2.isPointInPolygon(latLng, points)) {
                    // The tap throws NullPointerException if no current activity is set.
                    val currentActivity = BaseApplication.currentActivity2!!
                    val viewInfoWindow = currentActivity
                        .getLayoutInflater().inflate(R.layout.custom_info_contents3, null)
                    val tvTitle = viewInfoWindow.findViewById<TextView>(R.id.title)
                    val tvMsg = viewInfoWindow.findViewById<TextView>(R.id.msg)
                    val ivNext = viewInfoWindow.findViewById<View>(R.id.nextImg)
                    tvMsg.visibility = View.GONE
                    ivNext.visibility = View.GONE
                    // A key "Yard_x" gives the title "Yard". A name that itself contains "_" is
                    // cut at its first underscore.
                    tvTitle.text = key.split("_")[0]


                    // Tapping the window hides it again.
                    val listener =
                        InfoWindow.OnInfoWindowClickListener { baiduMap.hideInfoWindow() }

                    val mInfoWindow = InfoWindow(
                        BitmapDescriptorFactory.fromView(viewInfoWindow),
                        latLng,
                        -57,
                        listener
                    )
                    baiduMap.showInfoWindow(mInfoWindow)
                    return
                }
            }
        }
        for (key in nameCycle.keys) {
            val center = nameCycle[key]
            // A key with fewer than two parts ends the whole search, not just that key, so circles
            // later in iteration order are never tested.
            if (key.split("_").size < 2) {
                return
            }
            if (latLng != null && center != null) {
                // The second-to-last part must parse as a Double, or the tap throws
                // NumberFormatException.
                var width: Double = key.split("_").let { it[it.size - 2] }.toDouble()
                // Worked key: "Depot_200.0_1700000000000" splits into three parts, and the
                // second-to-last gives width 200.0 with the title "Depot". A key "A_B_150.0_1"
                // gives radius 150.0 but the title "A".
                if (BaiduMapUtils2.isPointInCycle(latLng, center, width)) {
                    val currentActivity = BaseApplication.currentActivity2!!
                    val viewInfoWindow = currentActivity
                        .getLayoutInflater().inflate(R.layout.custom_info_contents3, null)
                    val tvTitle = viewInfoWindow.findViewById<TextView>(R.id.title)
                    val tvMsg = viewInfoWindow.findViewById<TextView>(R.id.msg)
                    val ivNext = viewInfoWindow.findViewById<View>(R.id.nextImg)
                    tvMsg.visibility = View.GONE
                    ivNext.visibility = View.GONE
                    tvTitle.text = key.split("_")[0]


                    val listener =
                        InfoWindow.OnInfoWindowClickListener { baiduMap.hideInfoWindow() }

                    val mInfoWindow = InfoWindow(
                        BitmapDescriptorFactory.fromView(viewInfoWindow),
                        latLng,
                        -57,
                        listener
                    )
                    baiduMap.showInfoWindow(mInfoWindow)
                    return
                }
            }
        }
    }

    /**
     * 绘制轨迹
     */
    fun setLine(baiduMap: BaiduMap, data: CarMapLineHttpData?): List<Overlay> {//绘制轨迹
        val listOverlay: ArrayList<Overlay> = ArrayList()
        // A null response, gpsInfo or line all give an empty list, so nothing is drawn and an
        // empty list is returned.
        val line = data?.gpsInfo?.line ?: ArrayList()
        val llsLine: ArrayList<LatLng> = ArrayList()

        //绘制轨迹
        var start: LatLng? = null
        var end: LatLng? = null
        // Start and end need at least two fixes. A single fix sets neither, and no dot is drawn.
        if (line.isNotEmpty() && line.size > 1) {
            start = LatLng(line[0].lat, line[0].lng)
            end = LatLng(line[line.size - 1].lat, line[line.size - 1].lng)
            for (i in line.indices) {
                llsLine.add(LatLng(line[i].lat, line[i].lng))
            }
        }
        if (!SysUtil.isListEmpty(llsLine)) {
            // The polyline needs at least three points. With 2 points, 2 - 1 > 1 is false, so only
            // the start and end dots appear; with 3 points, 2 > 1 holds.
            if (llsLine.size - 1 > 1) {
                val customTextureList = ArrayList<BitmapDescriptor>()
                // The single texture is the blue arrow that getColor("0") returns.
                customTextureList.add(getColor("0"))

                val textureIndexList = ArrayList<Int>()
                // One index per point, each 0, so every segment uses that single texture.
                for (i in line) {
                    textureIndexList.add(0)
                }
                // The 3 dp width is converted to pixels with the current activity; the line is
                // dotted and drawn at zIndex 1.
                val mapPolyline = PolylineOptions()
                    .width(
                        DensityUtils.dp2px(
                            BaseApplication.currentActivity2,
                            3f
                        )
                    )
                    .points(llsLine)
                    .dottedLine(true)
                    .zIndex(1)
                    .customTextureList(customTextureList)
                    .textureIndex(textureIndexList)
                val overlay = baiduMap.addOverlay(mapPolyline)
                listOverlay.add(overlay)
            }
        }
        // The start and end get different drawables, and both are added through listOverlay.
        if (start != null) {
            BaiduMapUtils2.addDot(
                baiduMap,
                LatLng(start.latitude, start.longitude),
                R.drawable.ic_car_map_line_qd,
                4,
                1.0f, listOverlay
            )
        }
        if (end != null) {
            BaiduMapUtils2.addDot(
                baiduMap,
                LatLng(end.latitude, end.longitude),
                R.drawable.ic_car_map_line_end,
                4,
                1.0f, listOverlay
            )
        }

        return listOverlay
    }

    /**
     * 绘制轨迹并显示起点、终点的地址
     */
    fun setLine(baiduMap: BaiduMap, data: CarMapLineDwxqHttpData?): List<Overlay> {//绘制轨迹
        // Draws the same route as the other setLine, reading data.line directly. In addition, each
        // end marker asks CarMapService for its address and shows it in a window when the reply
        // arrives.
        val listOverlay: ArrayList<Overlay> = ArrayList()
        val line = data?.line ?: ArrayList()
        val llsLine: ArrayList<LatLng> = ArrayList()

        //绘制轨迹
        var start: LatLng? = null
        var end: LatLng? = null
        if (line.isNotEmpty() && line.size > 1) {
            start = LatLng(line[0].lat, line[0].lng)
            end = LatLng(line[line.size - 1].lat, line[line.size - 1].lng)
            for (i in line.indices) {
                llsLine.add(LatLng(line[i].lat, line[i].lng))
            }
        }
        if (!SysUtil.isListEmpty(llsLine)) {
            if (llsLine.size - 1 > 1) {
                val customTextureList = ArrayList<BitmapDescriptor>()
                customTextureList.add(getColor("0"))

                val textureIndexList = ArrayList<Int>()
                for (i in line) {
                    textureIndexList.add(0)
                }
                val mapPolyline = PolylineOptions()
                    .width(
                        DensityUtils.dp2px(
                            BaseApplication.currentActivity2,
                            3f
                        )
                    )
                    .points(llsLine)
                    .dottedLine(true)
                    .zIndex(1)
                    .customTextureList(customTextureList)
                    .textureIndex(textureIndexList)
                val overlay = baiduMap.addOverlay(mapPolyline)
                listOverlay.add(overlay)
            }
        }
        if (start != null) {
            val overlay1 = BaiduMapUtils2.addDot(
                baiduMap,
                LatLng(start.latitude, start.longitude),
                R.drawable.ic_car_map_line_qd,
                4,
                1.0f, listOverlay
            )
            // addDot must return a Marker here, or the cast throws ClassCastException.
            val marker: Marker = overlay1 as Marker;
            // The lookup is asynchronous. The overlays are returned before either address arrives,
            // and the window is attached later.
            CarMapService.share().getAddr(
                start.latitude,
                start.longitude,
                object : ICallBack<RetData<CarMapAddr>> {
                    // The window text is the address, or "-" when the reply has none, then a line
                    // break, then the first fix's time formatted by TimeUtils.long2DateTime.
                    override fun onSuccess(data: RetData<CarMapAddr>) {
                        val addr = StringBuilder()
                            .append(data.data?.addr ?: "-")
                            .append("\n")
                            .append(TimeUtils.long2DateTime(line[0].time))
                            .toString()
                        showInfoWindow(marker, addr)

                    }

                    // A failed lookup leaves the marker without a window. A cached reply is
                    // ignored too.
                    override fun onFail(error: String) {

                    }

                    override fun onLoadCache(data: RetData<CarMapAddr>?) {
                    }

                }
            )

        }
        if (end != null) {
            val overlay2 = BaiduMapUtils2.addDot(
                baiduMap,
                LatLng(end.latitude, end.longitude),
                R.drawable.ic_car_map_line_end,
                4,
                1.0f, listOverlay
            )
            val marker: Marker = overlay2 as Marker;
            CarMapService.share().getAddr(
                end.latitude,
                end.longitude,
                object : ICallBack<RetData<CarMapAddr>> {
                    // Same text as the start marker, but with the last fix's time.
                    override fun onSuccess(data: RetData<CarMapAddr>) {
                        val addr = StringBuilder()
                            .append(data.data?.addr ?: "-")
                            .append("\n")
                            .append(TimeUtils.long2DateTime(line[line.size - 1].time))
                            .toString()
                        showInfoWindow(marker, addr)

                    }

                    override fun onFail(error: String) {

                    }

                    override fun onLoadCache(data: RetData<CarMapAddr>?) {
                    }

                }
            )
        }
        return listOverlay
    }

    private fun getColor(colorCode: String): BitmapDescriptor {
        // A non-numeric code throws NumberFormatException. Codes 0 and 2 both give the blue arrow,
        // and 1 or any unmatched number gives green.
        return when (colorCode.toInt()) {
            0 -> {
                BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")!!
            }
            1 -> {
                BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")!!
            }
            2 -> {
                BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")!!
            }
            3 -> {
                BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png")!!
            }
            4 -> {
                BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png")!!
            }
            else -> {
                BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")!!
            }
        }
    }

    /**
     * Draws source points of types 1 to 6: dashed polygons for dataType 3, and single dots for
     * every other dataType. Any other sourceType is skipped.
     */
    fun addPointsArea(
        baiduMap: BaiduMap,
        carMapLineHttpData: CarMapLineHttpData?
    ): List<Overlay> {

        val listOverlay: ArrayList<Overlay> = ArrayList()
        val list = carMapLineHttpData?.sourcePoint ?: ArrayList()
        for (item in list) {
            if (item.sourceType == 1
                || item.sourceType == 2
                || item.sourceType == 3
                || item.sourceType == 4
                || item.sourceType == 5
                || item.sourceType == 6
            ) {
                if (item.dataType == 3) {
                    // A dataType 3 item may hold several rings, and each one is drawn separately.
                    val pointDataList = item.pointData ?: ArrayList()

                    for (pointData in pointDataList) {
                        // Rings with fewer than three vertices are skipped. If all of an item's
                        // rings are skipped, nothing is drawn for that item, and no dot is added
                        // in its place.
                        if (pointData.size > 2) {
                            val polygonList: ArrayList<LatLng> = ArrayList()
                            for (data in pointData) {
                                polygonList.add(LatLng(data.lat, data.lng))
                            }
                            // Closes the ring: a triangle becomes four points, the last equal to
                            // the first.
                            polygonList.add(LatLng(pointData[0].lat, pointData[0].lng))
                            // Each ring of an item gets the item's name and the item's own
                            // position, not a vertex, along with the tjd icon.
                            BaiduMapUtils2.addDashPolygonGDY(
                                BaseApplication.currentActivity2!!,
                                baiduMap,
                                item.name,
                                R.drawable.ic_car_map_line_tjd,
                                LatLng(
                                    item.lat,
                                    item.lng
                                ),
                                polygonList,
                                KayoUtils.getColor(R.color.mapAreaBlue),
                                KayoUtils.getColor(R.color.mapAreaDashBlue),
                                listOverlay
                            )
                        }
                    }
                } else {
                    BaiduMapUtils2.addDot(
                        baiduMap,
                        LatLng(item.lat, item.lng),
                        R.drawable.ic_car_map_line_tjd,
                        3,
                        1.0f,
                        listOverlay
                    )
                }
            }
        }

        return listOverlay
    }

    /**
     * Draws every polygon ring of the response under the info name and icon. If no ring has three
     * or more vertices, it puts a single dot at the info position instead.
     */
    fun addPointsArea(
        baiduMap: BaiduMap,
        carMapLineHttpData: CarMapLineDwxqHttpData?
    ): List<Overlay> {

        val listOverlay: ArrayList<Overlay> = ArrayList()
        val polygonList = carMapLineHttpData?.polygon ?: ArrayList()

        // Cleared after the first ring is drawn, so the fallback dot appears only when no ring was
        // drawn.
        var noPolygonDrawn = true
        for (pointData in polygonList) {
            if (pointData.size > 2) {
                val polygonPointList: ArrayList<LatLng> = ArrayList()
                for (data in pointData) {
                    polygonPointList.add(LatLng(data.lat, data.lng))
                }
                polygonPointList.add(LatLng(pointData[0].lat, pointData[0].lng))
                // The name falls back to "" and the anchor to SysUtil.cdLat/cdLng only when the
                // response or its info is null.
                BaiduMapUtils2.addDashPolygonGDY2(
                    BaseApplication.currentActivity2!!,
                    baiduMap,
                    carMapLineHttpData?.info?.name ?: "",
                    R.drawable.ic_car_map_line_ddy,
                    LatLng(
                        carMapLineHttpData?.info?.lat ?: SysUtil.cdLat(),
                        carMapLineHttpData?.info?.lng ?: SysUtil.cdLng()
                    ),
                    polygonPointList,
                    KayoUtils.getColor(R.color.mapAreaBlue),
                    KayoUtils.getColor(R.color.mapAreaDashBlue),
                    listOverlay
                )
                noPolygonDrawn = false
            }
        }
        // Also covers an empty or null polygon list: the dot goes at the info position, or at the
        // SysUtil default.
        if (noPolygonDrawn) {
            BaiduMapUtils2.addDot(
                baiduMap,
                LatLng(
                    carMapLineHttpData?.info?.lat ?: SysUtil.cdLat(),
                    carMapLineHttpData?.info?.lng ?: SysUtil.cdLng()
                ),
                R.drawable.ic_car_map_line_ddy,
                7,
                1.0f,
                listOverlay
            )
        }
        return listOverlay
    }

    /**
     * Adds a coloured number marker for each sourceType 11 point, coloured by the point's value.
     */
    fun addCS(
        baiduMap: BaiduMap,
        carMapLineHttpData: CarMapLineHttpData?
    ): List<Overlay> {
        val listOverlay: ArrayList<Overlay> = ArrayList()
        val list = carMapLineHttpData?.sourcePoint ?: ArrayList()
        for (item in list) {
            if (item.sourceType == 11) {
                // "AA" marks the end of the number so that only a trailing ".0" is removed
                val dataDouble = "${item.dataDouble}AA".replace(".0AA", "").replace(".00AA", "")
                    .removeSuffix("AA")
                // Bands: above 66 is red with yzcs, above 60 up to 66 is yellow with qwcs, and 60
                // or less is green with wcs. So 66 gives yellow and 60 gives green.
                val drawable = if (dataDouble.toDouble() > 66) {
                    R.drawable.ic_car_map_line_yzcs
                } else if (dataDouble.toDouble() > 60) {
                    R.drawable.ic_car_map_line_qwcs
                } else {
                    R.drawable.ic_car_map_line_wcs
                }
                val color = if (dataDouble.toDouble() > 66) {
                    R.color.colorRed
                } else if (dataDouble.toDouble() > 60) {
                    R.color.colorYellow
                } else {
                    R.color.colorGreen
                }
                // The marker shows the trimmed text: 65.0 shows as "65", while 65.5 stays "65.5".
                BaiduMapUtils2.addNumberMarker(
                    BaseApplication.currentActivity2!!,
                    baiduMap,
                    item.lat,
                    item.lng,
                    drawable,
                    color,
                    dataDouble,
                    listOverlay
                )
            }
        }
        return listOverlay
    }

    /**
     * Used as both the drawn circle radius and the hit radius stored in nameCycle keys. Changing
     * it affects only circles added afterwards, because earlier keys keep the old value.
     */
    var CAR_MAP_ZFD_SIZE = 200
    /**
     * Draws one circle at the given position and records it in nameCycle for tap naming.
     */
    fun addZFD(
        baiduMap: BaiduMap,
        carMapLineHttpData: CarMapLineZfdData?
    ): List<Overlay> {

        val listOverlay: ArrayList<Overlay> = ArrayList()
        // Serves only as a holder for the copied position and name.
        val item = CarMapLineHttpData.SourcePointData()
        item.lat = carMapLineHttpData?.lat ?: 0.0
        item.lng = carMapLineHttpData?.lng ?: 0.0
        item.name = carMapLineHttpData?.name ?: ""

        // Both coordinates must be non-zero. A null response yields 0.0 for both, so nothing is
        // drawn and the list comes back empty.
        if (item.lat != 0.0 && item.lng != 0.0) {
            BaiduMapUtils2.addCycle(
                baiduMap,
                LatLng(item.lat, item.lng),
                CAR_MAP_ZFD_SIZE * 1.0,
                KayoUtils.getColor(R.color.mapAreaBlue),
                KayoUtils.getColor(R.color.mapAreaDashBlue),
                listOverlay
            )
            // The time part keeps same-named circles from replacing each other unless they are
            // added in the same instant. The radius part is the drawn radius CAR_MAP_ZFD_SIZE.
            nameCycle[item.name + "_" + CAR_MAP_ZFD_SIZE * 1.0 + "_" + TimeUtils.getNowTimestamp().time] =
                LatLng(item.lat, item.lng)
        }

        return listOverlay
    }

    /**
     * Draws a circle for every sourceType 10 point, with no zero-coordinate check, unlike the
     * other addZFD. Same-named points handled within the same millisecond get the same key, and
     * the later one replaces the earlier.
     */
    fun addZFD(
        baiduMap: BaiduMap,
        carMapLineHttpData: CarMapLineHttpData?
    ): List<Overlay> {
        val listOverlay: ArrayList<Overlay> = ArrayList()
        val list = carMapLineHttpData?.sourcePoint ?: ArrayList()
        for (item in list) {
            if (item.sourceType == 10) {
                BaiduMapUtils2.addCycle(
                    baiduMap,
                    LatLng(item.lat, item.lng),
                    CAR_MAP_ZFD_SIZE * 1.0,
                    KayoUtils.getColor(R.color.mapAreaBlue),
                    KayoUtils.getColor(R.color.mapAreaDashBlue),
                    listOverlay
                )
                // Same key layout as the other addZFD: the name, the drawn radius CAR_MAP_ZFD_SIZE
                // as the hit radius, and the current time.
                nameCycle[item.name + "_" + CAR_MAP_ZFD_SIZE * 1.0 + "_" + TimeUtils.getNowTimestamp().time] =
                    LatLng(item.lat, item.lng)
            }
        }
        return listOverlay
    }


    /**
     * With two or more fixes, fits the camera to the route. With none, it centres on the last
     * known position. With exactly one fix, neither branch runs and the camera stays where it is.
     */
    fun centerMap(baiduMap: BaiduMap, carMapLineHttpData: CarMapLineHttpData?) {
        // The elvis operator binds tighter than >, so a null response, gpsInfo or line counts as
        // size 0.
        if (carMapLineHttpData?.gpsInfo?.line?.size ?: 0 > 1) {
            val points: ArrayList<LatLng> = ArrayList()
            for (data in carMapLineHttpData?.gpsInfo?.line ?: ArrayList()) {
                points.add(LatLng(data.lat, data.lng))
            }
            val bounds: LatLngBounds? = getBounds(points)
            if (bounds != null) {
                baiduMap.animateMapStatus(getMapStatus(bounds))
                return
            }
        }
        if (carMapLineHttpData?.gpsInfo?.line?.size ?: 0 == 0) {
            // The last position is used only if both lastLat and lastLng are non-zero.
            if (carMapLineHttpData?.gpsInfo?.lastLat ?: 0.0 != 0.0) {
                if (carMapLineHttpData?.gpsInfo?.lastLng ?: 0.0 != 0.0) {
                    centerMap(
                        baiduMap, LatLng(
                            carMapLineHttpData?.gpsInfo?.lastLat ?: 0.0,
                            carMapLineHttpData?.gpsInfo?.lastLng ?: 0.0
                        )
                    )
                }
            }
        }
    }

    /**
     * Fits the camera to the route, when it has two or more fixes, plus every polygon vertex. A
     * single fix is ignored here as well, but polygon vertices still count.
     */
    fun centerMap(baiduMap: BaiduMap, carMapLineHttpData: CarMapLineDwxqHttpData?) {

        val points: ArrayList<LatLng> = ArrayList()
        if (carMapLineHttpData?.line?.size ?: 0 > 1) {
            for (data in carMapLineHttpData?.line ?: ArrayList()) {
                points.add(LatLng(data.lat, data.lng))
            }
        }
        val polygonList = carMapLineHttpData?.polygon ?: ArrayList()
        for (itemList in polygonList) {
            if (!SysUtil.isListEmpty(itemList)) {
                for (item in itemList) {
                    points.add(LatLng(item.lat, item.lng))
                }
            }
        }

        // With nothing else to fit, it uses the info position, or SysUtil.cdLat/cdLng when the
        // response or info is null, so the bounds are a single point.
        if (points.size == 0) {
            points.add(
                LatLng(
                    carMapLineHttpData?.info?.lat ?: SysUtil.cdLat(),
                    carMapLineHttpData?.info?.lng ?: SysUtil.cdLng()
                )
            )
        }
        // points is never empty here, so getBounds returns non-null.
        val bounds: LatLngBounds? = getBounds(points)
        if (bounds != null) {
            baiduMap.animateMapStatus(getMapStatus(bounds))
            return
        }
    }

    /**
     * Centres on the SysUtil.cdLat/cdLng default at zoom 15.
     */
    fun centerCD(baiduMap: BaiduMap) {
        centerMap(
            baiduMap, LatLng(
                SysUtil.cdLat(),
                SysUtil.cdLng()
            )
        )
    }

    /**
     * Issues a pan and then a zoom to 15 back to back. Any exception is printed and swallowed, so
     * the caller never sees a failure.
     */
    fun centerMap(baiduMap: BaiduMap, latLng: LatLng) {
        try {
            //构建MapStatusUpdate对象，用于改变地图状态
            val mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng)
            val mMapStatusUpdate2 =
                MapStatusUpdateFactory.zoomTo(15.0f)
            //改变地图状态
            baiduMap.animateMapStatus(mMapStatusUpdate)
            baiduMap.animateMapStatus(mMapStatusUpdate2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for an empty list; callers skip the camera move in that case.
     */
    fun getBounds(latLngList: List<LatLng>): LatLngBounds? {
        if (latLngList.isEmpty()) {
            return null
        }
        var maxLat = Double.MIN_VALUE
        var minLat = Double.MAX_VALUE
        var minLng = Double.MAX_VALUE
        var maxLng = Double.MIN_VALUE
        for (i in latLngList.indices) {
            val point = latLngList[i]
            if (point.latitude < minLat) {
                minLat = point.latitude
            }
            if (point.latitude > maxLat) {
                maxLat = point.latitude
            }
            if (point.longitude < minLng) {
                minLng = point.longitude
            }
            if (point.longitude > maxLng) {
                maxLng = point.longitude
            }
        }
        // Example: points (30.1, 104.0) and (30.5, 103.8) give corners (30.1, 103.8) and (30.5,
        // 104.0).
        return LatLngBounds.Builder()
            .include(LatLng(minLat, minLng))
            .include(LatLng(maxLat, maxLng))
            .build()
    }

    /**
     * The SDK picks the centre and zoom that fit the bounds.
     */
    fun getMapStatus(bounds: LatLngBounds): MapStatusUpdate {
        return MapStatusUpdateFactory.newLatLngBounds(bounds)
    }

    /**
     * Builds the same layout as the tap windows, with the message and arrow hidden, and the given
     * text as the title. It needs a current activity, or the !! throws.
     */
    private fun showInfoWindow(marker: Marker, titleStr: String) {
        val currentActivity = BaseApplication.currentActivity2!!
        val viewInfoWindow = currentActivity
            .getLayoutInflater().inflate(R.layout.custom_info_contents3, null)
        val tvTitle = viewInfoWindow.findViewById<TextView>(R.id.title)
        val tvMsg = viewInfoWindow.findViewById<TextView>(R.id.msg)
        val ivNext = viewInfoWindow.findViewById<View>(R.id.nextImg)
        tvMsg.visibility = View.GONE
        ivNext.visibility = View.GONE
        tvTitle.text = titleStr


        val ll: LatLng = marker.getPosition()
        // The listener is empty, so tapping this window does nothing, unlike the tap windows,
        // which hide themselves.
        val listener =
            InfoWindow.OnInfoWindowClickListener { }

        val mInfoWindow = InfoWindow(
            BitmapDescriptorFactory.fromView(viewInfoWindow),
            ll,
            -57,
            listener
        )
        // Attached to the marker at the marker's own position, with the same -57 vertical offset
        // as the tap windows.
        marker.showInfoWindow(mInfoWindow)
    }


}
