/*
 * Abstract data-binding class for the filing_audit_fragment layout, pairing a FilingAuditViewModel
 * with an adapter for the audit list. FilingAuditFragmentBindingImpl is its concrete subclass. Its
 * setters store these two fields, mark dirty bits and request a rebind. Its executeBindings then
 * reads the view model's observables to drive the refresh layout, a statistics text, the list and
 * a no-data view.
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
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditViewModel;

public abstract class FilingAuditFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FilingAuditViewModel mVm;

  /**
   * Set through setFilingAuditAdapter. The subclass attaches it to the RecyclerView when dirty bit
   * 0x10 or 0x40 is set.
   */
  @Bindable
  protected RecyclerView.Adapter mFilingAuditAdapter;

  /**
   * No view fields are exposed here; the subclass keeps private references to the five views it
   * binds.
   */
  protected FilingAuditFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FilingAuditViewModel vm);

  @Nullable
  public FilingAuditViewModel getVm() {
    return mVm;
  }

  public abstract void setFilingAuditAdapter(@Nullable RecyclerView.Adapter filingAuditAdapter);

  @Nullable
  public RecyclerView.Adapter getFilingAuditAdapter() {
    return mFilingAuditAdapter;
  }

  @NonNull
  public static FilingAuditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilingAuditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilingAuditFragmentBinding>inflateInternal(inflater, R.layout.filing_audit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FilingAuditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilingAuditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give an unattached root, as a fragment's onCreateView
    // usually expects when it returns the view itself.
    return ViewDataBinding.<FilingAuditFragmentBinding>inflateInternal(inflater, R.layout.filing_audit_fragment, null, false, component);
  }

  public static FilingAuditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilingAuditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the base-class bind returns a general ViewDataBinding selected by layout id.
    return (FilingAuditFragmentBinding)bind(component, view, R.layout.filing_audit_fragment);
  }
}
