/*
 * Fills a map handed in by the caller with the carMap group's routes, each path leading to a
 * screen class plus the names of the extras it reads. loadInto only inserts into the map it is
 * given, so the caller owns that map and decides when the group is loaded. Keys keep the
 * mixed-case "/carMap/..." form, while the path and group stored inside each RouteMeta are
 * lower-cased, so both spellings travel with an entry.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailActivity;
import cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmActivity;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlActivity;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlActivity2;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchActivity;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayActivity;
import cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailActivity;
import cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListActivity;
import cn.melrolin.tfblue_carmap.ui.vehicleMonitoring.VehicleMonitoringActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing IRouteGroup lets the routing library call loadInto for this group without knowing
 * the destination classes itself.
 */
public class ARouter$$Group$$carMap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the target declares no extras for the router to fill. Every entry
    // here also passes -1 as priority and Integer.MIN_VALUE as extra, so no entry differs from
    // another on those fields.
    atlas.put("/carMap/CatTicketDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CatTicketDetailActivity.class, "/carmap/catticketdetailactivity", "carmap", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass filled as it is built. The integer beside
    // a name is the library's type code for that extra, so instanceId and departmentId are read
    // the same way and theTime another way.
    atlas.put("/carMap/GlobalControlActivity", RouteMeta.build(RouteType.ACTIVITY, GlobalControlActivity.class, "/carmap/globalcontrolactivity", "carmap", new HashMap<String, Integer>() {{put("instanceId", 3); put("departmentId", 3); put("theTime", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/GlobalControlActivity2", RouteMeta.build(RouteType.ACTIVITY, GlobalControlActivity2.class, "/carmap/globalcontrolactivity2", "carmap", new HashMap<String, Integer>() {{put("instanceId", 3); put("departmentId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/GlobalControlSearchActivity", RouteMeta.build(RouteType.ACTIVITY, GlobalControlSearchActivity.class, "/carmap/globalcontrolsearchactivity", "carmap", new HashMap<String, Integer>() {{put("platType", 3); put("theTime", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/GlobalControlTodayActivity", RouteMeta.build(RouteType.ACTIVITY, GlobalControlTodayActivity.class, "/carmap/globalcontroltodayactivity", "carmap", new HashMap<String, Integer>() {{put("platType", 3); put("theTime", 8); }}, -1, Integer.MIN_VALUE));
    // hideNote is the only extra in this group with type code 0.
    atlas.put("/carMap/MapAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, MapAlarmActivity.class, "/carmap/mapalarmactivity", "carmap", new HashMap<String, Integer>() {{put("hideNote", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/MapCarDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MapCarDetailActivity.class, "/carmap/mapcardetailactivity", "carmap", new HashMap<String, Integer>() {{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/MapCarListActivity", RouteMeta.build(RouteType.ACTIVITY, MapCarListActivity.class, "/carmap/mapcarlistactivity", "carmap", null, -1, Integer.MIN_VALUE));
    atlas.put("/carMap/VehicleMonitoringActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleMonitoringActivity.class, "/carmap/vehiclemonitoringactivity", "carmap", null, -1, Integer.MIN_VALUE));
  }
}
