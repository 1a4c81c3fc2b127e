/*
 * Shows monitored vehicles as clustered markers on a Baidu map, inside an optional area polygon.
 * The view model asks CarMapService for vehicles of the selected type and, while it has no polygon
 * points, for the area polygon. It stores the results in observable fields, and data binding
 * passes them to the static binding adapters in the companion. Those adapters share companion
 * state: the cluster manager made by initVehicleMonitoringMap, the cluster item list, and a copy
 * of the polygon. initVehicleMonitoringMap has to run before setVehicleMonitoringData for any
 * markers to appear, because clusterManager stays null until then.
 */
package cn.melrolin.tfblue_carmap.ui.vehicleMonitoring

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import cn.melrolin.tfblue_carmap.R
import cn.melrolin.tfblue_carmap.bean.VehicleMonitoringAreaData
import cn.melrolin.tfblue_carmap.data.CarMapService
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.common.map.CarMapXnData
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.map.VMCarItem
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.util.map.BaiduMapUtil

class VehicleMonitoringViewModel : RefreshViewLiteModel<List<CarMapXnData>>() {
    /**
     * A null value makes loadData request type 1.
     */
    var oCarType = ObservableField<Int>() // 车辆类型

    var vehicleMonitoringAreaData = ObservableField<VehicleMonitoringAreaData>() // 多边形区域


    //设置车辆类型
    fun onClickCarType(type: Int) {
        // Only the vehicle list changes with the type. getAreaPoints skips the polygon request
        // once points are held.
        oCarType.set(type)

        loadData()
    }

    override fun onClickBack() {
        activity.finish()
    }


    fun baiduMapCallBack() {
        loadData()
    }

    /**
     * A successful response goes into the inherited data field, which binding sends to
     * setVehicleMonitoringData. Failures and cached results do nothing, so the markers already on
     * the map stay. getAreaPoints is called right away and does not wait for the vehicle response.
     */
    override fun loadData() {
        CarMapService.share()
                .getVehicleMonitoringList(oCarType.get() ?: 1, object : ICallBack<RetData<RetListData<List<CarMapXnData>>>> {
                    override fun onSuccess(d: RetData<RetListData<List<CarMapXnData>>>) {
                        data.set(d.data.data)
                    }

                    override fun onFail(error: String) {
                    }

                    override fun onLoadCache(data: RetData<RetListData<List<CarMapXnData>>>?) {
                    }

                })

        getAreaPoints()
    }


    /**
     * An empty or missing points list counts as having no polygon, so every loadData asks again
     * until a non-empty list arrives.
     */
    fun getAreaPoints() {
        val temp = vehicleMonitoringAreaData.get()
        if (SysUtil.isListEmpty(temp?.points)) {
            CarMapService.share()
                    .getVehicleMonitoringAreaPoly(object : ICallBack<RetData<VehicleMonitoringAreaData>> {
                        override fun onSuccess(data: RetData<VehicleMonitoringAreaData>) {
                            if (!SysUtil.isListEmpty(data.data?.points)) {
                                // 去掉纬度无效的点
                                data.data.points.removeAll { temp -> temp.lat < 3.346773 }
                            }
                            vehicleMonitoringAreaData.set(data.data)
                            // Both the observable and the companion copy are set. The observable
                            // redraws through the vehicleMonitoringAreaData adapter. The companion
                            // copy lets the next setVehicleMonitoringData redraw the polygon after
                            // it clears the map.
                            theVehicleMonitoringAreaData = data.data
                        }

                        override fun onFail(error: String) {
                        }

                        override fun onLoadCache(data: RetData<VehicleMonitoringAreaData>?) {
                        }
                    })

        }
    }

    /**
     * Empties the shared cluster list and forgets the polygon, so stale points are not drawn on
     * another map.
     */
    fun onDestroy() {
        clusterList?.clear()
        theVehicleMonitoringAreaData = null
    }

    /**
     * The binding adapters are static, so the state they share lives here and is common to all
     * instances.
     */
    companion object {

        private val clusterList = ArrayList<VMCarItem>()

        private var clusterManager : ClusterManager<VMCarItem>? = null


        private var theVehicleMonitoringAreaData : VehicleMonitoringAreaData? = null

        @JvmStatic
        @BindingAdapter(value = ["initVehicleMonitoringMap"], requireAll = false)
        fun initVehicleMonitoringMap(view: MvvmBaiduMap2, activity: Activity) {
            val mBaiduMap = view.mBaiduMap!!
            // A new ClusterManager is made on every bind and replaces any earlier one.
            clusterManager = ClusterManager<VMCarItem>(activity, mBaiduMap)

            mBaiduMap.setOnMapStatusChangeListener(clusterManager)
            mBaiduMap.setOnMarkerClickListener(clusterManager)


            // Only markers that carry a CarMapXnData under "data" open an info window. Other
            // markers, such as cluster markers, do nothing. The click is always consumed.
            mBaiduMap.setOnMarkerClickListener(BaiduMap.OnMarkerClickListener { marker ->
                val bundle = marker.extraInfo
                val car = bundle?.getSerializable("data")
                if (car is CarMapXnData) {
                    val inflater = activity.layoutInflater
                    val infoContent = inflater.inflate(R.layout.custom_info_contents3, null)

                    val title = infoContent.findViewById<TextView>(R.id.title)
                    val msg = infoContent.findViewById<TextView>(R.id.msg)
                    title.text = car.carNumber
                    msg.visibility = View.GONE

                    val latLng = marker.position
                    // Tapping the info window opens the track screen for this plate, from the
                    // start of today until now. A null plate is sent as an empty string.
                    val listener = InfoWindow.OnInfoWindowClickListener {
                        val carNumber = car.carNumber ?: ""
                        val data = CarMapData()
                        data.plate_num = carNumber
                        data.startTime1 = TimeUtils.getTodayStart()
                        data.endTime = TimeUtils.getTodayNow()

                        ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", data)
                    }

                    val infoWindow = InfoWindow(BitmapDescriptorFactory.fromView(infoContent), latLng, -57, listener)

                    mBaiduMap.showInfoWindow(infoWindow)

                }
                true
            })

            // Passes every map status callback to the current clusterManager, so clusters are
            // worked out again after a pan or zoom. Before the manager exists, the calls do
            // nothing.
            mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                    clusterManager?.onMapStatusChangeStart(mapStatus)
                }

                override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {
                    clusterManager?.onMapStatusChangeStart(mapStatus, i)
                }

                override fun onMapStatusChangeFinish(status: MapStatus) {
                    clusterManager?.onMapStatusChangeFinish(status)
                }

                override fun onMapStatusChange(status: MapStatus) {
                    clusterManager?.onMapStatusChange(status)
                }
            })
        }


        @JvmStatic
        @BindingAdapter(value = ["setVehicleMonitoringData"], requireAll = false)
        fun setVehicleMonitoringData(view: MvvmBaiduMap2, data: List<CarMapXnData>?) {
            val mBaiduMap = view.mBaiduMap!!
            // clear() also removes the polygon overlay and any open info window, which is why the
            // polygon is drawn again below.
            mBaiduMap.clear()
            clusterList.clear()
            clusterManager?.clearItems()
            val latLngList = ArrayList<LatLng>()


            val vehicleMonitoringAreaData = theVehicleMonitoringAreaData
            if (!SysUtil.isListEmpty(vehicleMonitoringAreaData?.points)) {

                for (temp in vehicleMonitoringAreaData!!.points) {
                    latLngList.add(LatLng(temp.lat, temp.lng))
                }

            }

            drawPolygon(view, latLngList)

            val latLngList2 = ArrayList<LatLng>()
            // The bounds list starts with the polygon vertices, so the camera frames both the area
            // and the vehicles.
            latLngList2.addAll(latLngList)
            if (!SysUtil.isListEmpty(data)) {
                for (temp in data!!) {
                    val bundle = Bundle()
                    bundle.putSerializable("data", temp)
                    val latLng = LatLng(temp!!.lat, temp.lng)
                    // Each vehicle gets a new random angle on every refresh.
                    val angle = SysUtil.getRandomInt(360)
                    val vmCarItem = VMCarItem(latLng, 1, angle, bundle)
                    clusterList.add(vmCarItem)
                    latLngList2.add(latLng)
                }
            }

            // With no polygon and no vehicles, the bounds come from four copies of the default
            // position that SysUtil supplies.
            if (latLngList2.size == 0) {
                val latLng = LatLng(SysUtil.cdLat(), SysUtil.cdLng())
                val latLngList3 = ArrayList<LatLng>()
                latLngList3.add(latLng)
                latLngList3.add(latLng)
                latLngList3.add(latLng)
                latLngList3.add(latLng)
                val update = BaiduMapUtil().setLatLngBounds(latLngList3, view.mMapView)
                mBaiduMap.animateMapStatus(update)
            } else {
                val update = BaiduMapUtil().setLatLngBounds(latLngList2, view.mMapView)
                mBaiduMap.animateMapStatus(update)
            }

            // The items are added only if a clusterManager exists. cluster() then places the
            // markers on the map.
            clusterManager?.addItems(clusterList)


            clusterManager?.cluster()
        }


        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["vehicleMonitoringAreaData"])
        fun vehicleMonitoringAreaData(view: MvvmBaiduMap2, data: VehicleMonitoringAreaData?) {
            view.mBaiduMap!!
            theVehicleMonitoringAreaData = data
            val latLngList = ArrayList<LatLng>()
            if (!SysUtil.isListEmpty(data?.points)) {
                for (temp in data!!.points) {
                    latLngList.add(LatLng(temp.lat, temp.lng))
                }
            }

            drawPolygon(view, latLngList)
        }

        /**
         * Needs at least three vertices. For example, a list of two points returns here and draws
         * nothing. The outline is 3 wide in opaque blue and the fill is a see-through version of
         * the same colour. A null view or map adds nothing.
         */
        private fun drawPolygon(view: MvvmBaiduMap2?, ls: List<LatLng>) {
            if (SysUtil.isListEmpty(ls)) {
                return

            }

            if (ls.size < 3) {
                return
            }

            val options = PolygonOptions().points(ls).stroke(Stroke(3, 0xFF1E6FF4.toInt())).fillColor(0x221E6FF4)

            view?.mBaiduMap?.addOverlay(options)
        }
    }


}
