/*
 * Maps Android layout resources to their data-binding classes and back, for the data binding
 * library to call when it binds a layout. Each R.layout id is first turned into a small internal
 * id from 1 to 63 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag
 * and hands off to one of two switch methods, split at 50, which build the matching binding class.
 * getLayoutId runs the reverse path, from a tag string to an R.layout id, and convertBrIdToString
 * turns a numeric binding-variable id into its name, each through a nested holder class that is
 * initialised on first use. collectDependencies returns the two further mappers whose layouts this
 * one does not list.
 */
package cn.melrolin.tfblue_ticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.databinding.ActivityAppendFilingBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityCarInfoBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingApprovalBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingDischargeDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingLineAppendixBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingLineDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingLineDetailFragmentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingLineMapBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingManagementBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityFilingTempdisposalDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityIllegalAccidentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityIllegalCarBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityMarkPointMapBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityPatrolDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityPatrolHistoryBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivitySearchCarNumberBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivitySelectCarProvinceBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityTicketDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ActivityTicketListBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.DialogChooseCarBehaviorBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.DialogFilingApprovalBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.DialogFilingAuditBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.DialogRejectReasonBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.DialogUpdateViolationBehaviorBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.FilingAccountFragmentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.FilingAuditFragmentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.FragmentFilingAuditTransportBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.IncludeFilingFlowViewBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemDialogImgWithDeleteBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemDialogUpdateViolationBehaviorBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingAuditBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingAuditTransportBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingDetailContactBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingDischargeDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingLineDetailBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemFilingLineDetailCarInfoBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemHistorySearchCarNumberBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemImgShowBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemImgWithDeleteBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemPatrolDetailOnlyImgBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ItemSelectCarProvinceBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoCompanyBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoDriverBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoFilingLineBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoIllegalAccidentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemCarInfoQueryLogBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemFilinfAccoutBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.ListItemTicketItemBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoCarBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoCompanyBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoDriverBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoFilingLineBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoGpsLineBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoGpsOfflineBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoIllegalAccidentBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoQueryLogBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetCarInfoTicketBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetFilingDetailBtnViewBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetFilingStatusViewBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCat2BindingImpl;
import cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers 63 layouts in three places that must stay in step: the internal-id table, the tag
 * literals checked in the two switch methods, and the keys in InnerLayoutIdLookup. A layout added
 * to the id table without a switch case makes getDataBinder return null. A tag literal that
 * differs from the view's tag throws. A key missing from InnerLayoutIdLookup leaves getLayoutId
 * returning 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only values above 0 as registered layouts. A layout mapped to 0 could not
   * be told apart from an unknown one.
   */
  private static final int LAYOUT_ACTIVITYAPPENDFILING = 1;

  private static final int LAYOUT_ACTIVITYCARINFO = 2;

  private static final int LAYOUT_ACTIVITYFILINGAPPROVAL = 3;

  private static final int LAYOUT_ACTIVITYFILINGDETAIL = 4;

  private static final int LAYOUT_ACTIVITYFILINGDISCHARGEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFILINGLINEAPPENDIX = 6;

  private static final int LAYOUT_ACTIVITYFILINGLINEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFILINGLINEDETAILFRAGMENT = 8;

  private static final int LAYOUT_ACTIVITYFILINGLINEMAP = 9;

  private static final int LAYOUT_ACTIVITYFILINGMANAGEMENT = 10;

  private static final int LAYOUT_ACTIVITYFILINGTEMPDISPOSALDETAIL = 11;

  private static final int LAYOUT_ACTIVITYILLEGALACCIDENT = 12;

  private static final int LAYOUT_ACTIVITYILLEGALCAR = 13;

  private static final int LAYOUT_ACTIVITYMARKPOINTMAP = 14;

  private static final int LAYOUT_ACTIVITYPATROLDETAIL = 15;

  private static final int LAYOUT_ACTIVITYPATROLHISTORY = 16;

  private static final int LAYOUT_ACTIVITYSEARCHCARNUMBER = 17;

  private static final int LAYOUT_ACTIVITYSELECTCARPROVINCE = 18;

  private static final int LAYOUT_ACTIVITYTICKETDETAIL = 19;

  private static final int LAYOUT_ACTIVITYTICKETLIST = 20;

  private static final int LAYOUT_DIALOGCHOOSECARBEHAVIOR = 21;

  private static final int LAYOUT_DIALOGFILINGAPPROVAL = 22;

  private static final int LAYOUT_DIALOGFILINGAUDIT = 23;

  private static final int LAYOUT_DIALOGREJECTREASON = 24;

  private static final int LAYOUT_DIALOGUPDATEVIOLATIONBEHAVIOR = 25;

  private static final int LAYOUT_FILINGACCOUNTFRAGMENT = 26;

  private static final int LAYOUT_FILINGAUDITFRAGMENT = 27;

  private static final int LAYOUT_FRAGMENTFILINGAUDITTRANSPORT = 28;

  private static final int LAYOUT_INCLUDEFILINGFLOWVIEW = 29;

  private static final int LAYOUT_ITEMDIALOGIMGWITHDELETE = 30;

  private static final int LAYOUT_ITEMDIALOGUPDATEVIOLATIONBEHAVIOR = 31;

  private static final int LAYOUT_ITEMFILINGAUDIT = 32;

  private static final int LAYOUT_ITEMFILINGAUDITTRANSPORT = 33;

  private static final int LAYOUT_ITEMFILINGDETAILCONTACT = 34;

  private static final int LAYOUT_ITEMFILINGDISCHARGEDETAIL = 35;

  private static final int LAYOUT_ITEMFILINGLINEDETAIL = 36;

  private static final int LAYOUT_ITEMFILINGLINEDETAILCARINFO = 37;

  private static final int LAYOUT_ITEMHISTORYSEARCHCARNUMBER = 38;

  private static final int LAYOUT_ITEMIMGSHOW = 39;

  private static final int LAYOUT_ITEMIMGWITHDELETE = 40;

  private static final int LAYOUT_ITEMPATROLDETAILONLYIMG = 41;

  private static final int LAYOUT_ITEMSELECTCARPROVINCE = 42;

  private static final int LAYOUT_LISTITEMCARINFOCOMPANY = 43;

  private static final int LAYOUT_LISTITEMCARINFODRIVER = 44;

  private static final int LAYOUT_LISTITEMCARINFOFILINGLINE = 45;

  private static final int LAYOUT_LISTITEMCARINFOILLEGALACCIDENT = 46;

  private static final int LAYOUT_LISTITEMCARINFOQUERYLOG = 47;

  private static final int LAYOUT_LISTITEMFILINFACCOUT = 48;

  private static final int LAYOUT_LISTITEMTICKETITEM = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0. getDataBinder computes (50 - 1)
   * / 50 = 0, so ids 1 to 50 all land in the first switch.
   */
  private static final int LAYOUT_WIDGETCARINFOCAR = 50;

  /**
   * Id 51 opens the second range: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. By
   * the same arithmetic that method would receive ids up to 100, though only 51 to 63 are
   * registered.
   */
  private static final int LAYOUT_WIDGETCARINFOCOMPANY = 51;

  private static final int LAYOUT_WIDGETCARINFODRIVER = 52;

  private static final int LAYOUT_WIDGETCARINFOFILINGLINE = 53;

  private static final int LAYOUT_WIDGETCARINFOGPSLINE = 54;

  private static final int LAYOUT_WIDGETCARINFOGPSOFFLINE = 55;

  private static final int LAYOUT_WIDGETCARINFOILLEGALACCIDENT = 56;

  private static final int LAYOUT_WIDGETCARINFOQUERYLOG = 57;

  private static final int LAYOUT_WIDGETCARINFOTICKET = 58;

  private static final int LAYOUT_WIDGETFILINGDETAILBTNVIEW = 59;

  private static final int LAYOUT_WIDGETFILINGSTATUSVIEW = 60;

  private static final int LAYOUT_WIDGETTEXTSELECT = 61;

  private static final int LAYOUT_WIDGETTITLEMSGCAT = 62;

  /**
   * Highest id, 63, equal to the number of registered layouts and to the capacity given to both
   * lookup tables. (63 - 1) / 50 = 1 keeps it in the second switch. An id of 101 or above would
   * compute 2, find no case in getDataBinder, and return null.
   */
  private static final int LAYOUT_WIDGETTITLEMSGCAT2 = 63;

  /**
   * Keyed by the app's R.layout resource id, valued by the internal ids above. It is filled once
   * in the static block when the class initialises and is only read afterwards. The capacity of 63
   * matches the number of puts, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put pairs one layout resource with its internal id. The order of these lines does not
    // affect lookups, because SparseIntArray keeps its keys sorted by resource id, not by
    // insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_append_filing, LAYOUT_ACTIVITYAPPENDFILING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_info, LAYOUT_ACTIVITYCARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_approval, LAYOUT_ACTIVITYFILINGAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_detail, LAYOUT_ACTIVITYFILINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_discharge_detail, LAYOUT_ACTIVITYFILINGDISCHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_line_appendix, LAYOUT_ACTIVITYFILINGLINEAPPENDIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_line_detail, LAYOUT_ACTIVITYFILINGLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_line_detail_fragment, LAYOUT_ACTIVITYFILINGLINEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_line_map, LAYOUT_ACTIVITYFILINGLINEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_management, LAYOUT_ACTIVITYFILINGMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filing_tempdisposal_detail, LAYOUT_ACTIVITYFILINGTEMPDISPOSALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_illegal_accident, LAYOUT_ACTIVITYILLEGALACCIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_illegal_car, LAYOUT_ACTIVITYILLEGALCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mark_point_map, LAYOUT_ACTIVITYMARKPOINTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patrol_detail, LAYOUT_ACTIVITYPATROLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patrol_history, LAYOUT_ACTIVITYPATROLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_car_number, LAYOUT_ACTIVITYSEARCHCARNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_car_province, LAYOUT_ACTIVITYSELECTCARPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_detail, LAYOUT_ACTIVITYTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_list, LAYOUT_ACTIVITYTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_car_behavior, LAYOUT_DIALOGCHOOSECARBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filing_approval, LAYOUT_DIALOGFILINGAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filing_audit, LAYOUT_DIALOGFILINGAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reject_reason, LAYOUT_DIALOGREJECTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_violation_behavior, LAYOUT_DIALOGUPDATEVIOLATIONBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filing_account_fragment, LAYOUT_FILINGACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filing_audit_fragment, LAYOUT_FILINGAUDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filing_audit_transport, LAYOUT_FRAGMENTFILINGAUDITTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_filing_flow_view, LAYOUT_INCLUDEFILINGFLOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_img_with_delete, LAYOUT_ITEMDIALOGIMGWITHDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_update_violation_behavior, LAYOUT_ITEMDIALOGUPDATEVIOLATIONBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_audit, LAYOUT_ITEMFILINGAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_audit_transport, LAYOUT_ITEMFILINGAUDITTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_detail_contact, LAYOUT_ITEMFILINGDETAILCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_discharge_detail, LAYOUT_ITEMFILINGDISCHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_line_detail, LAYOUT_ITEMFILINGLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filing_line_detail_car_info, LAYOUT_ITEMFILINGLINEDETAILCARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_search_car_number, LAYOUT_ITEMHISTORYSEARCHCARNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_show, LAYOUT_ITEMIMGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_with_delete, LAYOUT_ITEMIMGWITHDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_detail_only_img, LAYOUT_ITEMPATROLDETAILONLYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_car_province, LAYOUT_ITEMSELECTCARPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_car_info_company, LAYOUT_LISTITEMCARINFOCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_car_info_driver, LAYOUT_LISTITEMCARINFODRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_car_info_filing_line, LAYOUT_LISTITEMCARINFOFILINGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_car_info_illegal_accident, LAYOUT_LISTITEMCARINFOILLEGALACCIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_car_info_query_log, LAYOUT_LISTITEMCARINFOQUERYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_filinf_accout, LAYOUT_LISTITEMFILINFACCOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ticket_item, LAYOUT_LISTITEMTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_car, LAYOUT_WIDGETCARINFOCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_company, LAYOUT_WIDGETCARINFOCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_driver, LAYOUT_WIDGETCARINFODRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_filing_line, LAYOUT_WIDGETCARINFOFILINGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_gps_line, LAYOUT_WIDGETCARINFOGPSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_gps_offline, LAYOUT_WIDGETCARINFOGPSOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_illegal_accident, LAYOUT_WIDGETCARINFOILLEGALACCIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_query_log, LAYOUT_WIDGETCARINFOQUERYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_car_info_ticket, LAYOUT_WIDGETCARINFOTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_filing_detail_btn_view, LAYOUT_WIDGETFILINGDETAILBTNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_filing_status_view, LAYOUT_WIDGETFILINGSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_text_select, LAYOUT_WIDGETTEXTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_msg_cat, LAYOUT_WIDGETTITLEMSGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_msg_cat2, LAYOUT_WIDGETTITLEMSGCAT2);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string for
   * its layout and constructs the matching binding class from the given component and root view.
   * Any other tag, including a valid tag from a different layout, throws IllegalArgumentException
   * naming the expected layout and the tag received. An id with no case here falls out of the
   * switch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYAPPENDFILING: {
        // equals is called on the literal, not on the tag, so a tag that is not a String simply
        // fails the comparison instead of throwing ClassCastException. The tag cannot be null here
        // because getDataBinder, the only caller, rejects a null tag first.
        if ("layout/activity_append_filing_0".equals(tag)) {
          return new ActivityAppendFilingBindingImpl(component, view);
        }
        // Reached when the view is bound as this layout but carries another tag, for example
        // "layout/activity_car_info_0" arriving with the id for activity_append_filing. The
        // received tag is joined into the message by string concatenation, which works for any
        // Object.
        throw new IllegalArgumentException("The tag for activity_append_filing is invalid. Received: " + tag);
      }
      // Every following case repeats this shape: compare against one tag literal, construct the
      // binding on a match, otherwise throw with that layout's name. Only the literal, the class
      // and the name change from case to case.
      case  LAYOUT_ACTIVITYCARINFO: {
        if ("layout/activity_car_info_0".equals(tag)) {
          return new ActivityCarInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGAPPROVAL: {
        if ("layout/activity_filing_approval_0".equals(tag)) {
          return new ActivityFilingApprovalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_approval is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGDETAIL: {
        if ("layout/activity_filing_detail_0".equals(tag)) {
          return new ActivityFilingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGDISCHARGEDETAIL: {
        if ("layout/activity_filing_discharge_detail_0".equals(tag)) {
          return new ActivityFilingDischargeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_discharge_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGLINEAPPENDIX: {
        if ("layout/activity_filing_line_appendix_0".equals(tag)) {
          return new ActivityFilingLineAppendixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_line_appendix is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGLINEDETAIL: {
        if ("layout/activity_filing_line_detail_0".equals(tag)) {
          return new ActivityFilingLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGLINEDETAILFRAGMENT: {
        if ("layout/activity_filing_line_detail_fragment_0".equals(tag)) {
          return new ActivityFilingLineDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_line_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGLINEMAP: {
        if ("layout/activity_filing_line_map_0".equals(tag)) {
          return new ActivityFilingLineMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_line_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGMANAGEMENT: {
        if ("layout/activity_filing_management_0".equals(tag)) {
          return new ActivityFilingManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILINGTEMPDISPOSALDETAIL: {
        if ("layout/activity_filing_tempdisposal_detail_0".equals(tag)) {
          return new ActivityFilingTempdisposalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filing_tempdisposal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYILLEGALACCIDENT: {
        if ("layout/activity_illegal_accident_0".equals(tag)) {
          return new ActivityIllegalAccidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_illegal_accident is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYILLEGALCAR: {
        if ("layout/activity_illegal_car_0".equals(tag)) {
          return new ActivityIllegalCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_illegal_car is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMARKPOINTMAP: {
        if ("layout/activity_mark_point_map_0".equals(tag)) {
          return new ActivityMarkPointMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mark_point_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPATROLDETAIL: {
        if ("layout/activity_patrol_detail_0".equals(tag)) {
          return new ActivityPatrolDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_patrol_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPATROLHISTORY: {
        if ("layout/activity_patrol_history_0".equals(tag)) {
          return new ActivityPatrolHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_patrol_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCARNUMBER: {
        if ("layout/activity_search_car_number_0".equals(tag)) {
          return new ActivitySearchCarNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_car_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCARPROVINCE: {
        if ("layout/activity_select_car_province_0".equals(tag)) {
          return new ActivitySelectCarProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_car_province is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETDETAIL: {
        if ("layout/activity_ticket_detail_0".equals(tag)) {
          return new ActivityTicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETLIST: {
        if ("layout/activity_ticket_list_0".equals(tag)) {
          return new ActivityTicketListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSECARBEHAVIOR: {
        if ("layout/dialog_choose_car_behavior_0".equals(tag)) {
          return new DialogChooseCarBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_car_behavior is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILINGAPPROVAL: {
        if ("layout/dialog_filing_approval_0".equals(tag)) {
          return new DialogFilingApprovalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filing_approval is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILINGAUDIT: {
        if ("layout/dialog_filing_audit_0".equals(tag)) {
          return new DialogFilingAuditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filing_audit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREJECTREASON: {
        if ("layout/dialog_reject_reason_0".equals(tag)) {
          return new DialogRejectReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reject_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATEVIOLATIONBEHAVIOR: {
        if ("layout/dialog_update_violation_behavior_0".equals(tag)) {
          return new DialogUpdateViolationBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_violation_behavior is invalid. Received: " + tag);
      }
      case  LAYOUT_FILINGACCOUNTFRAGMENT: {
        if ("layout/filing_account_fragment_0".equals(tag)) {
          return new FilingAccountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filing_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FILINGAUDITFRAGMENT: {
        if ("layout/filing_audit_fragment_0".equals(tag)) {
          return new FilingAuditFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filing_audit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILINGAUDITTRANSPORT: {
        if ("layout/fragment_filing_audit_transport_0".equals(tag)) {
          return new FragmentFilingAuditTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filing_audit_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEFILINGFLOWVIEW: {
        if ("layout/include_filing_flow_view_0".equals(tag)) {
          return new IncludeFilingFlowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_filing_flow_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGIMGWITHDELETE: {
        if ("layout/item_dialog_img_with_delete_0".equals(tag)) {
          return new ItemDialogImgWithDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_img_with_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGUPDATEVIOLATIONBEHAVIOR: {
        if ("layout/item_dialog_update_violation_behavior_0".equals(tag)) {
          return new ItemDialogUpdateViolationBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_update_violation_behavior is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGAUDIT: {
        if ("layout/item_filing_audit_0".equals(tag)) {
          return new ItemFilingAuditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_audit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGAUDITTRANSPORT: {
        if ("layout/item_filing_audit_transport_0".equals(tag)) {
          return new ItemFilingAuditTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_audit_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGDETAILCONTACT: {
        if ("layout/item_filing_detail_contact_0".equals(tag)) {
          return new ItemFilingDetailContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_detail_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGDISCHARGEDETAIL: {
        if ("layout/item_filing_discharge_detail_0".equals(tag)) {
          return new ItemFilingDischargeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_discharge_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGLINEDETAIL: {
        if ("layout/item_filing_line_detail_0".equals(tag)) {
          return new ItemFilingLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILINGLINEDETAILCARINFO: {
        if ("layout/item_filing_line_detail_car_info_0".equals(tag)) {
          return new ItemFilingLineDetailCarInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filing_line_detail_car_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYSEARCHCARNUMBER: {
        if ("layout/item_history_search_car_number_0".equals(tag)) {
          return new ItemHistorySearchCarNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_search_car_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMGSHOW: {
        if ("layout/item_img_show_0".equals(tag)) {
          return new ItemImgShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMGWITHDELETE: {
        if ("layout/item_img_with_delete_0".equals(tag)) {
          return new ItemImgWithDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_with_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPATROLDETAILONLYIMG: {
        if ("layout/item_patrol_detail_only_img_0".equals(tag)) {
          return new ItemPatrolDetailOnlyImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_patrol_detail_only_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCARPROVINCE: {
        if ("layout/item_select_car_province_0".equals(tag)) {
          return new ItemSelectCarProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_car_province is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARINFOCOMPANY: {
        if ("layout/list_item_car_info_company_0".equals(tag)) {
          return new ListItemCarInfoCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_car_info_company is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARINFODRIVER: {
        if ("layout/list_item_car_info_driver_0".equals(tag)) {
          return new ListItemCarInfoDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_car_info_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARINFOFILINGLINE: {
        if ("layout/list_item_car_info_filing_line_0".equals(tag)) {
          return new ListItemCarInfoFilingLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_car_info_filing_line is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARINFOILLEGALACCIDENT: {
        if ("layout/list_item_car_info_illegal_accident_0".equals(tag)) {
          return new ListItemCarInfoIllegalAccidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_car_info_illegal_accident is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARINFOQUERYLOG: {
        if ("layout/list_item_car_info_query_log_0".equals(tag)) {
          return new ListItemCarInfoQueryLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_car_info_query_log is invalid. Received: " + tag);
      }
      // The tag literal, the exception message and the matching key in InnerLayoutIdLookup all
      // spell list_item_filinf_accout exactly as the resource name does. Renaming the resource
      // therefore means changing all three, plus the R.layout reference in both tables.
      case  LAYOUT_LISTITEMFILINFACCOUT: {
        if ("layout/list_item_filinf_accout_0".equals(tag)) {
          return new ListItemFilinfAccoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filinf_accout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTICKETITEM: {
        if ("layout/list_item_ticket_item_0".equals(tag)) {
          return new ListItemTicketItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ticket_item is invalid. Received: " + tag);
      }
      // Last case of the first range, internal id 50. The next layout in id order,
      // widget_car_info_company, is handled in internalGetViewDataBinding1.
      case  LAYOUT_WIDGETCARINFOCAR: {
        if ("layout/widget_car_info_car_0".equals(tag)) {
          return new WidgetCarInfoCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_car is invalid. Received: " + tag);
      }
    }
    // Returned only for an id with no case above. getDataBinder routes ids 1 to 50 here, and every
    // one of them has a case, so this line is reached only when an id outside that range is passed
    // in.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for internal ids 51 to 63, the widget layouts
   * from widget_car_info_company onward. Which method holds a case is fixed by the division by 50
   * in getDataBinder. Moving a case into the other method without changing that divisor would make
   * the case unreachable, and its layout would get null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second range, internal id 51.
      case  LAYOUT_WIDGETCARINFOCOMPANY: {
        if ("layout/widget_car_info_company_0".equals(tag)) {
          return new WidgetCarInfoCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_company is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFODRIVER: {
        if ("layout/widget_car_info_driver_0".equals(tag)) {
          return new WidgetCarInfoDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOFILINGLINE: {
        if ("layout/widget_car_info_filing_line_0".equals(tag)) {
          return new WidgetCarInfoFilingLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_filing_line is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOGPSLINE: {
        if ("layout/widget_car_info_gps_line_0".equals(tag)) {
          return new WidgetCarInfoGpsLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_gps_line is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOGPSOFFLINE: {
        if ("layout/widget_car_info_gps_offline_0".equals(tag)) {
          return new WidgetCarInfoGpsOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_gps_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOILLEGALACCIDENT: {
        if ("layout/widget_car_info_illegal_accident_0".equals(tag)) {
          return new WidgetCarInfoIllegalAccidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_illegal_accident is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOQUERYLOG: {
        if ("layout/widget_car_info_query_log_0".equals(tag)) {
          return new WidgetCarInfoQueryLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_query_log is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCARINFOTICKET: {
        if ("layout/widget_car_info_ticket_0".equals(tag)) {
          return new WidgetCarInfoTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_car_info_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETFILINGDETAILBTNVIEW: {
        if ("layout/widget_filing_detail_btn_view_0".equals(tag)) {
          return new WidgetFilingDetailBtnViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_filing_detail_btn_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETFILINGSTATUSVIEW: {
        if ("layout/widget_filing_status_view_0".equals(tag)) {
          return new WidgetFilingStatusViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_filing_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETTEXTSELECT: {
        if ("layout/widget_text_select_0".equals(tag)) {
          return new WidgetTextSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_text_select is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETTITLEMSGCAT: {
        if ("layout/widget_title_msg_cat_0".equals(tag)) {
          return new WidgetTitleMsgCatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_title_msg_cat is invalid. Received: " + tag);
      }
      // Highest internal id, 63. Its tag differs from widget_title_msg_cat's only by the "2"
      // before "_0", so each of the two layouts rejects the other's root view.
      case  LAYOUT_WIDGETTITLEMSGCAT2: {
        if ("layout/widget_title_msg_cat2_0".equals(tag)) {
          return new WidgetTitleMsgCat2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_title_msg_cat2 is invalid. Received: " + tag);
      }
    }
    // Returned for an id outside 51 to 63. getDataBinder does not send such ids here, because no
    // registered layout has one.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It resolves layoutId to an internal id,
   * requires the root to carry a tag, and dispatches by range. For example, internal id 37 gives
   * (37 - 1) / 50 = 0 and goes to the first switch, while id 58 gives 57 / 50 = 1 and goes to the
   * second. A layout absent from INTERNAL_LAYOUT_ID_LOOKUP returns null here rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table, such as one from another module or a layout without
    // binding, reads as 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value means the layout is one of the 63 registered here, and the view's tag is
    // read only for those.
    if(internalId > 0) {
      Object tag = view.getTag();
      // A registered layout whose root has no tag throws here, before either switch method runs.
      // As a result those methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the range: ids 1 to 50 give 0, and ids 51 to 63 give 1. Subtracting
      // 1 keeps id 50 in the first group. Without it, 50 / 50 = 1 would send id 50 to the second
      // switch, which has no case for it and returns null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for a layout that is not registered, or for a quotient with no case in the switch
    // above.
    return null;
  }

  /**
   * Overload for layouts bound from several root views. A null or empty array returns null. For a
   * registered layout, the first view must carry a tag, or a RuntimeException is thrown. Every
   * path through this method either throws or returns null, so this overload builds no binding for
   * any of the 63 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is inspected; the remaining views in the array are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for registered layouts whose first view has a tag and for layouts not in the
    // table.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id, using the same
   * "layout/<name>_0" strings the switch methods compare against. For example,
   * "layout/item_img_show_0" yields R.layout.item_img_show. A tag outside the 63 keys, such as one
   * with a different suffix, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null gets the same answer as an unknown tag, 0, without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initialises its static map, so the 63 puts run on
    // the first getLayoutId call and not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when the key was found. Unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name by looking it up in InnerBrLookup. Ids 0 through 47
   * are present. Any other id gets null, SparseArray's default for a missing key, and this method
   * passes that null through unchanged. The first call also triggers the holder's static
   * initialisation.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on, in the order they are added: the data binding library's
   * base-adapters mapper first, then the mapper from the commonlib package. A new list and new
   * mapper instances are created on every call. The initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellatra.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the name of each binding variable by numeric id. As a nested static class it is
   * initialised on first use, which happens in convertBrIdToString, so its 48 puts cost nothing
   * until a name is requested.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 48 matches the keys 0 to 47 put below, so the array does not grow while it is
     * filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Key 1 is put before key 0, but SparseArray keeps keys sorted, so this order has no effect
      // on lookups. Apart from "_all" at 0, ids rise with the names sorted by character code,
      // which is why the uppercase IDCardAdapter takes 1 ahead of the lowercase names.
      sKeys.put(1, "IDCardAdapter");
      // In Android data binding, id 0 (BR._all) stands for a change to every property rather than
      // to one named variable.
      sKeys.put(0, "_all");
      sKeys.put(2, "activity");
      sKeys.put(3, "alarmAdapter");
      sKeys.put(4, "beianLineAdapter");
      sKeys.put(5, "call");
      sKeys.put(6, "companyAdapter");
      sKeys.put(7, "complete");
      sKeys.put(8, "contact");
      sKeys.put(9, "contactAdapter");
      sKeys.put(10, "countryAdapter");
      sKeys.put(11, "data");
      sKeys.put(12, "driverAdapter");
      sKeys.put(13, "entity");
      sKeys.put(14, "filingAuditAdapter");
      sKeys.put(15, "filingAuditTransportAdapter");
      sKeys.put(16, "filingLineAdapter");
      sKeys.put(17, "goByAdapter");
      sKeys.put(18, "hideMore");
      sKeys.put(19, "historySearchAdapter");
      sKeys.put(20, "illegalAccidentAdapter");
      sKeys.put(21, "illegalCarAdapter");
      sKeys.put(22, "imgPath");
      sKeys.put(23, "imgUrl");
      sKeys.put(24, "inTransportAdapter");
      sKeys.put(25, "infoAdapter");
      sKeys.put(26, "localPhotoAdapter");
      sKeys.put(27, "localPhotoDetailAdapter");
      sKeys.put(28, "outTransportAdapter");
      sKeys.put(29, "patrolHistoryAdapter");
      sKeys.put(30, "photoAdapter");
      sKeys.put(31, "photoFullAdapter");
      sKeys.put(32, "pointAdapter");
      sKeys.put(33, "queryLogAdapter");
      sKeys.put(34, "selectId");
      sKeys.put(35, "selectProvinceAdapter");
      sKeys.put(36, "selected");
      sKeys.put(37, "takePhotoAdapter");
      sKeys.put(38, "ticketAdapter");
      sKeys.put(39, "tmcCatData");
      sKeys.put(40, "tmcCatTitle");
      sKeys.put(41, "tmcHideLine");
      sKeys.put(42, "tmcHideMsg");
      sKeys.put(43, "tmcMsg");
      sKeys.put(44, "tmcMsgColor");
      sKeys.put(45, "tmcTitle");
      sKeys.put(46, "transportAdapter");
      // Highest variable id, 47. A new variable would take the next free id, and raising the count
      // passed to the constructor keeps the capacity matched to the entries.
      sKeys.put(47, "vm");
    }
  }

  /**
   * Maps each tag string to its layout resource id for getLayoutId. The keys are exactly the
   * strings the two switch methods accept, one per registered layout, 63 in all. It is initialised
   * on first use, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap rather than a sparse array, because the key is a String; the capacity argument
     * matches the 63 entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key follows "layout/" + layout name + "_0". A key spelled differently from the
      // matching switch literal would let getLayoutId resolve a tag that getDataBinder then
      // rejects, or the reverse.
      sKeys.put("layout/activity_append_filing_0", R.layout.activity_append_filing);
      sKeys.put("layout/activity_car_info_0", R.layout.activity_car_info);
      sKeys.put("layout/activity_filing_approval_0", R.layout.activity_filing_approval);
      sKeys.put("layout/activity_filing_detail_0", R.layout.activity_filing_detail);
      sKeys.put("layout/activity_filing_discharge_detail_0", R.layout.activity_filing_discharge_detail);
      sKeys.put("layout/activity_filing_line_appendix_0", R.layout.activity_filing_line_appendix);
      sKeys.put("layout/activity_filing_line_detail_0", R.layout.activity_filing_line_detail);
      sKeys.put("layout/activity_filing_line_detail_fragment_0", R.layout.activity_filing_line_detail_fragment);
      sKeys.put("layout/activity_filing_line_map_0", R.layout.activity_filing_line_map);
      sKeys.put("layout/activity_filing_management_0", R.layout.activity_filing_management);
      sKeys.put("layout/activity_filing_tempdisposal_detail_0", R.layout.activity_filing_tempdisposal_detail);
      sKeys.put("layout/activity_illegal_accident_0", R.layout.activity_illegal_accident);
      sKeys.put("layout/activity_illegal_car_0", R.layout.activity_illegal_car);
      sKeys.put("layout/activity_mark_point_map_0", R.layout.activity_mark_point_map);
      sKeys.put("layout/activity_patrol_detail_0", R.layout.activity_patrol_detail);
      sKeys.put("layout/activity_patrol_history_0", R.layout.activity_patrol_history);
      sKeys.put("layout/activity_search_car_number_0", R.layout.activity_search_car_number);
      sKeys.put("layout/activity_select_car_province_0", R.layout.activity_select_car_province);
      sKeys.put("layout/activity_ticket_detail_0", R.layout.activity_ticket_detail);
      sKeys.put("layout/activity_ticket_list_0", R.layout.activity_ticket_list);
      sKeys.put("layout/dialog_choose_car_behavior_0", R.layout.dialog_choose_car_behavior);
      sKeys.put("layout/dialog_filing_approval_0", R.layout.dialog_filing_approval);
      sKeys.put("layout/dialog_filing_audit_0", R.layout.dialog_filing_audit);
      sKeys.put("layout/dialog_reject_reason_0", R.layout.dialog_reject_reason);
      sKeys.put("layout/dialog_update_violation_behavior_0", R.layout.dialog_update_violation_behavior);
      sKeys.put("layout/filing_account_fragment_0", R.layout.filing_account_fragment);
      sKeys.put("layout/filing_audit_fragment_0", R.layout.filing_audit_fragment);
      sKeys.put("layout/fragment_filing_audit_transport_0", R.layout.fragment_filing_audit_transport);
      sKeys.put("layout/include_filing_flow_view_0", R.layout.include_filing_flow_view);
      sKeys.put("layout/item_dialog_img_with_delete_0", R.layout.item_dialog_img_with_delete);
      sKeys.put("layout/item_dialog_update_violation_behavior_0", R.layout.item_dialog_update_violation_behavior);
      sKeys.put("layout/item_filing_audit_0", R.layout.item_filing_audit);
      sKeys.put("layout/item_filing_audit_transport_0", R.layout.item_filing_audit_transport);
      sKeys.put("layout/item_filing_detail_contact_0", R.layout.item_filing_detail_contact);
      sKeys.put("layout/item_filing_discharge_detail_0", R.layout.item_filing_discharge_detail);
      sKeys.put("layout/item_filing_line_detail_0", R.layout.item_filing_line_detail);
      sKeys.put("layout/item_filing_line_detail_car_info_0", R.layout.item_filing_line_detail_car_info);
      sKeys.put("layout/item_history_search_car_number_0", R.layout.item_history_search_car_number);
      sKeys.put("layout/item_img_show_0", R.layout.item_img_show);
      sKeys.put("layout/item_img_with_delete_0", R.layout.item_img_with_delete);
      sKeys.put("layout/item_patrol_detail_only_img_0", R.layout.item_patrol_detail_only_img);
      sKeys.put("layout/item_select_car_province_0", R.layout.item_select_car_province);
      sKeys.put("layout/list_item_car_info_company_0", R.layout.list_item_car_info_company);
      sKeys.put("layout/list_item_car_info_driver_0", R.layout.list_item_car_info_driver);
      sKeys.put("layout/list_item_car_info_filing_line_0", R.layout.list_item_car_info_filing_line);
      sKeys.put("layout/list_item_car_info_illegal_accident_0", R.layout.list_item_car_info_illegal_accident);
      sKeys.put("layout/list_item_car_info_query_log_0", R.layout.list_item_car_info_query_log);
      sKeys.put("layout/list_item_filinf_accout_0", R.layout.list_item_filinf_accout);
      sKeys.put("layout/list_item_ticket_item_0", R.layout.list_item_ticket_item);
      sKeys.put("layout/widget_car_info_car_0", R.layout.widget_car_info_car);
      sKeys.put("layout/widget_car_info_company_0", R.layout.widget_car_info_company);
      sKeys.put("layout/widget_car_info_driver_0", R.layout.widget_car_info_driver);
      sKeys.put("layout/widget_car_info_filing_line_0", R.layout.widget_car_info_filing_line);
      sKeys.put("layout/widget_car_info_gps_line_0", R.layout.widget_car_info_gps_line);
      sKeys.put("layout/widget_car_info_gps_offline_0", R.layout.widget_car_info_gps_offline);
      sKeys.put("layout/widget_car_info_illegal_accident_0", R.layout.widget_car_info_illegal_accident);
      sKeys.put("layout/widget_car_info_query_log_0", R.layout.widget_car_info_query_log);
      sKeys.put("layout/widget_car_info_ticket_0", R.layout.widget_car_info_ticket);
      sKeys.put("layout/widget_filing_detail_btn_view_0", R.layout.widget_filing_detail_btn_view);
      sKeys.put("layout/widget_filing_status_view_0", R.layout.widget_filing_status_view);
      sKeys.put("layout/widget_text_select_0", R.layout.widget_text_select);
      sKeys.put("layout/widget_title_msg_cat_0", R.layout.widget_title_msg_cat);
      // Last of the 63 entries, for the same layout as internal id 63. It is the partner of the
      // final case in internalGetViewDataBinding1.
      sKeys.put("layout/widget_title_msg_cat2_0", R.layout.widget_title_msg_cat2);
    }
  }
}
