/*
 * Hides the activity's rootBottom panel, setting it to GONE when an animation finishes; the other
 * callbacks do nothing.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import android.animation.Animator
import android.view.View

class CarMapLineHideAnimatorListener(
        private val activity: CarMapLineActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Runs only on a normal end, so a cancelled animation leaves the panel visible.
        activity.rootBottom?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
