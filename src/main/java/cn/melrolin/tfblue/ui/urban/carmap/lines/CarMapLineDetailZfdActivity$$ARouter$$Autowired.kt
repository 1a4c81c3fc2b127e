/*
 * Copies the "intent_data" string extra into the activity's intentDataStr, keeping the field's
 * current value when the extras bundle or that key is missing.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarMapLineDetailZfdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type throws ClassCastException.
        target as CarMapLineDetailZfdActivity

        target.intentDataStr = target.intent.getExtras()?.getString("intent_data", target.intentDataStr) ?: target.intentDataStr
    }
}
