/*
 * Declares the binding for the home_main_fragment layout, which exposes an AQI view, a number text
 * view, the root frame and a HomeMainViewModel slot. Each inflate and bind factory hands this
 * layout's id to ViewDataBinding. Concrete subclasses supply setVm.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeMainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView aqiView;
    @NonNull
    public final com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView numTextView;
    @NonNull
    public final android.widget.FrameLayout root;

    /**
     * Holds the view model last stored by a subclass's setVm; it stays null until then.
     */
    @Bindable
    protected cn.melrolin.tfblue_home.ui.home.HomeMainViewModel mVm;

    /**
     * Receives views the subclass has already found; the third argument is the number of
     * observable fields the base class tracks.
     */
    protected HomeMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView aqiView, com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView numTextView
        , android.widget.FrameLayout root
    ) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.aqiView = aqiView;
        this.numTextView = numTextView;
        this.root = root;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_home.ui.home.HomeMainViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_home.ui.home.HomeMainViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates to the four-argument form with the default component from DataBindingUtil.
     */
    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated root is added to the given parent; with false, the
     * parent only shapes layout parameters.
     */
    @NonNull
    @Deprecated
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeMainFragmentBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.home_main_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    @Deprecated
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomeMainFragmentBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.home_main_fragment, null, false, component);
    }
    /**
     * Wraps an existing view inflated from home_main_fragment, using the default component.
     */
    @NonNull
    public static HomeMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this layout id is a HomeMainFragmentBinding.
        return (HomeMainFragmentBinding)bind(component, view, cn.melrolin.tfblue_home.R.layout.home_main_fragment);
    }
}
