/*
 * Copies the "intent_type" string extra of a LoginAreaActivity's launching intent into its
 * locationText field. When there are no extras or the key is missing, the field keeps its current
 * value.
 */
package cn.melrolin.tfblue_home.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginAreaActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any target that is not a LoginAreaActivity.
        val substitute: LoginAreaActivity = target as LoginAreaActivity

        if (substitute.intent.extras != null) {
            substitute.locationText = substitute.intent
                .extras?.getString("intent_type", substitute.locationText) ?: substitute.locationText
        }
    }

}
