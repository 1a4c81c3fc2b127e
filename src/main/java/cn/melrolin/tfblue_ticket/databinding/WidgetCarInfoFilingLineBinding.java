/*
 * Declares the typed binding for the filing-line layout. It holds two bindable variables, a
 * RecyclerView adapter and the CarInfoFilingLineView view model, and offers static factories that
 * inflate or bind R.layout.widget_car_info_filing_line. The setters are abstract, so the concrete
 * subclass decides how a new value marks views for rebinding. Each getter returns the protected
 * field that its setter stores. Every factory ends in inflateInternal or the base bind with that
 * one layout id, and passes the default binding component when the caller gives none.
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
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoFilingLineView;

public abstract class WidgetCarInfoFilingLineBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mFilingLineAdapter;

  @Bindable
  protected CarInfoFilingLineView mVm;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observable slots
   * from it.
   */
  protected WidgetCarInfoFilingLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilingLineAdapter(@Nullable RecyclerView.Adapter filingLineAdapter);

  @Nullable
  public RecyclerView.Adapter getFilingLineAdapter() {
    return mFilingLineAdapter;
  }

  public abstract void setVm(@Nullable CarInfoFilingLineView vm);

  @Nullable
  public CarInfoFilingLineView getVm() {
    return mVm;
  }

  @NonNull
  public static WidgetCarInfoFilingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself; with true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static WidgetCarInfoFilingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetCarInfoFilingLineBinding>inflateInternal(inflater, R.layout.widget_car_info_filing_line, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetCarInfoFilingLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static WidgetCarInfoFilingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view has no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<WidgetCarInfoFilingLineBinding>inflateInternal(inflater, R.layout.widget_car_info_filing_line, null, false, component);
  }

  public static WidgetCarInfoFilingLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static WidgetCarInfoFilingLineBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a view inflated from this layout; the base result is cast
    // to this binding type.
    return (WidgetCarInfoFilingLineBinding)bind(component, view, R.layout.widget_car_info_filing_line);
  }
}
