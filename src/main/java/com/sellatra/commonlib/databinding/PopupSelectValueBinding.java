/*
 * Abstract binding for the popup_select_value layout. It exposes five of the layout's views as
 * public final fields and holds one bindable SelectValuePopupWindow variable. It also offers
 * static factories that inflate the layout or bind its existing root. The subclass passes the
 * views to the constructor and implements setVm. The factories without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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
 * Binding for popup_select_value. The subclass implements the setters and stores each value in its
 * m field.
 */
public abstract class PopupSelectValueBinding extends ViewDataBinding {
    /**
     * Shown only while vm.isMore() is true; the Impl sets it visible or gone as the opposite of
     * rgOnly.
     */
    @NonNull
    public final android.widget.LinearLayout llMore;
    @NonNull
    public final android.widget.RelativeLayout rbRoot;
    @NonNull
    public final android.widget.LinearLayout rbRoot2;
    /**
     * Visible only while vm.isMore() is false, so after each rebind exactly one of llMore and
     * rgOnly is shown.
     */
    @NonNull
    public final android.widget.RadioGroup rgOnly;
    /**
     * Found by its id rather than by a binding expression; it takes slot 6 of the bindings array.
     */
    @NonNull
    public final android.widget.RelativeLayout rlLimitHeight;

    /**
     * Null until setVm is called; the click handlers check for null before using it.
     */
    @Bindable
    protected com.sellatra.commonlib.widget.SelectValuePopupWindow mVm;

    protected PopupSelectValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llMore
        , android.widget.RelativeLayout rbRoot
        , android.widget.LinearLayout rbRoot2
        , android.widget.RadioGroup rgOnly
        , android.widget.RelativeLayout rlLimitHeight
    ) {
        // The view fields are final and set only here, from the array the subclass built with
        // mapBindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.llMore = llMore;
        this.rbRoot = rbRoot;
        this.rbRoot2 = rbRoot2;
        this.rgOnly = rgOnly;
        this.rlLimitHeight = rlLimitHeight;
    }

    /**
     * The implementation stores the value in mVm, marks the vm bit dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.sellatra.commonlib.widget.SelectValuePopupWindow Vm);

    @Nullable
    public com.sellatra.commonlib.widget.SelectValuePopupWindow getVm() {
        return mVm;
    }

    @NonNull
    public static PopupSelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates popup_select_value under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<PopupSelectValueBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.popup_select_value, root, attachToRoot, component);
    }
    @NonNull
    public static PopupSelectValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and never attached; the caller places the returned root view.
        return ViewDataBinding.<PopupSelectValueBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.popup_select_value, null, false, component);
    }
    @NonNull
    public static PopupSelectValueBinding bind(@NonNull View view) {
        // The view must be the root of popup_select_value.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupSelectValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of popup_select_value.
        return (PopupSelectValueBinding)bind(component, view, com.sellatra.commonlib.R.layout.popup_select_value);
    }
}
