/*
 * Declares the abstract binding for the activity_map_ticket_map layout. It exposes the map view as
 * a public field and holds the CatTicketDetailViewModel variable. Its static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with that layout id. setVm is
 * abstract, and ActivityMapTicketMapBindingImpl supplies it together with the view updates.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

public abstract class ActivityMapTicketMapBinding extends ViewDataBinding {
  @NonNull
  public final MvvmBaiduMap2 mvvmBdMap;

  @Bindable
  protected CatTicketDetailViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityMapTicketMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MvvmBaiduMap2 mvvmBdMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvvmBdMap = mvvmBdMap;
  }

  public abstract void setVm(@Nullable CatTicketDetailViewModel vm);

  @Nullable
  public CatTicketDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapTicketMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapTicketMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapTicketMapBinding>inflateInternal(inflater, R.layout.activity_map_ticket_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapTicketMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapTicketMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityMapTicketMapBinding>inflateInternal(inflater, R.layout.activity_map_ticket_map, null, false, component);
  }

  public static ActivityMapTicketMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapTicketMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_map_ticket_map, whose binding
    // bind looks up by that layout id.
    return (ActivityMapTicketMapBinding)bind(component, view, R.layout.activity_map_ticket_map);
  }
}
