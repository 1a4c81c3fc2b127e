/*
 * One pending entry holding a name, a count, a flow_main_id and a status type.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class WeekPendingBean : Serializable {
    val name: String = ""
    val count: Int = 0
    val flow_main_id: Int = 0
    val type: Int = 0//2,不通过，1通过，0默认
}
