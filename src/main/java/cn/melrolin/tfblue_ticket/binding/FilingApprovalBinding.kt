/*
 * Rebuilds a LinearLayout as a column of call rows, one CallPhoneView per contact name and phone.
 */
package cn.melrolin.tfblue_ticket.binding

import android.view.View
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.bean.NodeInfoBean

import com.sellatra.commonlib.base.mvvm.widget.CallPhoneView
import com.sellatra.commonlib.util.extension.dp2px

class FilingApprovalBinding {
	companion object {
		@BindingAdapter(requireAll = false, value = ["setPhoneData"])
		@JvmStatic
		fun addContacts(ll: LinearLayout, data: ArrayList<NodeInfoBean.Contact.ContactItem>?) {
			val context = ll.context
			ll.removeAllViews()
			(data ?: ArrayList()).forEach {
				val callPhoneView = CallPhoneView(context)
				callPhoneView.setupAttrs(it.name, it.phone)
				// childCount is zero only before the first row, so a 1dp by 15dp spacer goes
				// between rows, never before the first; a null list leaves the layout empty.
				if (ll.childCount != 0) {
					val view = View(context)
					val params = LinearLayout.LayoutParams(dp2px(1f), dp2px(15f))
					view.layoutParams = params
					ll.addView(view)
				}
				ll.addView(callPhoneView)
			}
		}
	}

}
