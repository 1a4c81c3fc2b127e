/*
 * Holds a total and a list of verify entries with car, photo, driver, area, transport, status and
 * surplus time fields.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

class GrayBlackListVerifyBean {
    val total = 0
    val data = ArrayList<DataInfo>()

    class DataInfo : Serializable {
        val id = 0
        val reason = 0
        val car_num = ""
        val created_time = ""
        // transport_id defaults to -1, not to 0 like the other integer fields.
        val transport_id = -1
        val area_name = ""
        val transport_name = ""
        val car_photo = ""
        val driver_name = ""
        val status = 0
        val surplus_time=""
    }

}
