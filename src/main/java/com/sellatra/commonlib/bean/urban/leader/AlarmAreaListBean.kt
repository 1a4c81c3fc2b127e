/*
 * Holds a total and a list of records pairing dealed and dealing counts with name and address
 * strings.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class AlarmAreaListBean {
    val total:Int=0
    val data= arrayListOf<Data>()
    class Data:Serializable{
        val dealed:Int=0
        val dealing:Int=0
        val name:String=""
        val address:String=""
        val area_name:String=""
    }
}
