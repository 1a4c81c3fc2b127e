/*
 * Models a credit points report: one summary Top block plus a list of Body entries, each marked by
 * type as a deduction or a reward detail.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class CreditPonitsBean {
    /**
     * Starts as an empty Top, so reads before parsing give zeros and empty strings rather than
     * null.
     */
    val top = Top()
    val body = ArrayList<Body>()

    class Top : Serializable {
        val log_id: Int = 0
        val level: String = ""
        val g_car: Int = 0
        val z_car: Int = 0
        val d_score: Int = 0
        val k_score: Int = 0
        val z_score: Int = 0
        val ranking: Int = 0
    }

    class Body : Serializable {
        val title: String = ""
        val d_score: Int = 0//扣分
        val k_score: Int = 0
        val z_score: Int = 0
        val department: String = ""
        val type: Int = 0//数据类型 0：扣分明细;1：奖励明细
        val prt: String = ""
    }
}
