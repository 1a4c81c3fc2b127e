/*
 * Copies the "intent_data" string extra of the launching intent into
 * CarMapSearchCarNumActivity.intentData when ARouter injects into the activity.
 */
package cn.melrolin.tfblue.ui.urban;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarMapSearchCarNumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarMapSearchCarNumActivity substitute = (CarMapSearchCarNumActivity)target;
    // With no extras at all, or no such key, the field keeps its current value.
    substitute.intentData = substitute.getIntent().getExtras() == null ? substitute.intentData : substitute.getIntent().getExtras().getString("intent_data", substitute.intentData);
  }
}
