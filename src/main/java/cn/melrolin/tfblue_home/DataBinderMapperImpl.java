/*
 * Maps this module's layout resources to their binding classes and back. A root view's layout id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is
 * then checked against the exact tag string for that layout before the matching binding is built.
 * getLayoutId runs the other way, from tag to resource id, and convertBrIdToString names bindable
 * ids. collectDependencies lists the mappers of the libraries these bindings rely on.
 */
package cn.melrolin.tfblue_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_home.databinding.ActivityExposureStationNewBindingImpl;
import cn.melrolin.tfblue_home.databinding.ActivityLoginAreaBindingImpl;
import cn.melrolin.tfblue_home.databinding.HomeMainFragment2BindingImpl;
import cn.melrolin.tfblue_home.databinding.HomeMainFragmentBindingImpl;
import cn.melrolin.tfblue_home.databinding.ListItemExposureStationNewBindingImpl;
import cn.melrolin.tfblue_home.databinding.ListLoginAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYEXPOSURESTATIONNEW = 1;

  private static final int LAYOUT_ACTIVITYLOGINAREA = 2;

  private static final int LAYOUT_HOMEMAINFRAGMENT = 3;

  private static final int LAYOUT_HOMEMAINFRAGMENT2 = 4;

  private static final int LAYOUT_LISTITEMEXPOSURESTATIONNEW = 5;

  private static final int LAYOUT_LISTLOGINAREA = 6;

  /**
   * The initial capacity of 6 matches the six layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.activity_exposure_station_new, LAYOUT_ACTIVITYEXPOSURESTATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.activity_login_area, LAYOUT_ACTIVITYLOGINAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.home_main_fragment, LAYOUT_HOMEMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.home_main_fragment2, LAYOUT_HOMEMAINFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.list_item_exposure_station_new, LAYOUT_LISTITEMEXPOSURESTATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melrolin.tfblue_home.R.layout.list_login_area, LAYOUT_LISTLOGINAREA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module yields 0 here, skips the whole switch, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout must carry a tag on its root; a missing tag throws, whereas an unknown
      // layout just returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXPOSURESTATIONNEW: {
          // The tag must equal this exact string; any other value for a known layout id throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_exposure_station_new_0".equals(tag)) {
            return new ActivityExposureStationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exposure_station_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINAREA: {
          if ("layout/activity_login_area_0".equals(tag)) {
            return new ActivityLoginAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_area is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMAINFRAGMENT: {
          if ("layout/home_main_fragment_0".equals(tag)) {
            return new HomeMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMAINFRAGMENT2: {
          if ("layout/home_main_fragment2_0".equals(tag)) {
            return new HomeMainFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_main_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXPOSURESTATIONNEW: {
          if ("layout/list_item_exposure_station_new_0".equals(tag)) {
            return new ListItemExposureStationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_exposure_station_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLOGINAREA: {
          if ("layout/list_login_area_0".equals(tag)) {
            return new ListLoginAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_login_area is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; for every layout listed here this overload never
    // builds a binding and returns null once the tag test passes.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Null and unknown tags both give 0, the value used for "no layout".
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built only on the first call that
    // reaches this line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 14; the numbering belongs to this table
    // alone, so 14 names vm here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new mapper instance is created for each dependency on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellatra.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fifteen names, keyed 0 to 14 in the sorted order of the names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "areaAdapter");
      sKeys.put(4, "call");
      sKeys.put(5, "complete");
      sKeys.put(6, "countryAdapter");
      sKeys.put(7, "data");
      sKeys.put(8, "driverAdapter");
      sKeys.put(9, "entity");
      sKeys.put(10, "imgUrl");
      sKeys.put(11, "photoAdapter");
      sKeys.put(12, "photoFullAdapter");
      sKeys.put(13, "selectId");
      sKeys.put(14, "vm");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder demands, so a tag accepted there maps
   * back to the same layout id here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_exposure_station_new_0", cn.melrolin.tfblue_home.R.layout.activity_exposure_station_new);
      sKeys.put("layout/activity_login_area_0", cn.melrolin.tfblue_home.R.layout.activity_login_area);
      sKeys.put("layout/home_main_fragment_0", cn.melrolin.tfblue_home.R.layout.home_main_fragment);
      sKeys.put("layout/home_main_fragment2_0", cn.melrolin.tfblue_home.R.layout.home_main_fragment2);
      sKeys.put("layout/list_item_exposure_station_new_0", cn.melrolin.tfblue_home.R.layout.list_item_exposure_station_new);
      sKeys.put("layout/list_login_area_0", cn.melrolin.tfblue_home.R.layout.list_login_area);
    }
  }
}
