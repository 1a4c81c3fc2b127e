/*
 * Declares the binding type for the widget_map_global_search_history layout. It exposes the
 * layout's RoundLayout root as rootView and holds a bindable SearchData. Callers obtain an
 * instance through the static inflate or bind factories, which delegate to ViewDataBinding with
 * the default binding component. The concrete subclass implements setData and decides how the data
 * reaches the views.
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

import com.sellatra.commonlib.base.mvvm.bean.SearchData;
import com.sellatra.commonlib.widget.common.RoundLayout;

public abstract class WidgetMapGlobalSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RoundLayout rootView;

  @Bindable
  protected SearchData mData;

  protected WidgetMapGlobalSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setData(@Nullable SearchData data);

  @Nullable
  public SearchData getData() {
    return mData;
  }

  @NonNull
  public static WidgetMapGlobalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMapGlobalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. When root is null, it
    // serves only as a possible parent for layout parameters.
    return ViewDataBinding.<WidgetMapGlobalSearchHistoryBinding>inflateInternal(inflater, R.layout.widget_map_global_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetMapGlobalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMapGlobalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and does not attach, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<WidgetMapGlobalSearchHistoryBinding>inflateInternal(inflater, R.layout.widget_map_global_search_history, null, false, component);
  }

  public static WidgetMapGlobalSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMapGlobalSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This binds an existing view that was inflated from widget_map_global_search_history, instead
    // of inflating a new one.
    return (WidgetMapGlobalSearchHistoryBinding)bind(component, view, R.layout.widget_map_global_search_history);
  }
}
