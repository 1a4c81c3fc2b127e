/*
 * Abstract binding for the list_item_car_info_illegal_accident layout: it holds one
 * HistoryPatrolBean in mData, exposes the lineView child as a public field, and creates instances
 * through inflate and bind factories that pass this layout id to ViewDataBinding. The overloads
 * without a component use DataBindingUtil.getDefaultComponent, and the subclass implements
 * setData.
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
 * Binding for list_item_car_info_illegal_accident. The subclass implements the setters and stores
 * each value in its m field.
 */
public abstract class ListItemCarInfoIllegalAccidentBinding extends ViewDataBinding {
    /**
     * This field is public and final, so callers can reach the view straight from the binding; the
     * subclass supplies it from slot 4 of its bindings array.
     */
    @NonNull
    public final android.view.View lineView;

    @Bindable
    protected cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean mData;

    /**
     * Unlike the plain bindings, the constructor also takes the lineView found by mapBindings.
     */
    protected ListItemCarInfoIllegalAccidentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }

    /**
     * The implementation stores the bean, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setData(@Nullable cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean Data);

    @Nullable
    public cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean getData() {
        return mData;
    }

    /**
     * With attachToRoot false the row comes back detached from root.
     */
    @NonNull
    public static ListItemCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemCarInfoIllegalAccidentBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.list_item_car_info_illegal_accident, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and no attachment, using the default component.
     */
    @NonNull
    public static ListItemCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCarInfoIllegalAccidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemCarInfoIllegalAccidentBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.list_item_car_info_illegal_accident, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the base bind result is cast to this type.
     */
    @NonNull
    public static ListItemCarInfoIllegalAccidentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCarInfoIllegalAccidentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of list_item_car_info_illegal_accident.
        return (ListItemCarInfoIllegalAccidentBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.list_item_car_info_illegal_accident);
    }
}
