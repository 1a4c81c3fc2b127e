/*
 * Declares the binding for the widget_title_msg_cat2 layout. It exposes one view, lineView, and a
 * TitleTicketMsgCatView bound as vm. The static inflate and bind methods build the concrete
 * binding from that layout resource; the overloads without a component use DataBindingUtil's
 * default component. setVm is abstract, so the concrete subclass decides how vm reaches the views.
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
import cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView;

public abstract class WidgetTitleMsgCat2Binding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass passes in, and never reassigned.
   */
  public final View lineView;

  @Bindable
  protected TitleTicketMsgCatView mVm;

  protected WidgetTitleMsgCat2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The value is whatever the subclass resolved from the inflated layout.
    this.lineView = lineView;
  }

  /**
   * The implementation is expected to store mVm and schedule a rebind.
   */
  public abstract void setVm(TitleTicketMsgCatView vm);

  public TitleTicketMsgCatView getVm() {
    return mVm;
  }

  @NonNull
  public static WidgetTitleMsgCat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTitleMsgCat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates widget_title_msg_cat2 under the given parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<WidgetTitleMsgCat2Binding>inflateInternal(inflater, R.layout.widget_title_msg_cat2, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetTitleMsgCat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTitleMsgCat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned view is detached.
    return ViewDataBinding.<WidgetTitleMsgCat2Binding>inflateInternal(inflater, R.layout.widget_title_msg_cat2, null, false, component);
  }

  public static WidgetTitleMsgCat2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTitleMsgCat2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from widget_title_msg_cat2.
    return (WidgetTitleMsgCat2Binding)bind(component, view, R.layout.widget_title_msg_cat2);
  }
}
