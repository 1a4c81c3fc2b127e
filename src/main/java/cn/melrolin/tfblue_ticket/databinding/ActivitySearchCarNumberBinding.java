/*
 * Declares the typed binding for the car number search layout. It holds a bindable search view
 * model and a history search list adapter, and leaves their setters abstract for a concrete
 * subclass, while the getters only return the stored fields. Every inflate and bind helper targets
 * activity_search_car_number, and the overloads that take no component argument fill in
 * DataBindingUtil's default component before delegating.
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
import cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel;

public abstract class ActivitySearchCarNumberBinding extends ViewDataBinding {
  @Bindable
  protected SearchCarNumberViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mHistorySearchAdapter;

  protected ActivitySearchCarNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can store the view model and schedule a rebind of whatever views
   * depend on it.
   */
  public abstract void setVm(@Nullable SearchCarNumberViewModel vm);

  @Nullable
  public SearchCarNumberViewModel getVm() {
    return mVm;
  }

  /**
   * Same contract as setVm, applied to the adapter used for the history search list.
   */
  public abstract void setHistorySearchAdapter(
      @Nullable RecyclerView.Adapter historySearchAdapter);

  @Nullable
  public RecyclerView.Adapter getHistorySearchAdapter() {
    return mHistorySearchAdapter;
  }

  @NonNull
  public static ActivitySearchCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and adds it to root only when attachToParent is
    // true.
    return ViewDataBinding.<ActivitySearchCarNumberBinding>inflateInternal(inflater, R.layout.activity_search_car_number, root, attachToParent, component);
  }

  @NonNull
  public static ActivitySearchCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attachment, the view is returned without a parent.
    return ViewDataBinding.<ActivitySearchCarNumberBinding>inflateInternal(inflater, R.layout.activity_search_car_number, null, false, component);
  }

  public static ActivitySearchCarNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCarNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id tells the binder which binding class to
    // build for it.
    return (ActivitySearchCarNumberBinding)bind(component, view, R.layout.activity_search_car_number);
  }
}
