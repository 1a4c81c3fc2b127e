package cn.melrolin.tfblue_ticket.ui.filing_management

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FilingAuditFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as FilingAuditFragment
        // A missing arguments bundle keeps the field's current value. A missing key keeps the field's current
        // value.
        substitute.isOverdue = substitute.arguments?.getBoolean("isOverdue", substitute.isOverdue) ?: substitute.isOverdue
    }
}
