/*
 * Abstract data-binding class for the dialog_reject_reason layout. It exposes a text input and two
 * text views, named cancel and confirm, as final fields, plus a bindable RejectReasonDialog. A
 * concrete subclass supplies the three views to the constructor and implements setVm. Callers
 * obtain an instance through inflate or bind and can then read or wire these views directly.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog;

public abstract class DialogRejectReasonBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected RejectReasonDialog mVm;

  /**
   * The three views arrive already cast from the inflated hierarchy. These fields are final, so
   * they keep the same view objects for the binding's whole life.
   */
  protected DialogRejectReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * The subclass stores the value in mVm, and getVm only returns that field, so it is null until
   * this has been called.
   */
  public abstract void setVm(@Nullable RejectReasonDialog vm);

  @Nullable
  public RejectReasonDialog getVm() {
    return mVm;
  }

  @NonNull
  public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument inflate, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRejectReasonBinding>inflateInternal(inflater, R.layout.dialog_reject_reason, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a root that is not attached to anything, ready
    // to be used as a dialog's content.
    return ViewDataBinding.<DialogRejectReasonBinding>inflateInternal(inflater, R.layout.dialog_reject_reason, null, false, component);
  }

  public static DialogRejectReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRejectReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the base-class bind returns a general ViewDataBinding selected by the layout
    // id.
    return (DialogRejectReasonBinding)bind(component, view, R.layout.dialog_reject_reason);
  }
}
