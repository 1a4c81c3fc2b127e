/*
 * Fills MapAlarmActivity's hideNote from the same-named intent extra and keeps the field's current
 * value when the extra is absent; ARouter's inject call reaches it through its generated class
 * name.
 */
package cn.melrolin.tfblue_carmap.ui.alarm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapAlarmActivity$$ARouter$$Autowired`:ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any other object.
        val service: MapAlarmActivity =  `object` as MapAlarmActivity

        service.hideNote = service.intent.getBooleanExtra("hideNote", service.hideNote)


    }
}
