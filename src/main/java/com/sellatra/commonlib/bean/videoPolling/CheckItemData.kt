/*
 * Wraps the list of check items that arrives under a data field.
 */
package com.sellatra.commonlib.bean.videoPolling

class CheckItemData {
    //后台javabean
    var data: ArrayList<CheckItem> = ArrayList()
}
