/*
 * Immutable home-page totals; instanceNum, planNum, ticketNum and volume are nullable, so readers
 * must handle null for those four.
 */
package com.sellatra.commonlib.bean.homepage

data class Summary(
    val alarmCount: AlarmCount,
    val instanceNum: Int?,
    val notEnd: Int,
    val notPlanNum: Int,
    val notToEnd: Int,
    val planMaterial: List<PlanMaterial>,
    val planNum: Int?,
    val storageSand: Int,
    val storageSandVolumn: Double,
    val ticketNum: Int?,
    val toEnd: Int,
    val volume: Double?
)
