/*
 * Registers the orc group with two activity routes and no declared extras, so both parameter maps
 * are null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sellatra.ocr.OcrCarActivity2;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;

import java.util.Map;

public class ARouter$$Group$$orc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says OcrCarActivity but the destination is OcrCarActivity2, and "/orc/QrActivity"
    // leads to BarCodeActivity. Callers use the path, not the class name.
    atlas.put("/orc/OcrCarActivity", RouteMeta.build(RouteType.ACTIVITY, OcrCarActivity2.class, "/orc/ocrcaractivity", "orc", null, -1, Integer.MIN_VALUE));
    atlas.put("/orc/QrActivity", RouteMeta.build(RouteType.ACTIVITY, BarCodeActivity.class, "/orc/qractivity", "orc", null, -1, Integer.MIN_VALUE));
  }
}
