/*
 * Wraps the car map's backend requests in one shared service object. Each method puts its request
 * fields into a HashMap and passes it, with an endpoint path, a Gson type token and the caller's
 * ICallBack, to the inherited post method. Results therefore reach the caller through the
 * callback, not through a return value. The two global-control requests that take a date and an
 * IdName build the same seconds-based day range and the same optional instance/department filter.
 */
package cn.melrolin.tfblue_carmap.data

import cn.melrolin.tfblue_carmap.bean.CarDetailBean
import cn.melrolin.tfblue_carmap.bean.CarNewPointBean
import cn.melrolin.tfblue_carmap.bean.VehicleMonitoringAreaData
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2

import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.base.mvvm.http.okhttp.getGsonType
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.common.map.CarMapXnData
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData

class CarMapService : HttpBaseService() {
    companion object {
        private var instance: CarMapService? = null
        /**
         * Synchronized so that threads calling share() at the same moment still create only one
         * instance; once created, the instance is never replaced.
         */
        @Synchronized
        fun share(): CarMapService {
            if (null == instance) {
                instance = CarMapService()
            }
            return instance!!
        }
    }

    /**
     * Calls KayoUtils.getHostTicket() each time host() runs, so whatever it returns at that moment
     * is used.
     */
    override fun host(): String = KayoUtils.getHostTicket()

    /**
     * 车辆列表
     * @param status 车辆状态
     */
    fun getCarMapCarList(status: Int, callback: ICallBack<RetData<RetListData<List<CarMap.CarListData>>>>) {
        val map = HashMap<String, Any>()
        map["status"] = status
        // The stored user id is a string and is converted to Int before it goes into the request.
        map["userId"] = SysUtil.stringToInt(SharedUtils.getUserId())
        return post("-/gps/car", map, getGsonType<RetData<RetListData<List<CarMap.CarListData>>>>(), callback)
    }

    /**
     * 车辆详情
     * @param carNumber 车牌
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    fun getCarDetail(
        carNumber: String,
        startDate: String,
        endDate: String,
        callback: ICallBack<RetData<RetListData<CarDetailBean>>>
    ) {
        val map = HashMap<String, Any>()
        map["carNumber"] = carNumber
        map["startDate"] = startDate
        map["endDate"] = endDate
        return post("-/car-trace/line", map, getGsonType<RetData<RetListData<CarDetailBean>>>(), callback)
    }

    /**
     * 获取车辆最新点位信息
     */
    fun getCarNewPoint(
        carNumber: String,
        datetime: String,
        callback: ICallBack<RetData<CarNewPointBean>>
    ) {
        val map = HashMap<String, Any>()
        map["carNumber"] = carNumber
        // The datetime argument is sent under the key startDate; this call also passes a fifth
        // null argument to post, as the type-list and statistics requests do.
        map["startDate"] = datetime
        return post("-/car-trace/car-point", map, getGsonType<RetData<CarNewPointBean>>(), callback, null)
    }

    /**
     * 围栏车辆
     * @param  carType 作为isInArea参数传递
     */
    fun getVehicleMonitoringList(carType: Int, callback: ICallBack<RetData<RetListData<List<CarMapXnData>>>>) {
        val map = HashMap<String, Any>()
        // carType is forwarded unchanged as the isInArea field.
        map["isInArea"] = carType
        return post("tao/geo-area/car-gps", map, getGsonType<RetData<RetListData<List<CarMapXnData>>>>(), callback)
    }

    /**
     * 监控区域范围
     */
    fun getVehicleMonitoringAreaPoly(callback: ICallBack<RetData<VehicleMonitoringAreaData>>) {
        val map = HashMap<String, Any>()
        // The map stays empty, so the request carries no fields.
        return post("tao/area/area-poly", map, getGsonType<RetData<VehicleMonitoringAreaData>>(), callback)
    }

    /**
     * 全球调控
     */
    fun getGlobalControlData(
        time: String?,
        id: IdName?,
        callback: ICallBack<RetData<GlobalControlData>>
    ) {
        //当天起止时间转为秒级时间戳
        val timeList = ArrayList<Long>()
        // With a null time, today's date is used. The date is reformatted to its midnight string,
        // parsed to a Date, and its milliseconds are divided by 1000 to get seconds. The next line
        // does the same with 23:59:59, so the two entries are always 86399 seconds apart.
        timeList.add(TimeUtils.StringToTimestamp(TimeUtils.getTime(time ?: TimeUtils.getTodayNow(), "yyyy-MM-dd 00:00:00")).time / 1000)
        timeList.add(TimeUtils.StringToTimestamp(TimeUtils.getTime(time ?: TimeUtils.getTodayNow(), "yyyy-MM-dd 23:59:59")).time / 1000)
        val map = HashMap<String, Any>()

        // A null id and an id whose id is -1 both skip the filter. When the filter applies, a null
        // instanceId or departmentId is sent as 0.
        if ((id?.id ?: -1) != -1) {
            map["instanceId"] = id?.instanceId ?: 0
            map["departmentId"] = id?.departmentId ?: 0
        }
        // The same list object is stored under both times and time.
        map["times"] = timeList
        map["time"] = timeList


        return post("tao/geo-area/plan-map", map, getGsonType<RetData<GlobalControlData>>(), callback)
    }

    /**
     * 全球调控-表格数据
     * @param settleDate 日期
     * @param planType 计划类型
     * @param keyword 查询条件
     */
    fun getGlobalControlData2(
        settleDate: String,
        planType: Int,
        keyword: String,
        callback: ICallBack<RetData<GlobalControlData2>>
    ) {
        val map = HashMap<String, Any>()
        map["settleDate"] = settleDate
        map["planType"] = planType
        // All three fields are always put in the map, whatever their values.
        map["keyword"] = keyword

        return post(
            "tao/ss-plan/app-device-view",
            map,
            getGsonType<RetData<GlobalControlData2>>(),
            callback
        )
    }

    /**
     * 全球调控-项目列表
     */
    fun getGlobalControlTypeList(callback: ICallBack<RetData<RetListData<List<IdName>>>>) {
        val map = HashMap<String, Any>()
        // The map stays empty, so the user-plan request carries no fields.
        return post("tao/ss-plan/user-plan", map, getGsonType<RetData<RetListData<List<IdName>>>>(), callback, null)
    }

    /**
     * 全球统计-弹窗统计数据
     */
    fun getGlobalControlStatistics(
        time: String?,
        id: IdName?,
        callback: ICallBack<RetData<GlobalControlData.Statistics>>
    ) {
        //当天起止时间转为秒级时间戳
        val timeList = ArrayList<Long>()
        // This is the same day-range computation as in getGlobalControlData, so for equal inputs
        // both endpoints get identical start and end seconds.
        timeList.add(TimeUtils.StringToTimestamp(TimeUtils.getTime(time ?: TimeUtils.getTodayNow(), "yyyy-MM-dd 00:00:00")).time / 1000)
        timeList.add(TimeUtils.StringToTimestamp(TimeUtils.getTime(time ?: TimeUtils.getTodayNow(), "yyyy-MM-dd 23:59:59")).time / 1000)
        val map = HashMap<String, Any>()

        // Uses the same rule as getGlobalControlData: the filter is skipped for a null id or an id
        // of -1, and missing parts are sent as 0.
        if ((id?.id ?: -1) != -1) {
            map["instanceId"] = id?.instanceId ?: 0
            map["departmentId"] = id?.departmentId ?: 0
        }
        map["times"] = timeList
        map["time"] = timeList

        // Only the endpoint and the result type differ from getGlobalControlData; the callback
        // receives a single GlobalControlData.Statistics wrapped in RetData.
        return post("tao/ticket/today-statistics", map, getGsonType<RetData<GlobalControlData.Statistics>>(), callback, null)
    }
}
