/*
 * Concrete binding for widget_card_img that keeps the FrameLayout root and one CommonImageView,
 * and feeds imgUrl into the image view. setImgUrl stores the URL, sets dirty bit 0x1 and asks for
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * object lock. When either bit is set, it calls CommonImageView.setupAttrs with the gallery
 * placeholder drawable and the URL. No observable fields are watched, so onFieldChange returns
 * false.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * One photo tile loaded from imgUrl.
 */
public class WidgetCardImgBindingImpl extends WidgetCardImgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.CommonImageView mboundView1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetCardImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with index 0 the FrameLayout root and index 1 the
        // image view; the include and id tables are both null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetCardImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties root to this binding so that a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x2 still passes the 0x3 test,
                // so the image is redrawn on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.imgUrl is accepted, and any other id returns false. A value that is not a String
        // throws ClassCastException.
        if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        // The field is written before the bit is set, so the pass that sees 0x1 also sees the new
        // URL.
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null URL reaches setupAttrs unchanged.
        java.lang.String imgUrl = mImgUrl;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), android.R.drawable.ic_menu_gallery), imgUrl, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgUrl
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
