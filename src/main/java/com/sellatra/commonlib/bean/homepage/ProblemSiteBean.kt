/*
 * Describes one problem site: its ids, name, address, creation time and alarm count, plus the ids
 * of a problem work order and a night-work order. Every field starts at an empty string or zero
 * except door_id, and none can be reassigned from outside the class.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class ProblemSiteBean : Serializable {
    /**
     * 区域id
     */
    var area_id: Int = 0
        private set

    /**
     * 问题点位名称
     */
    val name: String = ""

    /**
     * 警报数
     */
    var alarm_count: Int = 0
        private set

    /**
     * 地址
     */
    val address: String = ""

    /**
     * 点位id
     */
    var id: Int = 0
        private set

    /**
     * 创建
     */
    val create_time: String = ""

    /**
     * 问题工单 callee_instance_id
     */
    var callee_instance_id: Int = 0
        private set

    /**
     * 点位id
     */
    val door_id: Int = 85

    /**
     * 夜间工作工单 instance_id
     */
    var instance_id: Int = 0
        private set

    /**
     * 机构id
     */
    var department_id: Int = 0
        private set
}
