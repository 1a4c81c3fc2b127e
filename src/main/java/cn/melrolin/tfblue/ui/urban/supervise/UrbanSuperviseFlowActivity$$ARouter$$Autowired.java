/*
 * Fills the target UrbanSuperviseFlowActivity's intentData from the serializable intent extra
 * named intentData; ARouter calls inject when that activity runs
 * ARouter.getInstance().inject(this) in onCreate, before its views are set up.
 */
package cn.melrolin.tfblue.ui.urban.supervise;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;

public class UrbanSuperviseFlowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UrbanSuperviseFlowActivity substitute = (UrbanSuperviseFlowActivity)target;
    substitute.intentData = (SuperviseData.SuperviseDataItem)substitute.getIntent().getSerializableExtra("intentData");
  }
}
