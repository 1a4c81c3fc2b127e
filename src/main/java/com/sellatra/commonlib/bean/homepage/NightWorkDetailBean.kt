/*
 * Holds night-construction records: a total count plus a list of DataInfo entries with unit, area,
 * building, vehicle, time, remark and picture fields. All fields start empty or zero and cannot be
 * reassigned from outside their class.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class NightWorkDetailBean {
    /**
     * 夜间施工总次数
     */
    var count: Int = 0
        private set

    /**
     * The count field is stored on its own, and nothing here ties it to data.size.
     */
    val data = arrayListOf<DataInfo>()

    class DataInfo : Serializable {
        /**
         * 施工单位
         */
        val transport_name: String = ""

        /**
         * 区域
         */
        val area_name: String = ""

        /**
         * 楼盘
         */
        val building_name: String = ""

        /**
         * 施工车辆
         */
        val car_num: String = ""

        /**
         * 时间
         */
        val create_time: String = ""

        /**
         * 原因备注
         */
        val remark = arrayListOf<String>()

        /**
         * 车辆类型
         */
        var car_type: Int = 0
            private set

        /**
         * 图片
         */
        val pic: String = ""

        /**
         * 图片多个
         */
        val pics: String = ""
    }
}
