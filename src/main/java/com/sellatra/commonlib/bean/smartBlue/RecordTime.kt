/*
 * Serializable entry with an id, a name, a list of start/end ranges and a list of form items;
 * elements of both lists may be null.
 */
package com.sellatra.commonlib.bean.smartBlue

import com.sellatra.commonlib.bean.videoPolling.CheckItemSub
import java.io.Serializable

class RecordTime(
    var id: Int,
    var name: String,
    var record: ArrayList<Record?>,
    var form: ArrayList<CheckItemSub?>
) : Serializable {
    class Record(var start: Int, var end: Int) : Serializable
}
