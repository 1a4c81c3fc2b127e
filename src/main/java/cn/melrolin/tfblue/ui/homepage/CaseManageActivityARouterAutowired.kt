/*
 * Copies the "aMainId" int extra from a CaseManageActivity's launch intent into its aMainId field
 * when ARouter injection runs, and keeps the field's current value when the extra is absent.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * This is generated code . Do what you want . This class used by ARouter .
 */
class `CaseManageActivity$$ARouter$$Autowired` : ISyringe {
    private var  serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CaseManageActivity
        substitute.aMainId = substitute.intent.getIntExtra("aMainId", substitute.aMainId)
    }
}
