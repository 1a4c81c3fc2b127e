/*
 * Copies the "adate" intent extra into a CreditPointsActivity's adate field when ARouter's inject
 * is called from onCreate. When there are no extras or no such key, the field keeps its current
 * value.
 */
package cn.melrolin.tfblue.ui.wj.administrator

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreditPointsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw.
        val substitute = target as CreditPointsActivity
        // getString is given the current adate as its default, so a missing key leaves the field
        // unchanged.
        substitute.adate = if (null == substitute.intent.extras) substitute.adate else substitute.intent.extras!!.getString("adate", substitute.adate)
    }
}
