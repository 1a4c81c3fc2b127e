/*
 * Holds an eagerly built Data holder with a Float total_rank and a list of Rank entries, each
 * giving a transport's car and illegal counts and its Float rank.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class TransportRankBean {
    val data=Data()
    class Data:Serializable{
        val total_rank:Float=0f
        val rank= arrayListOf<Rank>()
        class Rank:Serializable{
            val car:Int=0
            val illegal:Int=0
            val rank:Float=0f
            val transport_id:Int=0
            val transport_name:String=""
        }
    }
}
