/*
 * Fills IllegalCarActivity.carNum from its launch intent when ARouter injection runs.
 * initViewModel calls that injection before it copies carNum into the view model.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IllegalCarActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as IllegalCarActivity
        // Missing extras or a missing intent_data key leave carNum unchanged.
        substitute.carNum = substitute.intent.extras?.getString("intent_data", substitute.carNum) ?: substitute.carNum

    }
}
