/*
 * Holds a list of entries that each wrap a Report, with a material name, a creator name and a
 * private validity flag read through isValid(), plus a count list.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class TZListXNBean {
    class Data : Serializable {
        val report = Report()
        val materielName: String = ""//物资名称
        val createDName: String = ""

        //是否有效
        fun isValid(): Int {
            return isValid
        }

        private var isValid: Int = 0


        class Report : Serializable {
            var id: Int = 0
                private set
            val name: String = ""//纳土单位
            val address: String = ""//纳土地点
            val createdTime: String = ""//填写时间
        }
    }

    val data = ArrayList<Data>()

    val count = ArrayList<Int>()
}
