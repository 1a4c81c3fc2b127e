/*
 * Declares the abstract binding type for the discharge filing detail layout. It exposes the
 * tvLookAddress view and holds the view model and two list adapters as bindable fields. Its static
 * inflate and bind helpers all resolve to R.layout.activity_filing_discharge_detail. The setters
 * are abstract, so the getters here return only what an implementing class stores in these fields.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailViewModel;

/**
 * Instances come only from the inflate and bind helpers, which pick the concrete binding for the
 * layout.
 */
public abstract class ActivityFilingDischargeDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLookAddress;

    @Bindable
    protected FilingDischargeDetailViewModel mVm;

    @Bindable
    protected RecyclerView.Adapter mPointAdapter;

    @Bindable
    protected RecyclerView.Adapter mLocalPhotoDetailAdapter;

    /**
     * _localFieldCount is the number of observable slots the implementing binding listens to.
     */
    protected ActivityFilingDischargeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvLookAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLookAddress = tvLookAddress;
    }

    /**
     * Implementations are expected to store the value in mVm and request a rebind.
     */
    public abstract void setVm(@Nullable FilingDischargeDetailViewModel vm);

    @Nullable
    public FilingDischargeDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setPointAdapter(@Nullable RecyclerView.Adapter pointAdapter);

    @Nullable
    public RecyclerView.Adapter getPointAdapter() {
        return mPointAdapter;
    }

    public abstract void setLocalPhotoDetailAdapter(@Nullable RecyclerView.Adapter localPhotoDetailAdapter);

    @Nullable
    public RecyclerView.Adapter getLocalPhotoDetailAdapter() {
        return mLocalPhotoDetailAdapter;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
     * view is added to root.
     */
    @NonNull
    public static ActivityFilingDischargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingDischargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the discharge detail layout and returns its binding, cast to this type.
        return ViewDataBinding.<ActivityFilingDischargeDetailBinding>inflateInternal(inflater, R.layout.activity_filing_discharge_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFilingDischargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilingDischargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        Object component) {
        // Inflates with no parent and without attaching, so the caller has to place the root view.
        return ViewDataBinding.<ActivityFilingDischargeDetailBinding>inflateInternal(inflater, R.layout.activity_filing_discharge_detail, null, false, component);
    }

    /**
     * The view is expected to be the root of a view inflated from the discharge detail layout.
     */
    public static ActivityFilingDischargeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilingDischargeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFilingDischargeDetailBinding)bind(component, view, R.layout.activity_filing_discharge_detail);
    }
}
