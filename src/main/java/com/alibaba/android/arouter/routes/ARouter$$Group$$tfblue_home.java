/*
 * Registers the tfblue_home group with two activities and two fragments; none declares extras, so
 * every parameter map is null.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue_home.ui.exposureStation.ExposureStationNewActivity;
import cn.melrolin.tfblue_home.ui.home.HomeMain2Fragment;
import cn.melrolin.tfblue_home.ui.home.HomeMainActivity;
import cn.melrolin.tfblue_home.ui.home.HomeMainFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$tfblue_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tfblue_home/HomeActivityPage", RouteMeta.build(RouteType.ACTIVITY, HomeMainActivity.class, "/tfblue_home/homeactivitypage", "tfblue_home", null, -1, Integer.MIN_VALUE));
    // The key numbering runs opposite to the class names: "HomePage" yields HomeMain2Fragment and
    // "HomePage2" yields HomeMainFragment, so choosing a path by class name alone would pick the
    // other fragment.
    atlas.put("/tfblue_home/HomePage", RouteMeta.build(RouteType.FRAGMENT, HomeMain2Fragment.class, "/tfblue_home/homepage", "tfblue_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_home/HomePage2", RouteMeta.build(RouteType.FRAGMENT, HomeMainFragment.class, "/tfblue_home/homepage2", "tfblue_home", null, -1, Integer.MIN_VALUE));
    // The key keeps "exposureNewStation" while the stored path is lower-cased to
    // "exposurenewstation".
    atlas.put("/tfblue_home/exposureNewStation", RouteMeta.build(RouteType.ACTIVITY, ExposureStationNewActivity.class, "/tfblue_home/exposurenewstation", "tfblue_home", null, -1, Integer.MIN_VALUE));
  }
}
