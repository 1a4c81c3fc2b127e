/*
 * Advances the car animation one step, then re-posts itself on the activity handler every 10 ms.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

class CarMapLineNextRunnable(private val activity: CarMapLineActivity)
    : Runnable{
    override fun run() {
        activity.carAnimationController.nextAnimation()
        activity.handler.postDelayed(this, 10)
    }
}
