/*
 * Holds one inspection check item with its status code and its list of sub-form fields.
 */
package com.sellatra.commonlib.bean.videoPolling

class CheckItem {
    val id: Int = 0
    var isChecked: Boolean = false
    val title: String = ""
    val desc: String = ""

    var status: Int = 1//1标准，0：不合格，2：不适用
    var form: ArrayList<CheckItemSub> = ArrayList()
}
