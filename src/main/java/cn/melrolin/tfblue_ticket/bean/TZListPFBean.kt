/*
 * Holds a list of entries and a count list; each entry wraps DataInfo together with a material
 * name, a creator name and a private validity flag.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class TZListPFBean {
    class Data : Serializable {
        val data = DataInfo()
        val materielName: String = ""//物资名称
        val createdName: String = ""

        //是否有效
        fun isValid(): Int {
            return isValid
        }

        /**
         * Only readable through isValid(); nothing in this class changes it from 0.
         */
        private var isValid: Int = 0

        class DataInfo : Serializable {
            var id: Int = 0
                private set
            val consumName: String = ""//纳土单位
            val consumAddress: String = ""//纳土地点
            val outCount: String = ""
            val createTime: String = ""//填写时间
        }
    }

    val data = ArrayList<Data>()

    val count = ArrayList<Int>()
}
