/*
 * Appends an empty spacer of the given height in dp to a LinearLayout; a null root makes the !!
 * throw.
 */
package cn.melrolin.tfblue_ticket.binding

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sellatra.commonlib.util.extension.dp2px

fun addBlackView(root: LinearLayout?,height:Float) {
	val view = View(root?.context)
	val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(height))
	view.layoutParams = params
	root!!.addView(view)
}
