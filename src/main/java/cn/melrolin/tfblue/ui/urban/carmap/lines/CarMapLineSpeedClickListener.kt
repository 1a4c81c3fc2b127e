/*
 * Handles the playback-speed wheel picker. A scroll stores the picked index in activity.Mutiple,
 * and the button applies that index: it calls setPlaySpeed and passes the matching item's speed to
 * carAnimationController.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import cn.melrolin.tfblue.bean.PlayMultiple
import cn.melrolin.tfblue.util.dialog.WheelPickerUtil

class CarMapLineSpeedClickListener(
        private val activity: CarMapLineActivity,
        private val wheelPickerData: List<PlayMultiple>
) : WheelPickerUtil.ClickListener {
    override fun onClick(position: Int) {
        activity.Mutiple = position
    }

    override fun onClickBtn() {
        // An index at or beyond the list size is ignored, so no speed change is made.
        if (activity.Mutiple < wheelPickerData.size) {
            activity.setPlaySpeed()
            val multipleItem = wheelPickerData[activity.Mutiple]
            activity.carAnimationController.setSpeed(multipleItem.speed)
        }
    }
}
