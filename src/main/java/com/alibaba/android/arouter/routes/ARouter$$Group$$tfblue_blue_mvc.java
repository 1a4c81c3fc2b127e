/*
 * Registers the tfblue_blue_mvc group: loadInto puts seven activity routes into the given map,
 * several keyed by short names such as "home", "BlueList" or "blue_record" rather than by their
 * class names. Routes with no extras pass null; the others list each extra name with the library's
 * type code for it.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue.ui.smartBlue.SmartBlueActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolMarkActivity;
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity;
import cn.melrolin.tfblue.ui.urban.blue.BluePlayerActivity;
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckingActivity;
import cn.melrolin.tfblue.ui.urban.blue.HasPatrolActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$tfblue_blue_mvc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BlueList declares both intentType (code 3) and intent_type (code 8), separate keys that
    // differ only in spelling, so a caller must use the exact name for the type it means to send.
    atlas.put("/tfblue_blue_mvc/BlueList", RouteMeta.build(RouteType.ACTIVITY, VideoPatrolListActivity.class, "/tfblue_blue_mvc/bluelist", "tfblue_blue_mvc", new HashMap<String, Integer>() {{put("auuid", 8); put("intentType", 3); put("intent_type", 8); put("asubTitleStr", 8); put("atitleStr", 8); put("adepartmentId", 3); put("OptionsEnum", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_blue_mvc/BlueSisterCheckingActivity", RouteMeta.build(RouteType.ACTIVITY, BlueSisterCheckingActivity.class, "/tfblue_blue_mvc/bluesistercheckingactivity", "tfblue_blue_mvc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_blue_mvc/CatVideo", RouteMeta.build(RouteType.ACTIVITY, BluePlayerActivity.class, "/tfblue_blue_mvc/catvideo", "tfblue_blue_mvc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_blue_mvc/HasPatrolActivity", RouteMeta.build(RouteType.ACTIVITY, HasPatrolActivity.class, "/tfblue_blue_mvc/haspatrolactivity", "tfblue_blue_mvc", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_blue_mvc/VideoPatrolMarkActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPatrolMarkActivity.class, "/tfblue_blue_mvc/videopatrolmarkactivity", "tfblue_blue_mvc", new HashMap<String, Integer>() {{put("intent_data", 9); }}, -1, Integer.MIN_VALUE));
    // OptionsEnum appears here and on BlueList with code 9, the same code intent_data uses on
    // VideoPatrolMarkActivity.
    atlas.put("/tfblue_blue_mvc/blue_record", RouteMeta.build(RouteType.ACTIVITY, VideoPatrolNewActivity.class, "/tfblue_blue_mvc/blue_record", "tfblue_blue_mvc", new HashMap<String, Integer>() {{put("aoption", 3); put("flutterCallType", 3); put("flutterDepartmentId", 3); put("flutterInstanceId", 3); put("OptionsEnum", 9); }}, -1, Integer.MIN_VALUE));
    // The group's "home" path opens SmartBlueActivity and takes no extras.
    atlas.put("/tfblue_blue_mvc/home", RouteMeta.build(RouteType.ACTIVITY, SmartBlueActivity.class, "/tfblue_blue_mvc/home", "tfblue_blue_mvc", null, -1, Integer.MIN_VALUE));
  }
}
