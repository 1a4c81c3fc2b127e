/*
 * Holds one plan's detail (base info, routes and cars) with helpers that build display data.
 * inTransportData and outTransportData split carInfo by each car's transportType, and goBy joins a
 * route's step addresses into one path string. The validity flag is private and read through
 * isValid().
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class ReportPlanDetail {

    fun isValid(): Int {
        return isValid
    }

    /**
     * Only readable through isValid(); nothing in this class changes it from 0.
     */
    private var isValid: Int = 0

    val baseInfo = BaseInfo()
    val routeInfo = ArrayList<RouteInfo>()
    val carInfo = ArrayList<CarInfo>()

    /**
     * Builds a new list on each call, so callers can change it without touching carInfo; cars
     * whose transportType is neither 1 nor 2 appear in neither this list nor outTransportData's.
     */
    fun inTransportData(): ArrayList<CarInfo> {
        val listData = ArrayList<CarInfo>()
        for (item in carInfo) {
            if (item.ssPlanCar.transportType == 1) {
                listData.add(item)
            }
        }
        return listData
    }

    fun outTransportData(): ArrayList<CarInfo> {
        val listData = ArrayList<CarInfo>()
        for (item in carInfo) {
            if (item.ssPlanCar.transportType == 2) {
                listData.add(item)
            }
        }
        return listData
    }

    class BaseInfo : Serializable {
        val transportName: String = ""
        val createdTime: String = ""
        val startName: String = ""
        val startDate: String = ""
        val endDate: String = ""
        var outVolume: Double = 0.0
            private set
        val content: String = ""

        /**
         * With startDate A and endDate B this gives "A  至 B", keeping the two spaces before the
         * joining text.
         */
        fun validTime(): String {
            return "$startDate  至 $endDate"
        }
    }

    class RouteInfo : Serializable {
        val ssPlanRoute = PlanRoute()
        val ssTransportRoute = TransportRoute()
        val steps = ArrayList<Steps>()

        class PlanRoute : Serializable {
            val materielName: String = ""
            var inVolume: Double = 0.0
                private set
        }

        class TransportRoute : Serializable {
            val startAddress: String = ""
            val endAddress: String = ""
            var distance: Double = 0.0
                private set
        }

        class Steps : Serializable {
            val address: String = ""
            var lat: Double = 0.0
                private set
            var lng: Double = 0.0
                private set
        }

        /**
         * Steps with an empty address are skipped, and the arrow goes only before the second and
         * later kept addresses, so steps A, "", B give "A→B" and no steps give an empty string.
         */
        fun goBy(): String {
            var goBy = ""
            for (item in steps) {
                if (item.address.isNotEmpty()) {
                    goBy += "${(if (goBy.isEmpty()) "" else "→")}${item.address}"
                }
            }
            return goBy
        }
    }

    class CarInfo : Serializable {
        val ssPlanCar = PlanCar()

        class PlanCar : Serializable {
            val carNum: String = ""     //车牌号       carNum
            val driverName: String = "" //司机姓名    driverName
            var transportType: Int = 0  //1为运入，2为运出      transportType
                private set
        }
    }
}
