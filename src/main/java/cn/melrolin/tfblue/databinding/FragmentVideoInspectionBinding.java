/*
 * Declares the binding type for the fragment_video_inspection layout. It exposes five views, a
 * back ImageView and four TextViews, as public final fields, and it holds two bindable values, a
 * VideoInspectionViewModel and a RecyclerView adapter, whose setters a subclass provides. The
 * constructor receives the views from that subclass. The inflate and bind overloads without a
 * component use the default DataBindingUtil component and pass the layout id to ViewDataBinding,
 * which returns the concrete binding.
 */
package cn.melrolin.tfblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionViewModel;

public abstract class FragmentVideoInspectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;

    @Bindable
    protected VideoInspectionViewModel mVm;
    /**
     * The adapter is held as a raw RecyclerView.Adapter, so an adapter of any item type can be
     * set.
     */
    @Bindable
    protected RecyclerView.Adapter mVideoInspectionAdapter;
    /**
     * The views arrive already looked up from the layout and are stored once, and the final fields
     * keep them from being reassigned.
     */
    protected FragmentVideoInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, TextView tvArea, TextView tvSearch, TextView tvTime, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvArea = tvArea;
        this.tvSearch = tvSearch;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }
    public abstract void setVm(@Nullable VideoInspectionViewModel Vm);

    @Nullable
    public VideoInspectionViewModel getVm() {
        return mVm;
    }

    /**
     * Like setVm, this is abstract, and the subclass decides how the adapter reaches the views.
     */
    public abstract void setVideoInspectionAdapter(@Nullable RecyclerView.Adapter videoInspectionAdapter);

    @Nullable
    public RecyclerView.Adapter getVideoInspectionAdapter() {
        return mVideoInspectionAdapter;
    }

    @NonNull
    public static FragmentVideoInspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in, and attachToRoot keeps its LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoInspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoInspectionBinding>inflateInternal(inflater, R.layout.fragment_video_inspection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoInspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with a null parent and attachToRoot false, so the caller must place the
        // root view.
        return ViewDataBinding.<FragmentVideoInspectionBinding>inflateInternal(inflater, R.layout.fragment_video_inspection, null, false, component);
    }

    @NonNull
    public static FragmentVideoInspectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoInspectionBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view already inflated from fragment_video_inspection and casts the result
        // to this type.
        return (FragmentVideoInspectionBinding)bind(component, view, R.layout.fragment_video_inspection);
    }
}
