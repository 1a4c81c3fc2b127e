/*
 * Delivers the submitted filter: the chosen distance, speed and sites, whether the time changed,
 * and the time range.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import com.sellatra.commonlib.bean.wj.UrbanEntity

interface CarMapNearBySelectCallBack {
    fun onBack(
        distanceData: UrbanEntity,
        speedData: UrbanEntity,
        siteDataList: ArrayList<UrbanEntity>,
        timeChange: Boolean,
        starTime: String?,
        endTime: String?
    )
}
