/*
 * Wraps the home screen's HTTP calls in one shared instance obtained through share(). Each method
 * fills an optional parameter map, builds a Gson TypeToken describing the expected RetData
 * wrapper, and hands path, map, type and callback to the inherited post. Most calls pass the
 * ticket host from KayoUtils explicitly, while the two video-centre calls pass only a path.
 * Results reach callers only through the ICallBack they supply; no method returns data or keeps
 * state besides the singleton. getHome2Data also triggers a heartbeat on CommonService each time
 * it is called.
 */
package cn.melrolin.tfblue_home.data

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.base.mvvm.data.CommonService
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData
import com.sellatra.commonlib.bean.homepage.TodayTaskBean
import com.sellatra.commonlib.bean.login.LoginData
import com.sellatra.commonlib.bean.rtc.SocketData
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea
import com.sellatra.commonlib.bean.wj.Week2PendingBean
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import java.util.Arrays

class HomeCommonService : HttpBaseService() {
    companion object {
        /**
         * Created lazily by the custom getter on its first read; later reads return the same
         * object.
         */
        private var instance: HomeCommonService? = null
            get() {
                if (null == field) {
                    field = HomeCommonService()
                }
                return field
            }

        /**
         * Synchronized so that concurrent first calls cannot each see null in the getter and build
         * separate instances.
         */
        @Synchronized
        fun share(): HomeCommonService {
            // The `!!` cannot throw here, because the getter assigns the field before returning
            // it.
            return HomeCommonService.instance!!
        }

    }


    override fun host(): String {
        return KayoUtils.getHostTFBlue()
    }

    //获取权限
    fun getHomeAuth(callback: ICallBack<RetData<LoginData>>) {
        // The anonymous TypeToken subclass keeps the generic arguments of RetData<LoginData> at
        // runtime, which type erasure would otherwise drop, so Gson can parse the nested payload.
        val mType = object : TypeToken<RetData<LoginData>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/user/functions", null, mType, callback)
    }


    //获取首页：今日任务
    fun getHomeTodayTask(callback: ICallBack<RetData<TodayTaskBean>>) {
        val mType = object : TypeToken<RetData<TodayTaskBean>>() {}.type
        // Unlike the other calls, this one takes its host from SharedUtils rather than KayoUtils.
        post(SharedUtils.getHostTicket(), "tfl/dash-home-v2/static-page", null, mType, callback)
    }


    fun getHomeData(callback: ICallBack<RetData<HomeData>>) {
        val mType = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(), "app/home/home3", null, mType, callback)
    }


    /**
     * 获取首页统计
     */
    fun getHome2Data(callback: ICallBack<RetData<HomeData>>) {
        val mType = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/user/home", null, mType, callback)
        // The heartbeat is fired right after the request is queued, without waiting for its
        // callback, so it runs whether or not the home request succeeds.
        CommonService.share().heart()
    }


    fun getWait2Data(callback: ICallBack<RetData<Week2PendingBean>>) {
        val mType = object : TypeToken<RetData<Week2PendingBean>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/user/home-pend", null, mType, callback)
    }


    fun getHaveToDo(callback: ICallBack<RetData<Week2PendingBean>>) {
        val mType = object : TypeToken<RetData<Week2PendingBean>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/user/home-done", null, mType, callback)
    }


    /**
     * 首页：运输统计
     **/

    fun getHomeYSTJ(start: String, end: String, type: Int, status: Int, callback: ICallBack<RetData<HomeData>>) {
        var map = HashMap<String, Any>()
        // The time range is sent as a two-element list in [start, end] order, and both flags go
        // out as plain integers.
        map["times"] = Arrays.asList(start, end)
        map["is_transport"] = type
        map["is_steal"] = status
        val mType = object : TypeToken<RetData<HomeData>>() {}.type;
        post(KayoUtils.getHostTicket(), "app/home/transportStatics", map, mType, callback)
    }

    /**
     * 首页：进出口统计
     **/

    fun getHomeJCKTJ(start: String, end: String, callback: ICallBack<RetData<HomeData>>) {
        var map = HashMap<String, Any>()
        map["times"] = Arrays.asList(start, end)
        val mType = object : TypeToken<RetData<HomeData>>() {}.type;
        post(KayoUtils.getHostTicket(), "app/home/inout", map, mType, callback)
    }

    fun getHomeXYF(time: String, callback: ICallBack<RetData<HomeData>>) {
        var map = HashMap<String, Any>()
        // The month's start and end are derived from the single time value by TimeUtils and sent
        // in the same two-element list form as the other range calls.
        map["times"] = Arrays.asList(TimeUtils.getMonthStart(time), TimeUtils.getMonthEnd(time))
        val mType = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(), "app/home/scoreDetail", map, mType, callback)
    }

    fun getHomeGPSOverSpeed(callback: ICallBack<RetData<HomeData>>) {
        val mType = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(), "app/home/vehicleOverSpeed", null, mType, callback)
    }


    fun getHomeGPSOnline(position: Int, start: String, end: String, callback: ICallBack<RetData<HomeData>>) {
        // Only position 0 selects the rate endpoint; any other value, including negatives, falls
        // through to vehicleOverSpeed, the same path getHomeGPSOverSpeed uses but here sent with a
        // time range.
        val url = if (position == 0) {
            "app/home/gspRate"
        } else {
            "app/home/vehicleOverSpeed"
        }
        val map = HashMap<String, Any>()
        map["times"] = Arrays.asList(start, end)
        val mType = object : TypeToken<RetData<HomeData>>() {}.type
        post(KayoUtils.getHostTicket(), url, map, mType, callback)
    }

    fun getHomeOnlineXH(
        id: String,
        callback: ICallBack<RetData<String>>
    ) {
        val map = HashMap<String, Any>()
        // The id is the only parameter, and the response body is read as a plain string.
        map.put("id", id)
        val mType = object : TypeToken<RetData<String>>() {}.type
        post(KayoUtils.getHostTicket(), "app/ticket_alarm/identification", map, mType, callback)
    }

    /**
     * 获取曝光记录列表
     */
    fun getExposedList(
        startTime: String,
        endTime: String,
        keyword: String,
        areaId: Int,
        page: Int,
        size: Int,
        callback: ICallBack<RetData<ExposedStationData>>?
    ) {
        var map = HashMap<String, Any>();
        val times = ArrayList<String>()
        times.add(startTime);
        times.add(endTime)
        map["times"] = times;
        // The page number is sent twice: as the integer "p" and inside the "page" string joined
        // with size, so page 2 with size 20 gives "2,20".
        map["p"] = page;
        map["keyword"] = keyword;
        map["area_id"] = areaId;
        map["page"] = "" + page + "," + size

        // "date" is added only when both times are non-empty and longer than ten characters; it
        // joins the first ten characters of each with "~", so a time of exactly ten characters
        // leaves the field out.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (startTime.length > 10 && endTime.length > 10) {
                map["date"] = "" + startTime.subSequence(0, 10) + "~" + endTime.subSequence(0, 10)
            }
        }

        val mType = object : TypeToken<RetData<ExposedStationData>>() {}.type
        post(KayoUtils.getHostTicket(), "app/exposed/getExposedRecordLists", map, mType, callback)
    }

    /**
     * 眼姐已复核
     * status 视频状态 (-1表示全部)
     * area_id 区域 (-1表示全部)
     * callee_type 骑手类型 (-1表示全部)
     * page、limit 分页参数 (-1表示不传)
     *
     * keywords 关键字
     * start 开始时间
     * end 结束时间
     */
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
        // Each integer filter equal to -1 is left out of the map, and empty strings are skipped,
        // so calling with all defaults sends an empty map.
        val map = HashMap<String, Any>()
        if (-1 != status) {
            map.put("status", status)
        }
        if (-1 != area_id) {
            map.put("area_id", area_id)
        }
        if (-1 != calleeType) {
            map.put("callee_type", calleeType)
        }
        if (-1 != page) {
            map.put("page", page)
        }
        if (-1 != limit) {
            map.put("limit", limit)
        }
        if (!SysUtil.isStrEmpty(start)) {
            map.put("start_time", start)
        }
        if (!SysUtil.isStrEmpty(end)) {
            map.put("end_time", end)
        }
        if (!SysUtil.isStrEmpty(keywords)) {
            map.put("keyword", keywords)
        }
        val mType = object : TypeToken<RetData<BlueSisterHttpData>>() {}.type
        // No host is passed here, so the target depends on the inherited post overload that takes
        // only a path.
        post("tfblueapp/video_centre/getList", map, mType, callback)
    }

    /**
     * 获取区域列表
     */
    fun getBLueCheckArea(callback: ICallBack<RetData<List<BlueSisterArea>>>) {
        // An empty map is sent rather than null, unlike the parameterless home calls above.
        val map = HashMap<String, Any>()
        val mType = object : TypeToken<RetData<List<BlueSisterArea>>>() {}.type
        post("/tfblueapp/video_centre/getArea", map, mType, callback)
    }


    fun dealMapAlarm(id: Int, callback: ICallBack<RetData<SocketData.CodeMessage>>) {
        val map = HashMap<String, Any>()
        // The status is fixed at 2 for every call, so the only thing a caller chooses is which
        // alarm id is sent.
        map.put("status", 2)
        map.put("id", id)
        val mType = object : TypeToken<RetData<SocketData.CodeMessage>>() {}.type
        post(KayoUtils.getHostTicket(), "tao/alarm-dog/deal", map, mType, callback, null,true);
    }
}
