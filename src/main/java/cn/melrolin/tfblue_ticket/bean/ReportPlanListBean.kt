/*
 * Holds a list of plan entries, each wrapping item data with status and plan type labels; the item
 * builds a material-and-volume line and maps its status to a color.
 */
package cn.melrolin.tfblue_ticket.bean

import android.graphics.Color
import java.io.Serializable

class ReportPlanListBean {

    class Data : Serializable {
        val data = ItemData()
        val statusText: String = ""
        val planTypeText: String = ""

        class ItemData : Serializable {
            var id: Int = 0
                private set
            val startName: String = ""
            val endNameString: String = ""
            val materielName: String = ""
            var outVolume: Double = 0.0
                private set
            val startDate: String = ""
            val endDate: String = ""
            var planType: Int = 0
                private set
            var status: Int = 0
                private set

            fun transportType(): String {
                // For example, materielName M and outVolume 12.0 give "M  12.0 方", because the
                // Double is printed as it is.
                return "$materielName  $outVolume 方"
            }

            /**
             * Status 0 is not redirected here, so 0 and any code outside 1 to 3 get the last
             * color.
             */
            fun statusColor(): Int {
                return when (status) {
                    1 -> Color.parseColor("#FC8D3C")
                    2 -> Color.parseColor("#0081FF")
                    3 -> Color.parseColor("#57BC5D")
                    else -> Color.parseColor("#F70D38")
                }
            }
        }
    }

    val data = ArrayList<Data>()
}
