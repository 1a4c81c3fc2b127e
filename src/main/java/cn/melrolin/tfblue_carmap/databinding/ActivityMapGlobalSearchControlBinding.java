/*
 * Declares the binding for the search control layout: it holds a history list adapter, a task
 * adapter and a GlobalControlSearchViewModel as bindable fields. Getters return whatever the
 * concrete subclass's setters last stored. The static inflate and bind methods build or attach the
 * binding for the activity_map_global_search_control layout, using DataBindingUtil's default
 * component when none is given.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel;

public abstract class ActivityMapGlobalSearchControlBinding extends ViewDataBinding {

    /**
     * These fields are null until the matching setter runs, so the getters return null before
     * then.
     */
    @Bindable
    protected RecyclerView.Adapter mListHistoryAdapter;

    @Bindable
    protected RecyclerView.Adapter mMapGlobalTaskdapter;

    @Bindable
    protected GlobalControlSearchViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the concrete binding can register for
     * change tracking.
     */
    protected ActivityMapGlobalSearchControlBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setListHistoryAdapter(@Nullable RecyclerView.Adapter listHistoryAdapter);

    @Nullable
    public RecyclerView.Adapter getListHistoryAdapter() {
        return mListHistoryAdapter;
    }

    public abstract void setMapGlobalTaskdapter(@Nullable RecyclerView.Adapter mapGlobalTaskdapter);

    @Nullable
    public RecyclerView.Adapter getMapGlobalTaskdapter() {
        return mMapGlobalTaskdapter;
    }

    public abstract void setVm(@Nullable GlobalControlSearchViewModel vm);

    @Nullable
    public GlobalControlSearchViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityMapGlobalSearchControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMapGlobalSearchControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapGlobalSearchControlBinding>inflateInternal(inflater, cn.melrolin.tfblue_carmap.R.layout.activity_map_global_search_control, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMapGlobalSearchControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMapGlobalSearchControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapGlobalSearchControlBinding>inflateInternal(inflater, cn.melrolin.tfblue_carmap.R.layout.activity_map_global_search_control, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component, and casts the
     * result to this type.
     */
    public static ActivityMapGlobalSearchControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMapGlobalSearchControlBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMapGlobalSearchControlBinding) bind(component, view, cn.melrolin.tfblue_carmap.R.layout.activity_map_global_search_control);
    }
}
