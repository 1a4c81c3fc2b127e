/*
 * Declares the abstract binding for the activity_map_vehicie_monitoring layout. It exposes a card,
 * an image view and the map view as public final fields and holds a VehicleMonitoringViewModel
 * variable. Its static inflate overloads end in ViewDataBinding.inflateInternal and its bind
 * overloads in bind with that layout id, using the default component unless one is passed. setVm
 * is abstract and left to a subclass.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.vehicleMonitoring.VehicleMonitoringViewModel;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

public abstract class ActivityMapVehicieMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final CardView backFT;

  @NonNull
  public final ImageView backIconFT;

  @NonNull
  public final MvvmBaiduMap2 mvvmBdMap;

  /**
   * Null until a subclass's setVm stores a vm, and getVm returns it unchanged.
   */
  @Bindable
  protected VehicleMonitoringViewModel mVm;

  /**
   * Stores the three views the caller passes. _localFieldCount sets how many observable slots the
   * base class reserves.
   */
  protected ActivityMapVehicieMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView backFT, ImageView backIconFT, MvvmBaiduMap2 mvvmBdMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFT = backFT;
    this.backIconFT = backIconFT;
    this.mvvmBdMap = mvvmBdMap;
  }

  public abstract void setVm(@Nullable VehicleMonitoringViewModel vm);

  @Nullable
  public VehicleMonitoringViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapVehicieMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapVehicieMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapVehicieMonitoringBinding>inflateInternal(inflater, R.layout.activity_map_vehicie_monitoring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapVehicieMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapVehicieMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityMapVehicieMonitoringBinding>inflateInternal(inflater, R.layout.activity_map_vehicie_monitoring, null, false, component);
  }

  public static ActivityMapVehicieMonitoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapVehicieMonitoringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_map_vehicie_monitoring, whose
    // binding bind looks up by that layout id.
    return (ActivityMapVehicieMonitoringBinding)bind(component, view, R.layout.activity_map_vehicie_monitoring);
  }
}
