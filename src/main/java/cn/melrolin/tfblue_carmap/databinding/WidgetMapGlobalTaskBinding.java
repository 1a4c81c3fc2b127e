/*
 * Declares the binding type for the widget_map_global_task layout. It exposes the TextView
 * catDetail and holds a bindable GlobalControlData2.Point. Instances come from the static inflate
 * or bind factories, which delegate to ViewDataBinding with the default binding component. A
 * subclass implements setData to push the point into the views.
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

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2;

public abstract class WidgetMapGlobalTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView catDetail;

  @Bindable
  protected GlobalControlData2.Point mData;

  protected WidgetMapGlobalTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView catDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catDetail = catDetail;
  }

  public abstract void setData(@Nullable GlobalControlData2.Point data);

  @Nullable
  public GlobalControlData2.Point getData() {
    return mData;
  }

  @NonNull
  public static WidgetMapGlobalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMapGlobalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into, and optionally attached to, root. The result is cast to this
    // binding type.
    return ViewDataBinding.<WidgetMapGlobalTaskBinding>inflateInternal(inflater, R.layout.widget_map_global_task, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetMapGlobalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMapGlobalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view.
    return ViewDataBinding.<WidgetMapGlobalTaskBinding>inflateInternal(inflater, R.layout.widget_map_global_task, null, false, component);
  }

  public static WidgetMapGlobalTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMapGlobalTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from widget_map_global_task instead of inflating a new one.
    return (WidgetMapGlobalTaskBinding)bind(component, view, R.layout.widget_map_global_task);
  }
}
