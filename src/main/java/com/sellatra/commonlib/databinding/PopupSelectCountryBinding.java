/*
 * Abstract binding for the popup_select_country layout, carrying two bindable variables: a
 * RecyclerView adapter and a SelectCountryPopupWindow. It also offers static factories that
 * inflate that layout or bind an existing root view. Factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. The concrete subclass
 * implements the setters, which store values in the protected fields that the getters read back.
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
 * Binding for popup_select_country. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class PopupSelectCountryBinding extends ViewDataBinding {

    /**
     * Adapter stored by setCountryAdapter and handed to the list view. It is null until set, and
     * getCountryAdapter returns it as stored.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mCountryAdapter;

    /**
     * Window object whose title and area list feed the views; null until setVm is called.
     */
    @Bindable
    protected com.sellatra.commonlib.widget.SelectCountryPopupWindow mVm;

    protected PopupSelectCountryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation must store the value in mCountryAdapter and schedule a rebind, or the
     * RecyclerView never receives the adapter.
     */
    public abstract void setCountryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter CountryAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getCountryAdapter() {
        return mCountryAdapter;
    }

    public abstract void setVm(@Nullable com.sellatra.commonlib.widget.SelectCountryPopupWindow Vm);

    @Nullable
    public com.sellatra.commonlib.widget.SelectCountryPopupWindow getVm() {
        return mVm;
    }

    @NonNull
    public static PopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default binding component, so callers without a custom component avoid the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates popup_select_country under root, adding it only when
        // attachToRoot is true, and returns the binding tied to the new root view.
        return ViewDataBinding.<PopupSelectCountryBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.popup_select_country, root, attachToRoot, component);
    }
    @NonNull
    public static PopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<PopupSelectCountryBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.popup_select_country, null, false, component);
    }
    @NonNull
    public static PopupSelectCountryBinding bind(@NonNull View view) {
        // The view must be the root of popup_select_country, as in the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectCountryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of popup_select_country.
        return (PopupSelectCountryBinding)bind(component, view, com.sellatra.commonlib.R.layout.popup_select_country);
    }
}
