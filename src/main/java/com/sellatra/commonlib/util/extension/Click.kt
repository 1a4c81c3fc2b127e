package com.sellatra.commonlib.util.extension

import android.view.View
import java.util.WeakHashMap

// The same pause as KayoUtils.isFirstClick, but kept per view.
private const val LAZY_CLICK_DELAY_TIME = 200L
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * True for a click on v that comes at least LAZY_CLICK_DELAY_TIME ms after the last one passed on
 * the same view; a quicker repeat is dropped and does not restart the pause.
 */
fun clickEnable(v: View): Boolean {
    val now = System.currentTimeMillis()
    val last = lastClickTimes[v]
    if (last != null && now - last < LAZY_CLICK_DELAY_TIME) return false
    lastClickTimes[v] = now
    return true
}
