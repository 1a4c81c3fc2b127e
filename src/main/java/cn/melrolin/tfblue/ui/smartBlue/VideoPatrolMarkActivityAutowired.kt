/*
 * Reads the "intent_data" serializable extra from the activity's intent into intentData; onCreate
 * triggers this through ARouter inject before it uses the value.
 */
package cn.melrolin.tfblue.ui.smartBlue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.blue.BlueSisterData

// ARouter finds this injector by its class name
class `VideoPatrolMarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoPatrolMarkActivity
        // The cast yields null when the extra is absent.
        substitute.intentData = substitute.intent.getSerializableExtra("intent_data") as BlueSisterData?
    }
}
