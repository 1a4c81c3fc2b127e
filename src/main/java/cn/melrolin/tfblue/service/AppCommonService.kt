/*
 * Wraps a set of HTTP POST endpoints behind one lazily created shared instance. Each method fills
 * a HashMap of request parameters, builds a Gson TypeToken for the expected response wrapper, and
 * passes the path, map, type and callback to the inherited post. Results reach the caller only
 * through that callback. Most methods supply an explicit base URL from KayoUtils or SharedUtils,
 * while the two video_centre methods call the post overload without one. Several methods return
 * early when no user id is stored, and then never call the callback.
 */
package cn.melrolin.tfblue.service

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.aqi.AQIMapData
import com.sellatra.commonlib.bean.aqi.MapAreaData
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.videoPolling.CheckItem
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData
import java.util.Arrays
import java.util.ArrayList
import java.util.HashMap

/**
 * app公用接口
 */

class AppCommonService : HttpBaseService() {

    companion object {
        /**
         * Stays null until the first share() call creates the instance.
         */
        private var instance: AppCommonService? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun share(): AppCommonService {
            if (instance == null)
                instance = AppCommonService()
            return instance!!
        }
    }

    /**
     * Overrides the base class host hook with the TFBlue host from KayoUtils.
     */
    override fun host() = KayoUtils.getHostTFBlue()

    // 查询首页的数据
    fun getHomeData(callback: ICallBack<RetData<HomeData>>) {
        val baseUrl = KayoUtils.getHostTicket()
        // An anonymous TypeToken subclass keeps the full nested generic type, which erasure would
        // otherwise lose, so Gson can parse RetData<HomeData>.
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        post(baseUrl, "app/home/home3", null, type, callback)
    }

    /**
     * @param start 开始时间
     * @param end   结束时间
     * @param type  停运是否都统计 0 否1 是
     * @param status 0 统计全部 1停运 2未停运
     * @description 首页停运统计
     */
    fun getHomeYSTJ(
        start: String,
        end: String,
        type: Int,
        status: Int,
        callback: ICallBack<RetData<HomeData>>
    ) {
        val map: HashMap<String, Any> = HashMap()
        // The range is sent as a two-element list in the order start, end.
        map["times"] = Arrays.asList(start, end)
        map["is_transport"] = type
        map["is_steal"] = status
        val baseUrl = KayoUtils.getHostTicket()
        // This local shadows the Int parameter, so from here on `type` is the reflection Type;
        // is_transport was read from the parameter above.
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        post(baseUrl, "app/home/transportStatics", map, type, callback)
    }

    /*
     * @param start 开始时间
     * @param end   结束时间
     * @description 首页进出口数量统计
    */
    fun getHomeJCKTJ(start: String, end: String, callback: ICallBack<RetData<HomeData>>) {
        val map: HashMap<String, Any> = HashMap()
        map["times"] = Arrays.asList(start, end)
        val baseUrl = KayoUtils.getHostTicket()
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        post(baseUrl, "app/home/inout", map, type, callback)
    }

    /*
     * @param time 开始时间
     * @description 首页信用分统计
     */
    fun getHomeXYF(time: String, callback: ICallBack<RetData<HomeData>>) {
        val map: HashMap<String, Any> = HashMap()
        // Widens the single time to the bounds of its month via TimeUtils, and sends them as a
        // start, end pair.
        map["times"] = Arrays.asList(
            TimeUtils.getMonthStart(time),
            TimeUtils.getMonthEnd(time)
        )
        val baseUrl = KayoUtils.getHostTicket()
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        post(baseUrl, "app/home/scoreDetail", map, type, callback)
    }

    fun getHomeGPSOverSpeed(callback: ICallBack<RetData<HomeData>>) {
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        val baseUrl = KayoUtils.getHostTicket()
        post(baseUrl, "app/home/vehicleOverSpeed", null, type, callback)
    }

    /**
     * @param position 0：GPS在线率排名 1：超速排名
     * @param start
     * @param end
     * @param callback
     * @description 查询在线率和超速排名
     */
    fun getHomeGPSOnline(
        position: Int,
        start: String,
        end: String,
        callback: ICallBack<RetData<HomeData>>
    ) {
        // Only 0 selects the online-rate path. Any other value, not just 1, selects the overspeed
        // path, which is the same path getHomeGPSOverSpeed calls, but here with times.
        val url = if (position == 0) "app/home/gspRate" else "app/home/vehicleOverSpeed"
        val map: HashMap<String, Any> = HashMap()
        map["times"] = Arrays.asList(start, end)
        val baseUrl = KayoUtils.getHostTicket()
        val type = object : TypeToken<RetData<HomeData>>() {}.type
        post(baseUrl, url, map, type, callback)
    }

    /**
     * @param id 预警id
     * @param callback
     * @description 查询人工识别接口
     */
    fun getHomeOnlineXH(id: String, callback: ICallBack<RetData<String>>) {
        val map: HashMap<String, Any> = HashMap()
        map["id"] = id
        val baseUrl = KayoUtils.getHostTicket()
        val type = object : TypeToken<RetData<String>>() {}.type
        post(baseUrl, "app/ticket_alarm/identification", map, type, callback)
    }

    // 观察列表
    fun getExposedList(
        startTime: String,
        endTime: String,
        keyword: String,
        areaId: Int,
        page: Int,
        size: Int,
        callback: ICallBack<RetData<ExposedStationData>>?
    ) {
        val map: HashMap<String, Any> = HashMap()
        val list = ArrayList<String>()
        list.add(startTime)
        list.add(endTime)
        map["times"] = list
        // The page number is sent twice: as "p", and inside the combined "page" string below.
        map["p"] = page
        map["keyword"] = keyword
        map["area_id"] = areaId
        // Page and size are joined with a comma, e.g. page 2 and size 20 give "2,20".
        map["page"] = "$page,$size"
        // Both values must be longer than 10 characters, so a value of exactly 10 characters adds
        // no date. The first ten characters of each are joined by "~": two 19-character inputs
        // give a 21-character string.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && startTime.length > 10 && endTime.length > 10) {
            map["date"] =
                startTime.subSequence(0, 10).toString() + "~" + endTime.subSequence(0, 10)
                    .toString()
        }
        val baseUrl = KayoUtils.getHostTicket()
        val type = object : TypeToken<RetData<ExposedStationData>>() {}.type
        post(baseUrl, "app/exposed/getExposedRecordLists", map, type, callback)
    }

    fun getBLueChecked(
        status: Int,
        keywords: String,
        start: String,
        end: String,
        area_id: Int,
        calleeType: Int,
        page: Int,
        limit: Int,
        callback: ICallBack<RetData<BlueSisterHttpData>>
    ) {
        //请求参数
        val map = HashMap<String, Any>()
        //游巡情况
        if (-1 != status) map["status"] = status
        //区域id
        if (-1 != area_id) map["area_id"] = area_id
        //呼叫方
        if (-1 != calleeType) map["callee_type"] = calleeType
        // Paging is optional here as well: -1 omits page or limit.
        if (-1 != page) map["page"] = page
        if (-1 != limit) map["limit"] = limit
        //开始时间
        if (!SysUtil.isStrEmpty(start)) map["start_time"] = start
        //结束时间
        if (!SysUtil.isStrEmpty(end)) map["end_time"] = end
        //查询关键字
        if (!SysUtil.isStrEmpty(keywords)) map["keyword"] = keywords
        val type = object : TypeToken<RetData<BlueSisterHttpData>>() {}.type
        // No base URL is passed, so this uses the post overload without one.
        post("tfblueapp/video_centre/getList", map, type, callback)
    }

    fun getBLueCheckArea(callback: ICallBack<RetData<List<BlueSisterArea>>>) {
        val map = HashMap<String, Any>()
        val type = object : TypeToken<RetData<List<BlueSisterArea>>>() {}.type
        // An empty map is sent rather than null.
        post("/tfblueapp/video_centre/getArea", map, type, callback)
    }

    /**
     * @param departmentId 部门id
     * @param instanceId 实例id
     * @description 获取检查项
     */
    fun getCheckItem(
        departmentId: Int,
        instanceId: Int,
        callback: ICallBack<RetData<RetListData<List<CheckItem>>>>?
    ) {
        // With no stored user id the method returns without posting, and the callback is never
        // invoked.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) {
            return
        }
        val map = HashMap<String, Any>()
        map["department_id"] = departmentId
        map["instance_id"] = instanceId
        // This base URL comes from SharedUtils, not from KayoUtils as in the home methods.
        val baseUrl = SharedUtils.getHostTicket()
        val type = object : TypeToken<RetData<RetListData<List<CheckItem>>>>() {}.type
        post(baseUrl, "tao/video-log-item/data", map, type, callback)
    }

    /**
     * 空气质量监测地图
     */
    fun getAqiMap(stationTypes: List<Int>, callback: ICallBack<RetData<AQIMapData>>?) {
        // Same guard as getCheckItem: no user id means no request and no callback.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return
        val map: HashMap<String, Any> = HashMap()
        // The stored area id string is converted to an Int via SysUtil.stringToInt.
        map["areaId"] = SysUtil.stringToInt(SharedUtils.getUserAreaId())
        // keyword, outof and stationType are fixed values; only stationTypes carries the caller's
        // filter.
        map["keyword"] = ""
        map["outof"] = 0
        map["stationType"] = 0
        map["stationTypes"] = stationTypes
        val baseUrl = SharedUtils.getHostTicket()
        val type = object : TypeToken<RetData<AQIMapData>>() {}.type
        post(baseUrl, "tfl/air-station/map-list", map, type, callback)
    }

    fun getAreaBoundary(callback: ICallBack<RetData<MapAreaData>>?) {
        // Returns silently without a stored user id; otherwise it posts an empty map.
        if (SysUtil.isStrEmpty(SharedUtils.getUserId())) return
        val map = HashMap<String, Any>()
        val baseUrl = SharedUtils.getHostTicket()
        val type = object : TypeToken<RetData<MapAreaData>>() {}.type
        post(baseUrl, "tfl/area/boundary", map, type, callback)
    }
}
