/*
 * Holds three integer counts named allCount, zyCount and gkCount.
 */
package com.sellatra.commonlib.bean.wj

class PointsDetailCountBean {
    val allCount: Int = 0
    val zyCount: Int = 0
    val gkCount: Int = 0
}
