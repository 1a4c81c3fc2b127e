/*
 * Copies the "intent_data" string extra of the launching intent into the target
 * CarMapLineDetailZydActivity's intentDataStr when ARouter injection runs.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarMapLineDetailZydActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute =
            target as CarMapLineDetailZydActivity
        // If the intent has no extras, or the extras lack that key, the field keeps the value it
        // already had.
        substitute.intentDataStr = ((if ((substitute.intent.extras == null)) substitute.intentDataStr else (substitute.intent.extras!!
            .getString(
                "intent_data",
                substitute.intentDataStr
            ))))
    }
}
