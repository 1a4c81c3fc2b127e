/*
 * Holds a count and a Map of area and building entries whose coordinates are kept as strings, plus
 * a separate two-field Status type.
 */
package com.sellatra.commonlib.bean.urban

import java.io.Serializable

class UrbanBuilding {
    val count:Int=0
    /**
     * Inside this class the name Map refers to the nested type, not kotlin.collections.Map.
     */
    val map=Map()
    class Map:Serializable{
        val area= arrayListOf<Area>()
        val buildings= arrayListOf<Buildings>()
        class Area : Serializable {
            val count:Int=0
            val id:Int=0
            val name:String=""
            val lat: String=""
            val lng: String=""
        }
        class Buildings:Serializable{
            val id:Int=0
            /**
             * This is the only mutable field in this file, so it can be reassigned after
             * construction.
             */
            var buildingId:Int=0
            val status: Int = 0
            val name: String=""
            val lat: String=""
            val lng: String=""
            val status_text:String=""
        }
    }
    class Status:Serializable{
        val id:Int=0
        val name:String=""
    }
}
