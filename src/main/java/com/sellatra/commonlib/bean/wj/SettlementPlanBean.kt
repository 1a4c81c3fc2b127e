/*
 * Serializable plan choice pairing a plan name with its plan id.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class SettlementPlanBean : Serializable {
    val plan_name: String = ""
    val plan_id: Int = 0
}
