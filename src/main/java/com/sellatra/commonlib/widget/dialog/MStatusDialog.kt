package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A short status notice: an icon over a message on a dark rounded card, gone again after a while.
 */
class MStatusDialog(private val ctx: Context) {
    val rootView: LinearLayout = LinearLayout(ctx)
    private val ivIcon = ImageView(ctx)
    private val tvMsg = TextView(ctx)
    private val dialog = Dialog(ctx)
    private val handler = Handler(Looper.getMainLooper())

    init {
        rootView.orientation = LinearLayout.VERTICAL
        rootView.gravity = Gravity.CENTER
        val pad = dp(16f)
        rootView.setPadding(pad, pad, pad, pad)
        rootView.minimumWidth = dp(120f)
        rootView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = dp(8f).toFloat()
        }
        rootView.addView(ivIcon, LinearLayout.LayoutParams(dp(36f), dp(36f)))
        tvMsg.setTextColor(Color.WHITE)
        tvMsg.textSize = 14f
        tvMsg.gravity = Gravity.CENTER
        rootView.addView(tvMsg, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(8f)
        })
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rootView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0f)
    }

    @JvmOverloads
    fun show(msg: String?, drawable: Drawable?, duration: Long = 2000) {
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        tvMsg.text = msg ?: ""
        ivIcon.setImageDrawable(drawable)
        ivIcon.visibility = if (drawable == null) android.view.View.GONE else android.view.View.VISIBLE
        dialog.show()
        handler.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, duration)
    }

    private fun dp(v: Float): Int = (v * ctx.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        @JvmStatic
        fun getInstance(ctx: Context): MStatusDialog = MStatusDialog(ctx)
    }
}
