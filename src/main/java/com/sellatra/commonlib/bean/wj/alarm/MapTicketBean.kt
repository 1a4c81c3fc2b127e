package com.sellatra.commonlib.bean.wj.alarm

import com.sellatra.commonlib.bean.old.LocationData

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable so the ticket map data can be passed as a single object.
 */
class MapTicketBean : Serializable {

    /**
     * @param showGPS 显示GPS点集   */
    var showGPS = false
        /**
         * Only code inside this class can change whether GPS points show.
         */
        private set// 显示GPS点

    val gpsName = "驾驶员移动端GPS"

    /**
     * @param startPoint 出站位置
     */
    val startPoint = LocationData()

    /**
     * @param endPoint 进站位置
     */
    val endPoint = LocationData()

    /**
     * @param gpsPoints 第一个元素是labelDrPoint
     */
    val gpsPoints = ArrayList<LocationData>()

    /**
     * @param planPoints 第一个元素是labelPlanPoint
     */
    val planPoints = ArrayList<LocationData>()

    /**
     * @param startInstance 出站实例
     */
    val startInstance = ArrayList<LocationData>()

    /**
     * @param endInstance 进站实例
     */
    val endInstance = ArrayList<LocationData>()

}
