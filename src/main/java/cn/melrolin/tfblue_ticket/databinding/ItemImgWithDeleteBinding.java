/*
 * Declares the contract for the deletable photo tile: a public ivDelete handle, a bindable path
 * kept in mImgPath, and static factories. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin gives
 * R.layout.item_img_with_delete to ViewDataBinding for inflation or attachment. The concrete
 * subclass supplies the view references and the setter body.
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
 * Binding for item_img_with_delete. The subclass implements the setters and stores each value in
 * its m field.
 */
public abstract class ItemImgWithDeleteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;

    @Bindable
    protected java.lang.String mImgPath;

    /**
     * The subclass passes the delete ImageView it found in the mapped layout; the field is final,
     * so it points at that one view for the binding's lifetime.
     */
    protected ItemImgWithDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
    }

    public abstract void setImgPath(@Nullable java.lang.String ImgPath);

    /**
     * Returns the last path given to setImgPath, or null before the first call.
     */
    @Nullable
    public java.lang.String getImgPath() {
        return mImgPath;
    }

    @NonNull
    public static ItemImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemImgWithDeleteBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_img_with_delete, root, attachToRoot, component);
    }
    @NonNull
    public static ItemImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemImgWithDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root to
        // a container itself.
        return ViewDataBinding.<ItemImgWithDeleteBinding>inflateInternal(inflater, cn.melrolin.tfblue_ticket.R.layout.item_img_with_delete, null, false, component);
    }
    @NonNull
    public static ItemImgWithDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemImgWithDeleteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_img_with_delete.
        return (ItemImgWithDeleteBinding)bind(component, view, cn.melrolin.tfblue_ticket.R.layout.item_img_with_delete);
    }
}
