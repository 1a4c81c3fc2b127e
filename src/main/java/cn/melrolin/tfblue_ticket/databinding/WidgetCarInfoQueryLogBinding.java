/*
 * Declares the typed binding for the query-log widget layout. It stores a CarInfoQueryLogView view
 * model and a RecyclerView adapter as bindable fields and offers getters for them. The setters are
 * abstract, so a generated subclass decides how a change marks the binding dirty. Static inflate
 * and bind helpers tie the binding to widget_car_info_query_log; the overloads without a component
 * supply the default component and delegate.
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
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView;

public abstract class WidgetCarInfoQueryLogBinding extends ViewDataBinding {
  @Bindable
  protected CarInfoQueryLogView mVm;

  @Bindable
  protected RecyclerView.Adapter mQueryLogAdapter;

  /**
   * The local field count tells ViewDataBinding how many observable slots to allocate for the
   * subclass's change listeners.
   */
  protected WidgetCarInfoQueryLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CarInfoQueryLogView vm);

  public abstract void setQueryLogAdapter(@Nullable RecyclerView.Adapter queryLogAdapter);

  @Nullable
  public CarInfoQueryLogView getVm() {
    return mVm;
  }

  @Nullable
  public RecyclerView.Adapter getQueryLogAdapter() {
    return mQueryLogAdapter;
  }

  /**
   * If attachToRoot is false, root only provides layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static WidgetCarInfoQueryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoQueryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id makes inflateInternal build this layout and return the matching
    // binding type.
    return ViewDataBinding.<WidgetCarInfoQueryLogBinding>inflateInternal(inflater, R.layout.widget_car_info_query_log, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static WidgetCarInfoQueryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoQueryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCarInfoQueryLogBinding>inflateInternal(inflater, R.layout.widget_car_info_query_log, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than creating new views.
   */
  public static WidgetCarInfoQueryLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCarInfoQueryLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetCarInfoQueryLogBinding)bind(component, view, R.layout.widget_car_info_query_log);
  }
}
