/*
 * Three read-only home-page totals, each defaulting to zero.
 */
package com.sellatra.commonlib.bean.homepage

class ProblemSiteCountBean {
    /**
     * 夜间施工总次数
     */
    var nightWorkCount: Int = 0
        private set

    /**
     * 算法黄码总次数
     */
    var videoLogCount: Int = 0
        private set

    /**
     * 偶假报警总次数
     */
    var oftenAlarmCount: Int = 0
        private set
}
