/*
 * Drives the nearby screen's countdown label by reposting itself on handler2 every INTERVAL. While
 * loading, it only shows the loading text. When nothing pauses it, it lowers timeCount by one per
 * tick and calls queryData(true) when the count reaches zero; otherwise it shows the paused text.
 */
package cn.melrolin.tfblue.ui.urban.carmap

import android.widget.TextView

import cn.melrolin.tfblue.R

class CarMapNearByTimerTask(
    private val nearByActivity: CarMapNearByActivity
) : Runnable {

    override fun run() {

        //刷新时间
        if (nearByActivity.loadding) {

            nearByActivity.tvTimer?.setText(R.string.carMapLoading)
            nearByActivity.handler2?.postDelayed(this, nearByActivity.INTERVAL)
        } else if (!nearByActivity.timeChanged && !nearByActivity.stopTimer && nearByActivity.selectedCar == null) {

            if (nearByActivity.activite) {

                if (nearByActivity.timeCount <= 0) {

                    //计时结束时更新新的车辆位置
                    nearByActivity.queryData(true)
                } else {

                    nearByActivity.timeCount--
                }
                nearByActivity.tvTimer?.setText(nearByActivity.timeCount.toString() + "秒更新")
            }

            nearByActivity.handler2?.postDelayed(this, nearByActivity.INTERVAL)
        } else {

            nearByActivity.tvTimer?.setText("更新已暂停")

            // Ticks keep coming while stopTimer or a selected car pauses updates, but once
            // timeChanged is set no further tick runs until the task is posted again.
            if ((nearByActivity.stopTimer || nearByActivity.selectedCar != null) && !nearByActivity.timeChanged) nearByActivity.handler2?.postDelayed(this, nearByActivity.INTERVAL)
        }
    }
}
