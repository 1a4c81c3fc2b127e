/*
 * Holds a total and a list of records with a score, content text, car and driver strings, address
 * and time.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class IllegalListBean {
    val total:Int=0
    val data= arrayListOf<Data>()
    class Data:Serializable{
        val score:Int=0
        val content:String=""
        val car_num:String=""
        val driver_name:String=""
        val address:String=""
        val time:String=""
    }
}
