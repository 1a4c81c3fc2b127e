/*
 * Declares the abstract binding for R.layout.widget_title_msg_cat1. Its static inflate and bind
 * methods obtain instances through ViewDataBinding, using either the default or a given
 * DataBindingComponent. A @Bindable field holds the TitleMsgCatView model behind an abstract
 * setter and a plain getter, and lineView keeps a view passed in at construction.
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

import com.sellatra.commonlib.R;

public abstract class WidgetTitleMsgCat1Binding extends ViewDataBinding {
    @NonNull
    public static WidgetTitleMsgCat1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleMsgCat1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleMsgCat1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleMsgCat1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.widget_title_msg_cat1 under the given parent; the generic argument
        // fixes the returned binding type.
        return ViewDataBinding.<WidgetTitleMsgCat1Binding>inflateInternal(inflater, R.layout.widget_title_msg_cat1, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetTitleMsgCat1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetTitleMsgCat1Binding>inflateInternal(inflater, R.layout.widget_title_msg_cat1, null, false, component);
    }
    @NonNull
    @Deprecated
    public static WidgetTitleMsgCat1Binding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from R.layout.widget_title_msg_cat1, with
        // the layout id selecting the binding.
        return (WidgetTitleMsgCat1Binding)bind(component, view, R.layout.widget_title_msg_cat1);
    }

    /**
     * Besides the observable-field count, the caller supplies lineView, the only view this class
     * exposes as a field.
     */
    protected WidgetTitleMsgCat1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }
    /**
     * Implementations store the model; the getter below returns the same field.
     */
    public abstract void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView Vm);
    @Nullable
    public com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView getVm() {
        return mVm;
    }

    @Bindable
    protected com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView mVm;
    /**
     * Assigned once in the constructor and never reassigned, so it stays the view given at
     * construction.
     */
    @NonNull
    public final View lineView;
}
