/*
 * Shows a map centred on a chosen address, with a 1 km circle, a marker and an info window that
 * counts the cars found nearby, and lets the user change the time window the car search covers.
 * Callers launch it through startAction, which stores the address, coordinates and a mode string
 * in companion fields that the new instance reads when it is built. setupView draws the map and
 * calls queryCar. queryCar either posts a GPS circle request or calls the shared car-map query,
 * and both replies refill carData and call addMarker again. The info window opens
 * SearchAddressCarListActivity with carData, and the time picker rewrites timeStart and timeEnd
 * before querying again.
 */
package cn.melrolin.tfblue.ui.urban

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.google.gson.reflect.TypeToken
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.map.TPoiInfo
import com.sellatra.commonlib.bean.old.LocationDataLite
import com.sellatra.commonlib.bean.urban.car.CarMapData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.DateTimeUtil
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class ConfirmAddressActivity : BaseActivity() {

    /**
     * These companion fields pass values from startAction to the new instance; all instances share
     * them, so each one sees the values from the most recent startAction call.
     */
    companion object {

        private var lat: Double = 0.0
        private var lng: Double = 0.0
        private var addressName: String = ""
        private var intentData:String = ""

        /**
         * A null intentData is stored as an empty string, which sends queryCar down the
         * non-equipment branch.
         */
        fun startAction(activity: Activity, intentData: String?, addressName: String, lat: Double, lng: Double) {
            IntentUtil.startAction(activity, ConfirmAddressActivity::class.java)
            this.addressName = addressName
            this.lat = lat
            this.lng = lng
            this.intentData = intentData?:""
        }
    }

    private lateinit var map: BaiduMap
    private var timePicker: KayoTimePicker? = null
    /**
     * The search window starts as the whole current day; both bounds are strings passed unchanged
     * to the picker and to both query paths.
     */
    private var timeStart: String = TimeUtils.getTodayStart()
    private var timeEnd: String = TimeUtils.getTodayEnd()
    /**
     * Built once, when the instance is created, from the companion coordinates, so it stays the
     * fixed centre for the camera, circle, marker and info window.
     */
    private val latLng: LatLng = LatLng(lat, lng)
    /**
     * Search radius in kilometres: the circle draws it as km * 1000 metres and the non-equipment
     * query sends it as a double, while the equipment query uses its own value of 2000.
     */
    private val km: Int = 1

    /**
     * Cars found for the current window; each successful query clears and refills it before
     * addMarker reads its size.
     */
    private val carData = ArrayList<CarMapData.Info>()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APConfirmAddressActivity)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            // Hands the current window, radius, live zoom level and centre to UrbanCarMapActivity;
            // onCreate hides this button in CAR_EQUIPMENT mode.
            R.id.tvChooseDot -> {
                val data = TPoiInfo().apply {
                    startTime = timeStart
                    endTime = timeEnd
                    kmNum = km
                    zoom = map.mapStatus.zoom
                    location = LocationDataLite(lat, lng)
                }
                IntentUtils.startActivity(activity, UrbanCarMapActivity::class.java, data)

            }
            R.id.llTimePicker -> {
                pickerTime()
            }
        }
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when(what){
            PlatformDefine.MSG_GET_CAR_MAP_LIST ->{
                // Unchecked cast; a null data field leaves the previous cars and marker unchanged.
                val data = obj as RetData<List<CarMapData>>
                if (null != data.data){
                    carData.clear()
                    for (carMapData in data.data!!) {
                        carData.add(carMapData.info)
                    }
                    addMarker()
                }
            }
            else -> {}
        }
        // Runs for every message id and closes the progress dialog that queryCar opened before the
        // request.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun handleMsg(msg: Message?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_address)

        // Point picking is not offered in CAR_EQUIPMENT mode, which matches the separate query
        // branch in queryCar.
        if (SysUtil.equals("CAR_EQUIPMENT",intentData)){
            findViewById<TextView>(R.id.tvChooseDot).visibility = View.GONE
        }
    }

    override fun setupView() {
        super.setupView()
        val tmvMap = findViewById<TextureMapView>(R.id.tmvMap)
        map = tmvMap.map
        setTime(TimeUtil.date2time(timeStart), TimeUtil.date2time(timeEnd))

        val builder = MapStatus.Builder()
        // Zoom 15 centred on the address; the circle below uses a radius of km * 1000, here 1000
        // metres.
        builder.target(latLng).zoom(15f)
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        val options = CircleOptions()
                .fillColor(Color.parseColor("#1A0081FF"))
                .center(latLng)
                .radius((km * 1000))
        map.addOverlay(options)

        // Draws the marker with the number of cars held so far, zero on first display, so the
        // window shows before any reply arrives; queryCar then updates it.
        addMarker()
        queryCar()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.llTimePicker).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvChooseDot).setOnClickListener(onClickListener)
    }

    private fun pickerTime() {
        // The picker is built once and reused, so later shows keep the listener installed here;
        // its max time is the end of the day on which the picker was created.
        if (null == timePicker) {
            timePicker = KayoTimePicker(activity)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(booleanArrayOf(true, true, true, true, true, false))
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(timeStart)
                    .setEndTime(timeEnd)
                    .setShowEndTime(true)
                    .showWeek(false)
                    .setTitle("请选择日期")
                    .setOnTimeResult(object : KayoTimePicker.TimeResult {
                        // A confirmed pick replaces the window, refreshes the labels and runs a
                        // new query; cancel keeps the old values.
                        override fun onTime(startTime: String, endTime: String) {
                            timeStart = startTime
                            timeEnd = endTime
                            setTime(TimeUtil.date2time(timeStart), TimeUtil.date2time(timeEnd))
                            queryCar()
                        }

                        override fun onCancel(startTime: String, endTime: String) {
                        }
                    })
        }
        timePicker?.show()
    }

    private fun setTime(startTime: Long, endTime: Long) {
        // With this pattern the year and its 年 fill indices 0 to 4, so substring(5, 11) yields the
        // month and day with their 月 and 日, and substring(12, 17) yields HH:mm.
        val start = DateTimeUtil.time2str("yyyy年MM月dd日 HH:mm:ss", startTime)
        val end = DateTimeUtil.time2str("yyyy年MM月dd日 HH:mm:ss", endTime)
        findViewById<TextView>(R.id.tvMonthDayStart).text = start.substring(5, 11)
        findViewById<TextView>(R.id.tvHourStart).text = start.substring(12, 17)
        findViewById<TextView>(R.id.tvMonthDayEnd).text = end.substring(5, 11)
        findViewById<TextView>(R.id.tvHourEnd).text = end.substring(12, 17)

        // Counts whole days by integer division and then adds one: 00:00:00 to 23:59:59 on the
        // same day is 86,399,000 ms, which gives 0 and shows 约1天, while ending on the next day
        // gives 1 and shows 约2天.
        val dayInterval = (endTime - startTime) / (24 * 60 * 60 * 1000)
        findViewById<TextView>(R.id.tvInterval).text = String.format("约%d天", dayInterval + 1)
    }

    private fun addMarker() {
        //构建Marker图标
        val bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_lat_lng)
        //构建MarkerOption，用于在地图上添加Marker
        val options = MarkerOptions().position(latLng).icon(bitmap).draggable(true)
        //在地图上添加Marker，并显示
        map.addOverlay(options)

        // The info window content is rendered from an inflated layout into a bitmap, with the
        // message line hidden and the title showing the address, a space, the car count and 辆车;
        // for example, 3 cars gives "<address> 3辆车".
        val v = layoutInflater.inflate(R.layout.custom_info_contents_2, null)
        val tvTitle = v.findViewById<TextView>(R.id.title)
        val msgLay = v.findViewById<TextView>(R.id.msg)
        msgLay.visibility = View.GONE
        tvTitle.setTextColor(Color.parseColor("#333333"))
        tvTitle.setTextSize(COMPLEX_UNIT_SP, 13f)
        tvTitle.text = addressName.plus(" ").plus(carData.size).plus("辆车")

        val listener = InfoWindow.OnInfoWindowClickListener {
            // An empty list only shows a toast, so the list screen never opens without cars.
            if (carData.size == 0) {
                ToastUtils.showOnceShort("当前没有车辆")
                return@OnInfoWindowClickListener
            }

            SearchAddressCarListActivity.startAction(activity, addressName, carData,intentData)
        }

        val bitmap11: BitmapDescriptor = BitmapDescriptorFactory.fromView(v)
        // The -100 y offset lifts the window above the marker position.
        map.showInfoWindow(InfoWindow(bitmap11, latLng, -100, listener))
    }

    private fun queryCar(){
        // CAR_EQUIPMENT mode posts the window and centre to the GPS circle endpoint with a fixed
        // radius of 2000; the reply is handled in the callback below, not in httpCallBackListener.
        if (SysUtil.equals("CAR_EQUIPMENT",intentData)){
            val params = HashMap<String, Any>()
            params["startDate"] = timeStart
            params["endDate"] = timeEnd
            params["radius"] = 2000
            params["lat"] = lat
            params["lng"] = lng

            HttpManager.share().post(
                KayoUtils.getHostTicket() + "-/gps/circle",
                params,
                object : TypeToken<RetData<RetListData<List<CarMap.CarListData>>>>() {}.type,
                object : ICallBack<RetData<RetListData<List<CarMap.CarListData>>>> {
                    override fun onLoadCache(data: RetData<RetListData<List<CarMap.CarListData>>>?) {
                    }

                    override fun onSuccess(data: RetData<RetListData<List<CarMap.CarListData>>>) {
                        val listData = data.data
                        // An empty or missing list, like onFail, keeps the previous cars and
                        // marker.
                        if (!SysUtil.isListEmpty(listData?.data)) {

                            carData.clear()
                            for (item in listData!!.data!!) {
                                // Each record becomes an Info built from its car number, transport
                                // name, coordinates and status.
                                val info = CarMapData.Info(item.carNumber,item.transportName,
                                    item.lat,item.lng, item.status)
                                carData.add(info)
                            }

                            addMarker()
                        }
                    }

                    override fun onFail(error: String) {
                    }
                },
                "处理中，请稍等"
            )
        }else{
            // Other modes query the car map for this one location with radius km; the reply
            // arrives in httpCallBackListener or httpCallBackListenerError, and both close the
            // dialog shown here.
            val list = ArrayList<LocationDataLite>()
            list.add(LocationDataLite(lat,lng))
            DialogUtils.showProgressDialog(activity)
            HttpQueryUtils.share().queryHome.getCarMapList(
                null, timeStart, timeEnd, list,1, km.toDouble(), this
            )
        }
    }

    override fun slideBack(): Boolean {
        return false
    }
}
