/*
 * Copies the carInfo and carNum extras from the launching intent into a TicketListActivity.
 */
package cn.melrolin.tfblue_ticket.ui.ticket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TicketListActivity
    // Each field passes its current value as the default, so an absent extra leaves false or the
    // empty string.
    substitute.carInfo = substitute.intent.getBooleanExtra("carInfo", substitute.carInfo)
    // With no extras bundle at all carNum is left as it is, and getString with a default also
    // keeps it when the key is missing.
    substitute.carNum = if (null == substitute.intent.extras) substitute.carNum else substitute.intent.extras!!.getString("carNum",
        substitute.carNum)
  }
}
