/*
 * Declares the typed binding for the illegal-accident widget layout. It holds two bindable values:
 * the view model that supplies the data and the RecyclerView adapter for the list. It exposes
 * getters for both and leaves the setters to a concrete subclass, which also schedules the rebind.
 * Static inflate and bind helpers create a binding for the layout widget_car_info_illegal_accident
 * or attach one to an existing view. The overloads without a component pass the default binding
 * component to the deprecated overloads, which do the actual work.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView;

public abstract class WidgetCarInfoIllegalAccidentBinding extends ViewDataBinding {
  @Bindable
  protected CarInfoIllegalAccidentView mVm;

  @Bindable
  protected RecyclerView.Adapter mIllegalAccidentAdapter;

  /**
   * _localFieldCount is how many observable fields the subclass may register for change tracking;
   * it is passed unchanged to ViewDataBinding.
   */
  protected WidgetCarInfoIllegalAccidentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CarInfoIllegalAccidentView vm);

  public abstract void setIllegalAccidentAdapter(@Nullable RecyclerView.Adapter illegalAccidentAdapter);

  @Nullable
  public CarInfoIllegalAccidentView getVm() {
    return mVm;
  }

  @Nullable
  public RecyclerView.Adapter getIllegalAccidentAdapter() {
    return mIllegalAccidentAdapter;
  }

  /**
   * With attachToRoot false, the caller must add the returned root view to root itself; root still
   * supplies the layout parameters.
   */
  @NonNull
  public static WidgetCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoIllegalAccidentBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the generic argument types the result without
    // a cast at the call site.
    return ViewDataBinding.<WidgetCarInfoIllegalAccidentBinding>inflateInternal(inflater, R.layout.widget_car_info_illegal_accident, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static WidgetCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCarInfoIllegalAccidentBinding>inflateInternal(inflater, R.layout.widget_car_info_illegal_accident, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static WidgetCarInfoIllegalAccidentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCarInfoIllegalAccidentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetCarInfoIllegalAccidentBinding)bind(component, view, R.layout.widget_car_info_illegal_accident);
  }
}
