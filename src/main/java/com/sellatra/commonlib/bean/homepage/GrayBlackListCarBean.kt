/*
 * Holds a total and a list of car entries with id, reason code, car number, creation time, and
 * area, transport and driver names.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

class GrayBlackListCarBean {
    val total = 0
    val data = ArrayList<DataInfo>()

    class DataInfo : Serializable {
        val id = 0
        val reason = 0
        val car_num = ""
        val created_time = ""
        val area_name = ""
        val transport_name = ""
        val driver_name = ""
    }

}
