/*
 * Copies the "intent_data" string extra of the launching intent into MapCarDetailActivity.carNum
 * when ARouter injects that activity.
 */
package cn.melrolin.tfblue_carmap.ui.mapCarDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapCarDetailActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailActivity substitute = (cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailActivity)target;
    // When the intent has no extras bundle, or the bundle has no "intent_data" key, carNum keeps
    // its current value, which is empty by default.
    substitute.carNum = substitute.getIntent().getExtras() == null ? substitute.carNum : substitute.getIntent().getExtras().getString("intent_data", substitute.carNum);
  }
}
