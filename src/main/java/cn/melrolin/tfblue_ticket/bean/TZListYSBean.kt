/*
 * Holds a list of transport entries and a count list; each entry wraps DataInfo with a plan type
 * label and a private validity flag.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class TZListYSBean {
    class Data : Serializable {
        val data = DataInfo()
        val planTypeText: String = ""//运输种类

        class DataInfo : Serializable {
            var id: Int = 0
                private set
            val startName: String = ""
            val endNameString: String = ""//纳土地点
            /**
             * Kept as text here, unlike the Double outVolume in the plan list bean.
             */
            val outVolume: String = ""//方量
            val startDate: String = ""//开始时间
            val endDate: String = ""//结束时间
        }

        //是否有效
        fun isValid(): Int {
            return isValid
        }

        private var isValid: Int = 0
    }

    val data = ArrayList<Data>()

    val count = ArrayList<Int>()
}
