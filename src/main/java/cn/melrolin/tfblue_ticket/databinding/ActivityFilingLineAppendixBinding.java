/*
 * Declares the abstract binding type for the filing line appendix layout, holding only its view
 * model as a bindable field. Its static inflate and bind helpers all resolve to
 * R.layout.activity_filing_line_appendix, and setVm is left to an implementing class.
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

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixViewModel;

/**
 * Unlike the discharge binding, it exposes no views as fields, only the view model.
 */
public abstract class ActivityFilingLineAppendixBinding extends ViewDataBinding {
    @Bindable
    protected FilingLineAppendixViewModel mVm;

    /**
     * Passes the observable slot count straight to ViewDataBinding; no views are captured here.
     */
    protected ActivityFilingLineAppendixBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations are expected to store the value in mVm so that getVm returns it.
     */
    public abstract void setVm(@Nullable FilingLineAppendixViewModel vm);

    @Nullable
    public FilingLineAppendixViewModel getVm() {
        // Returns null until a view model has been stored.
        return mVm;
    }

    @NonNull
    public static ActivityFilingLineAppendixBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the new view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingLineAppendixBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFilingLineAppendixBinding>inflateInternal(inflater, R.layout.activity_filing_line_appendix, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFilingLineAppendixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingLineAppendixBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        Object component) {
        // Inflates without a parent and unattached, leaving placement of the root view to the
        // caller.
        return ViewDataBinding.<ActivityFilingLineAppendixBinding>inflateInternal(inflater, R.layout.activity_filing_line_appendix, null, false, component);
    }

    /**
     * The view is expected to be the root of a view inflated from the line appendix layout.
     */
    public static ActivityFilingLineAppendixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilingLineAppendixBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFilingLineAppendixBinding)bind(component, view, R.layout.activity_filing_line_appendix);
    }
}
