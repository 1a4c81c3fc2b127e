/*
 * Shows one image in a dialog list item. A CommonImageView is set up with the icon_update_photo
 * drawable and the current imgPath, and the delete icon is visible only when the path is neither
 * null nor empty. setImgPath sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings
 * updates both views whenever either bit is set. Nothing observable is watched, so new values
 * reach the views only through setImgPath.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class ItemDialogImgWithDeleteBindingImpl extends ItemDialogImgWithDeleteBinding  {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.CommonImageView mboundView1;

    public ItemDialogImgWithDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three tagged views: index 0 is the RelativeLayout root, 1 the image
        // view, and 2 the delete icon passed up to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDialogImgWithDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because the only variable is a plain String with nothing to observe.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag used to locate the view now that the reference is held; the other views
        // get the same treatment below.
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass runs both view updates even
                // before any path is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only imgPath is accepted; any other id returns false, and a non-String value fails the
        // cast.
        if (BR.imgPath == variableId) {
            setImgPath((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgPath(@Nullable String ImgPath) {
        this.mImgPath = ImgPath;
        synchronized(this) {
            // Bit 0x1 alone is enough to trigger both the visibility update and the image update
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imgPath);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every callback is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a path set during the pass marks new bits and
            // triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgPath = mImgPath;
        boolean ImgPathEmptyString = false;
        boolean ImgPathNullOrEmpty = false;
        int ivDeleteVisibility = 0;

        // An empty path is caught by the equals test; for null, equals returns false and the null
        // comparison decides. Both end with ivDelete GONE, while any non-empty path gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                // read ("").equals(imgPath)
                ImgPathEmptyString = ("").equals(imgPath);
            if((dirtyFlags & 0x3L) != 0) {
                if(ImgPathEmptyString) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read ("").equals(imgPath) ? true : (null) == (imgPath)
            ImgPathNullOrEmpty = ((ImgPathEmptyString) ? (true) : ((null) == (imgPath)));
            if((dirtyFlags & 0x3L) != 0) {
                if(ImgPathNullOrEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the delete icon is hidden when there is no image path
                ivDeleteVisibility = ((ImgPathNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDelete.setVisibility(ivDeleteVisibility);
            // The drawable is loaded through AppCompatResources, which also handles vector
            // drawables on older API levels; imgPath is passed on as is, even when null or empty.
            com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs(this.mboundView1, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.icon_update_photo), null, imgPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
