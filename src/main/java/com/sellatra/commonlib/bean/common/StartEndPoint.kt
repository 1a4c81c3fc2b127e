/*
 * Serializable pair of start and end points, each an address plus latitude and longitude kept as
 * strings.
 */
package com.sellatra.commonlib.bean.common

import java.io.Serializable

// 起始终点
class StartEndPoint : Serializable {

    var start_address = ""
    /**
     * Coordinates default to the string "0" and addresses to empty.
     */
    var start_lat = "0"
    var start_lng = "0"
    var end_address = ""
    var end_lat = "0"
    var end_lng = "0"

    override fun toString(): String {
        return "StartEndPoint(end_address='$end_address', end_lat='$end_lat', end_lng='$end_lng', start_address='$start_address', start_lat='$start_lat', start_lng='$start_lng')"
    }


}
