/*
 * Injects launch data into a CarMapLineDetailCsActivity by copying the string "intent_data" extra
 * into its intentDataStr field.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired helper
 */
class `CarMapLineDetailCsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CarMapLineDetailCsActivity
        // When the extras or the key are absent, the field keeps its current value, both through
        // the default and through the elvis fallback.
        target.intentDataStr = target.intent.extras?.getString("intent_data", target.intentDataStr) ?: target.intentDataStr
    }
}
