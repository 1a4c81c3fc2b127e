/*
 * Declares the binding for the activity_filing_line_detail_fragment layout. It exposes tvLook and
 * holds four bindable variables: a FilingLineDetailFragmentViewModel plus the mGoByAdapter,
 * mInTransportAdapter and mOutTransportAdapter RecyclerView adapters. Subclasses store each
 * variable through its abstract setter, and the getters only return the stored field, which is
 * null until set. Static inflate and bind factories create the binding for this layout; those
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel;

public abstract class ActivityFilingLineDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLook;

  @Bindable
  protected FilingLineDetailFragmentViewModel mVm;

  @Bindable
  protected Adapter mGoByAdapter;

  @Bindable
  protected Adapter mInTransportAdapter;

  @Bindable
  protected Adapter mOutTransportAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   */
  protected ActivityFilingLineDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLook = tvLook;
  }

  /**
   * Each abstract setter is where the subclass stores the value; the matching getter never sets
   * anything.
   */
  public abstract void setVm(@Nullable FilingLineDetailFragmentViewModel vm);

  @Nullable
  public FilingLineDetailFragmentViewModel getVm() {
    return mVm;
  }

  public abstract void setGoByAdapter(@Nullable Adapter goByAdapter);

  @Nullable
  public Adapter getGoByAdapter() {
    return mGoByAdapter;
  }

  public abstract void setInTransportAdapter(@Nullable Adapter inTransportAdapter);

  @Nullable
  public Adapter getInTransportAdapter() {
    return mInTransportAdapter;
  }

  public abstract void setOutTransportAdapter(@Nullable Adapter outTransportAdapter);

  @Nullable
  public Adapter getOutTransportAdapter() {
    return mOutTransportAdapter;
  }

  @NonNull
  public static ActivityFilingLineDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, following the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilingLineDetailFragmentBinding>inflateInternal(inflater, R.layout.activity_filing_line_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilingLineDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityFilingLineDetailFragmentBinding>inflateInternal(inflater, R.layout.activity_filing_line_detail_fragment, null, false, component);
  }

  public static ActivityFilingLineDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilingLineDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of this layout.
    return (ActivityFilingLineDetailFragmentBinding)bind(component, view, R.layout.activity_filing_line_detail_fragment);
  }
}
