/*
 * Details for one restricted area on the map: its historical violation count, per-day chart data,
 * area settings and a ranked violation list. dayArr holds the x-axis labels and dayData the daily
 * counts.
 */
package com.sellatra.commonlib.bean.gpsSkynet

import java.io.Serializable
import java.util.ArrayList

// 地图点的详情信息
class RestrictedAreaDetailBean {
    //  历史违法
    var historyIllegalCount = 0
        private set

    // x轴
    val dayArr = arrayListOf<String>()

    // 每天的数据
    val dayData = arrayListOf<Int>()

    // 区域信息
    val restrictedAreaInfo: RestrictedAreaInfo = RestrictedAreaInfo()

    // 流程台账
    val lists = Lists()

    // 流程台账
    class Lists : Serializable {
        var total = 0 //  排行列表：总数
            private set
        // Starts empty, so callers can iterate it without a null check.
        val data: ArrayList<DataInfo> = arrayListOf() // 排行列表

        class DataInfo : Serializable {
            var id = 0 // 排行列表：ID（1,2,3:名次）
                private set
            var restricted_area_type = 0 // 排行列表：报警类型
                private set
            val alarm_time = "" // 排行列表：上报时间
            val car_number = "" // 排行列表：车牌号
            val area_name = "" // 排行列表：城市
            val restricted_area_type_name = "" // 排行列表：报警类型
        }
    }

    // 区域信息
    class RestrictedAreaInfo : Serializable {
        val name = "" // 区域/路段名称
        val target_type_name = "" // 目标类型
        var date_type = 0 //  日期类型:(0:全年 1:工作日 2：周末 3:节假日 4:每天)
            private set
        val pass_type_name = ""
        var pass_type = 0 //  通行车型：(0:全部 1:小型车 2:大型车)
            private set
        var config_speed = 0 // 限制速度
            private set
        /**
         * Empty by default, so an area with no entries lists no banned periods.
         */
        val times: ArrayList<Times> = arrayListOf()  // 禁行时段

        // 禁行时段
        class Times : Serializable {
            // Times are kept as strings in the form shown and are not parsed here.
            val start_time = "" //  09：00：00
            val end_time = "" // 10：00：00
        }
    }
}
