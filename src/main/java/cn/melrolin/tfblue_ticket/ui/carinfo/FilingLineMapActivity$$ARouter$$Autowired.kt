/*
 * Fills FilingLineMapActivity's fields from its launching intent during ARouter injection. The
 * ints and carNum keep their current values when absent. The two route lists are parsed from JSON
 * string extras through ARouter's SerializationService, and the plan and ticket come from
 * serializable extras.
 */
package cn.melrolin.tfblue_ticket.ui.carinfo

import android.util.Log

import cn.melrolin.tfblue_ticket.bean.CarInfo
import cn.melrolin.tfblue_ticket.bean.CarMapPhoto
import cn.melrolin.tfblue_ticket.bean.DrivenRoute
import cn.melrolin.tfblue_ticket.bean.TicketData

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `FilingLineMapActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null
  override fun inject(obj: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: FilingLineMapActivity = obj as FilingLineMapActivity
    // getIntExtra uses the field's current value as the default, so a missing queryType stays -1
    // and a missing routeIndex stays 0.
    substitute.queryType = substitute.intent.getIntExtra("queryType", substitute.queryType)
    substitute.routeIndex = substitute.intent.getIntExtra("routeIndex", substitute.routeIndex)
    substitute.carNum = substitute.intent.extras?.getString("carNum", substitute.carNum)
        ?: substitute.carNum
    // Without a SerializationService the lists are not parsed: an error is logged and drivenRoutes
    // keeps its null default, which the activity then replaces from ARouterTicketStaticData.
    if (null != serializationService) {
      substitute.drivenRoutes = serializationService!!.parseObject<MutableList<DrivenRoute>>(substitute.intent.getStringExtra("drivenRoutes"), object : TypeWrapper<MutableList<DrivenRoute>?>() {
      }.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'drivenRoutes' in class 'FilingLineMapActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    if (null != serializationService) {
      substitute.drivenRoutesPhoto = serializationService!!.parseObject<MutableList<CarMapPhoto>>(substitute.intent.getStringExtra("drivenRoutesPhoto"), object : TypeWrapper<MutableList<CarMapPhoto>?>() {
      }.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'drivenRoutesPhoto' in class 'FilingLineMapActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // A missing extra yields null here, so filingLine and ticketData are overwritten with null
    // rather than keeping an earlier value.
    substitute.filingLine = substitute.intent.getSerializableExtra("filingLine") as CarInfo.CarInfoBean.RelationSsPlanBean?
    substitute.ticketData = substitute.intent.getSerializableExtra("ticketData") as TicketData?
  }
}
