/*
 * Holds a list of area Rank entries with a Float range, and one eagerly built Exit entry carrying
 * an area's rank_index.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class IllegalRankBean {
    val rank= arrayListOf<Rank>()
    val exit=Exit()
    class Rank:Serializable{
        val area_id:Int=0
        val range:Float=0f
        val area_name:String=""
    }
    class Exit:Serializable{
        val area_id:Int=0
        val rank_index:Int=0
        val area_name:String=""
    }
}
