/*
 * Copies launch-intent extras into CommonFlowActivity's public fields when ARouter inject runs in
 * its onCreate; a missing extra leaves the field's current value, so the a-prefixed fields stay -1
 * or empty.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonFlowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommonFlowActivity
        substitute.currentBigChoose =
            substitute.intent.getIntExtra("selectedIndex", substitute.currentBigChoose)
        substitute.abusinessId =
            substitute.intent.getIntExtra("abusinessId", substitute.abusinessId)

        substitute.asearchDepartmentId =
            substitute.intent.getIntExtra("asearchDepartmentId", substitute.asearchDepartmentId)

        substitute.asearchInstanceId =
            substitute.intent.getIntExtra("asearchInstanceId", substitute.asearchInstanceId)

        // A null extras bundle, or a null stored string, keeps atitleText as it was.
        substitute.atitleText = substitute.intent.extras.let {
            it?.getString("atitleText", substitute.atitleText)
        } ?: substitute.atitleText
    }
}
