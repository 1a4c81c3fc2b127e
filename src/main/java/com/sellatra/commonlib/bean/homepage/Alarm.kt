/*
 * Immutable alarm record whose equals, hashCode and copy come from the data class.
 */
package com.sellatra.commonlib.bean.homepage

data class Alarm(
    val alarmTime: Long,
    val carNum: String,
    val id: Long,
    val instanceId: Long,
    val instanceName: String,
    val type: Int,
    val typeText: String
)
