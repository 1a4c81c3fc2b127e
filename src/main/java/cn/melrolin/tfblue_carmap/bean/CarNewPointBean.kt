/*
 * Groups new illegalPoints, captures and one track point, reusing CarDetailBean's nested types.
 */
package cn.melrolin.tfblue_carmap.bean

import java.util.ArrayList

class CarNewPointBean {
    val illegalPoints = ArrayList<CarDetailBean.IllegalPoint>()
    val capture = ArrayList<CarDetailBean.Captures>()
    val data = CarDetailBean.Point()
}
