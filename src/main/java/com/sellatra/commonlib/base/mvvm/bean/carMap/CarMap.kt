/*
 * CarListData is a serializable vehicle map entry with coordinates, a status code and a heading,
 * and the five-argument constructor leaves direction at 0.
 */
package com.sellatra.commonlib.base.mvvm.bean.carMap

import java.io.Serializable

class CarMap:Serializable {



    class CarListData:Serializable {
        var carNumber:String
        var transportName:String //分组
        /**
         * lng and lat stay 0.0 when the no-argument constructor is used.
         */
        var lng = 0.0
        var lat = 0.0
        var status = 0; //0不在线，1在线且无需拍照，2在线拍照中，3报警中。若List传为0
        var direction = 0; //30*n 北 0 东北30 东60  方向
        constructor(){
            carNumber = ""
            transportName = ""
        }
        constructor(carNumber:String,transportName:String,lng:Double,lat:Double,status:Int){
            this.carNumber= carNumber;
            this.transportName= transportName
            this.lng= lng
            this.lat= lat
            this.status= status
        }
    }

}
