package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the intent extras into [FilingLineDetailActivity]; ARouter finds this class by its name.
 */
public class `FilingLineDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FilingLineDetailActivity
        // The plan id comes as a number or as its text (a ticket's plan, the transport audit); if the "intent_data"
        // extra is missing, planId keeps its current value, 0 by default.
        substitute.planId = substitute.intent.extras?.get("intent_data")?.toString()?.toIntOrNull() ?: substitute.planId

        // With no extras at all, intentType keeps its current value. getString also falls back to
        // it when only the key is absent.
        substitute.intentType = if (substitute.intent.extras == null) substitute.intentType else substitute.intent.extras!!.getString("intent_type", substitute.intentType)
    }
}
