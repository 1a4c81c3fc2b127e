/*
 * Serializable record of one reviewed call, with caller, callee and reviewer names, location,
 * time, a pass status type and the is_ok read flag.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class HistoryAchieveBean : Serializable {
    val call_user_name: String = ""
    val callee_user_name: String = ""
    val reviewer_name: String = ""
    val callee_type: Int = 0
    val type: Int = 0//2,不通过，1通过，0默认
    val name: String = ""
    val address: String = ""
    val time: String = ""
    val callee_type_name: String = ""
    val area_name: String = ""
    val is_ok: Int = 0 //0未读 1已读
}
