/*
 * Moves a car marker along a route on the main thread. interpolatePath first adds straight-line
 * points to the route. A Handler then fires every 50 ms, places the marker at a growing fraction
 * of the path and turns it to face the current segment. The shared lastBearing keeps the last
 * heading, so zero-length segments reuse it.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.util.DLog

/**
 * Top-level state written by both bearing functions and kept across calls and animations.
 */
var lastBearing: Float = 0f

fun interpolatePath(path: List<LatLng>, targetPointCount: Long): List<LatLng> {
    if (path.size >= targetPointCount || path.size < 2) return path
    DLog.e("interpolatePath", "${path.size} -- $path")

    val result = mutableListOf<LatLng>()
    val totalSegments = path.size - 1
    val extraPoints = targetPointCount - path.size
    // Integer division gives every segment the same number of inner points; e.g. 3 points with
    // target 10 give 7 extra, 3 per segment.
    val pointsPerSegment = extraPoints / totalSegments
    val remainder = extraPoints % totalSegments

    for (i in 0 until totalSegments) {
        val start = path[i]
        val end = path[i + 1]
        result.add(start)
        val extra = pointsPerSegment
        for (j in 1..extra) {
            val fraction = j.toFloat() / (extra + 1)
            val lat = start.latitude + (end.latitude - start.latitude) * fraction
            val lng = start.longitude + (end.longitude - start.longitude) * fraction
            result.add(LatLng(lat, lng))
        }
    }
    result.add(path.last())
    return result
}


fun animateCarAlongPath(
    activity: Activity,
    carMarker: Marker?,
    originalPath: List<LatLng>,
    duration: Long,
    callback: InterpolatePathCallback
) {
    // The duration in milliseconds is used as the target point count.
    val path = interpolatePath(originalPath, duration)
    val handler = Handler(Looper.getMainLooper())
    // One step per 50 ms tick; 5000 ms gives 100 steps, and fraction runs from 0 to 1 inclusive.
    val totalSteps = (duration / 50).toInt()
    var currentStep = 0
    var rusStep = 0
    var index = 0
    // With 100 steps and 4 original points this is 25. The post-increment check then fires the
    // callback every 26 ticks with 0, 1, 2 and so on.
    val rusSize = totalSteps.div(originalPath.size)

    val stepDelay = 50L
    handler.post(object : Runnable {
        override fun run() {
            if (currentStep > totalSteps) {
                return
            }
            val fraction = currentStep.toFloat() / totalSteps
            val (interpolated, bearing) = getInterpolatedLatLngAndBearing(path, fraction)
            carMarker?.position = interpolated
            carMarker?.rotate = bearing
            currentStep++

            // Compares the value before the increment
            if (rusStep++ >= rusSize) {
                rusStep = 0
                if (index < 0) {
                    index = 0
                }
                callback.onRun(index++)
            }
            // 动画继续直到 activity 被销毁或动画结束
            if (activity.isDestroyed) {
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, stepDelay)
            }
        }
    })
}

fun getInterpolatedLatLngAndBearing(
    path: List<LatLng>,
    fraction: Float
): Pair<LatLng, Float> {
    // Fractional position along the path; 5 points at fraction 0.6 gives 2.4, which is 40% of the
    // way from point 2 to point 3.
    val index = (path.size - 1) * fraction
    var i = index.toInt()
    val nextIndex = (i + 1).coerceAtMost(path.size - 1)
    // At the end of the path, step back so the last segment is used
    if (i == nextIndex && path.size > 1) {
        i = nextIndex - 1
    }

    val start = path[i]
    val end = path[nextIndex]

    val lat = start.latitude + (end.latitude - start.latitude) * (index - i)
    val lng = start.longitude + (end.longitude - start.longitude) * (index - i)

    // 方向角计算（插值段中以起点到终点的 bearing）
    if (start.latitude != end.latitude || start.longitude != end.longitude) {
        lastBearing = getBearing(start, end)
    }


    return LatLng(lat, lng) to lastBearing
}

fun getBearing(fromPoint: LatLng, toPoint: LatLng): Float {
    // Angle of the segment from atan2(dLat, dLon), shifted by -180 degrees
    val dLon = (toPoint.longitude - fromPoint.longitude)
    val dLat = (toPoint.latitude - fromPoint.latitude)
    // Treats latitude and longitude as flat coordinates. Due east gives atan2 of 0, so the bearing
    // is -180.
    val bearing = (Math.toDegrees(Math.atan2(dLat, dLon)) - 180).toFloat()
     if (!(fromPoint.latitude == toPoint.latitude && fromPoint.longitude == toPoint.longitude)) {
        lastBearing = bearing
    }
    DLog.e(
        "getBearing",
        "${bearing} ${lastBearing}---$fromPoint -$toPoint"
    )
    return lastBearing
}
