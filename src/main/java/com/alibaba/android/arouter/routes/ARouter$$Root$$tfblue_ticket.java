/*
 * Links the tfblue_ticket group name to ARouter$$Group$$tfblue_ticket, whose loadInto adds the 23
 * routes above when the group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$tfblue_ticket implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tfblue_ticket", ARouter$$Group$$tfblue_ticket.class);
  }
}
