package com.sellatra.commonlib.util.extension

import com.sellatra.commonlib.base.BaseApplication

//根据手机的分辨率从 dp 的单位 转成为 px(像素)
fun dp2px(dp: Float): Int {
    // Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5, which is 28px.
    val scale = BaseApplication.context.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

//根据手机的分辨率从 px(像素) 的单位 转成为 dp
fun px2dp(px: Float): Int {
    // Uses the same nearest rounding as dp2px, e.g. 28px at density 2.75 gives 10dp.
    val scale = BaseApplication.context.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

// The forms the callers write: dp2px(5) with an Int, 18F.dp2px() and 3f.dp2px.
fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)
val Float.dp2px: Int get() = dp2px(this)
