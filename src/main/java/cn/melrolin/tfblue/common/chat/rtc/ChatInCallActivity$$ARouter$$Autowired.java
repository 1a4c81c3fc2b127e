/*
 * Copies the titleStr, subTitleStr and caller string extras of a ChatInCallActivity's launching
 * intent into its same-named fields, leaving each field unchanged when the intent has no extras
 * bundle or lacks that key.
 */
package cn.melrolin.tfblue.common.chat.rtc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatInCallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatInCallActivity substitute = (ChatInCallActivity)target;
    // The null check covers an intent without extras; getString's default returns the current
    // value for a missing key.
    substitute.titleStr = substitute.getIntent().getExtras() == null ? substitute.titleStr : substitute.getIntent().getExtras().getString("titleStr", substitute.titleStr);
    substitute.subTitleStr = substitute.getIntent().getExtras() == null ? substitute.subTitleStr : substitute.getIntent().getExtras().getString("subTitleStr", substitute.subTitleStr);
    substitute.caller = substitute.getIntent().getExtras() == null ? substitute.caller : substitute.getIntent().getExtras().getString("caller", substitute.caller);
  }
}
