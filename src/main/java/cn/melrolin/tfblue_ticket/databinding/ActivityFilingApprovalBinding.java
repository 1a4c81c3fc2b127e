/*
 * Declares the binding type for the activity_filing_approval layout, which holds a bindable
 * FilingApprovalViewModel that a concrete subclass assigns in setVm. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id; the overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent, and the deprecated
 * ones take the component explicitly.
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
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel;

public abstract class ActivityFilingApprovalBinding extends ViewDataBinding {

  /**
   * Protected so the subclass's setVm can assign it; getVm returns it, and it is null until a
   * model is set.
   */
  @Bindable protected FilingApprovalViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected ActivityFilingApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FilingApprovalViewModel vm);

  @Nullable
  public FilingApprovalViewModel getVm() {
    return mVm;
  }

  public static ActivityFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (ActivityFilingApprovalBinding)ViewDataBinding.<ActivityFilingApprovalBinding>inflateInternal(inflater, R.layout.activity_filing_approval, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFilingApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the inflated view is not attached anywhere, and the caller must add it to a
    // container.
    return (ActivityFilingApprovalBinding)ViewDataBinding.<ActivityFilingApprovalBinding>inflateInternal(inflater, R.layout.activity_filing_approval, null, false, bindingComponent);
  }

  public static ActivityFilingApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilingApprovalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view instead of creating one; the view must come from
    // activity_filing_approval.
    return (ActivityFilingApprovalBinding)bind(bindingComponent, view, R.layout.activity_filing_approval);
  }
}
