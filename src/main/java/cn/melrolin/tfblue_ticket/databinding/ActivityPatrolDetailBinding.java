/*
 * Binds the patrol-detail layout to a PatrolDetailViewModel and a RecyclerView adapter for its
 * photos. The static inflate and bind methods build the binding for activity_patrol_detail. The
 * two abstract setters are implemented by the subclass, which stores each value and schedules a
 * rebind, and the getters return whatever was last stored.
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
 * Binding for activity_patrol_detail. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ActivityPatrolDetailBinding extends ViewDataBinding {

    /**
     * Adapter for the photo list; null until setPhotoAdapter, or setVariable with the photoAdapter
     * id, stores one.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mPhotoAdapter;

    /**
     * View model last handed in; null until one is set.
     */
    @Bindable
    protected cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel mVm;

    /**
     * The subclass passes 2 here, one slot each for the view model's data field and its image URL
     * field.
     */
    protected ActivityPatrolDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoAdapter);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getPhotoAdapter() {
        return mPhotoAdapter;
    }

    public abstract void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel Vm);

    @Nullable
    public cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument replaces the default one in the library's inflation; the overload
     * without it uses DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    @Deprecated
    public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPatrolDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_patrol_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPatrolDetailBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.activity_patrol_detail, null, false, component);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    @NonNull
    public static ActivityPatrolDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPatrolDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_patrol_detail.
        return (ActivityPatrolDetailBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.activity_patrol_detail);
    }
}
