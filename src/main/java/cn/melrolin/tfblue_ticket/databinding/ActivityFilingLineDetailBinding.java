/*
 * Declares the binding for the activity_filing_line_detail layout. It holds the view pager and tab
 * layout, keeps the bindable view model that subclasses must store through setVm, and offers
 * static inflate and bind factories. Each factory without a component argument delegates to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(), and that twin passes the layout id
 * to ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFilingLineDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mvvmViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected FilingLineDetailViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   */
  protected ActivityFilingLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager mvvmViewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvvmViewPager = mvvmViewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setVm(@Nullable FilingLineDetailViewModel vm);

  @Nullable
  public FilingLineDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFilingLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, following the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilingLineDetailBinding>inflateInternal(inflater, R.layout.activity_filing_line_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilingLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityFilingLineDetailBinding>inflateInternal(inflater, R.layout.activity_filing_line_detail, null, false, component);
  }

  public static ActivityFilingLineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilingLineDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of this layout.
    return (ActivityFilingLineDetailBinding)bind(component, view, R.layout.activity_filing_line_detail);
  }
}
