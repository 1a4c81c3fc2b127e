/*
 * Declares the typed binding for the province picker layout. It has two slots, a RecyclerView
 * adapter and a SelectCarProvinceViewModel, each held in a protected field with a plain getter and
 * an abstract setter. Static entry points inflate or bind the layout. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout's resource id, and each bind overload casts
 * the base bind result for that id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_select_car_province. The subclass implements the setters and stores each
 * value in its m field.
 */
public abstract class ActivitySelectCarProvinceBinding extends ViewDataBinding {

    /**
     * The adapter handed to the list. It stays null until setSelectProvinceAdapter runs, and the
     * getter returns it exactly as stored.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mSelectProvinceAdapter;

    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel mVm;

    /**
     * _localFieldCount is how many observable values the subclass listens to; the province picker
     * passes 1, for vm.data.
     */
    protected ActivitySelectCarProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelectProvinceAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter SelectProvinceAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getSelectProvinceAdapter() {
        return mSelectProvinceAdapter;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static ActivitySelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectCarProvinceBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_select_car_province, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attaches nothing, as the null and false in the overload below
     * show.
     */
    @NonNull
    public static ActivitySelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectCarProvinceBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_select_car_province, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivitySelectCarProvinceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectCarProvinceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_select_car_province.
        return (ActivitySelectCarProvinceBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_select_car_province);
    }
}
