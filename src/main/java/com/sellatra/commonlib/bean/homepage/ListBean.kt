/*
 * Holds a list of work-order records for display, each Data entry carrying text labels, numeric
 * ids and codes, a screenshot and a playback URL. Every field starts as an empty string or zero;
 * String fields are read-only and Int fields have private setters, so no Kotlin code outside Data
 * can change a record and values can only arrive through direct field writes. The alarmType
 * property has no backing field and returns important on every read. Data is Serializable, so a
 * single record can be passed on without its ListBean wrapper.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class ListBean {
    /**
     * Starts empty; the list reference is fixed, but any holder can add or remove entries.
     */
    val data = arrayListOf<Data>()

    class Data : Serializable {
        val area_name: String = ""
        val user_name: String = ""

        val start_time: String = ""

        val screenshot: String = ""

        /**
         * 工单id
         */
        var id: Int = 0
            private set

        /**
         * 当前节点配置超时时间
         */
        var node_overtime: Int = 0
            private set

        /**
         * 当前节点配置超时时间 描述
         */
        val node_overtime_text: String = ""

        /**
         * 创建/推送工单时间
         */
        val create_time: String = ""

        /**
         * 影响人
         */
        val call_user_name: String = ""

        /**
         * 审核人
         */
        val reviewer_name: String = ""

        val address: String = ""
        val callee_type_name: String = ""

        /**
         * 影响车辆
         */
        val car_num: String = ""

        /**
         * 工作流名称
         */
        val instance_name: String = ""

        /**
         * 区域id
         */
        var area_id: Int = 0
            private set

        /**
         * 影响段
         */
        var callee_type: Int = 0
            private set

        /**
         * 算法给出值
         */
        var value: Int = 0
            private set

        /**
         * 当前处理人
         */
        val name: String = ""

        /**
         * 报警类型 id
         */
        var alarm_type: Int = 0
            private set

        /**
         * 推送失败字段 1 推送失败 0推送成功
         */
        var push_error: Int = 0
            private set

        /**
         * 报警类型描述
         */
        val alarm_type_text: String = ""

        /**
         * 当前节点
         */
        val node_names: String = ""

        /**
         * 点位
         */
        val point_name: String = ""

        /**
         * 报警详情
         */
        val important: String = ""

        /**
         * 视频回放
         */
        val url: String = ""

        /**
         * 令牌
         */
        var token: Int = 0
            private set

        /**
         * 与 important 相同
         */
        val alarmType: String
            get() = important
    }
}
