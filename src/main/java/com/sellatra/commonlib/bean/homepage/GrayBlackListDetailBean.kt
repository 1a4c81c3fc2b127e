/*
 * Holds one base-info record with driver id, area, transport, driver name, car number, photo and
 * id card fields. It also holds a list of flows, each giving a reason code, a type and a creation
 * time.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

class GrayBlackListDetailBean {
    val base_info = BaseInfo()
    val flows = ArrayList<Flows>()

    class BaseInfo : Serializable {
        val driver_id = 0
        val area_name = ""
        val transport_name = ""
        val driver_name = ""
        val car_num = ""
        val car_photo = ""
        val id_card = ""
        val image = ""
        val driver_license_photo = ""
    }

    class Flows : Serializable {
        val reason = 0
        val type = 0
        val created_time = ""
    }

}
