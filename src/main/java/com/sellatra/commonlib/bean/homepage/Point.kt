/*
 * Immutable map point with coordinates, plan and type codes, and three Int counters; equality
 * compares all ten properties.
 */
package com.sellatra.commonlib.bean.homepage

data class Point(
    val id: Long,
    val isPlan: Int, //0 代表巡查与隐蔽 1 代表今日计划 -1 既不是今日计划也不是巡查
    val lat: Double,
    val lng: Double,
    val name: String,
    val notEnd: Int,
    val notToEnd: Int,
    val planMaterial: List<Long>,
    val toEnd: Int,
    val type: Int // 0代表工地, 1 代表砂堆
)
