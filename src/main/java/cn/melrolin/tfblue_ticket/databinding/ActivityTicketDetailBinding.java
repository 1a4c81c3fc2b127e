/*
 * Declares the typed binding for the ticket detail layout. Four views with ids in the layout are
 * exposed as public final fields, and one TickeDetailViewModel slot is held in a protected field
 * with a getter and an abstract setter. The protected constructor receives the views from the
 * subclass and stores them once, so they stay fixed for the life of the binding. Static inflate
 * and bind overloads load or wrap this layout's resource, with
 * DataBindingUtil.getDefaultComponent() filling in when no component is given.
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
 * Binding for activity_ticket_detail. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityTicketDetailBinding extends ViewDataBinding {
    /**
     * These fields are public so callers can reach the views without a lookup. They are non-null
     * by annotation.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBg;
    @NonNull
    public final android.view.View lineView;

    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.ticket.TickeDetailViewModel mVm;

    /**
     * _localFieldCount is the number of observable values the subclass watches; it goes straight
     * to ViewDataBinding.
     */
    protected ActivityTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout
        , androidx.appcompat.widget.AppCompatImageView ivBg
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.collapseLayout = collapseLayout;
        this.ivBg = ivBg;
        this.lineView = lineView;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.ticket.TickeDetailViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.ticket.TickeDetailViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the new view is added to root; otherwise root only supplies layout
     * params.
     */
    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_detail, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityTicketDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_ticket_detail.
        return (ActivityTicketDetailBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_ticket_detail);
    }
}
