/*
 * Pairs a fence's boundary points with a list of car info entries; both start empty and can be
 * reassigned.
 */
package cn.melrolin.tfblue_carmap.bean

import com.sellatra.commonlib.bean.common.map.CarMapXnData
import com.sellatra.commonlib.bean.old.LocationData

import java.util.ArrayList

class VehicleMonitoringAreaData {
    var points = ArrayList<LocationData>()//围栏点
    var data: List<CarMapXnData> = ArrayList() //车辆信息
}
