/*
 * Declares the binding for the home_main_fragment2 layout, which holds its three views and a
 * HomeMain2ViewModel slot. Static factories inflate or bind that layout through ViewDataBinding,
 * and subclasses implement setVm to fill the slot.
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

public abstract class HomeMainFragment2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView tvSearch;
    @NonNull
    public final android.widget.ImageView userBtn;

    /**
     * Null until a subclass's setVm stores a value; getVm returns whatever was stored last.
     */
    @Bindable
    protected cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel mVm;

    /**
     * The views arrive already located by the subclass; _localFieldCount tells the base class how
     * many observable slots it may register.
     */
    protected HomeMainFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root, android.widget.TextView tvSearch, android.widget.ImageView userBtn
    ) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvSearch = tvSearch;
        this.userBtn = userBtn;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static HomeMainFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed here is what ties this factory to home_main_fragment2.
     */
    @NonNull
    @Deprecated
    public static HomeMainFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeMainFragment2Binding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.home_main_fragment2, root, attachToRoot, component);
    }
    @NonNull
    public static HomeMainFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeMainFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<HomeMainFragment2Binding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.home_main_fragment2, null, false, component);
    }
    /**
     * Meant for a view already inflated from home_main_fragment2.
     */
    @NonNull
    public static HomeMainFragment2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeMainFragment2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this type.
        return (HomeMainFragment2Binding)bind(component, view, cn.melrolin.tfblue_home.R.layout.home_main_fragment2);
    }
}
