/*
 * Drives a Baidu map screen that shows a fence outline and colored point markers for a chosen day,
 * with two toggle tabs that filter points by planType. initData turns both tabs on and sets
 * today's date. loadBaseData then does one of three things: it fetches points from CarMapService,
 * filters the cached pointList locally, or empties the marker list. It publishes the result
 * through the inherited data field, and data binding then calls the static setGlobalControlData2
 * adapter to redraw the map. initGlobalControlMap2 wires marker clicks to an info window that
 * opens a detail page, and the companion's platType and ts carry the tab filter and chosen date
 * into these static adapters.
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
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2
import cn.melrolin.tfblue_carmap.data.CarMapService

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.util.BaiduMapUtils
import com.sellatra.commonlib.util.DensityUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.map.BaiduMapUtil

class GlobalControlViewModel2 : RefreshViewLiteModel<GlobalControlData2>() {

    /**
     * Set after a date pick so the next loadBaseData refetches from the server even when one tab
     * or none is on; loadBaseData resets it to false.
     */
    var showTimePicker = false
    /**
     * Unfiltered points from the last successful fetch. Tab changes rebuild the shown list from
     * here without a network call, and it is a separate list from data.points, so clearing those
     * leaves it intact.
     */
    var pointList = ArrayList<GlobalControlData2.Point>()

    var theTime = ObservableField<String>()
    var keyword = ObservableField<String>()

    /**
     * State of the first tab; together with tabIndex2 it decides platType in onClickTab.
     */
    val tabIndex = ObservableField<Boolean>()
    val tabIndex2 = ObservableField<Boolean>()

    var points = ObservableField<List<IdName>>()

    override fun loadData() {}

    /**
     * 返回
     */
    override fun onClickBack() {
        activity.finish()
    }

    /**
     * 选择时间
     */
    fun onClickTime() {
        // Only the year, month and day columns are shown, capped at the end of today and preset to
        // the current theTime.
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime(theTime.get())
            .setEndTime("2030-12-21 12:12:12")
            .setShowEndTime(false)
            .showWeek(false)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(start: String?, end: String?) {
                    theTime.set(start)
                    // The date is stored in the companion too, because the static marker-click
                    // listener has no access to this instance's theTime.
                    ts = start
                    showTimePicker = true
                    loadBaseData()
                }

                override fun onCancel(startTime: String?, endTime: String?) {

                }

            })
            .show()
    }

    /**
     * 查询
     */
    fun onClickSearch() {
        val postcard: Postcard = ARouter.getInstance().build("/carMap/GlobalControlSearchActivity")
        postcard.withString("theTime", theTime.get() ?: TimeUtils.getTodayNow())
        // Forwards the current tab filter, whereas onClickTodayList always sends 0.
        postcard.withInt("platType", platType)
        postcard.navigation()
    }

    /**
     * 今日访问
     */
    fun onClickTodayList() {
        val postcard: Postcard = ARouter.getInstance().build("/carMap/GlobalControlTodayActivity")
        postcard.withString("theTime", theTime.get() ?: TimeUtils.getTodayNow())
        postcard.withInt("platType", 0)
        postcard.navigation()
    }

    /**
     * 销毁
     */
    fun onDestroy() {}

    /**
     * 初始化数据
     */
    fun initData() {
        tabIndex.set(true)
        tabIndex2.set(true)
        // 0 means both tabs are on, matching the two true values above.
        platType = 0
        theTime.set(TimeUtils.getTodayNow())
        ts = TimeUtils.getTodayNow()
        keyword.set("")
    }

    /**
     * 展示基础数据
     */
    fun loadBaseData() {
        // There are three cases: no tab on clears the markers; both tabs on or a fresh date pick
        // refetches; one tab on filters pointList locally.
        if (-1 == platType && !showTimePicker) {
            val data = this.data.get()
            data?.points?.clear()
            // ObservableField only notifies when the new value differs from the held one, so
            // setting null first forces the map adapter to redraw the same, now emptied, object.
            this.data.set(null)
            this.data.set(data)
        } else if (0 == platType || showTimePicker) {
            showTimePicker = false
            pointList.clear()
            // Sends only the day part of theTime, type 0 so the full set is fetched, and an empty
            // keyword when none is set.
            CarMapService.share().getGlobalControlData2(TimeUtils.getTime(theTime.get(), "yyyy-MM-dd"), 0, keyword.get() ?: "", object : ICallBack<RetData<GlobalControlData2>> {
                override fun onSuccess(ret: RetData<GlobalControlData2>) {
                    data.set(ret.data)
                    // Caches the full list for later local filtering by tab.
                    pointList.addAll(ret.data?.points ?: arrayListOf())
                }

                override fun onFail(error: String) {
                    // A failure publishes null, which clears the map; pointList stays empty
                    // because it was cleared before the request.
                    data.set(null)
                }

                override fun onLoadCache(ret: RetData<GlobalControlData2>?) {

                }
            })
        } else {
            val data = this.data.get()

            // Holds copies of the cached points whose planType matches platType; for example,
            // platType 2 keeps only points with planType 2.
            val points = ArrayList<GlobalControlData2.Point>()

            for (point in pointList) {
                val item = GlobalControlData2.Point()
                item.name = point.name
                item.planType = point.planType
                item.lng = point.lng
                item.lat = point.lat
                item.pointId = point.pointId
                item.departmentId = point.departmentId
                item.ticketTime = point.ticketTime

                if (platType == 0) {
                    points.add(item)
                } else {
                    if (platType == point.planType) {
                        points.add(item)
                    }
                }
            }

            // The same null-then-set step as above, so binding sees a change even though the
            // object is reused.
            this.data.set(null)
            data?.points = points
            this.data.set(data)
        }
    }

    fun baiduMapCallBack() {
        loadBaseData()
    }

    /**
     * Toggles the tapped tab, then maps the pair to platType: both on gives 0, first only gives 1,
     * second only gives 2, and neither gives -1. For example, with both on, tapping tab 1 leaves
     * first on and second off, so platType becomes 1. A null tab state toggles to false.
     */
    fun onClickTab(index: Int) {
        var firstTabOn = tabIndex.get()
        var secondTabOn = tabIndex2.get()
        when (index) {
            0 -> {
                firstTabOn = !(tabIndex.get() ?: true)
                tabIndex.set(firstTabOn)
            }
            1 -> {
                secondTabOn = !(tabIndex2.get() ?: true)
                tabIndex2.set(secondTabOn)
            }
        }
        platType = if (firstTabOn == true && secondTabOn == true) {
            0
        } else if (firstTabOn == true) {
            1
        } else if (secondTabOn == true) {
            2
        } else {
            -1
        }
        loadBaseData()
    }

    companion object {

        /**
         * The date sent when a marker's info window opens a detail page; initData and onClickTime
         * set it.
         */
        var ts: String? = TimeUtils.getTodayNow()

        /**
         * The tab filter shared with the static adapters: 0 shows all, 1 or 2 shows a single
         * planType, and -1 shows none.
         */
        var platType = 0


        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["initGlobalControlMap2",])
        fun initGlobalControlMap2(view: MvvmBaiduMap2, activity: Activity) {
            val mBaiduMap = view.mBaiduMap!!
            mBaiduMap.setCompassPosition(Point(DensityUtils.dp2px(40), DensityUtils.dp2px(120)))
            // Markers carry their GlobalControlData2.Point in the extra bundle under "data", put
            // there by setGlobalControlData2; markers without it are ignored. Returning true marks
            // the click as handled.
            mBaiduMap.setOnMarkerClickListener { marker ->
                val data = marker.extraInfo?.getSerializable("data")
                if (data is GlobalControlData2.Point) {
                    val mInfoView: View = activity.layoutInflater.inflate(R.layout.custom_info_contents3, null)
                    val mInfoViewTitle: TextView = mInfoView.findViewById(R.id.title)
                    val mInfoViewMsg: TextView = mInfoView.findViewById(R.id.msg)

                    mInfoViewTitle.text = data.name
                    mInfoViewMsg.visibility = View.GONE

                    val latLng = marker.position

                    val onInfoWindowClickListener = InfoWindow.OnInfoWindowClickListener {
                        val plate_num: String = (data.name ?: "")
                        val carMapData = CarMapData()
                        carMapData.plate_num = plate_num
                        carMapData.endTime = TimeUtils.getTodayNow()

                        val postcard = ARouter.getInstance().build("/carMap/GlobalControlActivity")
                        postcard.withInt("departmentId", data.departmentId)
                        postcard.withInt("instanceId",data.pointId)
                        postcard.withString("theTime", ts ?: TimeUtils.getTodayNow())
                        postcard.navigation()
                    }
                    // The window is drawn from the inflated view at the marker position with a
                    // vertical offset of -57. Tapping it opens the detail page with departmentId,
                    // pointId as instanceId, and the stored ts date.
                    val mInfoWindow = InfoWindow(BitmapDescriptorFactory.fromView(mInfoView), latLng, -57, onInfoWindowClickListener)

                    mBaiduMap.showInfoWindow(mInfoWindow)
                }
                true
            }
        }

        /**
         * 绑定地图显示围栏和点位
         */
        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["setGlobalControlData2",])
        fun setGlobalControlData2(view: MvvmBaiduMap2, data: GlobalControlData2?) {
            val mBaiduMap = view.mBaiduMap!!
            // Each call starts from an empty map, so overlays and markers are fully redrawn on
            // every data change.
            mBaiduMap.clear()
            // Collects only fence vertices, so the camera fits the fence and not the markers; with
            // no fence the view does not move.
            var list = ArrayList<LatLng>()
            if (!SysUtil.isListEmpty(data?.fenceList)) {
                drawDashPolygon(view, data!!.fenceList!!, false)
                list.addAll(data!!.fenceList!!)
            }
            // With no tab on, only the fence is drawn.
            if (-1 != platType) {

                // When KayoUtils.isTest() is true, 21 extra markers at random spots around a fixed
                // area are added alongside the real ones.
                if (KayoUtils.isTest()) {
                    for (i in 0..20) {
                        val item = GlobalControlData2.Point()
                        item.lat = 30.75 + SysUtil.getRandomInt(10) * 0.005
                        item.lng = 104.3 + SysUtil.getRandomInt(10) * 0.01
                        item.departmentId = 124
                        item.pointId = 4152
                        item.name = "点位1"
                        item.planType = SysUtil.getRandomInt(10) / 2

                        val mBundle = Bundle()
                        mBundle.putSerializable("data", item)
                        BaiduMapUtils.addMapPoint(if (item.planType == 1) R.drawable.ic_global_point_blue else R.drawable.ic_global_point_red, mBaiduMap, item.lat, item.lng).extraInfo = mBundle
                    }
                }
                if (!SysUtil.isListEmpty(data?.points)) {
                    for (item in data?.points!!) {
                        val mBundle = Bundle()
                        mBundle.putSerializable("data", item)
                        // Filters again by platType, so unfiltered data from a fetch still shows
                        // only the selected type. A planType of 1 gets the blue icon and any other
                        // value gets the red one.
                        if ((platType == 1 && item.planType != 1) || (platType == 2 && item.planType != 2)) {
                            continue
                        }
                        BaiduMapUtils.addMapPoint(if (item.planType == 1) R.drawable.ic_global_point_blue else R.drawable.ic_global_point_red, mBaiduMap, item.lat, item.lng).extraInfo = mBundle
                    }
                }
            }
            if (list.size > 0) {
                mBaiduMap.animateMapStatus(BaiduMapUtil().setLatLngBounds(list, view.mMapView, 16.toFloat()))
            }
        }

        private fun drawPolygon(view: MvvmBaiduMap2?, ls: List<LatLng>?) {
            // Needs at least three points to form an area; with fewer it draws nothing.
            if (SysUtil.isListEmpty(ls) || ls!!.size < 3) {
                return
            }
            val mPolygon: OverlayOptions = PolygonOptions().points(ls).stroke(Stroke(3, 0xFF1E6FF4.toInt()))
                .fillColor(0x221E6FF4)
            view?.mBaiduMap?.addOverlay(mPolygon)
        }

        /**
         * The fill and dashed outline are red when isRed is set and blue otherwise, both at zIndex
         * 1.
         */
        private fun drawDashPolygon(view: MvvmBaiduMap2?, ls: List<LatLng>?, isRed: Boolean) {
            if (SysUtil.isListEmpty(ls) || ls!!.size < 3) {
                return
            }
            val mPolygon: OverlayOptions = PolygonOptions().points(ls).fillColor(
                if (isRed) 0x22FF5152 else 0x221E6FF4
            ).zIndex(1)
            view?.mBaiduMap?.addOverlay(mPolygon)

            val list = arrayListOf<LatLng>()
            list.addAll(ls)
            // Repeats the first vertex so the polyline closes the outline.
            list.add(ls[0])

            //绘制虚线
            val mPolyline: OverlayOptions = PolylineOptions()
                .dottedLine(true)
                .color(if (isRed) KayoUtils.getColor(R.color.colorRed) else 0xFF1E6FF4.toInt())
                .width(DensityUtils.dp2px(2))
                .points(list)
                .zIndex(1)

            view?.mBaiduMap?.addOverlay(mPolyline)
        }

        /**
         * Draws a solid 4dp line at zIndex 2, above the fences; a null hex falls back to a default
         * green. Like the polygons, it draws nothing with fewer than three points.
         */
        private fun drawLine(view: MvvmBaiduMap2?, ls: List<LatLng>?, hex: String?) {
            if (SysUtil.isListEmpty(ls) || ls!!.size < 3) {
                return
            }
            val mPolygon: OverlayOptions = PolylineOptions().points(ls)
                .width(DensityUtils.dp2px(4)).color(Color.parseColor(hex ?: "#57BC5D")).zIndex(2)
            view?.mBaiduMap?.addOverlay(mPolygon)
        }

        /**
         * Works like the hex variant but picks dark or light red from the dark flag.
         */
        private fun drawLine(view: MvvmBaiduMap2?, ls: List<LatLng>?, dark: Boolean) {
            if (SysUtil.isListEmpty(ls) || ls!!.size < 3) {
                return
            }
            val mPolygon: OverlayOptions = PolylineOptions().points(ls)
                .width(DensityUtils.dp2px(4))
                .color(if (dark) 0xFFA80001.toInt() else 0xFFFF5152.toInt()).zIndex(2)
            view?.mBaiduMap?.addOverlay(mPolygon)
        }
    }

}
