/*
 * Abstract binding for the widget_card_img layout: it holds the bindable image URL and offers
 * static factories that either inflate the layout or attach to an already inflated root view. Each
 * factory without a component argument forwards to its twin with DataBindingUtil's default
 * component. Those twins call ViewDataBinding.inflateInternal or bind with the widget_card_img
 * layout id, and that id selects the concrete class. The URL is written only by the subclass's
 * setImgUrl and is read back through getImgUrl.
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
 * Binding for widget_card_img. The subclass implements the setters and stores each value in its m
 * field.
 */
public abstract class WidgetCardImgBinding extends ViewDataBinding {

    /**
     * Null until setImgUrl runs; getImgUrl returns it exactly as stored.
     */
    @Bindable
    protected java.lang.String mImgUrl;

    /**
     * _localFieldCount is how many observable slots the subclass may register, and it goes
     * straight to ViewDataBinding.
     */
    protected WidgetCardImgBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value in mImgUrl and then schedules a rebind.
     */
    public abstract void setImgUrl(@Nullable java.lang.String ImgUrl);

    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }

    @NonNull
    public static WidgetCardImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCardImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<WidgetCardImgBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_card_img, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetCardImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCardImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the new root is not attached anywhere.
        return ViewDataBinding.<WidgetCardImgBinding>inflateInternal(inflater, com.sellatra.commonlib.R.layout.widget_card_img, null, false, component);
    }
    @NonNull
    public static WidgetCardImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCardImgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of widget_card_img.
        return (WidgetCardImgBinding)bind(component, view, com.sellatra.commonlib.R.layout.widget_card_img);
    }
}
