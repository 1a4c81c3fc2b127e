/*
 * Countdown tick for the real-time refresh, re-posted on handler2 every INTERVAL. While loading it
 * only shows timeCount. Otherwise it counts down only when the activity is active, rgTop_1 is
 * checked and stopTimer is false.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

class CarMapLineTimerRunnable(
        private val activity: CarMapLineActivity
) : Runnable {
    override fun run() {
        if (activity.loadding) {
            //更新计时
            activity.tvDataSync?.text = activity.timeCount.toString() + "秒"
        } else {
            if (!activity.activate) {
                //没显示界面
            } else {
                if (activity.rgTop_1?.isChecked != true || activity.stopTimer) {
                    //非实时不查询
                } else {
                    // With timeCount at 1, this tick shows "0秒"; the next tick resets it to 30,
                    // queries and shows "30秒".
                    if (activity.timeCount <= 0 && !activity.loadding) {
                        activity.timeCount = 30
                        activity.queryData()
                    } else {
                        activity.timeCount = activity.timeCount - 1
                    }
                    //更新计时
                    activity.tvDataSync?.text = activity.timeCount.toString() + "秒"
                }
            }
        }
        // Re-posted from every branch, so the tick keeps running while inactive or paused; a null
        // handler2 ends the chain.
        activity.handler2?.postDelayed(this, activity.INTERVAL)
    }
}
