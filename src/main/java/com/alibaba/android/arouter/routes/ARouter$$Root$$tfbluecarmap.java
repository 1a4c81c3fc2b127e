/*
 * Registers one route group, carMap, by storing its IRouteGroup class under that name so the
 * library can create and load it on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$tfbluecarmap implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("carMap", ARouter$$Group$$carMap.class);
  }
}
