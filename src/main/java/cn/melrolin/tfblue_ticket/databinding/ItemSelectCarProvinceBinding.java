/*
 * Declares the binding for one province row: a public lineView divider, a bindable String kept in
 * mData, and static factories. The factories either inflate R.layout.item_select_car_province or
 * attach to an existing view. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins. The subclass
 * provides the views and the setter body.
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
 * Binding for item_select_car_province. The subclass implements the setters and stores each value
 * in its m field.
 */
public abstract class ItemSelectCarProvinceBinding extends ViewDataBinding {
    /**
     * The subclass hands this in from slot 2. No expression binds it, so its visibility stays
     * whatever the code holding this binding sets.
     */
    @NonNull
    public final android.view.View lineView;

    @Bindable
    protected java.lang.String mData;

    protected ItemSelectCarProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }

    /**
     * Implementations store the String in mData and schedule a rebind that shows it as text.
     */
    public abstract void setData(@Nullable java.lang.String Data);

    /**
     * Returns the last value set, or null before any setData.
     */
    @Nullable
    public java.lang.String getData() {
        return mData;
    }

    @NonNull
    public static ItemSelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSelectCarProvinceBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_select_car_province, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectCarProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root still has to be added to a container.
        return ViewDataBinding.<ItemSelectCarProvinceBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_select_car_province, null, false, component);
    }
    @NonNull
    public static ItemSelectCarProvinceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectCarProvinceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_select_car_province.
        return (ItemSelectCarProvinceBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.item_select_car_province);
    }
}
