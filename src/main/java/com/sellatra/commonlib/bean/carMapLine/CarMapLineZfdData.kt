package com.sellatra.commonlib.bean.carMapLine

import java.io.Serializable

/**
 * A law-enforcement point (执法点) of a car's route, handed to its detail screen; time in
 * seconds, times the route's time range.
 */
class CarMapLineZfdData : Serializable {
    var name: String? = null
    var areaName: String? = null
    var time: Long? = null
    var times: List<String>? = null
    var carNum: String? = null
    var lat: Double? = null
    var lng: Double? = null
}
