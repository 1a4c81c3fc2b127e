/*
 * Copies the "aisHistory" int extra from the launch intent into a WeekAchieveActivity's aisHistory
 * field when ARouter injects it. If the extra is absent, the field keeps its current value, which
 * is -1 unless set.
 */
package cn.melrolin.tfblue.ui.wj

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WeekAchieveActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WeekAchieveActivity?
    substitute!!.aisHistory = substitute.intent.getIntExtra("aisHistory", substitute.aisHistory)
  }
}
