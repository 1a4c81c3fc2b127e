/*
 * Sets the fragment's useBlue2 from the boolean argument of that name, with the field's current
 * value as the default when the key is absent.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route arguments into the fragment's fields. */
public class `VideoInspectionFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoInspectionFragment
    // The arguments bundle is asserted non-null, so a fragment created without arguments throws
    // here.
    substitute.useBlue2 = substitute.getArguments()!!.getBoolean("useBlue2", substitute.useBlue2)
  }
}
