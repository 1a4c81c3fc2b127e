/*
 * Describes one station's air-quality reading with its coordinates; implementing Serializable lets
 * an entry pass through Java serialization, and every field is a primitive or String.
 */
package com.sellatra.commonlib.bean.aqi

import java.io.Serializable

data class AQIMapDataData(
    val aqi: Int,
    val aqiLevel: Int,
    val aqiLevelColor: String,
    val aqiLevelText: String,
    val id: Int,
    val lat: Double,
    val lng: Double,
    val mn: String,
    val name: String,
    val outof: Int,
    val pm10: Int,
    val pm25: Int,
    val stationType: Int,
    val stationTypeText: String,
    val updatedAt: Int
) : Serializable
