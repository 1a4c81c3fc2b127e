/*
 * Abstract binding for widget_title_container: it exposes the layout's wtcRootView LinearLayout as
 * a field and holds two bindable values, a RecyclerView adapter and a TitleContainerView view
 * model. The static inflate and bind factories without a component argument pass DataBindingUtil's
 * default component to their twins. Those twins hand the widget_title_container layout id to
 * ViewDataBinding, so the matching concrete class is built. The subclass setters store the values
 * that the getters return.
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
 * Binding for widget_title_container. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class WidgetTitleContainerBinding extends ViewDataBinding {
    /**
     * Set once from the constructor, so callers reach this view without a findViewById lookup.
     */
    @NonNull
    public final android.widget.LinearLayout wtcRootView;

    /**
     * Null until setDriverAdapter runs; getDriverAdapter returns it as stored.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mDriverAdapter;

    /**
     * Null until setVm runs; getVm returns it unchanged.
     */
    @Bindable
    protected com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView mVm;

    /**
     * The subclass passes the mapped LinearLayout in here, and since the field is final it is
     * never reassigned after construction.
     */
    protected WidgetTitleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout wtcRootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wtcRootView = wtcRootView;
    }

    /**
     * The subclass stores the adapter in mDriverAdapter and schedules a rebind.
     */
    public abstract void setDriverAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter DriverAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getDriverAdapter() {
        return mDriverAdapter;
    }

    public abstract void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView Vm);

    @Nullable
    public com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView getVm() {
        return mVm;
    }

    @NonNull
    public static WidgetTitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<WidgetTitleContainerBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_title_container, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree is left detached.
        return ViewDataBinding.<WidgetTitleContainerBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_title_container, null, false, component);
    }
    @NonNull
    public static WidgetTitleContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of widget_title_container.
        return (WidgetTitleContainerBinding)bind(component, view, com.sellatra.commonlib.R.layout.widget_title_container);
    }
}
