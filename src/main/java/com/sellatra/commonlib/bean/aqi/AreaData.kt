/*
 * Names one area and lists its lat/lng points in order.
 */
package com.sellatra.commonlib.bean.aqi

data class AreaData(
    val data: List<AreaDataPoint>,
    val name: String
)
