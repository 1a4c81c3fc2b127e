/*
 * Abstract data-binding class for the filing_account_fragment layout. It holds three bindable
 * variables: a FilingAccountViewModel and two RecyclerView adapters, one set through
 * setInfoAdapter and one through setTransportAdapter. Callers inflate it or bind it to an existing
 * view, then set the view model and both adapters. Each setter is implemented by a subclass, and
 * each getter returns the last value set, or null.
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
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel;

public abstract class FilingAccountFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FilingAccountViewModel mVm;

  /**
   * The info and transport adapters are held separately, so the layout can give each list its own
   * adapter. Either one may be null until its setter runs.
   */
  @Bindable
  protected RecyclerView.Adapter mInfoAdapter;

  @Bindable
  protected RecyclerView.Adapter mTransportAdapter;

  /**
   * No view fields are exposed, so only the component, the root and the observable-field count are
   * forwarded.
   */
  protected FilingAccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable FilingAccountViewModel vm);

  @Nullable
  public FilingAccountViewModel getVm() {
    return mVm;
  }

  /**
   * Implemented by the subclass, which stores the value in mInfoAdapter.
   */
  public abstract void setInfoAdapter(@Nullable RecyclerView.Adapter infoAdapter);

  @Nullable
  public RecyclerView.Adapter getInfoAdapter() {
    return mInfoAdapter;
  }

  /**
   * Implemented by the subclass, which stores the value in mTransportAdapter. It is independent of
   * the info adapter.
   */
  public abstract void setTransportAdapter(@Nullable RecyclerView.Adapter transportAdapter);

  @Nullable
  public RecyclerView.Adapter getTransportAdapter() {
    return mTransportAdapter;
  }

  @NonNull
  public static FilingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload is the one that actually inflates
    // filing_account_fragment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilingAccountFragmentBinding>inflateInternal(inflater, R.layout.filing_account_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FilingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilingAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached.
    return ViewDataBinding.<FilingAccountFragmentBinding>inflateInternal(inflater, R.layout.filing_account_fragment, null, false, component);
  }

  public static FilingAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilingAccountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast because the base-class bind returns a general ViewDataBinding chosen by layout id.
    return (FilingAccountFragmentBinding)bind(component, view, R.layout.filing_account_fragment);
  }
}
