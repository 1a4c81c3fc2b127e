/*
 * Abstract data-binding class for the activity_map_alarm layout, exposing the map view and a
 * MapAlarmViewModel variable. Its static inflate and bind methods create or attach the concrete
 * binding through ViewDataBinding and DataBindingUtil. A subclass must implement setVm to store
 * the view model and schedule a rebind.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

public abstract class ActivityMapAlarmBinding extends ViewDataBinding {
  /**
   * Map view from the layout, set once in the constructor and final afterwards.
   */
  @NonNull
  public final MvvmBaiduMap2 mvvmBdMap;

  @Bindable
  protected MapAlarmViewModel mVm;

  protected ActivityMapAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MvvmBaiduMap2 mvvmBdMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvvmBdMap = mvvmBdMap;
  }

  public abstract void setVm(@Nullable MapAlarmViewModel vm);

  @Nullable
  public MapAlarmViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. root and attachToRoot behave as they do for
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapAlarmBinding>inflateInternal(inflater, R.layout.activity_map_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and the caller must add it to a
    // view tree.
    return ViewDataBinding.<ActivityMapAlarmBinding>inflateInternal(inflater, R.layout.activity_map_alarm, null, false, component);
  }

  public static ActivityMapAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast holds only when that view is the root of
    // activity_map_alarm.
    return (ActivityMapAlarmBinding)bind(component, view, R.layout.activity_map_alarm);
  }
}
