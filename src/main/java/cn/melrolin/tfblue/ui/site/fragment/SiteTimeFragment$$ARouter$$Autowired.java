/*
 * Copies the fragment's "intent_data" argument into userInfoInstanceT2 when ARouter injects the
 * fragment, after first fetching the serialization service.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.bean.user.UserInfoInstance;

public class SiteTimeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SiteTimeFragment substitute = (SiteTimeFragment)target;
    // getArguments() must be non-null here, so the fragment needs an argument Bundle before inject
    // runs.
    substitute.userInfoInstanceT2 = (com.sellatra.commonlib.bean.user.UserInfoInstance)substitute.getArguments().getSerializable("intent_data");
  }
}
