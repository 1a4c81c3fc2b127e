/*
 * Settlement summary for operations: Meta carries the overall total, count and volume, and each
 * Info row gives one car with its count, volume, transport company, building site, manager contact
 * and driver contact.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class OperationSettlementBean {
    val meta = Meta()
    val info = ArrayList<Info>()

    class Meta : Serializable {
        val total: Int = 0
        val count: Int = 0
        val volumn: Float = 0F
    }

    class Info : Serializable {
        val count: Int = 0
        val volumn: Float = 0F
        val car_num: String = ""
        val transport_name: String = ""
        val building_name: String = ""
        val building_address: String = ""
        val builder_manager: String = ""
        val builder_manager_telephone: String = ""
        val driver_name: String = ""
        val driver_phone: String = ""
    }
}
