/*
 * When ARouter injects a CarInfoActivity, this copies the "intent_data" string extra into its
 * carNum. If the intent has no extras or no such key, carNum keeps its current value.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `CarInfoActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null
  override fun inject(obj: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: CarInfoActivity = obj as CarInfoActivity
    substitute.carNum = substitute.intent.extras?.getString("intent_data", substitute.carNum)
        ?: substitute.carNum
  }
}
