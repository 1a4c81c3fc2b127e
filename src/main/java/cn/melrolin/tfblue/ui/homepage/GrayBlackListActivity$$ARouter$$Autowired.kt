package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `GrayBlackListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as GrayBlackListActivity
    // A missing extra returns the current field value, so the list type stays -1.
    substitute.alistType = substitute.intent.getIntExtra("alistType", substitute.alistType)
  }
}
