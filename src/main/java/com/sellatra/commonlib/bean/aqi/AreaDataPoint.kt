/*
 * One latitude/longitude pair; neither value is range-checked here.
 */
package com.sellatra.commonlib.bean.aqi

data class AreaDataPoint(
    val lat: Double,
    val lng: Double
)
