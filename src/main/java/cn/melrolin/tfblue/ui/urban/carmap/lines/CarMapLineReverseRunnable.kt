/*
 * Steps the car animation backwards, then re-posts itself on the activity handler every 10 ms,
 * indefinitely.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

class CarMapLineReverseRunnable (private val activity: CarMapLineActivity)
    : Runnable{
    override fun run() {
        activity.carAnimationController.reverseAnimation()
        activity.handler.postDelayed(this, 10)
    }
}
