/*
 * Immutable pair of count and instance integers, compared by value.
 */
package com.sellatra.commonlib.bean.homepage

data class AlarmCount(
    val count: Int,
    val instance: Int
)
