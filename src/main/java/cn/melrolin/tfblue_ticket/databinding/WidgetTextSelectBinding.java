/*
 * Declares the binding for the widget_text_select layout, which holds a String data value and a
 * Boolean selected flag. The setters are abstract, so the concrete subclass decides how a new
 * value reaches the views. The static inflate and bind methods resolve the layout resource through
 * ViewDataBinding and return the subclass; the overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class WidgetTextSelectBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings, not by this class.
   */
  @Bindable
  protected String mData;

  @Bindable
  protected Boolean mSelected;

  /**
   * The local field count comes from the subclass, which passes 0 because it observes no fields.
   */
  protected WidgetTextSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(String data);

  public String getData() {
    return mData;
  }

  public abstract void setSelected(Boolean selected);

  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static WidgetTextSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTextSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetTextSelectBinding>inflateInternal(inflater, R.layout.widget_text_select, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetTextSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTextSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned view is not added to any
    // ViewGroup.
    return ViewDataBinding.<WidgetTextSelectBinding>inflateInternal(inflater, R.layout.widget_text_select, null, false, component);
  }

  public static WidgetTextSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTextSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from widget_text_select.
    return (WidgetTextSelectBinding)bind(component, view, R.layout.widget_text_select);
  }
}
