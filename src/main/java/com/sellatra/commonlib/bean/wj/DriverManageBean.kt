/*
 * Pages driver records together with a total count.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class DriverManageBean {
    val data = ArrayList<DataInfo>()
    val total: Int = 0

    class DataInfo : Serializable {
        val name: String = ""
        val phone: String = ""
        /**
         * Nullable, unlike the other fields, so callers must handle a missing car list.
         */
        val car_list: ArrayList<String>? = null
    }
}
