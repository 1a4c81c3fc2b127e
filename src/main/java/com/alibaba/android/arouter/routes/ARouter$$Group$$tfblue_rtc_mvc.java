/*
 * Registers the tfblue_rtc_mvc group with two activity routes, each listing the extras its screen
 * reads.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue.common.chat.rtc.ChatInCallActivity;
import cn.melrolin.tfblue.common.chat.rtc.agora.CameraActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$tfblue_rtc_mvc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tfblue_rtc_mvc/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/tfblue_rtc_mvc/cameraactivity", "tfblue_rtc_mvc", new HashMap<String, Integer>() {{put("intent_type", 8); }}, -1, Integer.MIN_VALUE));
    // titleStr, caller and subTitleStr all use type code 8, the same code intent_type uses for
    // CameraActivity above, so all four are read the same way.
    atlas.put("/tfblue_rtc_mvc/RtcInCall", RouteMeta.build(RouteType.ACTIVITY, ChatInCallActivity.class, "/tfblue_rtc_mvc/rtcincall", "tfblue_rtc_mvc", new HashMap<String, Integer>() {{put("titleStr", 8); put("caller", 8); put("subTitleStr", 8); }}, -1, Integer.MIN_VALUE));
  }
}
