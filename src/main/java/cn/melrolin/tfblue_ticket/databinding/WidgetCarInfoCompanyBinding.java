/*
 * Declares the typed binding for the company-info layout, widget_car_info_company. It holds two
 * bindable variables, a RecyclerView adapter and a CarInfoCompanyView. These are read through
 * getters and written through abstract setters that the implementing class turns into rebinds. The
 * static inflate and bind methods create the binding or attach it to an existing view, and the
 * short overloads fill in DataBindingUtil's default component.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCompanyView;

@SuppressWarnings("unchecked")
public abstract class WidgetCarInfoCompanyBinding extends ViewDataBinding {
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
     */
    protected WidgetCarInfoCompanyBinding(@Nullable Object _bindingComponent, @Nullable View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        


    }

    // getters
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getCompanyAdapter() {
        // Returns whatever the last setCompanyAdapter stored, or null before any set.
        return mCompanyAdapter;
    }
    @Nullable
    public CarInfoCompanyView getVm() {
        return mVm;
    }
    // setters
    public abstract void setCompanyAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter CompanyAdapter);
    public abstract void setVm(@Nullable CarInfoCompanyView Vm);
    // variables
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mCompanyAdapter;
    @Bindable
    protected CarInfoCompanyView mVm;
    // methods
    @NonNull
    public static WidgetCarInfoCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, giving callers without a custom component the same result as
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With root given and attachToRoot false, the view is inflated against root's layout
        // params but left for the caller to add.
        return androidx.databinding.ViewDataBinding.<WidgetCarInfoCompanyBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_company, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetCarInfoCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoCompanyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the root view gets no layout params from a container.
        return androidx.databinding.ViewDataBinding.<WidgetCarInfoCompanyBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_company, null, false, bindingComponent);
    }
    @NonNull
    public static WidgetCarInfoCompanyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCarInfoCompanyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Finds or creates the binding for a view already inflated from this layout; the cast
        // assumes that layout.
        return (WidgetCarInfoCompanyBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_company);
    }
}
