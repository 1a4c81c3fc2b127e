/*
 * Binds item_dialog_update_violation_behavior to a String image path and exposes its ivDelete
 * ImageView. It has the same shape as the image-with-delete item binding but uses a different
 * layout resource. The inflate overloads create a fresh view tree, and bind wraps one that exists.
 * setImgPath is abstract, so how the path reaches the views is decided by the implementing
 * subclass.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;

public abstract class ItemDialogUpdateViolationBehaviorBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setImgPath, null included; getImgPath returns it as stored.
     */
    @Bindable
    protected String mImgPath;

    @NonNull
    public final ImageView ivDelete;

    /**
     * ivDelete is handed in by the subclass from the inflated layout and is never reassigned
     * afterwards.
     */
    protected ItemDialogUpdateViolationBehaviorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
    }

    public abstract void setImgPath(@Nullable String imgPath);

    @Nullable
    public String getImgPath() {
        return mImgPath;
    }

    @NonNull
    public static ItemDialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the four-argument overload with DataBindingUtil's default component, so
        // both overloads end in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                                   @Nullable Object component) {
        return (ItemDialogUpdateViolationBehaviorBinding) ViewDataBinding.<ItemDialogUpdateViolationBehaviorBinding>inflateInternal(inflater, R.layout.item_dialog_update_violation_behavior, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogUpdateViolationBehaviorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a container.
        return (ItemDialogUpdateViolationBehaviorBinding) ViewDataBinding.<ItemDialogUpdateViolationBehaviorBinding>inflateInternal(inflater, R.layout.item_dialog_update_violation_behavior, null, false, component);
    }

    public static ItemDialogUpdateViolationBehaviorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogUpdateViolationBehaviorBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout resource; a view from
        // another layout fails here.
        return (ItemDialogUpdateViolationBehaviorBinding) bind(component, view, R.layout.item_dialog_update_violation_behavior);
    }
}
