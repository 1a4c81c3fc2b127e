/*
 * Declares the typed binding for the driver-info layout, widget_car_info_driver, with a bindable
 * RecyclerView adapter and a CarInfoDriverView. Getters return the stored fields, and the abstract
 * setters leave scheduling the rebind to the implementing class. The static inflate and bind
 * overloads create the binding or attach it to an inflated view, and the shorter ones supply
 * DataBindingUtil's default component.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoDriverView;

@SuppressWarnings("unchecked")
public abstract class WidgetCarInfoDriverBinding extends ViewDataBinding {
    /**
     * _localFieldCount sizes the observable slots the subclass can register through
     * ViewDataBinding.
     */
    protected WidgetCarInfoDriverBinding(@Nullable Object _bindingComponent, @Nullable View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        


    }

    // getters
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getDriverAdapter() {
        // Null until setDriverAdapter has been called.
        return mDriverAdapter;
    }
    @Nullable
    public CarInfoDriverView getVm() {
        return mVm;
    }
    // setters
    public abstract void setDriverAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter DriverAdapter);
    public abstract void setVm(@Nullable CarInfoDriverView Vm);
    // variables
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mDriverAdapter;
    @Bindable
    protected CarInfoDriverView mVm;
    // methods
    @NonNull
    public static WidgetCarInfoDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component instead of a caller-supplied one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false and root is given, root supplies layout params only and the
        // caller must add the view.
        return androidx.databinding.ViewDataBinding.<WidgetCarInfoDriverBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_driver, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetCarInfoDriverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view receives no container layout params.
        return androidx.databinding.ViewDataBinding.<WidgetCarInfoDriverBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_driver, null, false, bindingComponent);
    }
    @NonNull
    public static WidgetCarInfoDriverBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoDriverBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Finds or creates the binding for a view inflated from this layout; the cast assumes that
        // layout.
        return (WidgetCarInfoDriverBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_driver);
    }
}
