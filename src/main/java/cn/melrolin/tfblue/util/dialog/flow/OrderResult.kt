/*
 * Shows a dialog in the radius10 style; onCreate runs initDialog and then turns off cancelling by
 * the back key.
 */
package cn.melrolin.tfblue.util.dialog.flow

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import cn.melrolin.tfblue.R

/**
 * 订单结果弹框
 */
class OrderResult(private val ctx: Context) : Dialog(ctx, R.style.radius10DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setCancelable(false)
    }

    private fun initDialog() {


    }

}
