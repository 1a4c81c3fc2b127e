package com.sellatra.commonlib.bean.gpsSkynet

import java.io.Serializable
import java.util.ArrayList

// 车辆违法统计bean
class IllegalLedgerBean {

    /**
     * The outer class does not implement Serializable; only its nested classes do.
     */
    var page: Page? = null // 本次返回页码信息：其实也就是所有的条数
    /**
     * The private setters make these totals read-only to callers. This class never assigns them
     * after the 0 default.
     */
    var countJX = 0 // 禁行区行驶：0
        private set
    var countXS = 0 // 限速行驶：0
        private set
    var data: ArrayList<Data>? = null // 列表信息

    // 流程台账
    val lists = Lists()

    // x轴
    val dayArr = arrayListOf<String>()

    // 禁行区行驶数
    val dayCountJX = arrayListOf<Int>()

    // 限速行驶数
    val dayCountXS = arrayListOf<Int>()

    // 车主信息
    val driverInfo = DriverInfo()

    // 车队信息
    val transportInfo = TransportInfo()

    // 流程台账
    class Lists : Serializable {
        // This Lists has the same shape as RestrictedAreaDetailBean.Lists but is a separate class,
        // so the two are not interchangeable.
        var total = 0 //  排行列表：总数
            private set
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

    //    车主信息
    class DriverInfo : Serializable {
        val car_num = "" // 车牌号
        val transport_name = "" // 车队名称
        val area_name = "" // 区域
        var history_illegal = 0 // 总违法次数
            private set
        val username = "" // 车主姓名
    }

    //  车队信息
    class TransportInfo : Serializable {
        val transport_name = "" // 车队名称
        val area_name = "" // 区域
        var car_count = 0 // 车辆数量
            private set
    }

    // 展示的内容数据
    open class Data : Serializable {
        var id: Int? = null // 区域ID
        var plateNum: String? = null // 车牌号码
        var name: String? = null // 名称
        var roadSection: String? = null // 路段
        var restrictedAreaId: String? = null // 返回区域的ID
        var areaName: String? = null // 区域描述
        var restrictedAreaType: Int? = null // 1 禁行区  3 限速区  其他 固定源禁行区
        var alarmTime: String? = null // 报警时间
        var alarmSpeed: String? = null // 报警速度
        var inTime: String? = null // 进入时间
        var outTime: String? = null // 离开时间
        var transportName: String? = null // 车队名称
        var mileage: String? = null // 行驶里程


        // 违法类型描述
        fun getType(): String {
            // Only 1 and 3 get their own labels. Any other value, including null, is described as
            // a fixed-source no-go zone.
            return when (restrictedAreaType) {
                1 -> "禁行区行驶" // restrictedAreaType为1
                3 -> "限速区超速行驶" // restrictedAreaType为3
                else -> "固定源禁行区行驶"
            }
        }
    }

    // 页码信息
    open class Page : Serializable {
        var page: Int? = null
        var limit: Int? = null
        var total: Int? = null
    }
}
