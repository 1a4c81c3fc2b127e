package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

/**
 * The app's waiting card (one at a time) and its status notices: Ok green, Nok red, Info blue;
 * Short about 1.5 s, Long about 3 s. Without a live activity the notice falls back to a toast.
 */
class MProgressDialog {

    companion object {
        private var progressDialog: Dialog? = null
        private const val SHORT = 1500L
        private const val LONG = 3000L
        private val OK = Color.parseColor("#1DB371")
        private val NOK = Color.parseColor("#F5222D")
        private val INFO = Color.parseColor("#1E6FF4")

        private fun alive(context: Context?): Boolean =
            context is Activity && !context.isFinishing && !context.isDestroyed

        @JvmStatic
        @JvmOverloads
        fun showProgress(context: Context?, msg: String? = "加载中...", onDismiss: DialogInterface.OnDismissListener? = null) {
            dismissProgress()
            if (!alive(context)) return
            val ctx = context!!
            fun dp(v: Float): Int = (v * ctx.resources.displayMetrics.density + 0.5f).toInt()
            val root = LinearLayout(ctx)
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER
            val pad = dp(16f)
            root.setPadding(pad, pad, pad, pad)
            root.minimumWidth = dp(110f)
            root.background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = dp(8f).toFloat()
            }
            root.addView(ProgressBar(ctx), LinearLayout.LayoutParams(dp(36f), dp(36f)))
            if (!msg.isNullOrEmpty()) {
                val tv = TextView(ctx)
                tv.text = msg
                tv.setTextColor(Color.WHITE)
                tv.textSize = 14f
                root.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(8f)
                })
            }
            val dialog = Dialog(ctx)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener(onDismiss)
            dialog.show()
            progressDialog = dialog
        }

        @JvmStatic
        fun dismissProgress() {
            val dialog = progressDialog ?: return
            progressDialog = null
            try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showStatus(context: Context?, msg: String?, color: Int, duration: Long) {
            if (msg.isNullOrEmpty() || context == null) return
            if (!alive(context)) {
                Toast.makeText(context.applicationContext, msg, if (duration > SHORT) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
                return
            }
            val icon = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
            MStatusDialog.getInstance(context).show(msg, icon, duration)
        }

        @JvmStatic
        fun showToastShortOk(context: Context?, msg: String?) = showStatus(context, msg, OK, SHORT)

        @JvmStatic
        fun showToastLongOk(context: Context?, msg: String?) = showStatus(context, msg, OK, LONG)

        @JvmStatic
        fun showToastShortNok(context: Context?, msg: String?) = showStatus(context, msg, NOK, SHORT)

        @JvmStatic
        fun showToastLongNok(context: Context?, msg: String?) = showStatus(context, msg, NOK, LONG)

        @JvmStatic
        fun showToastShortInfo(context: Context?, msg: String?) = showStatus(context, msg, INFO, SHORT)

        @JvmStatic
        fun showToastLongInfo(context: Context?, msg: String?) = showStatus(context, msg, INFO, LONG)

        /** An error notice shown for duration milliseconds. */
        @JvmStatic
        fun showErrorToast(context: Context?, msg: String?, duration: Int) = showStatus(context, msg, NOK, duration.toLong())
    }
}
