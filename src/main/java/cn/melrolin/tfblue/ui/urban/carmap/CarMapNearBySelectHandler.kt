/*
 * Applies the nearby-filter selection to the owning CarMapNearByActivity. It records whether the
 * time range changed and copies the new times only in that case, then stores the distance, speed
 * and sites and refreshes the views at once. queryData is posted 500 ms later on the application
 * handler, so it runs with all the new values in place.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.bean.wj.UrbanEntity

import java.util.ArrayList

class CarMapNearBySelectHandler(private val nearByActivity: CarMapNearByActivity) : CarMapNearBySelectCallBack {

    override fun onBack(
        distanceData: UrbanEntity,
        speedData: UrbanEntity,
        siteDataList: ArrayList<UrbanEntity>,
        timeChange: Boolean,
        starTime: String?,
        endTime: String?
    ) {
        nearByActivity.timeChanged = timeChange

        if (timeChange) {

            CarMapNearByActivity.startTime = starTime
            CarMapNearByActivity.endTime = endTime
        }


        CarMapNearByActivity.distance = distanceData.value
        CarMapNearByActivity.speed = speedData.value
        nearByActivity.siteDataList = siteDataList
        //更新状态之后重新刷新车辆数据和speed距离
        BaseApplication.getHandler()?.postDelayed(Runnable {

            nearByActivity.queryData()
        }, 500)
        nearByActivity.getUrbanSite(true)
        nearByActivity.setSubTitle()
        nearByActivity.drawCircle()

        nearByActivity.setTimeVG()
    }
}
