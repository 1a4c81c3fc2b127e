/*
 * Abstract data-binding class for the dialog_update_violation_behavior layout. It holds two
 * bindable variables: an UpdateViolationBehavior object and a RecyclerView adapter set through
 * setTakePhotoAdapter. It exposes no view fields, so the layout's expressions reach its views only
 * through the subclass. Instances are created by inflate or bind, and each getter returns the last
 * value set, or null.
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
import cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior;

public abstract class DialogUpdateViolationBehaviorBinding extends ViewDataBinding {
  @Bindable
  protected UpdateViolationBehavior mVm;

  /**
   * Typed as the raw RecyclerView.Adapter, so any adapter subclass can be bound. It stays null
   * until setTakePhotoAdapter runs.
   */
  @Bindable
  protected RecyclerView.Adapter mTakePhotoAdapter;

  /**
   * Only the component, the root and the number of observable fields go to the base class, because
   * this layout exposes no views.
   */
  protected DialogUpdateViolationBehaviorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable UpdateViolationBehavior vm);

  @Nullable
  public UpdateViolationBehavior getVm() {
    return mVm;
  }

  /**
   * The subclass implements this to store the adapter in mTakePhotoAdapter for the layout to use.
   */
  public abstract void setTakePhotoAdapter(@Nullable RecyclerView.Adapter takePhotoAdapter);

  @Nullable
  public RecyclerView.Adapter getTakePhotoAdapter() {
    return mTakePhotoAdapter;
  }

  @NonNull
  public static DialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so most callers never deal with the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateViolationBehaviorBinding>inflateInternal(inflater, R.layout.dialog_update_violation_behavior, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<DialogUpdateViolationBehaviorBinding>inflateInternal(inflater, R.layout.dialog_update_violation_behavior, null, false, component);
  }

  public static DialogUpdateViolationBehaviorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateViolationBehaviorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast is required because the base-class bind returns a general ViewDataBinding for the
    // layout id.
    return (DialogUpdateViolationBehaviorBinding)bind(component, view, R.layout.dialog_update_violation_behavior);
  }
}
