/*
 * Declares the typed binding for the temporary disposal detail layout; it holds the bound view
 * model and offers static factories. Each inflate or bind overload without a component forwards to
 * the one that takes the default component. Those overloads inflate this layout resource or bind
 * an existing view. setVm is left to a subclass, which also schedules the rebind.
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

import cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempDisposalDetailViewModel;

public abstract class ActivityFilingTempdisposalDetailBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected FilingTempDisposalDetailViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass registers for.
     */
    protected ActivityFilingTempdisposalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind; writing mVm
     * directly would skip the rebind.
     */
    public abstract void setVm(@Nullable FilingTempDisposalDetailViewModel Vm);

    /**
     * Returns the last value passed to setVm, which is null until then.
     */
    public FilingTempDisposalDetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFilingTempdisposalDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component so any binding adapters it supplies take part.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingTempdisposalDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; either way the binding
        // is created for this layout resource.
        return androidx.databinding.ViewDataBinding.<ActivityFilingTempdisposalDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_filing_tempdisposal_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFilingTempdisposalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingTempdisposalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated unattached.
        return androidx.databinding.ViewDataBinding.<ActivityFilingTempdisposalDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_filing_tempdisposal_detail, null, false, component);
    }

    @NonNull
    public static ActivityFilingTempdisposalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilingTempdisposalDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this same layout resource.
        return (ActivityFilingTempdisposalDetailBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_filing_tempdisposal_detail);
    }
}
