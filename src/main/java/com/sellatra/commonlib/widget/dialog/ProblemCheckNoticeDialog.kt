/*
 * Shows a message in a rounded dialog that cannot be cancelled by back press or outside touch and
 * is closed only by its confirm button. The two TextViews are looked up lazily, so they resolve
 * only after initDialog has set the content view.
 */
package com.sellatra.commonlib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.sellatra.commonlib.R

class ProblemCheckNoticeDialog(private val ctx: Activity, private val msg: String) : Dialog(ctx, R.style.radius12DialogStyle) {
    private val tvContent: TextView by lazy { findViewById<TextView>(R.id.tvContent) }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tvConfirm) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setCancelable(false)
    }

    private fun initDialog() {
        val view = View.inflate(ctx, R.layout.dialog_check_notice, null)
        setContentView(view)
        setCanceledOnTouchOutside(false)
        tvContent.text = msg
        // The confirm button calls hide(), so the dialog goes out of view; the message text is set
        // once, when the dialog is created.
        tvConfirm.setOnClickListener { hide() }
    }
}
