/*
 * Declares the binding type for the fragment_inspection_mend layout: it holds a bindable
 * InspectionMendViewModel and offers static inflate and bind factories. Overloads without a
 * component pass the default component from DataBindingUtil and delegate to the deprecated
 * versions, which ask ViewDataBinding to build the binding for this layout. Subclasses supply
 * setVm.
 */
package cn.melrolin.tfblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue.ui.homepage.videoInspection.InspectionMendViewModel;

public abstract class FragmentInspectionMendBinding extends ViewDataBinding {
    @Bindable
    protected InspectionMendViewModel mVm;
    /**
     * _localFieldCount tells the base class how many observable fields a subclass may register.
     */
    protected FragmentInspectionMendBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable InspectionMendViewModel Vm);

    @Nullable
    public InspectionMendViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentInspectionMendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller does not pick a component, so the default one from DataBindingUtil is passed
        // on.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentInspectionMendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; root may be null, in which
        // case the inflated view has no parent.
        return androidx.databinding.ViewDataBinding.<FragmentInspectionMendBinding>inflateInternal(inflater, cn.melrolin.tfblue.R.layout.fragment_inspection_mend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInspectionMendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentInspectionMendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and without attaching, so the caller must add the root view
        // to the hierarchy itself.
        return androidx.databinding.ViewDataBinding.<FragmentInspectionMendBinding>inflateInternal(inflater, cn.melrolin.tfblue.R.layout.fragment_inspection_mend, null, false, component);
    }

    @NonNull
    public static FragmentInspectionMendBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentInspectionMendBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view already inflated from this layout, and the result is cast to this
        // type.
        return (FragmentInspectionMendBinding)bind(component, view, cn.melrolin.tfblue.R.layout.fragment_inspection_mend);
    }
}
