/*
 * Injects launch data into a CarMapLineActivity: it casts the target and copies the serializable
 * "intent_data" extra into its intentData field.
 */
package cn.melrolin.tfblue.ui.urban.carmap.lines

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.urban.car.CarMapData

/**
 * Autowired helper
 */
class `CarMapLineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CarMapLineActivity
        // A missing extra leaves intentData null, but an extra of another serializable type fails
        // this cast with a ClassCastException.
        target.intentData = target.intent.getSerializableExtra("intent_data") as CarMapData?
    }
}
