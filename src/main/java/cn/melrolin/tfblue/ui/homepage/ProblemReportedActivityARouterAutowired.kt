/*
 * Copies the "abusinessId" int extra from the activity's intent into its abusinessId field when
 * ARouter injects it, keeping the field's current value if the extra is missing.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProblemReportedActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ProblemReportedActivity
    substitute.abusinessId = substitute.getIntent().getIntExtra("abusinessId", substitute.abusinessId)
  }
}
