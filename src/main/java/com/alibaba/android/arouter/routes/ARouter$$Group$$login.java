/*
 * Registers the login group with one activity route, LoginAreaActivity, which declares a single
 * extra, intent_type, with type code 8.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue_home.ui.login.LoginAreaActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Until this group is loaded, "/login/LoginAreaActivity" has no entry to resolve to.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/LoginAreaActivity", RouteMeta.build(RouteType.ACTIVITY, LoginAreaActivity.class, "/login/loginareaactivity", "login", new HashMap<String, Integer>() {{put("intent_type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
