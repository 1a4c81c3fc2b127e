/*
 * Sets the activity's blueIndex from the int extra intent_data and its type from the string extra
 * intent_type, each keeping the field's current value when the extra is missing.
 */
package cn.melrolin.tfblue.ui.homepage.videoInspection

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras into the activity's fields. */
public class `VideoInspectionPageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoInspectionPageActivity
    substitute.blueIndex = substitute.getIntent().getIntExtra("intent_data", substitute.blueIndex)
    // The extras bundle is checked for null first, so an intent without extras leaves type
    // unchanged instead of throwing.
    substitute.type = if (substitute.getIntent().getExtras() == null) substitute.type else substitute.getIntent().getExtras()!!.getString("intent_type", substitute.type)
  }
}
