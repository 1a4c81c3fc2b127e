/*
 * Declares the typed binding for the exposure station screen. It exposes the RecyclerView and the
 * root LinearLayout, and holds the view model and the adapter as bindable variables. The setters
 * are left abstract for the implementation subclass, which marks them dirty; the getters just
 * return the stored fields. The static inflate and bind methods end in ViewDataBinding and use
 * DataBindingUtil's default component unless one is passed.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_home.ui.exposureStation.ExposureStationViewModel;

public abstract class ActivityExposureStationNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout theRootView;

  /**
   * Assigned by setVm in the implementation and read by its executeBindings on each pass.
   */
  @Bindable
  protected ExposureStationViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected ActivityExposureStationNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, LinearLayout theRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.theRootView = theRootView;
  }

  public abstract void setVm(@Nullable ExposureStationViewModel vm);

  @Nullable
  public ExposureStationViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExposureStationNewBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.activity_exposure_station_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExposureStationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant, so the view gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExposureStationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExposureStationNewBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.activity_exposure_station_new, null, false, component);
  }

  @NonNull
  public static ActivityExposureStationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExposureStationNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the data binding mapper. For this layout the view's tag must be
    // layout/activity_exposure_station_new_0, or IllegalArgumentException is thrown; a view with
    // no tag throws RuntimeException.
    return (ActivityExposureStationNewBinding)bind(component, view, cn.melrolin.tfblue_home.R.layout.activity_exposure_station_new);
  }
}
