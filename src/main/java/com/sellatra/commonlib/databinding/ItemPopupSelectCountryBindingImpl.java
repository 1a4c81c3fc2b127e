/*
 * Binds one area entry to a row: the text view shows the entry's name, and its colour becomes
 * 0xff1e6ff4 when the entry's id equals the selected id and 0xff333333 otherwise. Each of the two
 * setters stores its variable, sets its dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views those bits affect. Bit 0x1
 * stands for the entry, 0x2 for the selected id and 0x4 for a full refresh from invalidateAll.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * One area in the area picker, in the accent colour when it is the selected one.
 */
public class ItemPopupSelectCountryBindingImpl extends ItemPopupSelectCountryBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPopupSelectCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout into an array of 2 views: slot 0 is the root
        // LinearLayout and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPopupSelectCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the count of observable local fields; with none, onFieldChange has
        // nothing to react to and simply returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending entity or selectId bits are replaced by
                // 0x4, which every mask in executeBindings still treats as changing all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether it came from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity) variable);
        }
        else if (BR.selectId == variableId) {
            setSelectId((java.lang.Integer) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bits are ORed, so several setter calls made before the rebind runs are handled
            // together in one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public void setSelectId(@Nullable java.lang.Integer SelectId) {
        this.mSelectId = SelectId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectId);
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
            // Flags are copied and cleared inside the lock, so a setter that runs meanwhile sets
            // its bit again for a later pass instead of losing it.
            mDirtyFlags = 0;
        }
        com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity entity = mEntity;
        java.lang.Integer selectId = mSelectId;
        java.lang.String entityName = null;
        int entityId = 0;
        boolean entityIdSelectId = false;
        int entityIdSelectIdColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {

                    // With a null entity the name stays null and the id stays 0.
                    if (entity != null) {
                        // read entity.getName()
                        entityName = entity.getName();
                        // read entity.getId()
                        entityId = entity.getId();
                    }
            }
            // safeUnbox turns a null selectId into 0, so with no selection an entity whose id is 0
            // still counts as selected: id 0 and selectId null give 0 == 0 and the accent colour.
            if ((dirtyFlags & 0x7L) != 0) {

                    // read (entityId) == (androidx.databinding.ViewDataBinding.safeUnbox(selectId))
                    entityIdSelectId = (entityId) == (androidx.databinding.ViewDataBinding.safeUnbox(selectId));
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    // read ((entityIdSelectId) ? (0xff1e6ff4) : (0xff333333))
                    entityIdSelectIdColor = ((entityIdSelectId) ? (0xff1e6ff4) : (0xff333333));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityName);
        }
        // The colour depends on both variables, so it is reapplied for any bit, while the name is
        // reapplied only for 0x5, that is, a new entity or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView1.setTextColor(entityIdSelectIdColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): selectId
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
