/*
 * Registers the carMapMvc group: loadInto puts eight activity routes into the map it is handed,
 * keyed by mixed-case path, with a lower-cased copy of the path and group inside each RouteMeta.
 * The order of the puts matters only if a key repeats, and none does within this method. A later
 * put with the same key from elsewhere would replace the entry.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue.ui.urban.CarMapAlarmPointActivity;
import cn.melrolin.tfblue.ui.urban.CarMapAlarmPointActivity2;
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity;
import cn.melrolin.tfblue.ui.urban.CarMapSearchCarNumActivity;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineActivity;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineDetailCsActivity;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineDetailZfdActivity;
import cn.melrolin.tfblue.ui.urban.carmap.lines.CarMapLineDetailZydActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolving any "/carMapMvc/..." path depends on this group having been loaded into the routing
 * table through this class.
 */
public class ARouter$$Group$$carMapMvc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both alarm-point screens take no declared extras, hence null for the parameter map.
    atlas.put("/carMapMvc/CarMapAlarmPointActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapAlarmPointActivity.class, "/carmapmvc/carmapalarmpointactivity", "carmapmvc", null, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapAlarmPointActivity2", RouteMeta.build(RouteType.ACTIVITY, CarMapAlarmPointActivity2.class, "/carmapmvc/carmapalarmpointactivity2", "carmapmvc", null, -1, Integer.MIN_VALUE));
    // CarMapDetailActivity and CarMapLineActivity read intent_data with type code 9, while the
    // line-detail and search screens below read the same name with code 8. A caller must therefore
    // pass a different kind of value depending on which of these routes it opens.
    atlas.put("/carMapMvc/CarMapDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapDetailActivity.class, "/carmapmvc/carmapdetailactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapLineActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapLineActivity.class, "/carmapmvc/carmaplineactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapLineDetailCsActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapLineDetailCsActivity.class, "/carmapmvc/carmaplinedetailcsactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapLineDetailZfdActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapLineDetailZfdActivity.class, "/carmapmvc/carmaplinedetailzfdactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapLineDetailZydActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapLineDetailZydActivity.class, "/carmapmvc/carmaplinedetailzydactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMapMvc/CarMapSearchCarNumActivity", RouteMeta.build(RouteType.ACTIVITY, CarMapSearchCarNumActivity.class, "/carmapmvc/carmapsearchcarnumactivity", "carmapmvc", new HashMap<String, Integer>() {{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
  }
}
