/*
 * When inject is called with a PatrolDetailActivity, it reads the "intent_data" serializable extra
 * into the activity's item field, cast to ToDayPatrolRecordBean.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory;

import cn.melrolin.tfblue_ticket.bean.CarInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatrolDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolDetailActivity substitute = (PatrolDetailActivity)target;
    // No default is kept here. An absent extra sets item to null, and a serializable of another
    // type fails the cast with a ClassCastException.
    substitute.item = (CarInfo.CarInfoBean.ToDayPatrolRecordBean) substitute.getIntent().getSerializableExtra("intent_data");
  }
}
