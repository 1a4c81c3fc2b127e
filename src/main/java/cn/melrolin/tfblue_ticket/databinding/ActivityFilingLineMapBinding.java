/*
 * Declares the binding for the activity_filing_line_map layout. It exposes the tipple LinearLayout
 * and the ToolbarNormal toolbar, and holds a bindable FilingLineMapViewModel that subclasses store
 * through setVm. Static inflate and bind factories build the binding for this layout id; those
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapViewModel;

import com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal;

public abstract class ActivityFilingLineMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tipple;

  @NonNull
  public final ToolbarNormal toolbar;

  @Bindable
  protected FilingLineMapViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   */
  protected ActivityFilingLineMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tipple, ToolbarNormal toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipple = tipple;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable FilingLineMapViewModel vm);

  @Nullable
  public FilingLineMapViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFilingLineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, following the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilingLineMapBinding>inflateInternal(inflater, R.layout.activity_filing_line_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilingLineMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityFilingLineMapBinding>inflateInternal(inflater, R.layout.activity_filing_line_map, null, false, component);
  }

  public static ActivityFilingLineMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilingLineMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of this layout.
    return (ActivityFilingLineMapBinding)bind(component, view, R.layout.activity_filing_line_map);
  }
}
