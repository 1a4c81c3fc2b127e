/*
 * Abstract data-binding class for the dialog_filing_audit layout, with one bindable variable, the
 * FilingAuditDialog, and no views exposed as fields. Instances come from the inflate overloads or
 * from bind on an existing view. The subclass's setVm stores the dialog for the layout's
 * expressions.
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
import cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog;

public abstract class DialogFilingAuditBinding extends ViewDataBinding {
  @Bindable
  protected FilingAuditDialog mVm;

  /**
   * No view references are passed here, only the component, the root and the observable-field
   * count that the base class needs.
   */
  protected DialogFilingAuditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FilingAuditDialog vm);

  @Nullable
  public FilingAuditDialog getVm() {
    return mVm;
  }

  @NonNull
  public static DialogFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then inflates through the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFilingAuditBinding>inflateInternal(inflater, R.layout.dialog_filing_audit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFilingAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the XML
    // root's layout params are not resolved against any parent.
    return ViewDataBinding.<DialogFilingAuditBinding>inflateInternal(inflater, R.layout.dialog_filing_audit, null, false, component);
  }

  public static DialogFilingAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilingAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base-class bind returns a general ViewDataBinding for the
    // given layout id.
    return (DialogFilingAuditBinding)bind(component, view, R.layout.dialog_filing_audit);
  }
}
