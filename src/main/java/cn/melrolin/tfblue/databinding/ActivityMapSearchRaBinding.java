/*
 * Declares the binding for the activity_map_search_ra layout. Its static factories either inflate
 * that layout or attach to a view already inflated from it. Each instance carries three bindable
 * variables: a RestrictedAreaSearchViewModel and two RecyclerView adapters. The concrete subclass
 * supplies the setters, and each getter returns whatever that setter last stored, or null before
 * any call.
 */
package cn.melrolin.tfblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel;

public abstract class ActivityMapSearchRaBinding extends ViewDataBinding {
  @NonNull
  public static ActivityMapSearchRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the process-wide default binding component, then lets the four-argument overload do
    // the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSearchRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSearchRaBinding>inflateInternal(inflater, R.layout.activity_map_search_ra, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMapSearchRaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSearchRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached, so the caller must
    // place binding.getRoot() in a view hierarchy itself.
    return ViewDataBinding.<ActivityMapSearchRaBinding>inflateInternal(inflater, R.layout.activity_map_search_ra, null, false, component);
  }

  public static ActivityMapSearchRaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSearchRaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_map_search_ra, because the result is cast straight to this
    // type.
    return (ActivityMapSearchRaBinding)bind(component, view, R.layout.activity_map_search_ra);
  }

  /**
   * Stored by the subclass setter and read back during rebinds and by getVm.
   */
  @Bindable
  protected RestrictedAreaSearchViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mListHistoryAdapter;

  @Bindable
  protected RecyclerView.Adapter mMapSearchRAAdapter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the map-search
   * subclass passes 4.
   */
  protected ActivityMapSearchRaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable RestrictedAreaSearchViewModel vm);

  @Nullable
  public RestrictedAreaSearchViewModel getVm() {
    return mVm;
  }

  public abstract void setListHistoryAdapter(@Nullable RecyclerView.Adapter listHistoryAdapter);

  @Nullable
  public RecyclerView.Adapter getListHistoryAdapter() {
    return mListHistoryAdapter;
  }

  public abstract void setMapSearchRAAdapter(@Nullable RecyclerView.Adapter mapSearchRAAdapter);

  @Nullable
  public RecyclerView.Adapter getMapSearchRAAdapter() {
    return mMapSearchRAAdapter;
  }
}
