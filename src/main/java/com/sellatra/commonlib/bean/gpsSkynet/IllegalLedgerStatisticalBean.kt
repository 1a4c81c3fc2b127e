/*
 * Holds violation statistics: an overall totalNum and a list of Data entries, each with a
 * fenceType, its own total, a name, and label and value lists.
 */
package com.sellatra.commonlib.bean.gpsSkynet

import java.util.ArrayList

// 违法台账信息统计：（禁行区，固定源禁行区，限速区）
open class IllegalLedgerStatisticalBean {
    var data: List<Data>? = null // 列表信息
    var totalNum: Int? = null
        private set

    // 属性
    open class Data {
        var fenceType: Int? = null // 3,2,1
        var totalNum: Int? = null
            private set
        var label: ArrayList<String>? = null
            private set
        var value: ArrayList<Int>? = null
            private set
        var name: String? = null       // 前端用
            private set
    }
}
