/*
 * Declares the typed binding for the illegal accident layout. It holds two bindable variables: the
 * view model, and a RecyclerView adapter for the list. Both setters are abstract, so a subclass
 * can mark each variable dirty and request a rebind. The static inflate and bind overloads create
 * the binding for this layout resource, forwarding to the default component when none is given.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentViewModel;

public abstract class ActivityIllegalAccidentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected IllegalAccidentViewModel mVm;
    /**
     * The adapter is a separate variable from the view model, so it can be set or replaced without
     * touching the view model.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mIllegalAccidentAdapter;

    protected ActivityIllegalAccidentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind of every view that reads from it.
     */
    public abstract void setVm(@Nullable IllegalAccidentViewModel Vm);

    /**
     * Null until setVm is called.
     */
    public IllegalAccidentViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations record the adapter and trigger a rebind that attaches it to the list.
     */
    public abstract void setIllegalAccidentAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalAccidentAdapter);

    /**
     * Null until setIllegalAccidentAdapter is called.
     */
    public androidx.recyclerview.widget.RecyclerView.Adapter getIllegalAccidentAdapter() {
        return mIllegalAccidentAdapter;
    }

    @NonNull
    public static ActivityIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ActivityIllegalAccidentBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_accident, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated unattached.
        return androidx.databinding.ViewDataBinding.<ActivityIllegalAccidentBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_accident, null, false, component);
    }

    @NonNull
    public static ActivityIllegalAccidentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIllegalAccidentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this same layout resource.
        return (ActivityIllegalAccidentBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_accident);
    }
}
