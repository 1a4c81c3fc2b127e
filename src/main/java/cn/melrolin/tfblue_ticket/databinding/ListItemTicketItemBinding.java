/*
 * Typed binding for the list_item_ticket_item layout, with one bindable TicketData stored in
 * mData. getData reads the value, and the abstract setData is the public way to change it and
 * trigger a rebind. Static inflate overloads create the layout together with its binding, and bind
 * wraps a view that was already inflated from it. Each overload that lacks a component argument
 * forwards to the deprecated variant with DataBindingUtil.getDefaultComponent().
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
 * Binding for list_item_ticket_item. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ListItemTicketItemBinding extends ViewDataBinding {

    @Bindable
    protected cn.melrolin.tfblue_ticket.bean.TicketData mData;

    protected ListItemTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable cn.melrolin.tfblue_ticket.bean.TicketData Data);

    @Nullable
    public cn.melrolin.tfblue_ticket.bean.TicketData getData() {
        // Null until setData is first called with a value.
        return mData;
    }

    @NonNull
    public static ListItemTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout resource id; when attachToRoot is false, the returned root still has
        // to be added to its parent.
        return ViewDataBinding.<ListItemTicketItemBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.list_item_ticket_item, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: there is no parent, so no container layout parameters are applied.
        return ViewDataBinding.<ListItemTicketItemBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.list_item_ticket_item, null, false, component);
    }
    @NonNull
    public static ListItemTicketItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of list_item_ticket_item.
        return (ListItemTicketItemBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.list_item_ticket_item);
    }
}
