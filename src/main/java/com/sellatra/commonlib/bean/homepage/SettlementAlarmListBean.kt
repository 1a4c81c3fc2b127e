/*
 * Holds a total count and a list of alarm entries, each with a device name, type code and text,
 * status code and text, time, address and work-order id.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class SettlementAlarmListBean {
    /**
     * 总条数
     */
    var total: Int = 0
        private set

    val data = arrayListOf<DataInfo>()

    class DataInfo : Serializable {
        /**
         * 设备名称
         */
        val name: String = ""

        /**
         * 报警类型
         */
        val type: Int = 6

        /**
         * 报警类型描述
         */
        val type_text: String = ""

        /**
         * 报警状态
         */
        val status_text: String = ""

        /**
         * 时间
         */
        val created_time: String = ""

        /**
         * 地址
         */
        val address: String = ""

        /**
         * 工单id
         */
        var id: Int = 0
            private set
        // Numeric status paired with status_text; it starts at zero like the ids.
        var status: Int = 0
            private set
    }
}
