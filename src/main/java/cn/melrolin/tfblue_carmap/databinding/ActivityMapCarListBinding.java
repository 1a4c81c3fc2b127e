/*
 * Binding base for the car list screen: it holds the toolbar and title row found in the layout,
 * keeps the MapCarListViewModel in mVm for getVm, and supplies inflate and bind factories that all
 * reach ViewDataBinding with this layout's resource id.
 */
package cn.melrolin.tfblue_carmap.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
/**
 * Binding for activity_map_car_list. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityMapCarListBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from views the subclass locates.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar carMapToolbar;
    @NonNull
    public final android.widget.LinearLayout llTitleRoot;

    @Bindable
    protected cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    protected ActivityMapCarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar carMapToolbar
        , android.widget.LinearLayout llTitleRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carMapToolbar = carMapToolbar;
        this.llTitleRoot = llTitleRoot;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false, the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityMapCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMapCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapCarListBinding>inflateInternal(inflater, cn.melrolin.tfblue_carmap.R.layout.activity_map_car_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root is not attached to any view.
     */
    @NonNull
    public static ActivityMapCarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMapCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapCarListBinding>inflateInternal(inflater, cn.melrolin.tfblue_carmap.R.layout.activity_map_car_list, null, false, component);
    }
    /**
     * Wraps a root view that is already inflated, using the default component.
     */
    @NonNull
    public static ActivityMapCarListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMapCarListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_map_car_list.
        return (ActivityMapCarListBinding)bind(component, view, cn.melrolin.tfblue_carmap.R.layout.activity_map_car_list);
    }
}
