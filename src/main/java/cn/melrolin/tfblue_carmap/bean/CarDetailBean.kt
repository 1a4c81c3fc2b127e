/*
 * Models a car's detail data: a Base block with status, work and date, plus lists of
 * illegalPoints, track points and capture points, each with coordinates. The nested types are
 * Serializable, but the outer class is not.
 */
package cn.melrolin.tfblue_carmap.bean

import java.io.Serializable
import java.util.ArrayList

class CarDetailBean {
    val base = Base()
    val illegalPoints = ArrayList<IllegalPoint>()
    val points = ArrayList<Point>()
    val captures = ArrayList<Captures>()

    class Base : Serializable {
        val status = 0
        val work = 0
        val date = ""

        // Status 1 gives the online label. Any other value, including the default 0, gives
        // offline, which is the same test isOnline uses.
        fun getStatusStr(): String {
            return if (status == 1) "在线" else "离线"
        }

        fun isOnline(): Boolean {
            return status == 1
        }
    }

    class IllegalPoint : Serializable {
        val lat = 0.0
        val lng = 0.0
        val type = 0
        val name = ""
    }

    class Point : Serializable {
        val lat = 0.0
        val lng = 0.0
        val speed = 0.0
    }

    //抓拍点
    class Captures : Serializable {
        val lat = 0.0
        val lng = 0.0
        val createdTime = ""
        val name = ""
    }
}
