/*
 * Fills FilingDischargeDetailActivity.listId from the "intent_data" int extra when ARouter injects
 * the activity. It keeps the field's current value, normally 0, if the extra is absent.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management.discharge

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FilingDischargeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FilingDischargeDetailActivity
        substitute.listId = substitute.getIntent().getIntExtra("intent_data", substitute.listId)
    }
}
