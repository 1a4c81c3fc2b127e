/*
 * Default list of eight route-map options, each an UrbanEntity with a label, a flag and an id from
 * 1 to 8. Only the first two have the flag set to true.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.sellatra.commonlib.bean.wj.UrbanEntity

class CarMapLineSiteList : ArrayList<UrbanEntity>() {
    init {
        add(UrbanEntity("途经点位", true, 1))
        add(UrbanEntity("途经卡口", true, 2))
        add(UrbanEntity("途经限行区", false, 3))
        add(UrbanEntity("折返点", false, 4))
        add(UrbanEntity("原始轨迹点", false, 5))
        add(UrbanEntity("停靠点", false, 6))
        add(UrbanEntity("行驶速度", false, 7))
        add(UrbanEntity("附近点位", false, 8))
    }
}
