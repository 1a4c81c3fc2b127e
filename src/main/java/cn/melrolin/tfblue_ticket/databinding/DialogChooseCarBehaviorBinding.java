/*
 * Declares the binding type for the dialog_choose_car_behavior layout: it holds a bindable
 * ChooseCarBehavior reference, leaves its setter to a subclass, and offers static factories. Every
 * inflate and bind overload without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). That twin inflates or binds the layout through
 * ViewDataBinding and casts the result to this type.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChooseCarBehaviorBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written only by the subclass setter; getVm returns it as it is, which is null until a vm is
     * set.
     */
    @Bindable
    protected cn.melrolin.tfblue_ticket.widget.ChooseCarBehavior mVm;

    /**
     * _localFieldCount is passed to the base class as the number of observable local fields the
     * subclass tracks.
     */
    protected DialogChooseCarBehaviorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.ChooseCarBehavior Vm);
    @Nullable
    public cn.melrolin.tfblue_ticket.widget.ChooseCarBehavior getVm() {
        return mVm;
    }

    @NonNull
    public static DialogChooseCarBehaviorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChooseCarBehaviorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; the cast relies on this
        // layout producing this binding type.
        return (DialogChooseCarBehaviorBinding)ViewDataBinding.inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.dialog_choose_car_behavior, root, attachToRoot, component);
    }
    @NonNull
    public static DialogChooseCarBehaviorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChooseCarBehaviorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (DialogChooseCarBehaviorBinding)ViewDataBinding.inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.dialog_choose_car_behavior, null, false, component);
    }
    @NonNull
    public static DialogChooseCarBehaviorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChooseCarBehaviorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated from this layout, instead of inflating a new
        // one.
        return (DialogChooseCarBehaviorBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.dialog_choose_car_behavior);
    }
}
