/*
 * When inject is called with a MarkPointMapActivity, it fills the activity's lat and lng from the
 * intent's "lat" and "lng" double extras. If an extra is missing, the field keeps its current
 * value as the default.
 */
package cn.melrolin.tfblue_ticket.ui.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MarkPointMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MarkPointMapActivity substitute = (MarkPointMapActivity)target;
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
  }
}
