/*
 * Wraps a list of AreaData, so one instance carries several areas.
 */
package com.sellatra.commonlib.bean.aqi

data class MapAreaData(
    val data: List<AreaData>
)
