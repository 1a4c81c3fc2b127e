/*
 * Copies the intent's int extra "abusinessId" into SettlementAlarmActivity.abusinessId, keeping
 * its -1 default when the extra is absent; the activity runs this through ARouter inject in
 * onCreate.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SettlementAlarmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as SettlementAlarmActivity
        substitute.abusinessId = substitute.getIntent().getIntExtra(
            "abusinessId", substitute.abusinessId
        )
    }
}
