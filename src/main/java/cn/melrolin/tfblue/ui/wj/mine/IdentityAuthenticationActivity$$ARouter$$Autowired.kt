/*
 * Copies the boolean "intent_data" extra of the launching intent into an
 * IdentityAuthenticationActivity's intentData field, and keeps the field's current value when the
 * extra is absent; it also looks up the serialization service.
 */
package cn.melrolin.tfblue.ui.wj.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IdentityAuthenticationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target = `object` as IdentityAuthenticationActivity
    target.intentData = target.intent.getBooleanExtra("intent_data", target.intentData)
  }
}
