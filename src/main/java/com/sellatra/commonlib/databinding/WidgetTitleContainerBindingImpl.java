/*
 * Keeps a LinearLayout and a TitleMoreView in step with the TitleContainerView held in mVm. setVm
 * and the three observable-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock. It then re-reads only
 * the observable fields whose bits are set, re-registers listeners on them, and pushes the values
 * to the views. The hide flag drives the TitleMoreView's visibility, and the title and more-click
 * listener go together into TitleMoreView.ctData.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;
import com.sellatra.commonlib.R;

public class WidgetTitleContainerBindingImpl extends WidgetTitleContainerBinding {

    /**
     * There are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Registers the view with id wtcRootView at slot 2, so mapBindings puts it in bindings[2],
        // which the constructor hands to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.wtcRootView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView1;

    public WidgetTitleContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root into an array indexed by binding slot, using the
        // id table above for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetTitleContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, ids 0 to 2, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view is now held in a field, so the tag that let mapBindings find it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x20 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x37, 0x31, 0x36), so assigning it
                // alone, dropping earlier bits, still makes the next pass rebind every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left; the read takes the same lock the
            // writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the two ids this layout declares, so a caller setting variables
        // generically can tell when one was not applied.
        boolean variableSet = true;
        if (BR.driverAdapter == variableId) {
            setDriverAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriverAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter DriverAdapter) {
        this.mDriverAdapter = DriverAdapter;
    }
    public void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in both 0x31 and 0x36, so a new model makes the next pass re-read every
            // observable on it and redo both the visibility and the ctData call.
            mDirtyFlags |= 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can share one pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; true asks the
        // library to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOTitleHide((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmOOnMoreClick((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeVmOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOTitleHide(androidx.databinding.ObservableField<java.lang.Boolean> VmOTitleHide, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableField.set reports, marks the field
        // dirty; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOOnMoreClick(androidx.databinding.ObservableField<android.view.View.OnClickListener> VmOOnMoreClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitle(androidx.databinding.ObservableField<java.lang.String> VmOTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Vm
        com.sellatra.commonlib.base.mvvm.widget.common.TitleContainerView Vm = mVm;
        // Vm.oTitleHide
        androidx.databinding.ObservableField<java.lang.Boolean> VmOTitleHide = null;
        // Vm.oTitleHide.get()
        boolean VmOTitleHideGet = false;
        // Vm.oOnMoreClick
        androidx.databinding.ObservableField<android.view.View.OnClickListener> VmOOnMoreClick = null;
        // Vm.oOnMoreClick.get()
        android.view.View.OnClickListener VmOOnMoreClickGet = null;
        // Vm.oTitle
        androidx.databinding.ObservableField<java.lang.String> VmOTitle = null;
        // Vm.oTitle.get()
        java.lang.String VmOTitleGet = null;
        // VmOTitleHide.get() ? View.GONE : View.VISIBLE
        int VmOTitleHideGetViewGONEViewVISIBLE = 0;

        // 0x37 is the union of every input bit (0x1, 0x2, 0x4, 0x10, 0x20); with none of them set
        // nothing needs reading.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 combines oTitleHide (0x1), vm (0x10) and full invalidation (0x20), the only
            // inputs to the visibility.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Vm != null) {
                        // read Vm.oTitleHide
                        VmOTitleHide = Vm.getOTitleHide();
                    }
                    // Moves slot 0's change listener onto the current field, off any field from an
                    // earlier model; a null field leaves the slot unregistered.
                    updateRegistration(0, VmOTitleHide);


                    if (VmOTitleHide != null) {
                        // read Vm.oTitleHide.get()
                        VmOTitleHideGet = androidx.databinding.ViewDataBinding.safeUnbox(VmOTitleHide.get());
                    }
                // 0x80 and 0x40 only record, in the local snapshot, which branch of the hide
                // condition was taken; they never reach mDirtyFlags.
                if((dirtyFlags & 0x31L) != 0) {
                    if(VmOTitleHideGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read Vm.oTitleHide.get() ? View.GONE : View.VISIBLE
                    VmOTitleHideGetViewGONEViewVISIBLE = ((VmOTitleHideGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x36 combines oOnMoreClick (0x2), oTitle (0x4), vm and invalidation; ctData takes
            // both values at once, so a change to either re-reads both.
            if ((dirtyFlags & 0x36L) != 0) {


                if ((dirtyFlags & 0x36L) != 0) {

                        if (Vm != null) {
                            // read Vm.oOnMoreClick
                            VmOOnMoreClick = Vm.getOOnMoreClick();
                        }
                        updateRegistration(1, VmOOnMoreClick);


                        if (VmOOnMoreClick != null) {
                            // read Vm.oOnMoreClick.get()
                            VmOOnMoreClickGet = VmOOnMoreClick.get();
                        }
                }
                if ((dirtyFlags & 0x36L) != 0) {

                        if (Vm != null) {
                            // read Vm.oTitle
                            VmOTitle = Vm.getOTitle();
                        }
                        updateRegistration(2, VmOTitle);


                        if (VmOTitle != null) {
                            // read Vm.oTitle.get()
                            VmOTitleGet = VmOTitle.get();
                        }
                }
            }
        }
        // Example: a change to oTitle alone sets 0x4; 0x4 & 0x31 is 0, so visibility is left
        // alone, while 0x4 & 0x36 is 4, so ctData runs with the new title and the re-read
        // listener.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView1.setVisibility(VmOTitleHideGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            // Gets the title and listener read above, both null when vm is null, with fixed or
            // null values in the other slots.
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, VmOTitleGet, null, false, VmOOnMoreClickGet, true, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.oTitleHide
        flag 1 (0x2L): vm.oOnMoreClick
        flag 2 (0x4L): vm.oTitle
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.oTitleHide.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): vm.oTitleHide.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
