/*
 * Gathers one good_day count and eleven nested Serializable holders, each built eagerly so none is
 * null. Most fields are Int counters, but Gps has a Float and Rubbish uses Double. Every field
 * defaults to zero or an empty string, and the outer class does not implement Serializable.
 */
package com.sellatra.commonlib.bean.urban.leader

import java.io.Serializable

class LeaderWatchBean {
    val good_day:Int=0
    val pm_aqi=PmAqi()
    val base=Base()
    val check=Check()
    val building=Building()
    val user=User()
    val gps=Gps()
    val car=Car()
    val road=Road()
    val question=Question()
    val rubbish=Rubbish()
    val statistics=Statistics()
    class PmAqi:Serializable{
        val aqi:Int=0
        val pm10:Int=0
        // point_area is the only String field anywhere in this bean.
        val point_area:String=""
    }
    class Base:Serializable{
        val building:Int=0
        val car:Int=0
        val driver:Int=0
        val transport:Int=0
    }
    class Check:Serializable{
        val chufa:Int=0
        val no_ok:Int=0
        val ok:Int=0
        val reform:Int=0
        val time:Int=0
        val total:Int=0
    }
    class Building:Serializable{
        val alarm:Int=0
        val deal:Int=0
        val transporting:Int=0
    }
    class User:Serializable{
        val other:Int=0
        val transport:Int=0
        val yancheng:Int=0
    }
    class Road:Serializable{
        val alarm_num:Int=0
        val point_num:Int=0
    }
    class Gps:Serializable{
        val online_rate:Float=0f
        val over_speed:Int=0
    }
    class Car:Serializable{
        val death:Int=0
        val illegal:Int=0
        val injury:Int=0
    }
    class Question:Serializable{
        val occur:Int=0
        val reform:Int=0
        val solve:Int=0
    }
    class Rubbish:Serializable{
        /**
         * Rubbish is the only holder using Double, so its three values can carry fractions, unlike
         * the Int counters elsewhere.
         */
        val deal:Double=0.0
        val transport:Double=0.0
        val wait:Double=0.0
    }
    class Statistics:Serializable{
        val A:Int=0
        val AA:Int=0
        val B:Int=0
        val emission:Int=0
        val permit:Int=0
    }
}
