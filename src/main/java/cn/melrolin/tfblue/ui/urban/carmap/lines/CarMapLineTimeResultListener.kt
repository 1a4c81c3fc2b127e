/*
 * Stores a picked time range on the activity, shows it as "start 至 end" in tvTimes, then re-runs
 * queryData. Cancelling changes nothing.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker

class CarMapLineTimeResultListener(
        private val activity: CarMapLineActivity
) : KayoTimePicker.TimeResult {
    override fun onTime(start: String, end: String) {
        activity.startTimeHistory = start
        activity.endTimeHistory = end
        activity.tvTimes?.text = activity.startTimeHistory + " 至 " + activity.endTimeHistory
        activity.queryData()
    }

    override fun onCancel(startTime: String, endTime: String) {
    }
}
