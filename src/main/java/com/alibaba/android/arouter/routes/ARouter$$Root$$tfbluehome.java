/*
 * Registers two route groups, login and tfblue_home, each mapped to its IRouteGroup class. put
 * replaces any class already stored under the same key in the shared map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$tfbluehome implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("tfblue_home", ARouter$$Group$$tfblue_home.class);
  }
}
