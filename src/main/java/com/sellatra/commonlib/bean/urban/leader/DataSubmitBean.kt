/*
 * Groups six nested Serializable holders of Int counters, with one Float each in Sggdgl, Yzcgl and
 * Cxcc; the outer class does not implement Serializable.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class DataSubmitBean {
    /**
     * Each holder is created eagerly, so reading any counter needs no null check and gives zero by
     * default.
     */
    val sggdgl=Sggdgl()
    val yzcgl=Yzcgl()
    val yctsjb=Yctsjb()
    val yt=Yt()
    val bg=Bg()
    val cxcc=Cxcc()
    class Sggdgl:Serializable{
        val ccwggd:Int=0
        val cdzfcl:Int=0
        val cdzfry:Int=0
        val jcgd:Int=0
        val wggdfk:Float=0f
    }
    class Yzcgl:Serializable{
        val ccwgzc:Int=0
        val jcyzc:Int=0
        val wgysfk:Float=0f
    }
    class Yctsjb:Serializable{
        val bj:Int=0
        val blz:Int=0
        val sl:Int=0
    }
    class Yt:Serializable{
        val ytc:Int=0
        val ytr:Int=0
    }
    class Bg:Serializable{
        val bg:Int=0
    }
    class Cxcc:Serializable{
        val cdbjry:Int=0
        val cdsscl:Int=0
        val cxmj:Float=0f
        val dlcx:Int=0
        val lhdcx:Int=0
        val ycdgnc:Int=0
    }
}
