/*
 * Declares the typed binding for widget_car_info_car. It holds two bindable variables, a
 * RecyclerView adapter and a CarInfoCarView named vm, and exposes two views with ids, lineView and
 * moreViewIcon, as public final fields. The subclass constructor receives those views and hands
 * them here; the setters are abstract, and the getters read the protected m fields back. The
 * inflate and bind overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * bind expects the root of widget_car_info_car.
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
 * Binding for widget_car_info_car. The subclass implements the setters and stores each value in its
 * m field.
 */
public abstract class WidgetCarInfoCarBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, so callers can reach these two views directly without a
     * lookup.
     */
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final android.widget.ImageView moreViewIcon;

    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mIllegalAccidentAdapter;

    @Bindable
    protected cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView mVm;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * subclass also supplies the two views.
     */
    protected WidgetCarInfoCarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View lineView
        , android.widget.ImageView moreViewIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
        this.moreViewIcon = moreViewIcon;
    }

    public abstract void setIllegalAccidentAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalAccidentAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getIllegalAccidentAdapter() {
        return mIllegalAccidentAdapter;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView getVm() {
        // Null until setVm is first called with a value.
        return mVm;
    }

    @NonNull
    public static WidgetCarInfoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCarInfoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new root is added to root; the binding is returned either
        // way.
        return ViewDataBinding.<WidgetCarInfoCarBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_car, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetCarInfoCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCarInfoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetCarInfoCarBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_car, null, false, component);
    }
    @NonNull
    public static WidgetCarInfoCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCarInfoCarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of widget_car_info_car.
        return (WidgetCarInfoCarBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.widget_car_info_car);
    }
}
