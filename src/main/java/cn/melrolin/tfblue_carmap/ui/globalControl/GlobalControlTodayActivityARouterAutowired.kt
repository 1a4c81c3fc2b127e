/*
 * Copies routing extras into a GlobalControlTodayActivity when ARouter injects it; theTime and
 * platType each keep their current value when the extra is absent.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GlobalControlTodayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as GlobalControlTodayActivity
        substitute.theTime = substitute.intent.extras?.getString("theTime", substitute.theTime)
                ?: substitute.theTime
        // platType must be non-null here, or the !! throws.
        substitute.platType = substitute.intent.getIntExtra("platType", substitute.platType!!)
    }
}
