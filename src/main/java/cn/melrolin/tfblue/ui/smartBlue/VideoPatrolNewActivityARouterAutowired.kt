/*
 * Fills VideoPatrolNewActivity's flutterInstanceId, flutterDepartmentId, flutterCallType, aoption
 * and optionsEnum from the launching Intent when that activity injects itself through ARouter.
 * Each Int is read under a key equal to its field name, while optionsEnum is read from
 * "OptionsEnum".
 */
package cn.melrolin.tfblue.ui.smartBlue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

/**
 * Int extras fall back to the field's current value, and optionsEnum is set to null when its
 * extra is absent.
 */
public class `VideoPatrolNewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoPatrolNewActivity
    substitute.flutterInstanceId = substitute.getIntent().getIntExtra("flutterInstanceId", substitute.flutterInstanceId)
    substitute.flutterDepartmentId = substitute.getIntent().getIntExtra("flutterDepartmentId", substitute.flutterDepartmentId)
    substitute.flutterCallType = substitute.getIntent().getIntExtra("flutterCallType", substitute.flutterCallType)
    substitute.aoption = substitute.getIntent().getIntExtra("aoption", substitute.aoption)
    // A missing extra casts to null, but an extra of another serializable type makes this cast
    // throw.
    substitute.optionsEnum = substitute.getIntent().getSerializableExtra("OptionsEnum") as PatrolOptionsDialog.OptionsEnum?
  }
}
