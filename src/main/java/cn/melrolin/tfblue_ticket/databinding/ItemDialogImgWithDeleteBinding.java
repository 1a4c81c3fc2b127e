/*
 * Binds item_dialog_img_with_delete to a single String, the image path, and exposes the layout's
 * delete ImageView as a public field. The inflate overloads create a new view tree, and bind wraps
 * an existing one. setImgPath is abstract, so the implementing subclass decides how the path
 * affects the views.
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

public abstract class ItemDialogImgWithDeleteBinding extends ViewDataBinding {

    /**
     * Null and an empty path are both accepted; getImgPath returns exactly what setImgPath stored.
     */
    @Bindable
    protected String mImgPath;

    /**
     * Final, so it is assigned once in the constructor and stays the same view for the binding's
     * lifetime.
     */
    @NonNull
    public final ImageView ivDelete;

    protected ItemDialogImgWithDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
    }

    public abstract void setImgPath(@Nullable String imgPath);

    @Nullable
    public String getImgPath() {
        return mImgPath;
    }

    @NonNull
    public static ItemDialogImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and ends in inflateInternal with this layout
        // id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return (ItemDialogImgWithDeleteBinding) ViewDataBinding.<ItemDialogImgWithDeleteBinding>inflateInternal(inflater, R.layout.item_dialog_img_with_delete, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDialogImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return (ItemDialogImgWithDeleteBinding) ViewDataBinding.<ItemDialogImgWithDeleteBinding>inflateInternal(inflater, R.layout.item_dialog_img_with_delete, null, false, component);
    }

    public static ItemDialogImgWithDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogImgWithDeleteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_dialog_img_with_delete.
        return (ItemDialogImgWithDeleteBinding) bind(component, view, R.layout.item_dialog_img_with_delete);
    }
}
