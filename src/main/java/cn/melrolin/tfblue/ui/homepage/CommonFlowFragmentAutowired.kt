/*
 * Copies the fragment's arguments Bundle into its four @Autowired fields, keeping each field's
 * current value when its key is absent. createView later applies any non-default value over the
 * constructor values.
 */
package cn.melrolin.tfblue.ui.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonFlowFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: CommonFlowFragment = `object` as CommonFlowFragment
        // arguments!! throws NullPointerException when the fragment has no arguments Bundle.
        substitute.abusinessId = substitute.arguments!!.getInt("abusinessId", substitute.abusinessId)
        substitute.asearchDepartmentId = substitute.arguments!!.getInt("asearchDepartmentId", substitute.asearchDepartmentId)
        substitute.asearchInstanceId = substitute.arguments!!.getInt("asearchInstanceId", substitute.asearchInstanceId)
        substitute.atitleText = substitute.arguments!!.getString("atitleText", substitute.atitleText)
    }

}
