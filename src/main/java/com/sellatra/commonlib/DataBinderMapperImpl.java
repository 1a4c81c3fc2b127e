/*
 * Turns an inflated layout from this library into its matching binding object, and answers the
 * lookups the data binding runtime asks of each module. A layout resource id is first reduced to a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's
 * tag against the expected "layout/<name>_0" string before building the binding. getLayoutId maps
 * such a tag to its resource id, and convertBrIdToString turns a variable id into its name. Ids
 * this module does not know yield null or 0, and collectDependencies names the base adapters
 * mapper as a further mapper.
 */
package com.sellatra.commonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.databinding.ItemPopupSelectCountryBindingImpl;
import com.sellatra.commonlib.databinding.ItemVideoInspection2BindingImpl;
import com.sellatra.commonlib.databinding.ItemVideoInspectionBindingImpl;
import com.sellatra.commonlib.databinding.ItemVideoInspectionBlue2BindingImpl;
import com.sellatra.commonlib.databinding.PopupSelectCountryBindingImpl;
import com.sellatra.commonlib.databinding.PopupSelectValueBindingImpl;
import com.sellatra.commonlib.databinding.UselessActivityTestsBindingImpl;
import com.sellatra.commonlib.databinding.WidgetCardImgBindingImpl;
import com.sellatra.commonlib.databinding.WidgetFullSignPhotoBindingImpl;
import com.sellatra.commonlib.databinding.WidgetTitleContainerBindingImpl;
import com.sellatra.commonlib.databinding.WidgetTitleImageBindingImpl;
import com.sellatra.commonlib.databinding.WidgetTitleMsgCat1BindingImpl;
import com.sellatra.commonlib.databinding.WidgetTitleNomalBindingImpl;
import com.sellatra.commonlib.databinding.WidgetViewMapCatBindingImpl;
import com.sellatra.commonlib.databinding.WidgetViewMapTicketCatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 15 so that 0 can mean "not one of this module's layouts", which is
   * what SparseIntArray.get returns for an absent key.
   */
  private static final int LAYOUT_ITEMPOPUPSELECTCOUNTRY = 1;

  private static final int LAYOUT_ITEMVIDEOINSPECTION = 2;

  private static final int LAYOUT_ITEMVIDEOINSPECTION2 = 3;

  private static final int LAYOUT_ITEMVIDEOINSPECTIONBLUE2 = 4;

  private static final int LAYOUT_POPUPSELECTCOUNTRY = 5;

  private static final int LAYOUT_POPUPSELECTVALUE = 6;

  private static final int LAYOUT_USELESSACTIVITYTESTS = 7;

  private static final int LAYOUT_WIDGETCARDIMG = 8;

  private static final int LAYOUT_WIDGETFULLSIGNPHOTO = 9;

  private static final int LAYOUT_WIDGETTITLECONTAINER = 10;

  private static final int LAYOUT_WIDGETTITLEIMAGE = 11;

  private static final int LAYOUT_WIDGETTITLEMSGCAT1 = 12;

  private static final int LAYOUT_WIDGETTITLENOMAL = 13;

  private static final int LAYOUT_WIDGETVIEWMAPCAT = 14;

  private static final int LAYOUT_WIDGETVIEWMAPTICKETCAT = 15;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity
   * matches the 15 layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it; every layout
    // handled by the switch below needs an entry here, or its id maps to 0 and the method returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_select_country, LAYOUT_ITEMPOPUPSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_inspection, LAYOUT_ITEMVIDEOINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_inspection2, LAYOUT_ITEMVIDEOINSPECTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_inspection_blue2, LAYOUT_ITEMVIDEOINSPECTIONBLUE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_select_country, LAYOUT_POPUPSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_select_value, LAYOUT_POPUPSELECTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useless_activity_tests, LAYOUT_USELESSACTIVITYTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_card_img, LAYOUT_WIDGETCARDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_full_sign_photo, LAYOUT_WIDGETFULLSIGNPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_container, LAYOUT_WIDGETTITLECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_image, LAYOUT_WIDGETTITLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_msg_cat1, LAYOUT_WIDGETTITLEMSGCAT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_nomal, LAYOUT_WIDGETTITLENOMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_view_map_cat, LAYOUT_WIDGETVIEWMAPCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_view_map_ticket_cat, LAYOUT_WIDGETVIEWMAPTICKETCAT);
  }

  /**
   * Builds the binding for a single root view. For example, with layoutId set to
   * R.layout.popup_select_value the lookup gives 6, the tag must equal
   * "layout/popup_select_value_0", and a PopupSelectValueBindingImpl wraps the view. A layoutId
   * from another module gives 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other modules
      // are never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is reported as a RuntimeException rather than a null result, because a known
        // layout whose root has no tag cannot be matched to a binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMPOPUPSELECTCOUNTRY: {
          // Calling equals on the constant lets a tag of any type be compared; any value other
          // than this exact string, for example a tag the app set on the root view, reaches the
          // throw below.
          if("layout/item_popup_select_country_0".equals(tag)) {
            return new ItemPopupSelectCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOINSPECTION: {
          if("layout/item_video_inspection_0".equals(tag)) {
            return new ItemVideoInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOINSPECTION2: {
          if("layout/item_video_inspection2_0".equals(tag)) {
            return new ItemVideoInspection2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_inspection2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOINSPECTIONBLUE2: {
          if("layout/item_video_inspection_blue2_0".equals(tag)) {
            return new ItemVideoInspectionBlue2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_inspection_blue2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSELECTCOUNTRY: {
          if("layout/popup_select_country_0".equals(tag)) {
            return new PopupSelectCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSELECTVALUE: {
          if("layout/popup_select_value_0".equals(tag)) {
            return new PopupSelectValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_select_value is invalid. Received: " + tag);
        }
        case  LAYOUT_USELESSACTIVITYTESTS: {
          if("layout/useless_activity_tests_0".equals(tag)) {
            return new UselessActivityTestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for useless_activity_tests is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCARDIMG: {
          if("layout/widget_card_img_0".equals(tag)) {
            return new WidgetCardImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_card_img is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFULLSIGNPHOTO: {
          if("layout/widget_full_sign_photo_0".equals(tag)) {
            return new WidgetFullSignPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_full_sign_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTITLECONTAINER: {
          if("layout/widget_title_container_0".equals(tag)) {
            return new WidgetTitleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_title_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTITLEIMAGE: {
          if("layout/widget_title_image_0".equals(tag)) {
            return new WidgetTitleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_title_image is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTITLEMSGCAT1: {
          if("layout/widget_title_msg_cat1_0".equals(tag)) {
            return new WidgetTitleMsgCat1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_title_msg_cat1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTITLENOMAL: {
          if("layout/widget_title_nomal_0".equals(tag)) {
            return new WidgetTitleNomalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_title_nomal is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIEWMAPCAT: {
          if("layout/widget_view_map_cat_0".equals(tag)) {
            return new WidgetViewMapCatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_view_map_cat is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIEWMAPTICKETCAT: {
          if("layout/widget_view_map_ticket_cat_0".equals(tag)) {
            return new WidgetViewMapTicketCatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_view_map_ticket_cat is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because local numbers 1
    // to 15 each have a case that either returns or throws; null signals that this mapper has no
    // binding for the layout.
    return null;
  }

  /**
   * Variant for layouts whose root holds several views, reading the tag from the first one; a null
   * or empty array returns null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view the method still
      // returns null; only an untagged first view changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id: "layout/widget_card_img_0" gives
   * R.layout.widget_card_img, while null or an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested class, so it is filled on the first call here rather than when the
    // outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a variable id; for example, 12 gives "vm", and an id outside 0
   * to 12 gives null because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the androidx base adapters mapper as a dependency; a fresh one-entry list is built on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Its 13 names are numbered 0 to 12 in name order with _all at 0, and convertBrIdToString
     * answers from this table alone.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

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
      sKeys.put(9, "photoAdapter");
      sKeys.put(10, "photoFullAdapter");
      sKeys.put(11, "selectId");
      sKeys.put(12, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder accepts, so a tag and its layout id must
     * stay consistent across this map and INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/item_popup_select_country_0", com.sellatra.commonlib.R.layout.item_popup_select_country);
      sKeys.put("layout/item_video_inspection_0", com.sellatra.commonlib.R.layout.item_video_inspection);
      sKeys.put("layout/item_video_inspection2_0", com.sellatra.commonlib.R.layout.item_video_inspection2);
      sKeys.put("layout/item_video_inspection_blue2_0", com.sellatra.commonlib.R.layout.item_video_inspection_blue2);
      sKeys.put("layout/popup_select_country_0", com.sellatra.commonlib.R.layout.popup_select_country);
      sKeys.put("layout/popup_select_value_0", com.sellatra.commonlib.R.layout.popup_select_value);
      sKeys.put("layout/useless_activity_tests_0", com.sellatra.commonlib.R.layout.useless_activity_tests);
      sKeys.put("layout/widget_card_img_0", com.sellatra.commonlib.R.layout.widget_card_img);
      sKeys.put("layout/widget_full_sign_photo_0", com.sellatra.commonlib.R.layout.widget_full_sign_photo);
      sKeys.put("layout/widget_title_container_0", com.sellatra.commonlib.R.layout.widget_title_container);
      sKeys.put("layout/widget_title_image_0", com.sellatra.commonlib.R.layout.widget_title_image);
      sKeys.put("layout/widget_title_msg_cat1_0", com.sellatra.commonlib.R.layout.widget_title_msg_cat1);
      sKeys.put("layout/widget_title_nomal_0", com.sellatra.commonlib.R.layout.widget_title_nomal);
      sKeys.put("layout/widget_view_map_cat_0", com.sellatra.commonlib.R.layout.widget_view_map_cat);
      sKeys.put("layout/widget_view_map_ticket_cat_0", com.sellatra.commonlib.R.layout.widget_view_map_ticket_cat);
    }
  }
}
