/*
 * Declares the binding for the widget_view_map_cat layout, exposing its map view and hide-note
 * text view as fields and holding a bindable BaiduMapLineView model. The static inflate and bind
 * methods create or attach the binding; the overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones that take it.
 */
package com.sellatra.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.R;

public abstract class WidgetViewMapCatBinding extends ViewDataBinding {
    @NonNull
    public final com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2 mvvmBdMap;
    @NonNull
    public final TextView tvHideNote;
    @Bindable
    protected com.sellatra.commonlib.base.flutter.views.BaiduMapLineView mVm;
    /**
     * _localFieldCount tells the base binding how many observable fields the subclass may
     * register.
     */
    protected WidgetViewMapCatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2 mvvmBdMap, TextView tvHideNote
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mvvmBdMap = mvvmBdMap;
        this.tvHideNote = tvHideNote;
    }
    public abstract void setVm(@Nullable com.sellatra.commonlib.base.flutter.views.BaiduMapLineView Vm);
    @Nullable
    public com.sellatra.commonlib.base.flutter.views.BaiduMapLineView getVm() {
        return mVm;
    }
    @NonNull
    public static WidgetViewMapCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetViewMapCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return ViewDataBinding.<WidgetViewMapCatBinding>inflateInternal(inflater, R.layout.widget_view_map_cat, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetViewMapCatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetViewMapCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout is inflated without a parent and
        // not attached anywhere.
        return ViewDataBinding.<WidgetViewMapCatBinding>inflateInternal(inflater, R.layout.widget_view_map_cat, null, false, component);
    }
    public static WidgetViewMapCatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetViewMapCatBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from widget_view_map_cat; the cast depends on the view
        // coming from that layout.
        return (WidgetViewMapCatBinding)bind(component, view, R.layout.widget_view_map_cat);
    }
}
