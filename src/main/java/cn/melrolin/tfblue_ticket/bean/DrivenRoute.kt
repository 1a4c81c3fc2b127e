/*
 * Serializable holder for one vehicle route: the car number, related ticket and photo data, the
 * filed plan line, two map point lists, the route endpoints, the material and the volumes. Its
 * only logic is the start and end getter and a toString that prints each field. steps and points
 * start as empty lists rather than null.
 */
package cn.melrolin.tfblue_ticket.bean

import com.sellatra.commonlib.bean.common.MapPoint
import com.sellatra.commonlib.bean.common.StartEndPoint

import java.io.Serializable

class DrivenRoute : Serializable {
    var routeIndex = 0 //路线切换显示的索引
    var carNum: String = ""
    var ticketData: TicketData? = null //运输票车辆行驶路线下的票信息
    var drivenRoutesPhoto: List<CarMapPhoto>? = null //运输票车辆行驶路线下的信息
    var filingLine: CarInfo.CarInfoBean.RelationSsPlanBean? = null //备案计划(目标运输计划（备案计划）的路线信息)
    var steps: ArrayList<MapPoint> = ArrayList()
    var points = ArrayList<MapPoint>()


    private var startAndEndPoint: StartEndPoint? = null
    /**
     * The getter returns this property's own value when it is set, and otherwise falls back to the
     * private startAndEndPoint.
     */
    var startAndPoint: StartEndPoint? = null
        get() = if (field != null) field else startAndEndPoint

    var start_name: String? = null
    var materiel_name: String? = null
    var in_volume = 0f
    var end_name: String? = null
    var transport_route_id = 0
    var out_volume = 0

    var name: String = ""

    var distance = 0

    override fun toString(): String {
        return "DrivenRoute(routeIndex=$routeIndex, carNum='$carNum', ticketData=$ticketData, drivenRoutesPhoto=$drivenRoutesPhoto, filingLine=$filingLine, steps=$steps, points=$points, startAndEndPoint=$startAndEndPoint, start_name=$start_name, materiel_name=$materiel_name, in_volume=$in_volume, end_name=$end_name, transport_route_id=$transport_route_id, out_volume=$out_volume, name='$name', distance=$distance)"
    }


}
