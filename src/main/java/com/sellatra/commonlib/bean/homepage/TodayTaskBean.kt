/*
 * Groups alarms, points and tickets for one day; summary is the only field that may be null.
 */
package com.sellatra.commonlib.bean.homepage

data class TodayTaskBean(
    val alarm: List<Alarm>,
    val points: List<Point>,
    val summary: Summary?,
    val tickets: List<Ticket>
)
