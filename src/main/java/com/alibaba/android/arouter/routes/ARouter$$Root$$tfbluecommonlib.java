/*
 * Registers a single group named tfblue_rtc_mvcMap and points it at the matching IRouteGroup
 * class. No routes are built until that class's loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$tfbluecommonlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tfblue_rtc_mvcMap", ARouter$$Group$$tfblue_rtc_mvcMap.class);
  }
}
