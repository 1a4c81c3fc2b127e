/*
 * Shows a name label and a phone number and opens the dialer when tapped. Data binding feeds name
 * and phone through the companion adapter into setupAttrs, which fills the text views. The click
 * handler is installed during construction and reads the phone text only at tap time, so a number
 * set later is still the one dialed.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sellatra.commonlib.R

class CallPhoneView : LinearLayout {
    private fun setupView(ctx: Context) {
        LayoutInflater.from(ctx).inflate(R.layout.widget_call_phone_view, this, true)
        findViewById<TextView>(R.id.tvCall).setOnClickListener {
            // Builds a tel: URI from whatever tvPhone shows when clicked; NEW_TASK is set because
            // the view's context need not be an Activity.
            ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${findViewById<TextView>(R.id.tvPhone).text}")).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    constructor(context: Context?) : super(context) {
        setupView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context!!)

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context!!)

    }

    fun setupAttrs(name: String, phone: String) {
        // A full-width colon is appended after the name, so the label always ends with it, even
        // for the default name.
        findViewById<TextView>(R.id.tvName).text = "$name："
        findViewById<TextView>(R.id.tvPhone).text = phone
    }

    companion object {
        @BindingAdapter(value = ["name", "phone"], requireAll = false)
        @JvmStatic
        fun setupAttrs(view: CallPhoneView, name: String?, phone: String?) {
            view.setupAttrs(name ?: "姓名", phone ?: "")
        }
    }
}
