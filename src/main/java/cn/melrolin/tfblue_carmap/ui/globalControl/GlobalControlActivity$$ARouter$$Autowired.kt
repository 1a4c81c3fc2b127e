/*
 * Copies the instanceId, theTime and departmentId extras from the launch intent into a
 * GlobalControlActivity. When an extra is absent, getIntExtra and getString return the field's
 * current value, so the -1 defaults and today's time stay in place.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GlobalControlActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GlobalControlActivity

        // Field autowired
        substitute.instanceId = substitute.getIntent().getIntExtra("instanceId", substitute.instanceId!!)
        // getString is called on the extras bundle itself, so a null bundle is checked first and
        // leaves theTime unchanged.
        substitute.theTime = if (substitute.getIntent().extras == null)
            substitute.theTime
        else
            substitute.getIntent().extras!!.getString("theTime", substitute.theTime)
        substitute.departmentId = substitute.getIntent().getIntExtra("departmentId", substitute.departmentId!!)
    }
}
