/*
 * Paged list of point detail records, each giving car, driver, addresses, start time, a
 * company_type category and content text.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class PointsDetailBean {
    val total: Int = 0
    val data = ArrayList<DataInfo>()

    class DataInfo : Serializable {
        val car_number: String = ""
        val acci_driver: String = ""
        val acci_address: String = ""
        val ille_address: String = ""
        val start_time: String = ""
        val company_type: Int = 0//0:默认;1:自有车辆;2:挂靠车辆;3:地磅数据
        val content: String = ""
    }
}
