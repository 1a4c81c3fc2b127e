/*
 * Copies the "intent_data" int extra into the activity's reportId when ARouter injects it. If the
 * extra is missing, the current value (0 by default) is kept, because it is passed as the
 * fallback. Casting the target fails for any class other than FilingDetailActivity.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `FilingDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target
        val childSubstitute = substitute as FilingDetailActivity
        childSubstitute.reportId = childSubstitute.intent.getIntExtra("intent_data", childSubstitute.reportId)
    }
}
