/*
 * Holds an air-quality summary together with its per-station AQIMapDataData list; as a data class,
 * it compares and copies by all thirteen fields.
 */
package com.sellatra.commonlib.bean.aqi

data class AQIMapData(
    val aqi: Int,
    val aqiLevel: Int,
    val aqiLevelColor: String,
    val aqiLevelText: String,
    val country: Int,
    val countryOut: Int,
    val data: List<AQIMapDataData>,
    val micro: Int,
    val microOut: Int,
    val pm10: Int,
    val province: Int,
    val provinceOut: Int,
    val updatedAt: Int
)
