package com.sellatra.commonlib.bean.carMapLine

import java.io.Serializable

/**
 * The detail of a point on a car's route (工地/消纳点 详情): its facts, pictures, the track near it
 * and its area polygons.
 */
class CarMapLineDwxqHttpData : Serializable {
    var info: Info? = null
    var pic: List<String>? = null
    var line: List<CarMapLineHttpData.GpsInfoData.LineData>? = null
    var polygon: List<List<CarMapLineHttpData.SourcePointData.SourcePointDataPoint>>? = null

    class Info : Serializable {
        var name: String? = null
        var pointType: String? = null
        var areaName: String? = null
        var ticketCount: Int? = null
        var volumn: String? = null
        var lat: Double? = null
        var lng: Double? = null
    }
}
