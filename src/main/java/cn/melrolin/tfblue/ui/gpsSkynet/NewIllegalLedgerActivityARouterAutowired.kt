/*
 * Copies the serialized "intent_data" extra into NewIllegalLedgerActivity.item when ARouter
 * injects that activity.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.wj.gps.RestrictAreaDetailBean

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `NewIllegalLedgerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewIllegalLedgerActivity
        // A missing extra leaves item null, and an extra of another type makes this cast throw.
        substitute.item = substitute.intent.getSerializableExtra("intent_data") as RestrictAreaDetailBean?
    }
}
