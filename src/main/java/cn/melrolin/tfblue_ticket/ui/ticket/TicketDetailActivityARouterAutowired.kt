/*
 * Fills TicketDetailActivity.ticketData from the intent that launched it.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import cn.melrolin.tfblue_ticket.bean.TicketData

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TicketDetailActivity
    // A missing "intent_data" extra leaves ticketData null, and an extra of another type throws
    // ClassCastException.
    substitute.ticketData = substitute.intent.getSerializableExtra("intent_data") as TicketData?
  }
}
