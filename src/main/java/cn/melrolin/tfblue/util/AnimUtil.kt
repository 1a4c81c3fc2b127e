/*
 * Runs view animations on screen. animToTagOnWindows lays an image of tagView, taken through
 * getViewBitmap, over the window's root frame and shrinks it toward a target point. setAnimation
 * plays a combined shrink and move on a view in place. The first overload works out the target's
 * centre and hands it to the second.
 */
package cn.melrolin.tfblue.util

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.sellatra.commonlib.util.BaiduMapUtils

object AnimUtil {
    fun animToTagOnWindows(activity: Activity, tagView: View, toView: View, scale:Float){
        val l = IntArray(2)
        toView.getLocationOnScreen(l)
        // The target centre is the screen position plus half the measured size, so a view at (50,
        // 80) sized 100 by 40 gives (100, 100).
        animToTagOnWindows(activity, tagView,(l[0] + toView.measuredWidth /2f).toInt(), (l[1] + toView.measuredHeight /2f).toInt(), scale)
    }

    fun animToTagOnWindows(activity: Activity, tagView: View, toCenterX: Int, toCenterY: Int, scale:Float){
        val l = IntArray(2)
        tagView.getLocationOnScreen(l)

        // The end scale factors are scale on both axes. Example: scale 0.2
        // ends at factor 0.2.
        val toX = scale
        val toY = scale

        // The pivot is the target centre given as a fraction of tagView's size from its top-left,
        // so scaling about it pulls the image toward the target. For example, x 100, width 200 and
        // target x 400 give rx 1.5, a pivot 300 px in.
        val rx = (toCenterX - l[0]) * 1f /  tagView.measuredWidth
        val ry = (toCenterY - l[1]) * 1f/  tagView.measuredHeight
        val scaleAnimation = ScaleAnimation(1f, toX,1f ,toY,Animation.RELATIVE_TO_SELF, rx, Animation.RELATIVE_TO_SELF, ry)
        val ivTopView = ImageView(activity)
        ivTopView.scaleType = ImageView.ScaleType.FIT_XY
        ivTopView.setImageBitmap(BaiduMapUtils.getViewBitmap(tagView))
        val layoutParams = FrameLayout.LayoutParams(tagView.measuredWidth, tagView.measuredHeight)
        layoutParams.setMargins(l[0], l[1], l[0] + tagView.measuredWidth, l[1] + tagView.measuredHeight)
        ivTopView.layoutParams = layoutParams
        val decorView = activity.window.decorView
        val rootView= decorView.rootView as FrameLayout
        // The overlay is added to the decor view's root, cast to FrameLayout, and removed in
        // onAnimationEnd. Each run lasts ten seconds, and with fillAfter false nothing stays
        // afterwards.
        rootView.addView(ivTopView)
        scaleAnimation.duration = 10000L
        scaleAnimation.fillAfter = false
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }
            override fun onAnimationEnd(animation: Animation) {
                rootView.removeView(ivTopView)
            }
            override fun onAnimationStart(animation: Animation) {

            }
        })
        ivTopView.startAnimation(scaleAnimation)
    }

    fun setAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, time: Long, view: View){
        val transLate = TranslateAnimation(fromX, toX,fromY,toY)
        transLate.setDuration(time)
        // pivot type -1 is not a standard type and is resolved like an absolute value
        val scaleAnimation = ScaleAnimation(1.0f, 0.5F, 1.0f, 0.5F, -1, 0.5f, -1, 0.5f)
        scaleAnimation.setDuration(time)
        // Passing false gives the parts separate interpolators; the 0.5 shrink and the translation
        // run over the same time and leave no lasting change.
        val as1 = AnimationSet(false)
        as1.addAnimation(scaleAnimation)
        as1.fillAfter = false
        as1.addAnimation(transLate)
        view.startAnimation(as1)
    }
}
