/*
 * Mutable message holder for a channel, a cls string and nullable data.
 */
package com.sellatra.commonlib.base.mvvm.liveData

class LiveStrMsg(var channel: String = "", var cls: String = "", var data: String? = "") {

    override fun toString(): String {
        return "LiveStrMsg(channel='$channel', cls='$cls', data=$data)"
    }
}
