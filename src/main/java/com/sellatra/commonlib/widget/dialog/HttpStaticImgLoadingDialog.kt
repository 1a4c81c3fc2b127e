/*
 * Shows a non-cancelable dialog with a fixed image and a hint text, sized from the screen width
 * when onCreate builds it.
 */
package com.sellatra.commonlib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sellatra.commonlib.R
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.extension.dp2px

class HttpStaticImgLoadingDialog(private val ctx: Context,private val resId : Int,private val hintStr : String) : Dialog(ctx, R.style.MNCustomDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    private fun setupView() {
        val view = View.inflate(ctx, R.layout.dialog_http_static_img_logading, null)
        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        ivImg.setImageResource(resId)
        tvHint.text = hintStr
        // Width is the screen width minus dp2px(126f), and height is half of that, truncated. For
        // example, 1080 minus 378 gives 702 by 351 pixels.
        setContentView(view,ViewGroup.LayoutParams(DeviceInfo.screenWidth - dp2px(126f),
                (0.5*(DeviceInfo.screenWidth - dp2px(126f))).toInt()))
        // Neither back press nor outside taps close it, so the owner has to dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
