/*
 * Abstract binding for widget_title_nomal that holds two bindable values, a RecyclerView adapter
 * and a TitleNomalView view model, and exposes no view fields. The static factories without a
 * component argument forward DataBindingUtil's default component to their twins. Those twins pass
 * the widget_title_nomal layout id to ViewDataBinding.inflateInternal or bind, and that id picks
 * the concrete class. The values are written by the subclass setters and read back through the
 * getters.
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
/**
 * Binding for widget_title_nomal. The subclass implements the setters and stores each value in its
 * m field.
 */
public abstract class WidgetTitleNomalBinding extends ViewDataBinding {

    /**
     * Null until setDriverAdapter runs; getDriverAdapter returns it unchanged.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mDriverAdapter;

    /**
     * Null until setVm runs; getVm returns it as stored.
     */
    @Bindable
    protected com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass may register, passed
     * straight to ViewDataBinding.
     */
    protected WidgetTitleNomalBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the adapter in mDriverAdapter and schedules a rebind.
     */
    public abstract void setDriverAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter DriverAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getDriverAdapter() {
        return mDriverAdapter;
    }

    /**
     * The subclass stores the view model in mVm and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView Vm);

    @Nullable
    public com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView getVm() {
        return mVm;
    }

    @NonNull
    public static WidgetTitleNomalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleNomalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree joins root; when it is false, root only lends layout
        // parameters.
        return ViewDataBinding.<WidgetTitleNomalBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_title_nomal, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetTitleNomalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleNomalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached.
        return ViewDataBinding.<WidgetTitleNomalBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_title_nomal, null, false, component);
    }
    @NonNull
    public static WidgetTitleNomalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleNomalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of widget_title_nomal.
        return (WidgetTitleNomalBinding)bind(component, view, com.sellatra.commonlib.R.layout.widget_title_nomal);
    }
}
