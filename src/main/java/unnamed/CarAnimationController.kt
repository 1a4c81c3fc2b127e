/*
 * Moves a map Marker along a list of LatLng points, driven by Runnables posted to the main-thread
 * Handler. animateCarAlongPath stores the path and creates a job that reschedules itself and steps
 * currentIndex forward or, when reversing, backward. Each step goes through updateCarPosition,
 * which in forward mode starts a 50 ms subRunnable to glide the marker across the current segment.
 * isPaused starts true, so the job ends on its first run until resumeAnimation, or the delayed
 * runnable from gotoNextPoint, clears it. resetAnimation and stopAnimation use job!!, so
 * animateCarAlongPath must run first.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng

class CarAnimationController {
    private val handler = Handler(Looper.getMainLooper())
    private var isReversing = false
    var carMarker: Marker? = null
    private var job: Runnable? = null
    var subRunnable: Runnable? = null
    var isStop = false
    private var path: MutableList<LatLng>? = null
    private var currentIndex = 0
    private var speed = 1f
    var isPaused = true
    var callback: InterpolatePathCallback2? = null
    var gotoNextPointRunnable: Runnable? = null
    var pointDuration = 1000L

    fun animateCarAlongPath(
        activity: Activity,
        carMarker: Marker?,
        path: MutableList<LatLng>,
        pointDur: Long,
        callback: InterpolatePathCallback2,
    ) {
        this.callback = callback
        this.pointDuration = pointDur
        // Duration is per point, so 5 points at 1000 ms gives 5000 ms in total.
        val duration = path.size * pointDur
        this.path = path
        this.carMarker = carMarker
        if (path.isEmpty()) return
        val size = path.size
        // Long division first, then division by speed: 5000 / 4 / 1f gives 1250 ms, and a speed of
        // 2 gives 625 ms.
        var interval = (duration / maxOf(size - 1, 1) / speed).toLong()
        callback.onStart()
        job?.let {
            handler.removeCallbacks(it)
        }
        job = object : Runnable {
            override fun run() {
                // 每次执行时，重新计算一次间隔（考虑速度）
                interval = (duration / maxOf(size - 1, 1) / speed).toLong()
                callback.onStart()
                // Returning without reposting ends the loop; only resumeAnimation or gotoNextPoint
                // posts the job again.
                if (isPaused) {
                    callback.onStop()
                    return // 暂停时不继续
                }
                if (isReversing) {
                    // Index 0 is still drawn, then currentIndex drops to -1, which ends the run on
                    // the next tick with onRun(-1).
                    if (currentIndex >= 0) {
                        updateCarPosition(activity, carMarker, callback, interval)
                        currentIndex--
                    } else {
                        handler.removeCallbacks(this)
                        callback.onRun(-1)
                        return
                    }
                } else {
                    // The job runs once more when currentIndex equals size, which snaps the marker
                    // to the last point and reports -1 as the end.
                    if (currentIndex < size) {
                        updateCarPosition(activity, carMarker, callback, interval)
                        currentIndex++
                    } else {
                        callback.onStop()
                        carMarker?.position = path.last()
                        handler.removeCallbacks(this)
                        callback.onRun(-1)
                        return
                    }
                }
                // 使用新 interval 重新安排下一次执行
                if (!activity.isDestroyed) {
                    handler.postDelayed(this, interval)
                } else {
                    handler.removeCallbacks(this)
                    callback.onStop()
                }
            }
        }
        // The start index is set after the job is built and before it is posted, so the first run
        // sees it.
        currentIndex = if (isReversing) {
            path.size - 1
        } else {
            0
        }
        handler.post(job!!)
    }

    private fun updateCarPosition(
        activity: Activity,
        carMarker: Marker?,
        callback: InterpolatePathCallback2,
        duration: Long,
    ) {
        if (isReversing) {
            // Reverse steps jump straight to a proportional position; for example, index 3 of 5
            // points gives progress 0.6.
            val progress = currentIndex.toFloat() / (path?.size ?: 1)
            val result = getInterpolatedLatLngAndBearing(path!!, progress)
            carMarker?.position = result.first
            carMarker?.setRotate(result.second)
            callback.onRun(currentIndex)
            return
        }
        // Number of 50 ms ticks per step; an interval of 1250 ms gives 25 ticks.
        val repeatTime = (duration / 50).toInt()
        var max = 0
        // A new step cancels the previous segment's ticker so that only one moves the marker.
        subRunnable?.let {
            handler.removeCallbacks(it)
        }
        val pointList = arrayListOf<LatLng>()
        path?.apply {
            // Only indices 1 to size-2 get a segment; at other indices pointList stays empty and
            // the ticker never moves the marker.
            if (size <= currentIndex) return@apply
            if (currentIndex <= 0) return@apply
            if (currentIndex >= size - 1) return@apply
            val p1 = get(currentIndex - 1)
            val p2 = get(currentIndex)
            val list = arrayListOf(p1, p2)
            val interpolate = interpolatePath(list, duration)
            if (interpolate.size > 1) {
                // Skips the first interpolated point.
                for (i in 1 until interpolate.size) {
                    pointList.add(interpolate[i])
                }
            }
        }
        subRunnable = Runnable {
            max++
            val ratio = max.toFloat() / repeatTime
            if (max <= repeatTime) {
                if (pointList.size > 1) {
                    val result = getInterpolatedLatLngAndBearing(pointList, ratio)
                    carMarker?.position = result.first
                    carMarker?.setRotate(result.second)
                }
            }
            if (!activity.isDestroyed) {
                handler.postDelayed(subRunnable!!, 50)
            } else {
                handler.removeCallbacks(subRunnable!!)
            }
        }
        handler.post(subRunnable!!)
        callback.onRun(currentIndex)
    }


    /**
     * Takes effect on the job's next run, where the interval is recomputed.
     */
    fun setSpeed(newSpeed: Float) {
        speed = newSpeed
    }

    fun reverseAnimation() {
        isReversing = true
        // gotoNextPoint gets the index before the decrement, while the field keeps the decremented
        // value.
        gotoNextPoint(currentIndex--)
    }

    /**
     * Shows the marker at the given index and pauses, then after pointDuration resumes forward
     * playback from the stored currentIndex.
     */
    private fun gotoNextPoint(currentIndex: Int) {
        callback?.onRun(currentIndex)
        isPaused = true
        if (path != null && path!!.isNotEmpty()) {
            if (currentIndex >= 0 && currentIndex < path!!.size) {
                val progress = currentIndex.toFloat() / path!!.size
                val result = getInterpolatedLatLngAndBearing(path!!, progress)
                carMarker?.position = result.first
                carMarker?.setRotate(result.second)
                gotoNextPointRunnable?.let { handler.removeCallbacks(it) }
                gotoNextPointRunnable = Runnable {
                    isPaused = false
                    isReversing = false
                    if (job != null) {
                        handler.removeCallbacks(job!!)
                        handler.post(job!!)
                    }
                }
                handler.postDelayed(gotoNextPointRunnable!!, pointDuration)
                return
            }
            isPaused = true
            callback?.onStop()
            isStop = true
            return
        }
        isPaused = true
        isStop = true
        callback?.onStop()
    }

    fun nextAnimation() {
        isReversing = false
        gotoNextPoint(currentIndex++)
    }

    fun resetAnimation() {
        isStop = false
        // Because isReversing is cleared first, the start index below is always 0.
        isReversing = false
        handler.removeCallbacks(job!!)
        currentIndex = if (isReversing && path != null) {
            path!!.size - 1
        } else {
            0
        }
        job?.let {
            handler.post(it)
        }
        carMarker?.position = path?.get(0)
    }

    fun stopAnimation() {
        // Leaves isPaused unchanged.
        handler.removeCallbacks(job!!)
        subRunnable?.let { handler.removeCallbacks(it) }
        gotoNextPointRunnable?.let { handler.removeCallbacks(it) }
    }

    fun pauseAnimation() {
        // Takes effect on the job's next run, which calls onStop.
        isPaused = true
    }

    fun resumeAnimation() {
        isPaused = false
        job?.let {
            handler.removeCallbacks(it)
            handler.post(it)
        }
    }
}
