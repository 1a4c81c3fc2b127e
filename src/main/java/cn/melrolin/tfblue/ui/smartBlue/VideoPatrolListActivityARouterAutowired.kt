/*
 * Copies launch extras into VideoPatrolListActivity's injectable fields when its onCreate calls
 * ARouter's inject. optionsEnum is cast from the serializable "OptionsEnum" extra and becomes null
 * when that extra is absent. Every other field keeps its current value when its extra is missing.
 * Each key is the field's Autowired name, or the field name when no name is given.
 */
package cn.melrolin.tfblue.ui.smartBlue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

public class `VideoPatrolListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoPatrolListActivity
    substitute.optionsEnum = substitute.getIntent().getSerializableExtra("OptionsEnum") as PatrolOptionsDialog.OptionsEnum?
    substitute.ainstanceId = substitute.getIntent().getIntExtra("intentType", substitute.ainstanceId)
    substitute.adepartmentId = substitute.getIntent().getIntExtra("adepartmentId", substitute.adepartmentId)
    substitute.atitleStr = substitute.getIntent().getExtras()?.getString("atitleStr") ?: substitute.atitleStr
    substitute.asubTitleStr = substitute.getIntent().getExtras()?.getString("asubTitleStr") ?: substitute.asubTitleStr
    substitute.auuid = substitute.getIntent().getExtras()?.getString("auuid") ?: substitute.auuid
    // String extras are read through getExtras, so a missing bundle also keeps the default "1".
    substitute.intentType = substitute.getIntent().getExtras()?.getString("intent_type") ?: substitute.intentType
  }
}
