/*
 * When inject is called with a PatrolHistoryActivity, it copies the "intent_data" string extra
 * into the activity's carNum.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatrolHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolHistoryActivity substitute = (PatrolHistoryActivity)target;
    // getExtras is checked for null before reading. carNum is overwritten only when a string is
    // actually found, so otherwise its empty-string default stays.
    String carNumTmp = substitute.getIntent().getExtras() == null ? null : substitute.getIntent().getExtras().getString("intent_data");
    substitute.carNum = carNumTmp != null ? carNumTmp : substitute.carNum;
  }
}
