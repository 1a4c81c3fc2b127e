package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `FlowFormActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FlowFormActivity
    // A missing extra returns the current field value, so the ids stay -1.
    substitute.flutterFlowId = substitute.intent.getIntExtra("flutterFlowId", substitute.flutterFlowId)
    substitute.flutterNodeId = substitute.intent.getIntExtra("flutterNodeId", substitute.flutterNodeId)
    substitute.flutterTitleText = substitute.intent.extras?.getString("flutterTitleText", substitute.flutterTitleText) ?: substitute.flutterTitleText
  }
}
