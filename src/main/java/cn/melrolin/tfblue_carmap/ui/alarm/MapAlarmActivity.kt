/*
 * Shows an alarm on a map. It parses a MapAlarmBean from a shared JSON string and passes the
 * hideNote extra to the view model. If the bean has a car number, it requests that car's route for
 * the bean's time range and draws it as a dotted, arrow-textured line. It adds a start marker, a
 * car icon and an animated end marker, then fits the camera to the route plus the alarm point. The
 * latLngs field collects the alarm point first and then the route points.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import cn.melrolin.tfblue_carmap.R

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.BaseCommonActivity
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.base.router.ARouterPath
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class MapAlarmActivity : BaseCommonActivity(){

    private lateinit var viewModel: MapAlarmViewModel

    /**
     * 轨迹线的箭头纹理
     */
    var bd: BitmapDescriptor? = null

    /**
     * Assigned by the generated injector from the hideNote intent extra during ARouter inject,
     * before initViewModel copies it into the view model.
     */
    @JvmField
    var hideNote: Boolean = false

    /**
     * Read once at construction; onDestroy empties the shared field this came from.
     */
    var data: String = ARouterPath.Map.MapAlarmActivityPoints

    /**
     * Points the final camera fit must cover: the alarm point, if any, followed by every route
     * point.
     */
    var latLngs = arrayListOf<LatLng>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_map_alarm, viewModel)
    }

    override fun initViewModel() {
        ARouter.getInstance().inject(this)

        // Arrow texture for the route line; it is recycled and cleared in onDestroy.
        bd = BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png")

        viewModel =
            getActivityViewModelProvider(this).get(MapAlarmViewModel::class.java)
        viewModel.init(this)


        viewModel.datas = GsonUtils.jsonToBean(data,MapAlarmBean::class.java)

        viewModel.hideNote.set(hideNote)




        // Without a car number no route is requested, so the map shows no overlays.
        if (!SysUtil.isStrEmpty(viewModel.datas?.carNum)){

            // A missing or zero latitude counts as no alarm point; for example, lat 0.0 adds
            // nothing here.
            if ((viewModel.datas?.alarmPoint?.lat ?: 0.0) != 0.0){
                latLngs.add(LatLng(viewModel.datas?.alarmPoint?.lat!!,viewModel.datas?.alarmPoint?.lng!!))
            }


            // The reply draws on the map view, which exists only once the layout is set after this method.
            window.decorView.post {
            HttpQueryUtils.share().queryHome.getCarMapGetCarLine(viewModel.datas?.startTime, viewModel.datas?.endTime,viewModel.datas?.carNum){ requestCode, resultCode, response ->
                if (requestCode == 4474){
                    if (resultCode == 0){
                        // The reply is assumed to carry route points once the request code and a
                        // zero result code match.
                        val retData = response as RetData<CarMapLineHttpData>

                        val list = retData.data.points

                        // This local list shadows the latLngs field; below, this.latLngs means the
                        // field.
                        val latLngs = arrayListOf<LatLng>()

                        // Turns off tilt and rotation gestures so the map stays flat and north-up
                        // while the route is shown.
                        findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings?.isOverlookingGesturesEnabled = false
                        findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.uiSettings?.isRotateGesturesEnabled = false

                        if (!SysUtil.isListEmpty(list)){

                            // A route needs more than two points; a reply with one or two points
                            // draws nothing and leaves the camera unchanged.
                            if ((list?.size ?: 0) > 2){
                                list?.forEach {
                                    latLngs.add(LatLng(it.lat,it.lng))
                                }

                                // The line sits at zIndex 7, above the animated end marker at
                                // zIndex 5.
                                findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.addOverlay(
                                    PolylineOptions()
                                        .width(DensityUtils.dp2px(activity, 3f))
                                        .points(latLngs)
                                        .dottedLine(true)
                                        .customTexture(bd)
                                        .zIndex(7)
                                )

                                //添加开始点
                                BaiduMapUtils.addMapPoint2(R.drawable.ic_map_point_start,findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap,latLngs[0].latitude, latLngs[0].longitude)

                                // The car icon goes on the first route point, the same spot as the
                                // start marker.
                                BaiduMapUtils.addMapPoint2(R.drawable.ic_map_car_green,findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap,latLngs[0].latitude, latLngs[0].longitude)

                                // Appends the route after any alarm point, so the camera fit
                                // covers both.
                                this.latLngs.addAll(latLngs)

                                // The end marker cycles through three green frames every 50 on the
                                // last route point and is centred on it by the 0.5/0.5 anchor.
                                val markerOptions = MarkerOptions()
                                    .position(latLngs[latLngs.size - 1])
                                    .icons(
                                        arrayListOf(BitmapDescriptorFactory.fromResource(com.sellatra.commonlib.R.drawable.ic_map_point_green1),
                                            BitmapDescriptorFactory.fromResource(com.sellatra.commonlib.R.drawable.ic_map_point_green2),
                                            BitmapDescriptorFactory.fromResource(com.sellatra.commonlib.R.drawable.ic_map_point_green3))
                                    )
                                    .period(50)
                                    .zIndex(5)
                                    .anchor(0.5f, 0.5f)

                                findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mBaiduMap?.addOverlay(markerOptions)

                                // Fits the view to every collected point with 20 dp of padding.
                                BaiduMapUtils.setShowAll(findViewById<MvvmBaiduMap2>(R.id.mvvmBdMap).mMapView,this.latLngs,DensityUtils.dp2px(20))
                            }
                        }
                    }
                }
            }
            }
        }
    }



    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APWjDriverAlarmDetailActivity)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Frees the texture bitmap; it is nulled so no later code reuses a recycled descriptor.
        bd?.recycle()
        bd = null

        // Empties the shared route string this activity copied when it was constructed.
        ARouterPath.Map.MapAlarmActivityPoints = ""
        viewModel.onDestroy()
    }
}
