/*
 * Pending-work summary with a count and a monthly count, each paired with a list of Item entries;
 * every field is nullable, so partial data can be held.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class Week2PendingBean : Serializable {

    var count: Int? = null
    var monthCount: Int? = null
    var data: List<Item>? = null
    var month: List<Item>? = null

    /**
     * Open, so other classes can extend it; viewType defaults to 1 while every other field starts
     * null.
     */
    open class Item : Serializable {
        var id: Int? = null
        var name: String? = null
        var type: String? = null
        var typeText: String? = null
        var style: Int? = null
        var count: Int? = null
        var url: String? = null
        var subName: String? = null
        var viewType: Int? = 1
    }
}
