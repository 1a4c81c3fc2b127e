/*
 * Fills the three a-prefixed fields of ExamineCarCleanActivity from Intent extras with matching
 * keys. A field keeps its current value when its extra is absent.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting ExamineCarCleanActivity
class `ExamineCarCleanActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExamineCarCleanActivity
        // When the Intent has no extras at all, the field keeps its own value.
        substitute.aCarNum = substitute.intent.extras?.getString("aCarNum", substitute.aCarNum) ?: substitute.aCarNum
        substitute.aImgType = substitute.intent.getIntExtra("aImgType", substitute.aImgType)
        substitute.aFirstGotoFlutter = substitute.intent.getBooleanExtra("aFirstGotoFlutter", substitute.aFirstGotoFlutter)
    }
}
