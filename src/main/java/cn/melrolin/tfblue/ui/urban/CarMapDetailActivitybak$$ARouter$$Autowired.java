/*
 * Fills CarMapDetailActivitybak's intentData from the intent's Serializable extra "intent_data",
 * cast to CarMapData, when inject is called with that activity. A missing extra leaves intentData
 * null.
 */
package cn.melrolin.tfblue.ui.urban;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.bean.urban.car.CarMapData;

public class CarMapDetailActivitybak$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarMapDetailActivitybak substitute = (CarMapDetailActivitybak)target;
    substitute.intentData = (CarMapData)substitute.getIntent().getSerializableExtra("intent_data");
  }
}
