/*
 * Copies the "planId" int and "intent_type" string arguments onto the fragment's fields, falling
 * back to each field's current value (0 and "") when a key is missing.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the arguments into [FilingLineDetailFragment]; ARouter finds this class by its name.
 */
public class `FilingLineDetailFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FilingLineDetailFragment
        // Bundle.getInt returns the default when the key is missing or holds a non-int value, so a
        // planId passed as text leaves the field at 0, unlike the activity's injector, which
        // parses text.
        substitute.planId = substitute.arguments!!.getInt("planId", substitute.planId)

        substitute.intentType = substitute.arguments!!.getString("intent_type", substitute.intentType)
    }
}
