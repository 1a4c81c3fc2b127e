/*
 * Immutable value type; as a data class, equality and hashCode use all five fields.
 */
package com.sellatra.commonlib.bean.homepage

data class Ticket(
    val count: Int,
    val from: String,
    val materielName: String,
    val to: String,
    val volume: Double
)
