/*
 * Filing line detail: the plan summary, car count, remark, assigned cars and the routes as
 * DrivenRoute items. SsPlanBean maps its status to a color, and Content is a serializable name and
 * value pair.
 */
package cn.melrolin.tfblue_ticket.bean

import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.KayoUtils

import java.io.Serializable

class FilingLineDetail {
    var ssPlan: SsPlanBean? = null
    var carCount = 0
    var remark: String? = null
    var ssPlanCars: List<SsPlanCarsBean>? = null
    var ssPlanRoutes: List<DrivenRoute>? = null

    class SsPlanBean {
        var start_date: String? = null
        var end_date: String? = null
        var plan_type_text: String? = null
        var status_text: String? = null
        var status = 0
        var transport_name: String? = null //创建的公司名
        var created_time: String? = null
        fun statusColor(): Int {
            // Status 3 picks R.color.colorGreen, and every other status, including the default 0,
            // picks R.color.yellow. The resource id is passed through KayoUtils.getColor.
            return KayoUtils.getColor(if (status == 3) R.color.colorGreen else R.color.yellow)
        }

        var content: String? = null
        var out_volume = 0

        var start_name: String? = null

    }

    class SsPlanCarsBean {
        var car_num: String? = null
        var driver_name: String? = null
        var transport_name: String? = null
        var transport_type = 0
    }

    class Content  : Serializable{
        var n: String? = null
        var v: String? = null

        override fun toString(): String {
            return "Content(n=$n, v=$v)"
        }
    }
}
