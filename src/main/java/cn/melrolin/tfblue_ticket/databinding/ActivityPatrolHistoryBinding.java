/*
 * Declares the typed binding for the patrol history screen layout. It holds two bindable
 * variables, a patrol history view model and a list adapter. Their setters are abstract, so a
 * concrete subclass decides how a new value reaches the views. Every static inflate and bind
 * helper resolves to the activity_patrol_history layout, and the overloads without a component
 * argument pass DataBindingUtil's default binding component.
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
import cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryViewModel;

public abstract class ActivityPatrolHistoryBinding extends ViewDataBinding {
  @Bindable
  protected PatrolHistoryViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mPatrolHistoryAdapter;

  protected ActivityPatrolHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the subclass can both store the value and schedule a rebind; getVm only
   * returns the stored field.
   */
  public abstract void setVm(@Nullable PatrolHistoryViewModel vm);

  @Nullable
  public PatrolHistoryViewModel getVm() {
    return mVm;
  }

  /**
   * Same contract as setVm: the subclass stores the adapter and decides which views to refresh.
   */
  public abstract void setPatrolHistoryAdapter(@Nullable RecyclerView.Adapter patrolHistoryAdapter);

  @Nullable
  public RecyclerView.Adapter getPatrolHistoryAdapter() {
    return mPatrolHistoryAdapter;
  }

  @NonNull
  public static ActivityPatrolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatrolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and adds it to root only when attachToParent is
    // true.
    return ViewDataBinding.<ActivityPatrolHistoryBinding>inflateInternal(inflater, R.layout.activity_patrol_history, root, attachToParent, component);
  }

  @NonNull
  public static ActivityPatrolHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatrolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attachment, the inflated view comes back unattached to any
    // parent.
    return ViewDataBinding.<ActivityPatrolHistoryBinding>inflateInternal(inflater, R.layout.activity_patrol_history, null, false, component);
  }

  public static ActivityPatrolHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPatrolHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the layout id tells the binder which binding to build for
    // it.
    return (ActivityPatrolHistoryBinding)bind(component, view, R.layout.activity_patrol_history);
  }
}
