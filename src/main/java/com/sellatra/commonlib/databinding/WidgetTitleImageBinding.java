/*
 * Declares the abstract binding for R.layout.widget_title_image. Its static inflate and bind
 * methods obtain instances through ViewDataBinding, and three @Bindable fields hold two
 * RecyclerView adapters and a TitleImageView model. The setters are abstract;
 * WidgetTitleImageBindingImpl implements them by storing into these fields and setting dirty bits,
 * while the getters here return the fields.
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

public abstract class WidgetTitleImageBinding extends ViewDataBinding {
    @NonNull
    public static WidgetTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component forward to the deprecated ones with DataBindingUtil's
        // default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.widget_title_image under the given parent; the generic argument fixes
        // the returned binding type.
        return ViewDataBinding.<WidgetTitleImageBinding>inflateInternal(inflater, R.layout.widget_title_image, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout without attaching it anywhere.
        return ViewDataBinding.<WidgetTitleImageBinding>inflateInternal(inflater, R.layout.widget_title_image, null, false, component);
    }
    @NonNull
    @Deprecated
    public static WidgetTitleImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from R.layout.widget_title_image, with the
        // layout id selecting the binding.
        return (WidgetTitleImageBinding)bind(component, view, R.layout.widget_title_image);
    }

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * WidgetTitleImageBindingImpl passes 5.
     */
    protected WidgetTitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation stores the adapter, marks it dirty and requests a rebind.
     */
    public abstract void setPhotoFullAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoFullAdapter);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getPhotoFullAdapter() {
        return mPhotoFullAdapter;
    }

    public abstract void setPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoAdapter);
    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getPhotoAdapter() {
        return mPhotoAdapter;
    }

    public abstract void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView Vm);
    @Nullable
    public com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView getVm() {
        return mVm;
    }

    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mPhotoFullAdapter;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mPhotoAdapter;
    @Bindable
    protected com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView mVm;
}
