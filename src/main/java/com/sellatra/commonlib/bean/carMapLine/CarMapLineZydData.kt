package com.sellatra.commonlib.bean.carMapLine

import java.io.Serializable

/**
 * A work point (作业点) of a car's route, handed to its detail screen; time in seconds.
 */
class CarMapLineZydData : Serializable {
    var id: Int? = null
    var name: String? = null
    var sourceType: Int? = null
    var sourceTypeText: String? = null
    var dataType: Int? = null
    var areaName: String? = null
    var time: Long? = null
    var carNum: String? = null
}
