/*
 * A single shared HTTP service sends two POST requests through the inherited post method. Each
 * request builds a parameter map and leaves out any Int argument equal to -1, so the server never
 * receives that key. It then passes the host, path, map, a Gson TypeToken for the response type
 * and the caller's callback to post. Callers reach the shared instance through share().
 */
package com.sellatra.commonlib.data

import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpBaseService
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerRoadRankBean
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.bean.RetListData

import java.util.ArrayList
import java.util.HashMap

class BaseCommonService : HttpBaseService() {

    companion object {
        /**
         * Stays null until the first share() call creates the instance.
         */
        private var instance: BaseCommonService? = null

        /**
         * Synchronized so that two threads making the first call at the same moment cannot each
         * create their own instance.
         */
        @Synchronized
        fun share(): BaseCommonService {
            if (instance == null) {
                instance = BaseCommonService()
            }
            return instance!!
        }
    }

    /**
     * 初始化域名
     */
    override fun host(): String = KayoUtils.getHostTFBlue()


    /**
     * 视频校验
     */
    fun getCheckCanLiving(
        instanceId: Int,
        departmentId: Int,
        callback: ICallBack<RetData<Int?>>,
    ) {
        val paramMap: HashMap<String, Any> = HashMap()
        // -1 means unset: instanceId -1 with departmentId 5 sends only departmentId=5.
        if (-1 != instanceId) {
            paramMap["instanceId"] = instanceId
        }
        if (-1 != departmentId) {
            paramMap["departmentId"] = departmentId
        }
        post(
            KayoUtils.getHostTFBlue(),
            "tfblueapp/video_centre/checkCanLiving",
            paramMap,
            object : TypeToken<RetData<Int>>() {}.type,
            callback
        )
    }

    /**
     * 非企车辆
     */
    fun getILRoadRank(
        id: Int,
        fenceType: Int,
        times: ArrayList<String>,
        callback: ICallBack<RetData<RetListData<List<IllegalLedgerRoadRankBean>>>>,
    ) {
        // Turns a two-day range into full-day bounds, so a and b become "a 00:00:00" and "b
        // 23:59:59". times needs at least two entries or indexing throws, and any further entries
        // are ignored.
        val appTimes = ArrayList<String>()
        appTimes.add(times[0] + " 00:00:00")
        appTimes.add(times[1] + " 23:59:59")

        val paramMap: HashMap<String, Any> = HashMap()
        if (-1 != id) {
            paramMap["id"] = id
        }
        if (-1 != fenceType) {
            paramMap["fenceType"] = fenceType
        }
        paramMap["appTimes"] = appTimes
        // This request goes to the ticket host rather than the blue host and passes an extra null
        // argument to post.
        post(
            KayoUtils.getHostTicket(),
            "tao/gps-fence/top-road",
            paramMap,
            object : TypeToken<RetData<RetListData<List<IllegalLedgerRoadRankBean>>>>() {}.type,
            callback,null
        )
    }

}
