/*
 * Declares the typed binding for the ticket widget layout. It keeps a CarInfoTicketView view model
 * and a RecyclerView adapter as bindable fields with getters, while the setters are abstract for a
 * generated subclass to implement. Static inflate and bind helpers connect the binding to
 * widget_car_info_ticket; the overloads without a component use the default component and forward
 * to the deprecated overloads.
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
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView;

public abstract class WidgetCarInfoTicketBinding extends ViewDataBinding {
  @Bindable
  protected CarInfoTicketView mVm;

  @Bindable
  protected RecyclerView.Adapter mTicketAdapter;

  /**
   * The local field count is handed to ViewDataBinding to size the slots used for observing
   * fields.
   */
  protected WidgetCarInfoTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing subclass stores the value and marks the binding for rebind.
   */
  public abstract void setVm(@Nullable CarInfoTicketView vm);

  public abstract void setTicketAdapter(@Nullable RecyclerView.Adapter ticketAdapter);

  @Nullable
  public CarInfoTicketView getVm() {
    return mVm;
  }

  @Nullable
  public RecyclerView.Adapter getTicketAdapter() {
    return mTicketAdapter;
  }

  /**
   * With attachToRoot false, the returned root is not added to root; root only shapes its layout
   * parameters.
   */
  @NonNull
  public static WidgetCarInfoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the XML to inflate, and the generic call returns the binding already
    // typed.
    return ViewDataBinding.<WidgetCarInfoTicketBinding>inflateInternal(inflater, R.layout.widget_car_info_ticket, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so no layout parameters are applied yet.
   */
  @NonNull
  public static WidgetCarInfoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetCarInfoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCarInfoTicketBinding>inflateInternal(inflater, R.layout.widget_car_info_ticket, null, false, component);
  }

  /**
   * Binds to a view that already came from this layout instead of inflating a fresh one.
   */
  public static WidgetCarInfoTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCarInfoTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetCarInfoTicketBinding)bind(component, view, R.layout.widget_car_info_ticket);
  }
}
