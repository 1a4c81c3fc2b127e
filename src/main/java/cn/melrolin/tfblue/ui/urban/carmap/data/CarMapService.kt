/*
 * Wraps the car-map, home-page and alarm HTTP endpoints behind one lazily created singleton that
 * extends HttpBaseService. Each request method builds a HashMap body, fills in defaults for
 * nullable inputs, and hands it to the inherited post together with a Gson TypeToken type, so the
 * reply arrives at the caller's ICallBack as a typed RetData. host() supplies the TF Blue host to
 * the base class, while calls that pass KayoUtils.getHostTicket() as their first argument go to
 * the ticket host instead. Time ranges follow one rule: a "times" pair is added only when both
 * ends are present. Export is the one call that does not go through post; it asks for storage
 * permission and then downloads the file with FileDownloader.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data

import android.app.Activity
import android.os.Environment
import android.text.TextUtils

import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapAddr
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapAreaData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearByBaseInfo
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapRealData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsAiData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransCarsGroupData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotLineData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotRoadData
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapTransHotTimeData

import com.baidu.mapapi.model.LatLng
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.bean.carMap.FJDW
import com.sellatra.commonlib.base.mvvm.data.CommonService
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineDwxqHttpData
import com.sellatra.commonlib.bean.carMapLine.CarMapLineHttpData
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData
import com.sellatra.commonlib.bean.rtc.SocketData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadHttp
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.util.DialogCommonUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.util.files.ShareFileUtils
import com.sellatra.commonlib.util.http.bean.RetData

import java.io.File
import java.io.IOException
import java.lang.reflect.Type

class CarMapService : HttpBaseService() {

    companion object {
        /**
         * Holds the single instance; it stays null until share() is first called.
         */
        private var instance: CarMapService? = null

        @Synchronized
        fun share(): CarMapService {
            if (instance == null) instance = CarMapService()
            return instance!!
        }
    }

    /**
     * The base class is given this host for every post call that does not name a host of its own.
     */
    override fun host(): String {
        return KayoUtils.getHostTFBlue()
    }

    /**
     * Missing inputs are sent as defaults instead of being left out: a null keyword becomes "" and
     * a null speed or carType becomes 0, so the body always has all three keys.
     */
    fun realTimeArea(keyword:String?, speed: Int?, carType: Int?, callback: ICallBack<RetData<CarMapRealData>>) {
        // The anonymous TypeToken subclass keeps the full generic type RetData<CarMapRealData>,
        // which erasure would otherwise drop, so the parser can build the nested data class.
        val type: Type = object : TypeToken<RetData<CarMapRealData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["no"] = keyword?:""
        map["carType"] = carType?:0
        map["speed"] = speed?:0
        post("tfl/road-line/realtime-area-data", map, type, callback)
    }

    fun getFJDW(callback: ICallBack<RetData<FJDW>>) {
        val type: Type = object : TypeToken<RetData<FJDW>>() {}.type
        val map = hashMapOf<String, Any>()
        // Sends an empty body to the ticket host; the request is defined only by its path.
        post(KayoUtils.getHostTicket(), "tao/instance/point-search", map, type, callback)
    }

    fun searchRoad(keyword:String?, callback: ICallBack<RetData<CarMapHotRoadHttp>>) {
        val type: Type = object : TypeToken<RetData<CarMapHotRoadHttp>>() {}.type
        val map = hashMapOf<String, Any>()
        map["name"] = keyword?:""
        post("tfl/road-line/road-search", map, type, callback)
    }

    /**
     * Only currLev goes into the body, and only when it is non-null; with a null currLev the map
     * is posted empty.
     */
    fun areaStreet(sName: String?, aId: Int?, currLev: Int?, aName:String?, callback: ICallBack<RetData<CarMapAreaData>>) {
        val type: Type = object : TypeToken<RetData<CarMapAreaData>>() {}.type

        val map = hashMapOf<String, Any>()
        currLev?.apply {
            map["currLev"] = currLev?:0
        }
        post("tfl/geo-area/street-boundary", map, type, callback)
    }

    /**
     * dataType defaults to 1 and carType to 0. With start 1000 and end 2000 the body gets
     * times=[1000, 2000]; if either end is null the key is left out.
     */
    fun carMapHotTimeLines(carType: Int?, dataType:Int?, no:String?, startTime: Long?, endTime:Long?, callback: ICallBack<RetData<CarMapTransHotLineData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransHotLineData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["carType"] = carType?:0
        map["dataType"] = dataType?:1
        map["no"] = no?:""
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        post("tfl/road-line/time-map-road-v2", map, type, callback)
    }

    /**
     * Builds the same body as carMapHotRoad, and the two differ only in the endpoint path.
     */
    fun carMapHotTime(address: String?, carType: Int?, dataType: Int?, no:String?, startTime:Long?, endTime: Long?, callback: ICallBack<RetData<CarMapTransHotTimeData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransHotTimeData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["dataType"] = dataType?:1
        map["carType"] = carType?:0
        map["no"] = no?:""
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        post("tfl/road-line/top-time", map, type, callback)
    }

    fun carMapHotRoad(addr: String?, carType:Int?, dataType: Int?, no:String?, startTime:Long?, endTime: Long?, callback: ICallBack<RetData<CarMapTransHotRoadData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransHotRoadData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["carType"] = carType?:0
        map["dataType"] = dataType?:1
        map["no"] = no?:""
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        post("tfl/road-line/top-road", map, type, callback)
    }

    /**
     * Unlike the sibling hot-map calls, this request carries no carType.
     */
    fun carMapHotCars(dataType: Int?, no:String?, startTime: Long?, endTime: Long?, callback: ICallBack<RetData<CarMapTransCarsData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransCarsData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["dataType"] = dataType?:1
        map["no"] = no?:""
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        post("tfl/road-line/road-car", map, type, callback)
    }

    /**
     * no is added only when non-null instead of defaulting to "". The times value is typed Any so
     * that callers can send either epoch longs or other values such as strings.
     */
    fun carMapHotCarsGroup(dataType: Int?, carType:Int?, no: String?, startTime: Any?, endTime: Any?, callback: ICallBack<RetData<CarMapTransCarsGroupData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransCarsGroupData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["dataType"] = dataType?:1
        map["carType"] = carType?:0
        no?.let {
            map["no"] = no
        }

        startTime?.let {
            endTime?.let {
                // When both ends are Long they go out as a long array. Any other pairing, for
                // example two strings or one Long with one String, goes out as a list holding the
                // two values in order.
                if (startTime is Long && endTime is Long) {
                    map["times"] = longArrayOf(startTime, endTime)
                }else {
                    val times = arrayListOf<Any>()
                    times.add(startTime)
                    times.add(endTime)
                    map["times"] = times
                }
            }
        }

        post("tfl/road-line/road-car-group", map, type, callback)
    }

    fun carMapHotCarsAi(no: String?, startTime: Long?, endTime: Long?, callback: ICallBack<RetData<CarMapTransCarsAiData>>) {
        val type: Type = object : TypeToken<RetData<CarMapTransCarsAiData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["no"] = no?:""
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        // The extra argument is the loading text for this longer AI request; the other methods use
        // the base class default.
        post("tfl/road-line/future-pred", map, type, callback, "AI分析中...")
    }

    /**
     * Builds the export body, requests storage permission, and on acceptance downloads the export
     * file into the app's external Downloads directory, then opens a share sheet for it.
     */
    fun carMapHotExport(activity: Activity, carType: Int?, no:String?, startTime: Long?, endTime: Long?, predStartTime: Long?, predEndTime: Long?) {
        // The full URL is built here because FileDownloader takes a complete address, while post
        // combines the host and path itself.
        val url = KayoUtils.getHostTFBlue() + "tfl/road-line/export"
        val map = hashMapOf<String, Any>()
        // TextUtils.isEmpty is true for both null and "", so in either case the no key is left
        // out.
        if (!TextUtils.isEmpty(no)) {
            map["no"] = no?:""
        }
        map["carType"] = carType?:0

        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }

        // The prediction window is added the same way as times, only when both of its ends are
        // non-null.
        predStartTime?.let {
            predEndTime?.let {
                map["predTimes"] = longArrayOf(predStartTime, predEndTime)
            }
        }

        PermissionsUtils.request(activity, "导出文件需要访问您的外部存储器",object : PermissionsUtils.PermissionsCallback{
            override fun onAccept() {
                // The progress dialog is shown only after permission is granted, and every outcome
                // below hides it again.
                DialogCommonUtils.showProgressDialog(activity, "导出中，请稍等...")

                FileDownloader.getInstance()?.downloadFile(url, map, BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),object : FileDownloader.DownloadCallback{
                    override fun onSuccess(file: File, contentType: String) {
                        ToastUtils.showLongThreadOnce("导出到Download文件夹成功")
                        // The share sheet is opened while the dialog is still showing, and the
                        // dialog is hidden afterwards.
                        ShareFileUtils.showShareFile(activity, file, contentType)
                        DialogCommonUtils.hideProgressDialog()
                    }

                    override fun onFailure(e: IOException) {
                        ToastUtils.showLongThreadOnce("导出失败")
                        DialogCommonUtils.hideProgressDialog()
                    }
                })
            }

            // The dialog is hidden here as well, although on this path it was never shown.
            override fun onRefused() {
                ToastUtils.showLongThreadOnce("获取权限失败，导出失败")
                DialogCommonUtils.hideProgressDialog()
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    fun carMapNearCar(carType: Int, buildingStatus: Int?, latLng: LatLng, radius: Int, speed: Int, startTime: Long?, endTime: Long?, callback: ICallBack<RetData<CarMapNearCarData2>>) {
        val type: Type = object : TypeToken<RetData<CarMapNearCarData2>>() {}.type
        val map = hashMapOf<String, Any>()
        // buildingStatus is sent only when it is non-null and not 0, so 0 behaves like no filter.
        buildingStatus?.apply {
            if (buildingStatus != 0){
                map["buildingStatus"] = buildingStatus
            }
        }
        startTime?.let {
            endTime?.let {
                map["times"] = longArrayOf(startTime, endTime)
            }
        }
        // The coordinate order is longitude first and then latitude, the same order getAddr uses.
        map["coord"] = doubleArrayOf(latLng.longitude, latLng.latitude)
        // The radius is multiplied by 1000 before sending, so a radius of 3 goes out as 3000.
        map["radius"] = radius*1000
        map["carType"] = carType
        map["speed"] = speed
        post("tfl/road-line/realtime-circle", map, type, callback)
    }

    fun getAddr(lat: Double, lng: Double, callback: ICallBack<RetData<CarMapAddr>>) {
        val type: Type = object : TypeToken<RetData<CarMapAddr>>() {}.type
        val map = hashMapOf<String, Any>()
        map["coord"] = doubleArrayOf(lng, lat)
        // Passing null as the loading text sends the request without the base class's default
        // loading text.
        post("tfl/road-line/get-addr", map, type, callback, null)
    }

    fun carMapNearByCarInfo(carNum: String, callback: ICallBack<RetData<CarMapNearByBaseInfo>>) {
        val type: Type = object : TypeToken<RetData<CarMapNearByBaseInfo>>() {}.type
        val map = hashMapOf<String, Any>()
        map["carNum"] = carNum
        post("tfl/car-trace/car-info", map, type, callback)
    }

    /**
     * Starts the home request and then calls CommonService heart right away, without waiting for
     * the reply.
     */
    fun getHome2Data(callback: ICallBack<RetData<HomeData>>){
        val type: Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),"tao/user/home", null, type, callback)
        CommonService.share().heart()
    }

    fun getWait2Data(callback: ICallBack<RetData<Week2PendingBean>>) {
        val type: Type = object : TypeToken<RetData<Week2PendingBean>>() {}.type
        // This call and getHaveToDo share one response type and differ only in path, which returns
        // pending items in one case and done items in the other.
        post(KayoUtils.getHostTicket(),"tao/user/home-pend", null, type, callback)
    }

    fun getHaveToDo(callback: ICallBack<RetData<Week2PendingBean>>) {
        val type: Type = object : TypeToken<RetData<Week2PendingBean>>() {}.type
        post(KayoUtils.getHostTicket(),"tao/user/home-done", null, type, callback)
    }

    /**
     * The Int parameter named type is put into the map before the Type value of the same name is
     * declared. From that point the local Type shadows the parameter, which is why post receives
     * the Gson type.
     */
    fun getHomeYSTJ(start:String, end:String, type:Int,status:Int, callback: ICallBack<RetData<HomeData>>) {
        val map = hashMapOf<String, Any>()
        map["times"] = listOf(start, end)
        map["is_transport"] = type
        map["is_steal"] = status
        val type:Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),"app/home/transportStatics",map, type, callback)
    }

    fun getHomeJCKTJ(start:String, end:String, callback: ICallBack<RetData<HomeData>>){
        val map = hashMapOf<String, Any>()
        map["times"] = listOf(start, end)
        val type:Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),"app/home/inout",map, type, callback)
    }

    fun getHomeXYF(time:String, callback:ICallBack<RetData<HomeData>>){
        val map = hashMapOf<String, Any>()
        // Only a month reference is passed in; TimeUtils turns it into the start and end of that
        // month, and these become the times pair.
        val start = TimeUtils.getMonthStart(time)
        val end = TimeUtils.getMonthEnd(time)
        map["times"] = listOf(start,end)
        val type:Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),"app/home/scoreDetail",map, type, callback)
    }

    fun getHomeGPSOverSpeed(callback:ICallBack<RetData<HomeData>>) {
        val type:Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),"app/home/vehicleOverSpeed",null, type, callback)
    }

    fun getHomeGPSOnline(position:Int,start:String,end:String,callback:ICallBack<RetData<HomeData>>) {
        // position 0 picks the GPS rate path, and any other value picks the overspeed path; both
        // paths take the same times body.
        val url = if (position==0)"app/home/gspRate" else "app/home/vehicleOverSpeed"
        val map = hashMapOf<String, Any>()
        map["times"] = listOf(start, end)
        val type:Type = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(),url,map, type, callback)
    }

    fun getHomeOnlineXH(id: String,callback:ICallBack<RetData<String>>){
        val map = hashMapOf<String, Any>()
        map["id"] = id
        val type:Type = object : TypeToken<RetData<String>>() {}.type
        post(KayoUtils.getHostTicket(),"app/ticket_alarm/identification",map, type, callback)
    }

    // 曝光台列表页
    fun getExposedList(startTime: String, endTime: String, keyword: String,
                       areaId: Int, page: Int, size: Int,
                       callback: ICallBack<RetData<ExposedStationData>>?) {
        // The body carries the page both as p and as the combined "page,size" string, so page 2
        // with size 20 sends p=2 and page="2,20".
        val map: HashMap<String, Any> = HashMap()
        val times: MutableList<String> = ArrayList()
        times.add(startTime)
        times.add(endTime)
        map["times"] = times
        map["p"] = page
        map["keyword"] = keyword
        map["area_id"] = areaId
        map["page"] = "$page,$size"
        // date is added only when both times are longer than ten characters. Its value is the
        // first ten characters of each time joined by "~".
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)&& startTime.length>10 && endTime.length>10) {
            map["date"] = startTime.subSequence(0, 10).toString() + "~" + endTime.subSequence(0, 10)
        }

        val type: Type = object : TypeToken<RetData<ExposedStationData>>() {}.type
        post(KayoUtils.getHostTicket(), "app/exposed/getExposedRecordLists", map, type, callback)
    }


    /**
     * -1 acts as "not set" for the integer filters, and empty strings act the same way for the
     * text filters. Anything unset is left out of the body.
     */
    fun getBLueChecked(status: Int, keywords: String,start: String,end: String, area_id: Int, calleeType: Int,
                       page: Int, limit: Int,
                       callback: ICallBack<RetData<BlueSisterHttpData>>){
        val params: HashMap<String, Any> = HashMap()
        if (-1 != status) params["status"] = status
        if (-1 != area_id) params["area_id"] = area_id
        if (-1 != calleeType) params["callee_type"] = calleeType
        if (-1 != page) params["page"] = page
        if (-1 != limit) params["limit"] = limit

        if (!SysUtil.isStrEmpty(start)) params["start_time"] = start
        if (!SysUtil.isStrEmpty(end)) params["end_time"] = end
        if (!SysUtil.isStrEmpty(keywords)) params["keyword"] = keywords

        val type: Type = object : TypeToken<RetData<BlueSisterHttpData>>() {}.type
        post( "tfblueapp/video_centre/getList",params,type,callback)
    }

    fun getBLueCheckArea(callback: ICallBack<RetData<List<BlueSisterArea>>>){
        val params: HashMap<String, Any> = java.util.HashMap()
        val type: Type = object : TypeToken<RetData<List<BlueSisterArea>>>() {}.type
        // Posts an empty body to the default host and gets back the area list directly as a typed
        // List.
        post("/tfblueapp/video_centre/getArea", params, type, callback)
    }

    // 处理Dog警报
    fun dealMapAlarm(id: Int, callback: ICallBack<RetData<SocketData.CodeMessage>>) {
        val map = HashMap<String, Any>()
        // The id is always sent with status 2, and there is no parameter to choose another status.
        map["status"] = 2
        map["id"] = id
        val type: Type = object : TypeToken<RetData<SocketData.CodeMessage>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/alarm-dog/deal", map, type, callback, null, true)
    }

    /**
     * The body gets times only when one of the two lists has two items. hideLoading=true passes
     * null in place of the "获取中..." loading text.
     */
    fun getCarMapLine(carNum: String?, hideLoading:Boolean = false, times: List<Long>, times2: List<String>, callback: ICallBack<RetData<CarMapLineHttpData>>) {
        val type: Type = object : TypeToken<RetData<CarMapLineHttpData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["carNum"] = carNum?:""
        if (times.size == 2 || times2.size == 2){
            // times2 不足两项时，用 times 转换出时间
            map["times"] = if (times2.size<2) arrayListOf(TimeUtils.longToStrTZ(times[0]), TimeUtils.longToStrTZ(times[1])) else times2
        }
        post("tfl/car-line/map", map, type, callback, if(hideLoading) null else "获取中...", true)
    }

    fun getCarMapLineDWXQ(id: Int,  sourceType: Int, dataType: Int, carNum:String?, times: List<Long>?, callback: ICallBack<RetData<CarMapLineDwxqHttpData>>) {
        val type: Type = object : TypeToken<RetData<CarMapLineDwxqHttpData>>() {}.type
        val map = hashMapOf<String, Any>()
        map["id"] = id
        map["sourceType"] = sourceType
        map["dataType"] = dataType
        map["carNum"] = carNum?:""
        // times is converted to strings only when it is non-null and has exactly two items;
        // otherwise no times key is sent.
        if (times != null && times.size ==2) map["times"] = arrayListOf(TimeUtils.longToStrTZ(times[0]), TimeUtils.longToStrTZ(times[1]))
        post("tfl/car-line/source-point-detail", map, type, callback, "获取中...", true)
    }
}
