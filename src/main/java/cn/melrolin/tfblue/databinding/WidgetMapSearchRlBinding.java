/*
 * Declares the binding contract for the widget_map_search_rl layout. It exposes its catDetail
 * TextView and an observable RAMarker data variable. Subclasses implement setData, while the
 * static inflate and bind methods create or attach an instance for that layout.
 */
package cn.melrolin.tfblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.wj.gps.RAMarker;

public abstract class WidgetMapSearchRlBinding extends ViewDataBinding {
    @NonNull
    public final TextView catDetail;

    @Bindable
    protected RAMarker mData;

    /**
     * _localFieldCount tells the base class how many observable slots the concrete subclass
     * watches.
     */
    protected WidgetMapSearchRlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView catDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catDetail = catDetail;
    }

    public abstract void setData(@Nullable RAMarker Data);

    @Nullable
    public RAMarker getData() {
        return mData;
    }

    @NonNull
    public static WidgetMapSearchRlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overloads let a caller pass its own
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetMapSearchRlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetMapSearchRlBinding>inflateInternal(inflater, R.layout.widget_map_search_rl, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetMapSearchRlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetMapSearchRlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetMapSearchRlBinding>inflateInternal(inflater, R.layout.widget_map_search_rl, null, false, component);
    }
    public static WidgetMapSearchRlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetMapSearchRlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from widget_map_search_rl; that layout id is
        // passed so the matching binding is used.
        return (WidgetMapSearchRlBinding)bind(component, view, R.layout.widget_map_search_rl);
    }
}
