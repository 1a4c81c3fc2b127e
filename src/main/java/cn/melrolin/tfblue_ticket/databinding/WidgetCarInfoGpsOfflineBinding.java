/*
 * Declares the typed binding for the GPS offline-record layout, with one bindable variable, the
 * CarIndoGpsOffLineView view model, and static factories that inflate or bind
 * R.layout.widget_car_info_gps_offline. setVm is abstract, so the concrete subclass decides which
 * views a new view model refreshes, and getVm returns the field that setter stores. The overloads
 * without a component pass DataBindingUtil's default one to the versions that take it.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.widget.carinfo.CarIndoGpsOffLineView;

public abstract class WidgetCarInfoGpsOfflineBinding extends ViewDataBinding {
  @Bindable
  protected CarIndoGpsOffLineView mVm;

  /**
   * _localFieldCount is passed unchanged to the base class, which sizes its observable slot table
   * from it.
   */
  protected WidgetCarInfoGpsOfflineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CarIndoGpsOffLineView vm);

  @Nullable
  public CarIndoGpsOffLineView getVm() {
    return mVm;
  }

  @NonNull
  public static WidgetCarInfoGpsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static WidgetCarInfoGpsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetCarInfoGpsOfflineBinding>inflateInternal(inflater, R.layout.widget_car_info_gps_offline, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetCarInfoGpsOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static WidgetCarInfoGpsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<WidgetCarInfoGpsOfflineBinding>inflateInternal(inflater, R.layout.widget_car_info_gps_offline, null, false, component);
  }

  public static WidgetCarInfoGpsOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static WidgetCarInfoGpsOfflineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of a view inflated from this layout; the base result is cast
    // to this binding type.
    return (WidgetCarInfoGpsOfflineBinding)bind(component, view, R.layout.widget_car_info_gps_offline);
  }
}
