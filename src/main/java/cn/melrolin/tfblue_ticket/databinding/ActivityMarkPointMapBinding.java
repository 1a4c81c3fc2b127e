/*
 * Binds the mark-point map layout to a MarkPointMapViewModel. The static inflate and bind methods
 * build the binding for that layout, setVm hands in the view model, and getVm reads it back from
 * mVm. The setter is abstract, so storing the value and scheduling a rebind happen in the
 * subclass.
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
/**
 * Binding for activity_mark_point_map. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityMarkPointMapBinding extends ViewDataBinding {

    /**
     * Holds the view model last stored by setVm, or by setVariable with the vm id; it is null
     * until then.
     */
    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel mVm;

    /**
     * _localFieldCount is the number of observable objects the subclass can watch; the subclass
     * passes 1, for the view model's point.
     */
    protected ActivityMarkPointMapBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default binding component and builds the view tree from activity_mark_point_map,
     * attaching it to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityMarkPointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarkPointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMarkPointMapBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_mark_point_map, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout's root view is not attached to anything.
     */
    @NonNull
    public static ActivityMarkPointMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarkPointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMarkPointMapBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_mark_point_map, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    @NonNull
    public static ActivityMarkPointMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMarkPointMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_mark_point_map.
        return (ActivityMarkPointMapBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_mark_point_map);
    }
}
