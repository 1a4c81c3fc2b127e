/*
 * Fills IllegalAccidentActivity.carNum from its launch intent when ARouter injection runs.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IllegalAccidentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as IllegalAccidentActivity
        // If there are no extras, or intent_data is absent, carNum keeps its current value, which
        // starts as an empty string.
        substitute.carNum = substitute.intent.extras?.getString("intent_data", substitute.carNum) ?: substitute.carNum

    }
}
