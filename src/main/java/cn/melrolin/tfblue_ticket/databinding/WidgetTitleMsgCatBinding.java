/*
 * Abstract data-binding base for the widget_title_msg_cat layout. It exposes the layout's line
 * view and seven @Bindable tmc* values that a subclass fills in through the abstract setters. The
 * static inflate and bind overloads all load or attach R.layout.widget_title_msg_cat, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class WidgetTitleMsgCatBinding extends ViewDataBinding {
    @NonNull
    public final View lineView;
    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes the observable slots a
     * subclass may register.
     */
    protected WidgetTitleMsgCatBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }
    /**
     * Each setter is left abstract. The subclass stores the value in the matching protected field
     * below and takes care of the rebinding.
     */
    public abstract void setTmcCatData(@Nullable Object tmcCatData);
    public abstract void setTmcCatTitle(@Nullable String tmcCatTitle);
    public abstract void setTmcHideLine(@Nullable Boolean tmcHideLine);
    public abstract void setTmcHideMsg(@Nullable Boolean tmcHideMsg);
    public abstract void setTmcMsg(@Nullable String tmcMsg);
    public abstract void setTmcMsgColor(@Nullable Integer tmcMsgColor);
    public abstract void setTmcTitle(@Nullable String tmcTitle);

    /**
     * The getters return these fields as stored. Each one is null until its setter has run.
     */
    @Bindable
    protected Object mTmcCatData;
    @Bindable
    protected String mTmcCatTitle;
    @Bindable
    protected Boolean mTmcHideLine;
    @Bindable
    protected Boolean mTmcHideMsg;
    @Bindable
    protected String mTmcMsg;
    @Bindable
    protected Integer mTmcMsgColor;
    @Bindable
    protected String mTmcTitle;


    public String getTmcTitle() {
        return mTmcTitle;
    }
    public String getTmcMsg() {
        return mTmcMsg;
    }
    public String getTmcCatTitle() {
        return mTmcCatTitle;
    }
    public Integer getTmcMsgColor() {
        return mTmcMsgColor;
    }
    public Object getTmcCatData() {
        return mTmcCatData;
    }
    public Boolean getTmcHideLine() {
        return mTmcHideLine;
    }
    public Boolean getTmcHideMsg() {
        return mTmcHideMsg;
    }

    @NonNull
    public static WidgetTitleMsgCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleMsgCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (WidgetTitleMsgCatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_title_msg_cat, parent, attachToParent, component);
    }
    @NonNull
    public static WidgetTitleMsgCatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleMsgCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false are passed, so the root view is not attached to anything.
        return (WidgetTitleMsgCatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_title_msg_cat, null, false, component);
    }
    public static WidgetTitleMsgCatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetTitleMsgCatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws a ClassCastException if the view's layout is bound to some other binding
        // type.
        return (WidgetTitleMsgCatBinding)bind(component, view, R.layout.widget_title_msg_cat);
    }
}
