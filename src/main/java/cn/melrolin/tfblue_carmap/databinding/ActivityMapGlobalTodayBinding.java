/*
 * Declares the typed binding for the activity_map_global_today layout. It exposes one TextView,
 * keeps a GlobalControlTodayViewModel and two RecyclerView adapters as bindable fields, and leaves
 * their setters to a subclass. Static inflate and bind methods build an instance from that layout,
 * either by inflating it or from an existing view.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayViewModel;

/**
 * The getters return the protected fields directly, so they show whatever the subclass setters
 * last stored.
 */
public abstract class ActivityMapGlobalTodayBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mListHistoryAdapter;

  @Bindable
  protected RecyclerView.Adapter mMapGlobalTaskdapter;

  @Bindable
  protected GlobalControlTodayViewModel mVm;

  @NonNull
  public final TextView tvTYpe;

  /**
   * The local-field count tells the base class how many observable fields a subclass may register.
   */
  protected ActivityMapGlobalTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTYpe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTYpe = tvTYpe;
  }

  public abstract void setListHistoryAdapter(@Nullable RecyclerView.Adapter listHistoryAdapter);

  @Nullable
  public RecyclerView.Adapter getListHistoryAdapter() {
    return mListHistoryAdapter;
  }

  public abstract void setMapGlobalTaskdapter(@Nullable RecyclerView.Adapter mapGlobalTaskdapter);

  @Nullable
  public RecyclerView.Adapter getMapGlobalTaskdapter() {
    return mMapGlobalTaskdapter;
  }

  public abstract void setVm(@Nullable GlobalControlTodayViewModel vm);

  @Nullable
  public GlobalControlTodayViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityMapGlobalTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapGlobalTodayBinding>inflateInternal(inflater, R.layout.activity_map_global_today, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapGlobalTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityMapGlobalTodayBinding>inflateInternal(inflater, R.layout.activity_map_global_today, null, false, component);
  }

  public static ActivityMapGlobalTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapGlobalTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_map_global_today, and the cast assumes that
    // layout.
    return (ActivityMapGlobalTodayBinding)bind(component, view, R.layout.activity_map_global_today);
  }
}
