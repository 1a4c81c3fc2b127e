/*
 * Defines the patrol detail photo binding: one bindable URL String in mImgUrl, an abstract setter
 * the subclass implements, and static factories. It exposes no public view fields, so callers
 * reach the layout through getRoot(). Each convenience overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated one that passes
 * R.layout.item_patrol_detail_only_img to ViewDataBinding.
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
 * Binding for item_patrol_detail_only_img. The subclass implements the setters and stores each
 * value in its m field.
 */
public abstract class ItemPatrolDetailOnlyImgBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.String mImgUrl;

    /**
     * Takes no view arguments; only the observed-field count is passed up, and the subclass
     * supplies 0.
     */
    protected ItemPatrolDetailOnlyImgBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setImgUrl(@Nullable java.lang.String ImgUrl);

    /**
     * Returns the last URL given to setImgUrl, or null before any call.
     */
    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }

    @NonNull
    public static ItemPatrolDetailOnlyImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPatrolDetailOnlyImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPatrolDetailOnlyImgBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_patrol_detail_only_img, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPatrolDetailOnlyImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPatrolDetailOnlyImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so attaching the root to a container is left to the caller.
        return ViewDataBinding.<ItemPatrolDetailOnlyImgBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_patrol_detail_only_img, null, false, component);
    }
    @NonNull
    public static ItemPatrolDetailOnlyImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPatrolDetailOnlyImgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_patrol_detail_only_img.
        return (ItemPatrolDetailOnlyImgBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.item_patrol_detail_only_img);
    }
}
