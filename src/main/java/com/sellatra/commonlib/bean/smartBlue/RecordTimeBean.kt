package com.sellatra.commonlib.bean.smartBlue

import com.sellatra.commonlib.bean.old.PhotoData
import java.io.Serializable

class RecordTimeBean {
    val record_time: ArrayList<RecordTime?> = ArrayList()

    /**
     * Nested type separate from the top-level RecordTime in the same package, so callers must
     * refer to it as RecordTimeBean.RecordTime.
     */
    class RecordTime : Serializable {
        var id = 0
            private set
        var name = ""
        var desc = ""
        val record: ArrayList<Record?> = ArrayList()
        // Starts at -1 until assigned; reason and imgList also start empty.
        var check_pass = -1
        var imgList= ArrayList<PhotoData?>()
        var reason=""

        class Record : Serializable {
            var start = 0
                private set
            var end = 0
                private set
        }
    }
}
