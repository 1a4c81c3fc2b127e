/*
 * Binds each TicketData row and, when the row is tapped, opens the ticket detail route with the
 * item passed as a Serializable extra.
 */
package cn.melrolin.tfblue_ticket.adpter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue_ticket.R
import cn.melrolin.tfblue_ticket.bean.TicketData
import cn.melrolin.tfblue_ticket.databinding.ListItemTicketItemBinding
import com.sellatra.commonlib.base.mvvm.adapter.SimpleBaseBindingAdapter
import com.sellatra.commonlib.base.router.ARouterIntent
import java.io.Serializable

class TicketListAdapter(context: Context?)
    : SimpleBaseBindingAdapter<TicketData, ListItemTicketItemBinding>(context!!, R.layout.list_item_ticket_item) {
    override fun onSimpleBindItem(binding: ListItemTicketItemBinding?, item: TicketData?,
                                  holder: RecyclerView.ViewHolder?, index: Int, lastIndex: Boolean) {
        binding!!.data = item
        binding.root.setOnClickListener {
            // The cast throws if the item is null or TicketData is not Serializable.
            ARouterIntent.startActivityWithSerializable("/tfblue_ticket/TicketDetailActivity", item as Serializable)
        }
    }
}
