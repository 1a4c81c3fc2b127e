/*
 * Serializable host entry whose id defaults to -1 and whose string fields default to empty, so
 * they are never null; checked starts false.
 */
package com.sellatra.commonlib.base.mvvm.bean

import java.io.Serializable

class CommonHost : Serializable {
    @JvmField var id = -1
    @JvmField var name: String = ""
    @JvmField var ticket: String = ""
    @JvmField var tfblue: String = ""
    @JvmField var flow: String = ""
    @JvmField var rtmp: String = ""
    @JvmField var socket: String = ""
    @JvmField var sky: String = ""
    @JvmField var file: String = ""
    @JvmField var checked = false
}
