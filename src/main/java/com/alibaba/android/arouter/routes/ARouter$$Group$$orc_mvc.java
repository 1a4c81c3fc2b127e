/*
 * Registers the orc_mvc group with one activity route to BarCodeActivity, the same class that
 * "/orc/QrActivity" reaches, so that screen opens through either path.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$orc_mvc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/orc_mvc/BarCodeActivity", RouteMeta.build(RouteType.ACTIVITY, BarCodeActivity.class, "/orc_mvc/barcodeactivity", "orc_mvc", null, -1, Integer.MIN_VALUE));
  }
}
