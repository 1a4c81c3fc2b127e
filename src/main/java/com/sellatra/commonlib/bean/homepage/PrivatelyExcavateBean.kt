/*
 * Groups a construction unit and area with a list of vehicles, each holding a count and a Double
 * volume; both classes are Serializable, so the whole object can be passed as one value.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class PrivatelyExcavateBean : Serializable {
    /**
     * 施工单位
     */
    val transport_name: String = ""

    /**
     * 区域
     */
    val area_name: String = ""

    val car = arrayListOf<Car>()

    class Car : Serializable {
        /**
         * 施工车辆
         */
        val car_num: String = ""

        /**
         * 次数
         */
        var count: Int = 0
            private set

        /**
         * 装渣体积
         */
        var volume: Double = 0.0
            private set
    }
}
