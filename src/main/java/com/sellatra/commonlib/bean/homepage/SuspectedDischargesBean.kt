/*
 * Summary of counts: total, gps_count and ticket_count start at zero and cannot be set from
 * outside the class.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class SuspectedDischargesBean {
    var total = 0
        private set
    var gps_count = 0
        private set
    var ticket_count = 0
        private set
    val data: ArrayList<DataInfo> = ArrayList()

    /**
     * One entry of data; it is Serializable while the outer class is not.
     */
    class DataInfo : Serializable {
        val transport_name: String = ""
        var gps_count = 0
            private set
        var ticket_count = 0
            private set
        var cheat_count = 0
            private set
    }
}
