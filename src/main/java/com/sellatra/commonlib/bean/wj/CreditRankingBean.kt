/*
 * Holds the caller's own ranking entry plus a list of other entries that share the same Self
 * shape.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class CreditRankingBean : Serializable {
    val self = Self()
    val other = ArrayList<Self>()

    class Self : Serializable {
        val transport_id: Int = 0
        val ranking: Int = 0
        val title: String = ""
        val car_count: Int = 0
        val level: String = ""
        val score: Int = 0
    }
}
