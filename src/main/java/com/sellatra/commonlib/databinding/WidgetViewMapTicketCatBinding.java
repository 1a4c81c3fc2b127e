/*
 * Declares the binding for the widget_view_map_ticket_cat layout, exposing its MvvmBaiduMap2 view
 * and holding a bindable BaiduMapTicketView model. The static inflate and bind methods create or
 * attach the binding; the overloads without a component supply DataBindingUtil's default
 * component.
 */
package com.sellatra.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView;

public abstract class WidgetViewMapTicketCatBinding extends ViewDataBinding {
    @NonNull
    public final com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2 mvvmBdMap;
    /**
     * Subclasses store the model here in setVm; getVm returns it and may return null before a
     * model is set.
     */
    @Bindable
    protected BaiduMapTicketView mVm;
    /**
     * Only the map view is passed up; _localFieldCount sizes the base binding's table of
     * observable-field registrations.
     */
    protected WidgetViewMapTicketCatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2 mvvmBdMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mvvmBdMap = mvvmBdMap;
    }
    public abstract void setVm(@Nullable BaiduMapTicketView Vm);
    @Nullable
    public BaiduMapTicketView getVm() {
        return mVm;
    }
    @NonNull
    public static WidgetViewMapTicketCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetViewMapTicketCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates widget_view_map_ticket_cat and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return ViewDataBinding.<WidgetViewMapTicketCatBinding>inflateInternal(inflater, R.layout.widget_view_map_ticket_cat, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetViewMapTicketCatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetViewMapTicketCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout with no parent, so the caller must add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<WidgetViewMapTicketCatBinding>inflateInternal(inflater, R.layout.widget_view_map_ticket_cat, null, false, component);
    }
    public static WidgetViewMapTicketCatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetViewMapTicketCatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from widget_view_map_ticket_cat.
        return (WidgetViewMapTicketCatBinding)bind(component, view, R.layout.widget_view_map_ticket_cat);
    }
}
