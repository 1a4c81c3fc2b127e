/*
 * Abstract binding for the useless_activity_tests layout, with no variables and no exposed views.
 * It supplies only the constructor and the static inflate and bind factories. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which inflate or bind the layout through ViewDataBinding.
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
 * Binding for useless_activity_tests. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class UselessActivityTestsBinding extends ViewDataBinding {

    protected UselessActivityTestsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The local field count is passed through; the subclass passes 0 because the layout
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UselessActivityTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UselessActivityTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated root to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<UselessActivityTestsBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.useless_activity_tests, root, attachToRoot, component);
    }
    @NonNull
    public static UselessActivityTestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UselessActivityTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, leaving placement of the returned root view
        // to the caller.
        return ViewDataBinding.<UselessActivityTestsBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.useless_activity_tests, null, false, component);
    }
    @NonNull
    public static UselessActivityTestsBinding bind(@NonNull View view) {
        // The view must be the root of useless_activity_tests, or the cast in the overload below
        // can fail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UselessActivityTestsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of useless_activity_tests.
        return (UselessActivityTestsBinding)bind(component, view, com.sellatra.commonlib.R.layout.useless_activity_tests);
    }
}
