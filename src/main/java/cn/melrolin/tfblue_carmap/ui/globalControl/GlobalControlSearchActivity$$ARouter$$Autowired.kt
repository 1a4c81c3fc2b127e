/*
 * Fills a GlobalControlSearchActivity's theTime and platType from the launch intent. When the
 * matching extra is missing, each field keeps today's time or 0.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GlobalControlSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GlobalControlSearchActivity

        // Field autowired
        substitute.theTime = if (substitute.getIntent().extras == null)
            substitute.theTime
        else
            substitute.getIntent().extras!!.getString("theTime", substitute.theTime)
        substitute.platType = substitute.getIntent().getIntExtra("platType",
                substitute.platType!!)
    }
}
