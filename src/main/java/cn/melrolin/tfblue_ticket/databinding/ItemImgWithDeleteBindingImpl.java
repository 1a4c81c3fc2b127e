/*
 * Binds one nullable path String to two views: a CommonImageView that receives it and the ivDelete
 * icon, whose visibility follows SysUtil.isStrEmpty of the path. setImgPath stores the value and
 * raises dirty bit 0x1 under the lock. executeBindings snapshots and clears the bits, derives the
 * visibility, then applies image and icon in the same pass. The constructor's invalidateAll sets
 * bit 0x2, so the first pass runs even if no path was ever set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One local photo tile with a delete mark; an empty path shows the add placeholder without the
 * mark.
 */
public class ItemImgWithDeleteBindingImpl extends ItemImgWithDeleteBinding {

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

    public ItemImgWithDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: FrameLayout root at 0, image at 1 and delete icon at 2, the last handed to
        // the base constructor as ivDelete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImgWithDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and changes nothing; a non-String value for imgPath throws
        // ClassCastException at the cast.
        if (BR.imgPath == variableId) {
            setImgPath((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgPath(@Nullable java.lang.String ImgPath) {
        this.mImgPath = ImgPath;
        synchronized(this) {
            // Raising the bit under the lock pairs with the locked read-and-clear in
            // executeBindings, so this change lands either in the current pass or in the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imgPath);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgPath = mImgPath;
        // These defaults reach no view: when neither dirty bit is set, both the derive block and
        // the apply block are skipped.
        boolean imgPathIsEmpty = false;
        int imgPathIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // read com.sellatra.commonlib.util.SysUtil.isStrEmpty(imgPath)
                    imgPathIsEmpty = com.sellatra.commonlib.util.SysUtil.isStrEmpty(imgPath);
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read imgPathIsEmpty ? GONE : VISIBLE
                    imgPathIsEmptyViewGONEViewVISIBLE = ((imgPathIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs(this.mboundView1, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), android.R.drawable.ic_menu_gallery), null, imgPath);
            // The icon is set in the same pass as the image, so icon and picture change together.
            // The path went to setupAttrs' fourth argument with null in the third, the reverse of
            // the URL-based tiles.
            this.ivDelete.setVisibility(imgPathIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgPath
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
