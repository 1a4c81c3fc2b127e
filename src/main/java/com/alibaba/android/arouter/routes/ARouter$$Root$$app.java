/*
 * Registers six route groups, mapping each group name to the IRouteGroup class whose loadInto
 * fills that group's routes. Only class objects are stored here, so no group's route table is
 * built until the library loads that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("carMapMvc", ARouter$$Group$$carMapMvc.class);
    routes.put("flow_mvc", ARouter$$Group$$flow_mvc.class);
    routes.put("orc_mvc", ARouter$$Group$$orc_mvc.class);
    routes.put("tfblue_blue_mvc", ARouter$$Group$$tfblue_blue_mvc.class);
    routes.put("tfblue_home_mvc", ARouter$$Group$$tfblue_home_mvc.class);
    routes.put("tfblue_rtc_mvc", ARouter$$Group$$tfblue_rtc_mvc.class);
  }
}
