/*
 * Registers the tfblue_rtc_mvcMap group with one activity route to WxLocationActivity and no
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import java.util.Map;

public class ARouter$$Group$$tfblue_rtc_mvcMap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps "tfblue_rtc_mvcMap" while the stored path and group are lower-cased to
    // "tfblue_rtc_mvcmap".
    atlas.put("/tfblue_rtc_mvcMap/WxLocationActivity", RouteMeta.build(RouteType.ACTIVITY, WxLocationActivity.class, "/tfblue_rtc_mvcmap/wxlocationactivity", "tfblue_rtc_mvcmap", null, -1, Integer.MIN_VALUE));
  }
}
