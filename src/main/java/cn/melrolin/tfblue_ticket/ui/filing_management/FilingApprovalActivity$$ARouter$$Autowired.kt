/*
 * Copies the "intent_data" int extra into FilingApprovalActivity.reportId when ARouter injects the
 * activity, keeping the field's current value, 0 by default, when the extra is absent.
 */
package cn.melrolin.tfblue_ticket.ui.filing_management

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FilingApprovalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: FilingApprovalActivity = target as FilingApprovalActivity
        substitute.reportId = substitute.intent.getIntExtra("intent_data", substitute.reportId )
    }
}
