/*
 * Holds a list of report entries and a count list; each entry wraps a Report and a status label,
 * and Report turns its numeric status codes into a display color.
 */
package cn.melrolin.tfblue_ticket.bean

import android.graphics.Color
import java.io.Serializable

class ReportListBean : Serializable {
    class Data : Serializable {
        val report = Report()
        val statusText: String = ""

        class Report : Serializable {
            var area: Double = 0.0
                private set
            var id: Int = 0
                private set
            val name: String = ""
            val address: String = ""
            val createdTime: String = ""
            var status: Int = 0
                private set
            var overdueStatus: Int = 0
                private set

            //status 为 0 时按 overdueStatus 取色
            fun statusColor(): Int {
                // When status is 0 the overdue code picks the color, so status 0 with
                // overdueStatus 2 matches status 2; any code outside 1 to 3 gets the last color.
                return when (if (status == 0) overdueStatus else status) {
                    1 -> Color.parseColor("#FC8D3C")
                    2 -> Color.parseColor("#0081FF")
                    3 -> Color.parseColor("#57BC5D")
                    else -> Color.parseColor("#F70D38")
                }
            }
        }
    }

    val data = ArrayList<Data>()

    val count = ArrayList<Int>()
}
