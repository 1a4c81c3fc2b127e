/*
 * Fills the tfblue_ticket route group with 23 entries, 19 activities and 4 fragments, each keyed
 * by a path string and described by a RouteMeta. The root class for this group stores only this
 * class's type under the group name, and the library creates it and calls loadInto with its shared
 * atlas when a path in the group is first needed. Each entry gives the route type, the destination
 * class, a lowercased path, the group name, an optional map from extra names to integer type codes
 * used when injecting extras, a priority of -1 and an extra of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailActivity;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragment;
import cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingActivity;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountFragment;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalActivity;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditFragment;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditTransportFragment;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailActivity;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingManagementActivity;
import cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailActivity;
import cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempdisposalDetailActivity;
import cn.melrolin.tfblue_ticket.ui.map.MarkPointMapActivity;
import cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailActivity;
import cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryActivity;
import cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberActivity;
import cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceActivity;
import cn.melrolin.tfblue_ticket.ui.ticket.TicketDetailActivity;
import cn.melrolin.tfblue_ticket.ui.ticket.TicketListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$tfblue_ticket implements IRouteGroup {
  /**
   * Uses put, so a key already in atlas is replaced. The 23 keys here are distinct. Each map built
   * with the double-brace form is a new anonymous HashMap subclass created on every call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order: route type, target class, path in lowercase, group, extras
    // map (null when the target declares none), priority and extra flags. The map key keeps the
    // class-name casing, for example AppendFilingActivity against appendfilingactivity.
    atlas.put("/tfblue_ticket/AppendFilingActivity", RouteMeta.build(RouteType.ACTIVITY, AppendFilingActivity.class, "/tfblue_ticket/appendfilingactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    // Declares one extra, intent_data, with type code 8. The same name carries code 3 or 9 on
    // other routes, so a caller must pass the value kind that the chosen destination declares.
    atlas.put("/tfblue_ticket/CarInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CarInfoActivity.class, "/tfblue_ticket/carinfoactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    // A FRAGMENT route resolves to a fragment class. This one has a null map, so no extras are
    // declared for injection.
    atlas.put("/tfblue_ticket/FilingAccountFragment", RouteMeta.build(RouteType.FRAGMENT, FilingAccountFragment.class, "/tfblue_ticket/filingaccountfragment", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingApprovalActivity", RouteMeta.build(RouteType.ACTIVITY, FilingApprovalActivity.class, "/tfblue_ticket/filingapprovalactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 3); }}, -1, Integer.MIN_VALUE));
    // isOverdue uses code 0, which elsewhere appears only on carInfo.
    atlas.put("/tfblue_ticket/FilingAuditFragment", RouteMeta.build(RouteType.FRAGMENT, FilingAuditFragment.class, "/tfblue_ticket/filingauditfragment", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("isOverdue", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingAuditTransportFragment", RouteMeta.build(RouteType.FRAGMENT, FilingAuditTransportFragment.class, "/tfblue_ticket/filingaudittransportfragment", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FilingDetailActivity.class, "/tfblue_ticket/filingdetailactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingDischargeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FilingDischargeDetailActivity.class, "/tfblue_ticket/filingdischargedetailactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingLineAppendixActivity", RouteMeta.build(RouteType.ACTIVITY, FilingLineAppendixActivity.class, "/tfblue_ticket/filinglineappendixactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    // Declares two extras: intent_data with code 3 and intent_type with code 8. The fragment route
    // below reuses intent_type with the same code 8 but pairs it with planId.
    atlas.put("/tfblue_ticket/FilingLineDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FilingLineDetailActivity.class, "/tfblue_ticket/filinglinedetailactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 3); put("intent_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingLineDetailFragment", RouteMeta.build(RouteType.FRAGMENT, FilingLineDetailFragment.class, "/tfblue_ticket/filinglinedetailfragment", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_type", 8); put("planId", 3); }}, -1, Integer.MIN_VALUE));
    // The largest parameter map, with seven extras. drivenRoutes and drivenRoutesPhoto share code
    // 11, ticketData and filingLine share code 9, and routeIndex and queryType share code 3.
    // carNum uses 8, the same code carNum has on TicketListActivity.
    atlas.put("/tfblue_ticket/FilingLineMapActivity", RouteMeta.build(RouteType.ACTIVITY, FilingLineMapActivity.class, "/tfblue_ticket/filinglinemapactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("ticketData", 9); put("drivenRoutes", 11); put("routeIndex", 3); put("drivenRoutesPhoto", 11); put("carNum", 8); put("filingLine", 9); put("queryType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/FilingManagementActivity", RouteMeta.build(RouteType.ACTIVITY, FilingManagementActivity.class, "/tfblue_ticket/filingmanagementactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    // The key spells TempDisposal with a capital D, while the class is
    // FilingTempdisposalDetailActivity. Map keys are compared with equals, so a lookup by key must
    // match this exact capitalisation; the lowercase path is the same either way.
    atlas.put("/tfblue_ticket/FilingTempDisposalDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FilingTempdisposalDetailActivity.class, "/tfblue_ticket/filingtempdisposaldetailactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/IllegalAccidentActivity", RouteMeta.build(RouteType.ACTIVITY, IllegalAccidentActivity.class, "/tfblue_ticket/illegalaccidentactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/IllegalCarActivity", RouteMeta.build(RouteType.ACTIVITY, IllegalCarActivity.class, "/tfblue_ticket/illegalcaractivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    // lng and lat share type code 7, so both coordinates are declared as the same kind of value.
    atlas.put("/tfblue_ticket/MarkPointMapActivity", RouteMeta.build(RouteType.ACTIVITY, MarkPointMapActivity.class, "/tfblue_ticket/markpointmapactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("lng", 7); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    // intent_data is code 9 here, as on TicketDetailActivity, unlike the code 8 and code 3 forms
    // on other routes.
    atlas.put("/tfblue_ticket/PatrolDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolDetailActivity.class, "/tfblue_ticket/patroldetailactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/PatrolHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, PatrolHistoryActivity.class, "/tfblue_ticket/patrolhistoryactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/SearchCarNumberActivity", RouteMeta.build(RouteType.ACTIVITY, SearchCarNumberActivity.class, "/tfblue_ticket/searchcarnumberactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/SelectCarProvinceActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCarProvinceActivity.class, "/tfblue_ticket/selectcarprovinceactivity", "tfblue_ticket", null, -1, Integer.MIN_VALUE));
    atlas.put("/tfblue_ticket/TicketDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TicketDetailActivity.class, "/tfblue_ticket/ticketdetailactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("intent_data", 9); }}, -1, Integer.MIN_VALUE));
    // carNum keeps code 8 as on the map route, while carInfo uses code 0 like isOverdue.
    atlas.put("/tfblue_ticket/TicketListActivity", RouteMeta.build(RouteType.ACTIVITY, TicketListActivity.class, "/tfblue_ticket/ticketlistactivity", "tfblue_ticket", new java.util.HashMap<String, Integer>(){{put("carNum", 8); put("carInfo", 0); }}, -1, Integer.MIN_VALUE));
  }
}
