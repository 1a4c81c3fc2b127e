/*
 * Copies the instanceId and departmentId int extras from the launch intent into a
 * GlobalControlActivity2. When an extra is missing, each field keeps its current value, which is
 * -1 by default.
 */
package cn.melrolin.tfblue_carmap.ui.globalControl

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GlobalControlActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if this injector is handed any other target type.
        val substitute = target as GlobalControlActivity2

        // Field autowired
        substitute.instanceId = substitute.getIntent().getIntExtra("instanceId", substitute.instanceId!!)
        substitute.departmentId = substitute.getIntent().getIntExtra("departmentId", substitute.departmentId!!)
    }
}
