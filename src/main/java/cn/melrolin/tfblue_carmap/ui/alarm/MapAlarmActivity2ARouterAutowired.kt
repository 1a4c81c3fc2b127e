/*
 * Copies the "points" intent extra into MapAlarmActivity2.data when ARouter injects the activity.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapAlarmActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MapAlarmActivity2
        // The existing value is kept when there are no extras or the key is absent.
        substitute.data = if (null == substitute.intent.extras) substitute.data else substitute.intent.extras!!.getString("points",
            substitute.data)
    }
}
