/*
 * Copies routed extras into a FlowDetailActivity's public fields when ARouter injects it. Each
 * field keeps its current value when its extra is absent, so the activity's defaults (-1 and "")
 * mean "not supplied".
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `FlowDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if ARouter hands over any other target type.
    val substitute = target as FlowDetailActivity
    substitute.flutterFlowId = substitute.intent.getIntExtra("flutterFlowId", substitute.flutterFlowId)
    // With no extras bundle at all, the elvis keeps the current title; with a bundle but no key,
    // getString returns the given default.
    substitute.atitleText = substitute.intent.extras?.getString("atitleText", substitute.atitleText) ?: substitute.atitleText
  }
}
