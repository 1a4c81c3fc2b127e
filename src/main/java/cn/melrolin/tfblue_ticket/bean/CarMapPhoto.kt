/*
 * Holds a located map photo point; type 2 records keep image and time lists.
 */
package cn.melrolin.tfblue_ticket.bean

import com.sellatra.commonlib.util.SysUtil

import java.io.Serializable

class CarMapPhoto: Serializable {
    var id = 0
    var lat = 0.0
    var lng = 0.0
    var type = 0 //2 k卡

    //只有k卡才使用 多张才用这个
    var img = arrayListOf<String>()
    var times = arrayListOf<String>()

    //只有摄像头才使用 抓拍的入出场时间
    var time = ""


    /**
     * Prefers the first entry of times, falling back to time.
     */
    val time2: String get() = if (!SysUtil.isListEmpty(times)) times[0] else time

    val isKK: Boolean get() = type == 2
}
