package com.sellatra.commonlib.bean.site.check;

/**
 * 巡检安排类型
 */
public interface CheckDailyDoType {
    /**
     * Assigned is 0, so an int that was never set reads as Assigned.
     */
    int Assigned = 0;  //被安排
    int JustDoIt = 1; //自己搞
}
