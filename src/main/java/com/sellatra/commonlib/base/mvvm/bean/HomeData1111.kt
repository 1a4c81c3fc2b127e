/*
 * Serializable containers nested in one outer class. They group menu entries, paired left and
 * right text blocks, a string list with a show flag, pending and complete counters, and a score
 * breakdown. Fields are public JVM fields with non-null defaults, so callers can read them without
 * null checks.
 */
package com.sellatra.commonlib.base.mvvm.bean

import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import java.io.Serializable

class HomeData1111 : Serializable {
    class Menu : Serializable {
        @JvmField var name: String = ""
        @JvmField var icon: String = ""
        @JvmField var count: String = ""
        @JvmField var type: String = ""

        /**
         * An empty type is rewritten to "0" in place before the conversion, so a fresh Menu
         * reports 0 and the stored field changes as a side effect.
         */
        fun getType(): Int {
            if (type.isNullOrEmpty()) {
                type = "0"
            }
            return SysUtil.stringToInt(type)
        }
    }

    class AqiData : Serializable {
        @JvmField var showRightBtn: Boolean = false
        @JvmField var leftTitle: String = ""
        @JvmField var rightTitle: String = ""
        @JvmField var leftMsg: String = ""
        @JvmField var rightMsg: String = ""
        @JvmField var leftSub: Int = -1
        @JvmField var yellowMsg = true
    }

    class ExposureStation : Serializable {
        @JvmField var datas: MutableList<String> = ArrayList()
        @JvmField var show: Boolean = true
    }

    class WeekWork : Serializable {
        @JvmField var show: Boolean = false
        @JvmField var pending = "0"
        @JvmField var complete = "0"
    }

    class ScoreDetail : Serializable {
        //起始时间
        @JvmField val start_time = TimeUtils.getLastMonthStart()

        //排名
        @JvmField val rank: String = "0"
        @JvmField val score: String = "0"
        class Item : Serializable{
            @JvmField var count: Int = 0
            @JvmField var deduct: Int =0
            @JvmField val percentage: String = "0"
            @JvmField val color: String = ""
        }
        @JvmField val guakao: Item= Item()
        @JvmField val  ziyou: Item= Item()
    }
}
