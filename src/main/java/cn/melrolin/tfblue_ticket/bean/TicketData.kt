/*
 * Holds one ticket and works out its display state: isEnd() folds the stored end code and the
 * signature fields into 1, 2 or 3, and transText, transColor and transLiteColor each map that
 * state to a label or a color. Change the state rules only in isEnd() so all three stay in step.
 */
package cn.melrolin.tfblue_ticket.bean

import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.KayoUtils
import java.io.Serializable

class TicketData : Serializable {

    var start_name: String? = ""
    var end_name: String? = ""
    var materiel_name: String? = ""
    var volumn: String? = ""
    var created_time: String? = ""
    /**
     * The default -1 behaves like 1 here: neither can lead to state 3.
     */
    var user_sign: Int = -1
    var showSign = false
    var id: Int = -1
    var carNum: String = ""

    private var is_end = 0

    fun is_end(): Int {
        return is_end
    }

    //1 正在运输 2已完成
    fun set_end(end: Int) {
        is_end = end
    }


    fun isEnd(): Int {
        // Any code other than 1 or 2, including the default 0, shows as state 1.
        return when (is_end) {
            1 -> 1
            2 -> {
                // State 3 needs showSign true and a user_sign other than 1 or -1; for example,
                // is_end 2, user_sign 0 and showSign true give 3, while user_sign 1 gives 2.
                if (user_sign != 1 && user_sign != -1 && showSign) {
                    3
                } else {
                    2
                }
            }
            else -> 1
        }
    }

    fun transText(): String {
        return when (isEnd()) {
            1 -> {
                "运输中"
            }
            2 -> {
                "已完成"
            }
            3 -> {
                "未签名"
            }
            else -> {
                "运输中"
            }
        }
    }

    fun transColor(): Int {
        return when (isEnd()) {
            1 -> {
                KayoUtils.getColor(R.color.colorBlue)
            }
            2 -> {
                KayoUtils.getColor(R.color.colorGreen)
            }
            3 -> {
                KayoUtils.getColor(R.color.colorBlackLite)
            }
            else -> {
                KayoUtils.getColor(R.color.colorBlue)
            }
        }
    }

    fun transLiteColor(): Int {
        return when (isEnd()) {
            1 -> {
                KayoUtils.getColor(R.color.colorBlueTrans)
            }
            2 -> {
                KayoUtils.getColor(R.color.colorGreenTrans)
            }
            3 -> {
                KayoUtils.getColor(R.color.colorBlackTrans)
            }
            else -> {
                KayoUtils.getColor(R.color.colorBlueTrans)
            }
        }
    }
}
