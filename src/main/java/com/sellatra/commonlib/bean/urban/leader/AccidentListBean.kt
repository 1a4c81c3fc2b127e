/*
 * Holds a total and a list of accident records; every field starts at zero or an empty string.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class AccidentListBean {
    val total:Int=0
    val data= arrayListOf<Data>()
    class Data:Serializable{
        val death:Int=0
        val injury:Int=0
        val car_type:String=""
        val car_num:String=""
        val driver_name:String=""
        val address:String=""
        val time:String=""
        val transport_name:String=""
    }
}
