/*
 * Drives a map screen that shows vehicles, outlined areas and drawn lines for one selected type
 * and date, plus a statistics block. The selection starts in `loadBaseData` or `baiduMapCallBack`.
 * It goes into `theType`, and `loadData` then fills the observable `data` and `statistics`. The
 * companion's binding adapters read those values. `initGlobalControlMap` sets up the map and the
 * static `clusterManager`. `setGlobalControlData` wipes and redraws every overlay each time `data`
 * changes. `clusterManager` and `clusterList` live in the companion, so all instances share them,
 * and clustering only happens once `initGlobalControlMap` has run.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener2
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.map.VMCarItem
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.util.map.BaiduMapUtil
import com.sellatra.commonlib.widget.SelectValuePopupWindow

import java.util.ArrayList

class GlobalControlViewModel : RefreshViewLiteModel<GlobalControlData>() {
    /**
     * Placeholder "all" selection with id -1; `loadBaseData` shows it first and keeps it whenever
     * the type list comes back empty or fails.
     */
    val totalType =
        IdName(-1, "河道清淤项目(全部)")
    /**
     * When both ids are -1 or null, `baiduMapCallBack` fetches the type list; any other value
     * selects that instance and department directly.
     */
    var instanceId: Int? = -1
    var departmentId: Int? = -1
    /**
     * Passed unchanged to both data requests and to `onClickIndex`'s day range, so null goes
     * through as null.
     */
    var theTime: String? = null
    val theType = ObservableField<IdName>()
    val statistics = ObservableField<GlobalControlData.Statistics>()

    /**
     * Options shown by `onClickType`; the popup's confirmed index is used directly as an index
     * into this list.
     */
    private val types = ArrayList<IdName>()

    override fun onClickBack() {
        activity.finish()
    }

    /**
     * The placeholder type and an empty Statistics are set before the request, so bindings have
     * values while it runs.
     */
    fun loadBaseData() {
        theType.set(totalType)
        statistics.set(GlobalControlData.Statistics())

        types.clear()
        CarMapService.share()
            .getGlobalControlTypeList(object : ICallBack<RetData<RetListData<List<IdName>>>> {
                override fun onSuccess(d: RetData<RetListData<List<IdName>>>) {
                    // Only a non-empty list changes the selection and triggers `loadData`; an
                    // empty list or a failure leaves the placeholder and loads nothing.
                    if (!SysUtil.isListEmpty(d.data?.data)) {
                        types.addAll(d.data.data)
                        theType.set(types[0])
                        loadData()
                    }
                }

                override fun onFail(errStr: String) {}
                override fun onLoadCache(d: RetData<RetListData<List<IdName>>>?) {}
            })
    }

    fun onClickInfo() {
        ARouterIntent.startActivity(
            "/tfblue_home_mvc/CommonWebPage", SharedUtils.getHostTFBlue() + "tfblueapp/document/quanyu",
            "释义说明"
        )
    }

    /**
     * Builds the ticket page arguments from the current type and `theTime`, bounded to the start
     * and end of that day by the two patterns. A missing type sends 0 for both ids.
     */
    fun onClickIndex(index: Int) {
        val hashMap = HashMap<String, Any?>()
        hashMap.put("departmentId", theType.get()?.departmentId ?: 0)
        hashMap["instanceId"] = theType.get()?.instanceId ?: 0
        hashMap["startTime"] = TimeUtils.getTime(theTime, "yyyy-MM-dd 00:00:00")
        hashMap["endTime"] = TimeUtils.getTime(theTime, "yyyy-MM-dd 23:59:59")
        // Index-to-planMapType mapping: 0→1, 1 and 11→2, 2 and 12→3, 3 and 13→4. Any other index
        // keeps the default 1; for example, index 12 sends 3 and index 5 sends 1.
        var ty=1
        when(index){
            0->{ty=1}
            1->{ty=2}
            11->{ty=2}
            12->{ty=3}
            2->{ty=3}
            13->{ty=4}
            3->{ty=4}
        }
        hashMap["planMapType"] = ty
        FlutterUtils.share().nativeIntent.gotoPage(
            activity, FlutterUtils.share().nativeIntent.ticketPage,
            hashMap, true,true
        )
    }

    /**
     * `theType.get()!!` needs a selection already set by `loadBaseData` or `baiduMapCallBack`,
     * otherwise this throws. The picker allows a single choice.
     */
    fun onClickType() {
        SelectValuePopupWindow.showInstance(
            activity,
            null,
            types,
            listOf(theType.get()!!.name),
            isMore = false,
            listener = object : CommonConfirmCancelListener2 {
                override fun confirm(index: Int, value: IdName) {
                    // Picking a type immediately reloads both the map data and the statistics for
                    // it.
                    theType.set(types[index])
                    loadData()
                }

                override fun cancel() {
                }
            })
    }

    /**
     * Sends two independent requests with the same time and type, and their callbacks may arrive
     * in either order. A failed data request keeps the previous map data, while a failed
     * statistics request resets `statistics` to a fresh object.
     */
    override fun loadData() {
        CarMapService.share()
            .getGlobalControlData(theTime, theType.get(), object : ICallBack<RetData<GlobalControlData>> {
                override fun onSuccess(d: RetData<GlobalControlData>) {
                    data.set(d.data)
                }

                override fun onFail(errStr: String) {}
                override fun onLoadCache(d: RetData<GlobalControlData>?) {}
            })

        CarMapService.share()
            .getGlobalControlStatistics(theTime, theType.get(), object : ICallBack<RetData<GlobalControlData.Statistics>> {
                override fun onSuccess(d: RetData<GlobalControlData.Statistics>) {
                    statistics.set(d.data)
                }

                override fun onFail(errStr: String) {
                    statistics.set(GlobalControlData.Statistics())
                }

                override fun onLoadCache(d: RetData<GlobalControlData.Statistics>?) {}
            })
    }

    /**
     * The else branch dereferences both ids with `!!`, so both must be non-null there. It reuses
     * `loadData` instead of fetching the type list.
     */
    fun baiduMapCallBack() {
        if ((instanceId ?: -1) == -1 && (departmentId ?: -1) == -1) {
            loadBaseData()
        } else {
            val idName = IdName()
            idName.setInstanceId(instanceId!!)
            idName.setDepartmentId(departmentId!!)
            idName.setDepartment_id(departmentId!!)
            theType.set(idName)

            statistics.set(GlobalControlData.Statistics())
            loadData()
        }
    }

    /**
     * Clears the static cluster list that every instance shares.
     */
    fun onDestroy() {
        clusterList?.clear()
    }

    companion object {
        /**
         * Static, assigned in `initGlobalControlMap`. Every use goes through `?.`, so before that
         * call no clustering happens.
         */
        var clusterManager: ClusterManager<VMCarItem>? = null
        /**
         * Rebuilt from scratch on every `setGlobalControlData` call and handed to
         * `clusterManager`.
         */
        private val clusterList = ArrayList<VMCarItem>()

        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["initGlobalControlMap"])
        fun initGlobalControlMap(view: MvvmBaiduMap2, activity: Activity) {
            val baiduMap = view.mBaiduMap!!
            val uiSettings = baiduMap.uiSettings //初始化百度地图UI对象
            uiSettings.isRotateGesturesEnabled = false//设置地图旋转不可用
            uiSettings.isOverlookingGesturesEnabled = false//设置地图俯视不可用
            baiduMap.setCompassPosition(Point(DensityUtils.dp2px(40), DensityUtils.dp2px(120)))

            clusterManager = ClusterManager(activity, baiduMap)
            baiduMap.setOnMapStatusChangeListener(clusterManager as BaiduMap.OnMapStatusChangeListener)
            baiduMap.setOnMarkerClickListener(clusterManager as BaiduMap.OnMarkerClickListener)

            // Reads the Serializable stored under "data" by `setGlobalControlData`. Only Car
            // markers open an info window, yet the handler returns true for every marker.
            baiduMap.setOnMarkerClickListener { marker ->
                val g = marker.extraInfo?.getSerializable("data")
                if (g is GlobalControlData.Car) {
                    val chuck = activity.layoutInflater.inflate(R.layout.custom_info_contents3, null)
                    val mTitle = chuck.findViewById<TextView>(R.id.title)
                    val msg = chuck.findViewById<TextView>(R.id.msg)

                    // The window shows only the car number; the message view is hidden.
                    mTitle.setText(g.carNumber)
                    msg.visibility = View.GONE

                    val position = marker.position
                    // Tapping the window opens car detail. A null car number becomes "", and a
                    // null start time falls back to today's start; the end time is now.
                    val listener = InfoWindow.OnInfoWindowClickListener {
                        val car: GlobalControlData.Car = g
                        val carid: String = if (car.carNumber == null) "" else car.carNumber
                        val carMapData = CarMapData()
                        carMapData.setPlate_num(carid)
                        carMapData.setStartTime1(if (car.startTime == null) TimeUtils.getTodayStart() else car.startTime)
                        carMapData.setEndTime(TimeUtils.getTodayNow())
                        ARouterIntent.startActivity("/carMapMvc/CarMapDetailActivity", carMapData, "")
                    }

                    val options = InfoWindow(
                        BitmapDescriptorFactory.fromView(chuck),
                        position,
                        -57,
                        listener
                    )
                    baiduMap.showInfoWindow(options)
                }
                true
            }

            // Forwards all four status callbacks to the cluster manager, which regroups markers as
            // the map moves or zooms.
            baiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                    clusterManager?.onMapStatusChangeStart(mapStatus)
                }

                override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {
                    clusterManager?.onMapStatusChangeStart(mapStatus, reason)
                }

                override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                    clusterManager?.onMapStatusChangeFinish(mapStatus)
                }

                override fun onMapStatusChange(mapStatus: MapStatus) {
                    clusterManager?.onMapStatusChange(mapStatus)
                }
            })
        }

        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["setGlobalControlData"])
        fun setGlobalControlData(view: MvvmBaiduMap2, data: GlobalControlData?) {
            val baiduMap = view.mBaiduMap!!
            baiduMap.clear()

            clusterList.clear()
            clusterManager?.clearItems()

            // Dedup set keyed by a string joined from number, lat and lng; for example, "A1" with
            // 30.5 and 120.1 gives "A130.5120.1". A repeated car at the same spot is skipped.
            val hashMap = HashMap<String, Int>()

            val car = data?.car
            val instances = data?.instances
            val lines = data?.lines

            val points1 = ArrayList<LatLng>()
            if (!SysUtil.isListEmpty(car)) {
                for (i in car!!.indices) {
                    val car1 = car[i]
                    val bundle = Bundle()
                    // Cars with a latitude of zero or less are skipped, and so are cars with
                    // `noGps == 1`. Neither kind reaches the clusters or the bounds.
                    if (car1.point.lat > 0.0) {
                        bundle.putSerializable("data", car1)
                        val pointCenter1 = car1.carNumber + car1.point.lat + car1.point.lng
                        if (!hashMap.containsKey(pointCenter1)) {
                            val lat: Double = car1.point?.lat ?: 0.0
                            val lng = car1.point?.lng ?: 0.0
                            if (car1.noGps != 1) {
                                val point1 = LatLng(lat, lng)
                                hashMap[pointCenter1] = 1
                                // Inside this branch `noGps` is never 1, so only `status == 1`
                                // yields 1.
                                val f =
                                    if (car1.noGps == 1 || car1.status != 1) 0 else 1//车辆状态GPS：0-离线 、1-在线

                                val item = VMCarItem(
                                    point1,
                                    f, SysUtil.getRandomInt(360), bundle
                                )
                                // Each kept car feeds both the cluster list and the camera bounds.
                                clusterList.add(item)
                                points1.add(point1)
                            }
                        }
                    }
                }
            }

            // Each instance with points becomes a dashed polygon with a centred label. Points with
            // a latitude of zero or less are dropped first.
            if (!SysUtil.isListEmpty(instances)) {
                for (i in instances!!.indices) {
                    val startDay = instances[i]
                    if (!SysUtil.isListEmpty(startDay.points)) {
                        val points = ArrayList<LatLng>()
                        for (j in startDay.points.indices) {
                            val pt = startDay.points[j]
                            if (pt.lat > 0.0)
                                points.add(LatLng(pt.lat, pt.lng))
                        }

                        // Kept points join the bounds even when the polygon is too small to draw.
                        points1.addAll(points)

                        drawDashPolygon(view, points, startDay.isStart)
                        drawText(view, points, startDay.name, startDay.isStart)
                    }
                }
            }

            // Lines are filtered the same way. A line with fewer than three points is not drawn,
            // but its points still widen the bounds.
            if (!SysUtil.isListEmpty(lines)) {
                for (i in lines!!.indices) {
                    val startDay = lines[i]
                    if (!SysUtil.isListEmpty(startDay.points)) {
                        val points = ArrayList<LatLng>()
                        for (j in startDay.points.indices) {
                            val pt = startDay.points[j]
                            if (pt.lat > 0.0)
                                points.add(LatLng(pt.lat, pt.lng))
                        }

                        points1.addAll(points)
                        drawLine(view, points, startDay.color)
                    }
                }
            }

            // The camera animates to the status `BaiduMapUtil` builds from all collected car, area
            // and line points.
            baiduMap.animateMapStatus(BaiduMapUtil().setLatLngBounds(points1, view.mMapView))

            // Cluster items are added after the overlays, and `cluster()` renders them.
            clusterManager?.addItems(clusterList)
            clusterManager?.cluster()
        }

        /**
         * Places the label at the average of all points; for example, (30,120) and (32,122) give
         * (31,121). Nothing is drawn if the first point has a zero latitude or longitude. Names
         * longer than 15 characters are cut to 15 plus "...". The zIndex of 9 keeps text above
         * areas and lines.
         */
        private fun drawText(view: MvvmBaiduMap2?, ls: List<LatLng>, name: String, isStart: Boolean) {
            var name = name
            if (SysUtil.isListEmpty(ls) || ls[0].latitude == 0.0 || ls[0].longitude == 0.0) return
            var lt: Double
            var lg: Double
            lt = 0.0
            lg = 0.0
            if (!SysUtil.isListEmpty(ls)) {
                for (latLng in ls) {
                    lt += latLng.latitude
                    lg += latLng.longitude
                }
                lt = lt / ls.size
                lg = lg / ls.size
            }
            if (name.length > 15) {
                name = name.substring(0, 15) + "..."
            }
            val ooText = TextOptions() // 文字
                .text(name)
                .bgColor(KayoUtils.getColor(R.color.white))
                .fontSize(DensityUtils.dp2px(10))
                .fontColor(KayoUtils.getColor(if (isStart) R.color.colorRed else R.color.colorAccent))
                .rotate(-0f)
                .position(LatLng(lt, lg))
                .zIndex(9)
            view?.mBaiduMap?.addOverlay(ooText)
        }

        /**
         * Solid-outline polygon with a translucent fill; fewer than three points draws nothing.
         */
        private fun drawPolygon(view: MvvmBaiduMap2?, ls: List<LatLng>) {
            if (SysUtil.isListEmpty(ls) || ls.size < 3) return

            //多边形
            val polygonOption: OverlayOptions = PolygonOptions()
                .points(ls)
                .stroke(Stroke(3, 0xFF1E6FF4.toInt()))
                .fillColor(0x221E6FF4)
            view?.mBaiduMap?.addOverlay(polygonOption)
        }

        /**
         * Draws a translucent fill, then a dotted outline on the same zIndex. Start areas use red
         * for both.
         */
        private fun drawDashPolygon(view: MvvmBaiduMap2?, ls: List<LatLng>, isStart: Boolean) {
            if (SysUtil.isListEmpty(ls) || ls.size < 3) return

            //多边形
            val polygonOption: OverlayOptions = PolygonOptions()
                .points(ls)
                .fillColor(if (isStart) 0x22FF5152 else 0x221E6FF4)
                .zIndex(1)
            view?.mBaiduMap?.addOverlay(polygonOption)

            // 边框，首尾相连闭合
            val points = ArrayList<LatLng>()
            points.addAll(ls)
            // Repeats the first vertex so the polyline closes; A,B,C becomes A,B,C,A.
            points.add(ls[0])

            //“虚线”
            val polylineOptions: OverlayOptions = PolylineOptions()
                .dottedLine(true)
                .color(
                    if (isStart)
                        KayoUtils.getColor(R.color.colorRed)
                    else
                        0xFF1E6FF4.toInt()
                ) // 设置虚线纹理颜色
                .width(DensityUtils.dp2px(2))
                .points(points)
                .zIndex(1)

            view?.mBaiduMap?.addOverlay(polylineOptions)
        }

        /**
         * A null color falls back to "#57BC5D". `Color.parseColor` throws on a string it cannot
         * parse. zIndex 2 draws the line above area fills.
         */
        private fun drawLine(view: MvvmBaiduMap2?, ls: List<LatLng>, color: String?) {
            if (SysUtil.isListEmpty(ls) || ls.size < 3) return

            val ooPolyline: OverlayOptions = PolylineOptions()
                .points(ls)
                .width(DensityUtils.dp2px(4))
                .color(Color.parseColor(color ?: "#57BC5D"))
                .zIndex(2)
            view?.mBaiduMap?.addOverlay(ooPolyline)
        }

        /**
         * Same drawing as the color-string overload, but the color is chosen by `isStart`.
         */
        private fun drawLine(view: MvvmBaiduMap2?, ls: List<LatLng>, isStart: Boolean) {
            if (SysUtil.isListEmpty(ls) || ls.size < 3) return

            val ooPolyline: OverlayOptions = PolylineOptions()
                .points(ls)
                .width(DensityUtils.dp2px(4))
                .color(if (isStart) 0xFFA80001.toInt() else 0xFFFF5152.toInt())
                .zIndex(2)
            view?.mBaiduMap?.addOverlay(ooPolyline)
        }
    }
}
