package com.sellatra.commonlib.bean.carMapLine

import com.google.gson.reflect.TypeToken
import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SysUtil
import java.io.Serializable

/**
 * A car's route for the track screens: the GPS track (gpsInfo), the points met on the way
 * (sourcePoint: sites, checkpoints, stops, areas), and the day's figures.
 */
class CarMapLineHttpData : Serializable {
    var gpsInfo: GpsInfoData? = null
    var sourcePoint: List<SourcePointData>? = null
    var probableWork: Int? = null
    var workPoints: Int? = null
    var overspeed: Int? = null
    var distance: Double? = null
    var carInfo: CarInfoData? = null
    var gpsOfflineReport: GpsOfflineReportData? = null

    /**
     * The range the track was asked for; the screens set them before handing the data on.
     */
    var startTime: String? = null
    var endTime: String? = null

    class CarInfoData : Serializable {
        var carNum: String? = null
    }

    /**
     * The car's GPS-offline reports; the first one is handed on with the car's plate.
     */
    class GpsOfflineReportData : Serializable {
        var report: List<ReportData>? = null

        class ReportData : Serializable {
            var carNum: String? = null
        }
    }

    class GpsInfoData : Serializable {
        var line: List<LineData>? = null
        var lastLat: Double? = null
        var lastLng: Double? = null
        var lastSpeed: Double? = null
        var gpsDeviceStatus: Int? = null
        /** The last GPS fix, time in seconds, and its address. */
        var lastTime: Long? = null
        var lastAddr: String? = null

        /**
         * A track point; time in seconds.
         */
        class LineData : Serializable {
            var lat: Double = 0.0
            var lng: Double = 0.0
            var time: Long? = null
            var speed: Double = 0.0
            var direction: Int = 0
        }
    }

    /**
     * A point met on the route. sourceType says what it is (1-6 sites, 7 checkpoint, 8 stop,
     * 9 potential site, 10 law-enforcement point, 11 speed); data carries its details as JSON
     * text whose form dataType gives: 1 pictures, 2 a number, 3 polygons.
     */
    class SourcePointData : Serializable {
        var name: String = ""
        var lat: Double = 0.0
        var lng: Double = 0.0
        var time: Long? = 0L
        var sourceType: Int = 0
        var dataType: Int = 0
        var data: String? = null

        val picData: List<SourcePointDataPic>?
            get() = if (dataType == 1 && !data.isNullOrEmpty())
                GsonUtils.jsonToBean(data, object : TypeToken<List<SourcePointDataPic>>() {}.type)
            else null

        val dataDouble: Double
            get() = if (dataType == 2) SysUtil.stringToDouble(data, 0.0) else 0.0

        val pointData: List<List<SourcePointDataPoint>>?
            get() = if (dataType == 3 && !data.isNullOrEmpty())
                GsonUtils.jsonToBean(data, object : TypeToken<List<List<SourcePointDataPoint>>>() {}.type)
            else null

        class SourcePointDataPic : Serializable {
            var time: Long? = null
            var pic: String? = null
        }

        class SourcePointDataPoint : Serializable {
            var lat: Double = 0.0
            var lng: Double = 0.0
        }
    }
}
