/*
 * Declares the typed binding for the ticket list layout. Two app bar views and three nested
 * WidgetTextSelectBinding objects are public final fields, and an adapter slot and a
 * TicketListViewModel slot sit in protected fields with getters and abstract setters. The three
 * nested objects are bindings of included layouts, so their own views and variables are reached
 * through them. The constructor stores every field once, and static inflate and bind overloads
 * load or wrap this layout's resource, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
 * Binding for activity_ticket_list. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityTicketListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout;
    /**
     * Three fields share the same binding type, one per selector in the layout, so code must pick
     * them by name, not by type.
     */
    @NonNull
    public final cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding materialSelectedView;
    @NonNull
    public final cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding ticketStatusSelectedView;
    @NonNull
    public final cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding timeSelectedView;

    /**
     * The adapter for the ticket list. It stays null until setTicketAdapter runs, and the getter
     * returns it as stored.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mTicketAdapter;

    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel mVm;

    /**
     * _localFieldCount is the number of observable values the subclass watches. The nested
     * bindings arrive as ready objects and are only stored here.
     */
    protected ActivityTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout
        , cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding materialSelectedView
        , cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding ticketStatusSelectedView
        , cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding timeSelectedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.collapseLayout = collapseLayout;
        this.materialSelectedView = materialSelectedView;
        this.ticketStatusSelectedView = ticketStatusSelectedView;
        this.timeSelectedView = timeSelectedView;
    }

    public abstract void setTicketAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TicketAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getTicketAdapter() {
        return mTicketAdapter;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the new view is added to root; otherwise root only supplies layout
     * params.
     */
    @NonNull
    public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketListBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketListBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_list, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityTicketListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_ticket_list.
        return (ActivityTicketListBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_list);
    }
}
