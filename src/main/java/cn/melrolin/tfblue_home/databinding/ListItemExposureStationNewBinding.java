/*
 * Declares the view fields and the bindable item for the exposure-station list row, plus the
 * static ways to get a binding. inflate builds the list_item_exposure_station_new layout and
 * returns its binding, and bind attaches to a view already inflated from that layout; subclasses
 * implement setData and the binding work.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_home.R;

import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;

public abstract class ListItemExposureStationNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView area;

  @NonNull
  public final TextView catNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rootTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView user;

  /**
   * The item shown by the row: written by the subclass's setData, returned by getData, and null
   * until set.
   */
  @Bindable
  protected ExposedStationItem mData;

  /**
   * _localFieldCount is how many observables the subclass can watch; the nine views are assigned
   * once here and cannot be replaced.
   */
  protected ListItemExposureStationNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView area, TextView catNum, TextView content, ImageView icon,
      LinearLayout rootTitle, LinearLayout rootView, TextView time, TextView title,
      TextView user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.area = area;
    this.catNum = catNum;
    this.content = content;
    this.icon = icon;
    this.rootTitle = rootTitle;
    this.rootView = rootView;
    this.time = time;
    this.title = title;
    this.user = user;
  }

  public abstract void setData(@Nullable ExposedStationItem data);

  @Nullable
  public ExposedStationItem getData() {
    return mData;
  }

  @NonNull
  public static ListItemExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overloads let a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root, which is only used for layout
    // parameters and may be null.
    return ViewDataBinding.<ListItemExposureStationNewBinding>inflateInternal(inflater, R.layout.list_item_exposure_station_new, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemExposureStationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemExposureStationNewBinding>inflateInternal(inflater, R.layout.list_item_exposure_station_new, null, false, component);
  }

  /**
   * The view must have been inflated from list_item_exposure_station_new, since the lookup is
   * keyed by that layout id.
   */
  public static ListItemExposureStationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExposureStationNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemExposureStationNewBinding)bind(component, view, R.layout.list_item_exposure_station_new);
  }
}
