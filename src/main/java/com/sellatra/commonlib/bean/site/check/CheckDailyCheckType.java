/*
 * Two fixed int codes for check kinds, 1 and 2, kept as interface constants.
 */
package com.sellatra.commonlib.bean.site.check;

/**
 * 检查类型
 */
public interface CheckDailyCheckType {
    int DailyInspect = 1; //日常巡检
    int Emergence = 2;    //应急检查
}
