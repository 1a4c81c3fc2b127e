/*
 * Maps layout resource ids and view tags to this module's generated binding classes for the
 * data-binding runtime. A static table turns each of the eleven layout ids into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag string and builds
 * the matching binding. getLayoutId runs the reverse path, from tag string to layout id, and
 * convertBrIdToString turns a numeric variable id into its name. collectDependencies returns the
 * mappers of two further modules, and all tables are static and filled once when their class
 * loads.
 */
package cn.melrolin.tfblue_carmap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.databinding.ActivityMapAlarmBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapCarDetailBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapCarListBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControl2BindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControlBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalSearchControlBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalTodayBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapTicketMapBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.ActivityMapVehicieMonitoringBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalSearchHistoryBindingImpl;
import cn.melrolin.tfblue_carmap.databinding.WidgetMapGlobalTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYMAPALARM = 1;

  private static final int LAYOUT_ACTIVITYMAPCARDETAIL = 2;

  private static final int LAYOUT_ACTIVITYMAPCARLIST = 3;

  private static final int LAYOUT_ACTIVITYMAPGLOBALCONTROL = 4;

  private static final int LAYOUT_ACTIVITYMAPGLOBALCONTROL2 = 5;

  private static final int LAYOUT_ACTIVITYMAPGLOBALSEARCHCONTROL = 6;

  private static final int LAYOUT_ACTIVITYMAPGLOBALTODAY = 7;

  private static final int LAYOUT_ACTIVITYMAPTICKETMAP = 8;

  private static final int LAYOUT_ACTIVITYMAPVEHICIEMONITORING = 9;

  private static final int LAYOUT_WIDGETMAPGLOBALSEARCHHISTORY = 10;

  private static final int LAYOUT_WIDGETMAPGLOBALTASK = 11;

  /**
   * Sized for the eleven layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each put links a resource id to the local constant that the switch in getDataBinder tests.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_alarm, LAYOUT_ACTIVITYMAPALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_car_detail, LAYOUT_ACTIVITYMAPCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_car_list, LAYOUT_ACTIVITYMAPCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_global_control, LAYOUT_ACTIVITYMAPGLOBALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_global_control2, LAYOUT_ACTIVITYMAPGLOBALCONTROL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_global_search_control, LAYOUT_ACTIVITYMAPGLOBALSEARCHCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_global_today, LAYOUT_ACTIVITYMAPGLOBALTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_ticket_map, LAYOUT_ACTIVITYMAPTICKETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_vehicie_monitoring, LAYOUT_ACTIVITYMAPVEHICIEMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_map_global_search_history, LAYOUT_WIDGETMAPGLOBALSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_map_global_task, LAYOUT_WIDGETMAPGLOBALTASK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_map_ticket_map maps to 8 and reaches the
    // LAYOUT_ACTIVITYMAPTICKETMAP case. A layout id from another module maps to 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, and a root view with no tag
      // cannot be checked, so it throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAPALARM: {
          // The tag must exactly equal the layout path with a _0 suffix. A view tagged for another
          // layout throws rather than getting a binding of the wrong class.
          if ("layout/activity_map_alarm_0".equals(tag)) {
            return new ActivityMapAlarmBindingImpl(component, view);
          }
          // The message carries the received tag, showing which layout the view actually came
          // from.
          throw new IllegalArgumentException("The tag for activity_map_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCARDETAIL: {
          if ("layout/activity_map_car_detail_0".equals(tag)) {
            return new ActivityMapCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_car_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCARLIST: {
          if ("layout/activity_map_car_list_0".equals(tag)) {
            return new ActivityMapCarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPGLOBALCONTROL: {
          if ("layout/activity_map_global_control_0".equals(tag)) {
            return new ActivityMapGlobalControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_global_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPGLOBALCONTROL2: {
          if ("layout/activity_map_global_control2_0".equals(tag)) {
            return new ActivityMapGlobalControl2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_global_control2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPGLOBALSEARCHCONTROL: {
          if ("layout/activity_map_global_search_control_0".equals(tag)) {
            return new ActivityMapGlobalSearchControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_global_search_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPGLOBALTODAY: {
          if ("layout/activity_map_global_today_0".equals(tag)) {
            return new ActivityMapGlobalTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_global_today is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPTICKETMAP: {
          if ("layout/activity_map_ticket_map_0".equals(tag)) {
            return new ActivityMapTicketMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_ticket_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPVEHICIEMONITORING: {
          if ("layout/activity_map_vehicie_monitoring_0".equals(tag)) {
            return new ActivityMapVehicieMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_vehicie_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETMAPGLOBALSEARCHHISTORY: {
          if ("layout/widget_map_global_search_history_0".equals(tag)) {
            return new WidgetMapGlobalSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_map_global_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETMAPGLOBALTASK: {
          if ("layout/widget_map_global_task_0".equals(tag)) {
            return new WidgetMapGlobalTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_map_global_task is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup, so views[0] below is never read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case builds a multi-view binding here, so after the tag check this overload returns null
    // for every layout id.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This reverses the switch above: layout/activity_map_alarm_0 yields
    // R.layout.activity_map_alarm. An unknown tag gives a null Integer, which becomes 0 before any
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 3 yields complete and 14 yields vm, while any id outside 0 to 14 is not in the
    // table and comes back null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds two entries in this order, the base-adapter mapper and then the common
    // library's mapper, with a fresh instance of each made on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellatra.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holder classes fill their tables only when first used, since a Java class is
   * initialised on first access.
   */
  private static class InnerBrLookup {
    /**
     * Holds 15 names under keys 0 to 14.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "call");
      sKeys.put(3, "complete");
      sKeys.put(4, "countryAdapter");
      sKeys.put(5, "data");
      sKeys.put(6, "driverAdapter");
      sKeys.put(7, "entity");
      sKeys.put(8, "imgUrl");
      sKeys.put(9, "listHistoryAdapter");
      sKeys.put(10, "mapGlobalTaskdapter");
      sKeys.put(11, "photoAdapter");
      sKeys.put(12, "photoFullAdapter");
      sKeys.put(13, "selectId");
      sKeys.put(14, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that getDataBinder checks, with each one mapped back to its
     * layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_map_alarm_0", R.layout.activity_map_alarm);
      sKeys.put("layout/activity_map_car_detail_0", R.layout.activity_map_car_detail);
      sKeys.put("layout/activity_map_car_list_0", R.layout.activity_map_car_list);
      sKeys.put("layout/activity_map_global_control_0", R.layout.activity_map_global_control);
      sKeys.put("layout/activity_map_global_control2_0", R.layout.activity_map_global_control2);
      sKeys.put("layout/activity_map_global_search_control_0", R.layout.activity_map_global_search_control);
      sKeys.put("layout/activity_map_global_today_0", R.layout.activity_map_global_today);
      sKeys.put("layout/activity_map_ticket_map_0", R.layout.activity_map_ticket_map);
      sKeys.put("layout/activity_map_vehicie_monitoring_0", R.layout.activity_map_vehicie_monitoring);
      sKeys.put("layout/widget_map_global_search_history_0", R.layout.widget_map_global_search_history);
      sKeys.put("layout/widget_map_global_task_0", R.layout.widget_map_global_task);
    }
  }
}
