/*
 * Abstract data-binding class for the dialog_filing_approval layout. It exposes that layout's
 * AutographView as a field and holds two bindable variables: the FilingApprovalDialog and a
 * RecyclerView adapter for photos. Callers get an instance from one of the inflate overloads, or
 * attach one to an already inflated view with bind. They then pass in the variables through setVm
 * and setPhotoAdapter, which a concrete subclass implements.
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
import cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog;

import com.sellatra.commonlib.widget.autograph.AutographView;

public abstract class DialogFilingApprovalBinding extends ViewDataBinding {
  @NonNull
  public final AutographView autographView;

  /**
   * Read by the layout's expressions and written only through the subclass's setVm, so getVm
   * returns the last value set, or null before any call.
   */
  @Bindable
  protected FilingApprovalDialog mVm;

  @Bindable
  protected RecyclerView.Adapter mPhotoAdapter;

  /**
   * The subclass finds the view in the inflated hierarchy and passes it in. _localFieldCount tells
   * the base class how many observable fields it will track.
   */
  protected DialogFilingApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutographView autographView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autographView = autographView;
  }

  public abstract void setVm(@Nullable FilingApprovalDialog vm);

  @Nullable
  public FilingApprovalDialog getVm() {
    return mVm;
  }

  public abstract void setPhotoAdapter(@Nullable RecyclerView.Adapter photoAdapter);

  @Nullable
  public RecyclerView.Adapter getPhotoAdapter() {
    return mPhotoAdapter;
  }

  @NonNull
  public static DialogFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so callers who
    // pick no component get the usual behavior.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFilingApprovalBinding>inflateInternal(inflater, R.layout.dialog_filing_approval, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFilingApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFilingApprovalBinding>inflateInternal(inflater, R.layout.dialog_filing_approval, null, false, component);
  }

  public static DialogFilingApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilingApprovalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general ViewDataBinding chosen by layout id, so the result is
    // cast to this type.
    return (DialogFilingApprovalBinding)bind(component, view, R.layout.dialog_filing_approval);
  }
}
