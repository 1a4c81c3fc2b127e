/*
 * Declares the abstract binding for the activity_illegal_car layout. It holds the adapter and the
 * view model as bindable fields, which the getters read back, leaves their setters to the
 * subclass, and offers static inflate and bind entry points that all resolve to that layout.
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
 * Binding for activity_illegal_car. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityIllegalCarBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this field, and it may be null.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mIllegalCarAdapter;

    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass can register;
     * ActivityIllegalCarBindingImpl passes 4.
     */
    protected ActivityIllegalCarBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIllegalCarAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalCarAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getIllegalCarAdapter() {
        return mIllegalCarAdapter;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityIllegalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIllegalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityIllegalCarBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_car, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityIllegalCarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIllegalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityIllegalCarBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_car, null, false, component);
    }
    @NonNull
    public static ActivityIllegalCarBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIllegalCarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_illegal_car.
        return (ActivityIllegalCarBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_illegal_car);
    }
}
