/*
 * Holds what is needed to draw one alarm on a map: the filed route, the fence outline, start, end,
 * alarm and current-position markers, suspected and alarm points, the traced and actual tracks,
 * and the planned line segments. The class is Serializable, so serializing it succeeds only if
 * every field's type, including LocationData, is serializable too. Marker points are fixed
 * LocationData instances that cannot be reassigned, while most list fields can be replaced.
 */
package com.sellatra.commonlib.bean.wj.alarm

import com.sellatra.commonlib.bean.old.LocationData

import java.io.Serializable
import java.util.ArrayList

class MapAlarmBean : Serializable {
    var lineEndPointType = 0//线路闭合端点标识，0：两端都有，1：起点，2：终点

    /** 显示起点  */
    var showStart = false
        private set

    /** 显示终点  */
    var showEnd = false
        private set

    /** 进站时间  */
    var ticketStartTime = ""

    /** 出站时间  */
    var ticketEndTime = ""

    /** 进站照片  */
    var enterPhoto: ArrayList<String> = ArrayList<String>()

    /** 出站照片  */
    var exitPhoto: ArrayList<String> = ArrayList<String>()

    /** 起点标记  */
    val pointStart = LocationData()

    /** 终点标记  */
    val pointEnd = LocationData()

    /** 备案线路  */
    var ticketLine = ArrayList<LocationData>()

    /** 围栏围幅  */
    var fenceData = ArrayList<LocationData>()

    /** 告警起点  */
    val alarmPoint = LocationData()

    /** 当前位置  */
    val nowPoint = LocationData()

    /** 可疑点  */
    var suspectedPoint = ArrayList<LocationData>()

    /** 告警点列表  */
    var alarmPointList = ArrayList<LocationData>()

    /** 回溯轨迹  */
    var backOneLine = ArrayList<LocationData>()

    /** 实际轨迹  */
    var beforeOneLine = ArrayList<LocationData>()

    /** 选择高德地图，1为高德，2为百度  */
    val selectMap = 1

    /** 选择高德地图集合  */
    val maps: List<Int> = arrayListOf(1, 2)

    /** 实际线路  */
    var planLine = ArrayList<AlarmDetailPlanLine>()

    /** 标题  */
    val title = ""

    /** 出站时间  */
    val startTime = ""

    /** 进站时间  */
    val endTime = ""

    /** 备案线路标题  */
    val noteTitle1 = "备案线路"

    /** 实际线路标题  */
    val noteTitle2 = "实际线路"

    /** 车牌号  */
    val carNum = ""

    /** 备案起止点（回放使用）  */
    var endPoints = ArrayList<LocationData>()

    /**
     * Prints only the planned line segments, so a logged bean shows none of its points, tracks or
     * flags.
     */
    override fun toString(): String {
        return planLine.toString()
    }


    /**
     * Wraps one point list, so planLine can hold several separate lists.
     */
    class AlarmDetailPlanLine : Serializable {
        var data: List<LocationData>? = null

        /**
         * Renders as (data=null) until a list is assigned.
         */
        override fun toString(): String {
            return "(data=$data)"
        }
    }


}
