/*
 * Registers the flow_mvc group, which mixes activity and fragment destinations; loadInto writes
 * four entries into the supplied map. The last two keys, "/flow_mvc/FlowDetail" and
 * "/flow_mvc/FlowForm", are shorter than their class names, so a search by class name will not
 * find those paths.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity;
import cn.melrolin.tfblue.ui.homepage.CommonFlowFragment;
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity;
import cn.melrolin.tfblue.ui.homepage.FlowFormActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$flow_mvc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flow_mvc/CommonFlowActivity", RouteMeta.build(RouteType.ACTIVITY, CommonFlowActivity.class, "/flow_mvc/commonflowactivity", "flow_mvc", new HashMap<String, Integer>() {{put("asearchInstanceId", 3); put("atitleText", 8); put("abusinessId", 3); put("asearchDepartmentId", 3); put("selectedIndex", 3); }}, -1, Integer.MIN_VALUE));
    // This route is a FRAGMENT, so callers receive the fragment rather than an activity launch.
    // Its extras match CommonFlowActivity's except that selectedIndex is absent.
    atlas.put("/flow_mvc/CommonFlowFragment", RouteMeta.build(RouteType.FRAGMENT, CommonFlowFragment.class, "/flow_mvc/commonflowfragment", "flow_mvc", new HashMap<String, Integer>() {{put("asearchInstanceId", 3); put("atitleText", 8); put("abusinessId", 3); put("asearchDepartmentId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/flow_mvc/FlowDetail", RouteMeta.build(RouteType.ACTIVITY, FlowDetailActivity.class, "/flow_mvc/flowdetail", "flow_mvc", new HashMap<String, Integer>() {{put("atitleText", 8); put("flutterFlowId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/flow_mvc/FlowForm", RouteMeta.build(RouteType.ACTIVITY, FlowFormActivity.class, "/flow_mvc/flowform", "flow_mvc", new HashMap<String, Integer>() {{put("flutterTitleText", 8); put("flutterFlowId", 3); put("flutterNodeId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
