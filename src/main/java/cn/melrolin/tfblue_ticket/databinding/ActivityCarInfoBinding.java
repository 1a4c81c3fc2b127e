/*
 * Binds the activity_car_info layout, which holds an app bar, a collapsing toolbar, a ViewPager
 * and a TabLayout. It also carries four bindable values: a CarInfoViewModel and three RecyclerView
 * adapters. A concrete subclass receives the four views through the constructor and implements
 * each abstract setter. The matching getter returns the stored field. The inflate and bind
 * factories all reach ViewDataBinding with the activity_car_info layout id. The overloads without
 * a component first fetch DataBindingUtil's default one.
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
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCarInfoBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, like the other three view fields below.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  /**
   * Paired in the same layout with tabLayout; how the two are linked is not set in this class.
   */
  @NonNull
  public final ViewPager mvvmViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Null until setVm runs, and getVm returns whatever was last stored.
   */
  @Bindable
  protected CarInfoViewModel mVm;

  /**
   * Takes a raw Adapter, so adapters with any ViewHolder type are accepted; the same holds for the
   * next two fields.
   */
  @Bindable
  protected RecyclerView.Adapter mQueryLogAdapter;

  @Bindable
  protected RecyclerView.Adapter mBeianLineAdapter;

  @Bindable
  protected RecyclerView.Adapter mAlarmAdapter;

  /**
   * The view arguments must come in the order appbarLayout, collapseLayout, mvvmViewPager,
   * tabLayout, because they are assigned by position.
   */
  protected ActivityCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout collapseLayout, ViewPager mvvmViewPager,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.mvvmViewPager = mvvmViewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setVm(@Nullable CarInfoViewModel vm);

  @Nullable
  public CarInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Each of the three adapter setters is abstract, so storing the value and refreshing the view
   * happen in the subclass.
   */
  public abstract void setQueryLogAdapter(@Nullable RecyclerView.Adapter QueryLogAdapter);

  @Nullable
  public RecyclerView.Adapter getQueryLogAdapter() {
    return mQueryLogAdapter;
  }

  public abstract void setBeianLineAdapter(@Nullable RecyclerView.Adapter BeianLineAdapter);

  @Nullable
  public RecyclerView.Adapter getBeianLineAdapter() {
    return mBeianLineAdapter;
  }

  public abstract void setAlarmAdapter(@Nullable RecyclerView.Adapter AlarmAdapter);

  @Nullable
  public RecyclerView.Adapter getAlarmAdapter() {
    return mAlarmAdapter;
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then continues through the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to that root. With
    // false, root only supplies layout params.
    return ViewDataBinding.<ActivityCarInfoBinding>inflateInternal(inflater, R.layout.activity_car_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller receives an unattached root
    // view.
    return ViewDataBinding.<ActivityCarInfoBinding>inflateInternal(inflater, R.layout.activity_car_info, null, false, component);
  }

  public static ActivityCarInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_car_info layout.
    return (ActivityCarInfoBinding)bind(component, view, R.layout.activity_car_info);
  }
}
