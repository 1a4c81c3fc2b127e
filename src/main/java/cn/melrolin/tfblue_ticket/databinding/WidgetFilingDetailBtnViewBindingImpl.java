/*
 * Concrete binding that wires the two TextViews of the filing detail button layout to the click
 * listeners held by a FilingDetailBtnView. setVm and the change callbacks of the view's two
 * ObservableField listeners set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock. It reads each listener whose bits are set,
 * re-registers its ObservableField as local slot 0 or 1, and sets it on mboundView1 or
 * mboundView2. Bits: 0x1 refuse field changed, 0x2 pass field changed, 0x4 vm replaced, 0x8 full
 * invalidate.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The reject and pass buttons of a filing detail, each running the listener its view holds.
 */
public class WidgetFilingDetailBtnViewBindingImpl extends WidgetFilingDetailBtnViewBinding {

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
    @NonNull
    private final android.widget.TextView mboundView2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetFilingDetailBtnViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id-only views, mapBindings collects just the three tagged views,
        // at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetFilingDetailBtnViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots: 0 for the refuse ObservableField and 1 for the pass one, matching
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find the view leaves the view's tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so a later bind or getBinding on the same view returns
        // it instead of mapping again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both the 0xd and 0xe masks, so a full invalidate re-reads and
                // re-applies both listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setVm((cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView) variable);
        }
        else {
            // Returning false tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls in both the 0xd and 0xe masks, so a new vm, or null, refreshes both
            // buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number is the index passed to updateRegistration in executeBindings.
                return onChangeVmORefuseClick((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeVmOPassClick((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmORefuseClick(androidx.databinding.ObservableField<android.view.View.OnClickListener> VmORefuseClick, int fieldId) {
        // ObservableField.set notifies with BR._all, so only a whole-value change marks bit 0x1;
        // other ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOPassClick(androidx.databinding.ObservableField<android.view.View.OnClickListener> VmOPassClick, int fieldId) {
        // Same rule as the refuse field, but marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets setters called during this pass queue
        // a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.FilingDetailBtnView vm = mVm;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> vmORefuseClick = null;
        android.view.View.OnClickListener vmORefuseClickGet = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> vmOPassClick = null;
        android.view.View.OnClickListener vmOPassClickGet = null;

        // 0xf covers all four bits; the listener reads below happen only when at least one is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8, 0x4 or 0x1. For example, a call to setVm gives 0x4, so both this branch
            // and the 0xe branch run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getORefuseClick()
                        vmORefuseClick = vm.getORefuseClick();
                    }
                    // Runs even when vmORefuseClick is null, so a removed vm also drops the
                    // observer on the old field.
                    updateRegistration(0, vmORefuseClick);


                    if (vmORefuseClick != null) {
                        // read vm.getORefuseClick().get()
                        vmORefuseClickGet = vmORefuseClick.get();
                    }
            }

            // 0xe is 0x8, 0x4 or 0x2, so a change to the pass field alone leaves the refuse button
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.getOPassClick()
                        vmOPassClick = vm.getOPassClick();
                    }
                    // Same registration as slot 0, for the pass field, unregistering the old one
                    // when vm or the field is null.
                    updateRegistration(1, vmOPassClick);


                    if (vmOPassClick != null) {
                        // read vm.getOPassClick().get()
                        vmOPassClickGet = vmOPassClick.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(vmORefuseClickGet);
        }
        // A null vm or an empty field passes null here and removes the previous click listener
        // from mboundView2.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(vmOPassClickGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getORefuseClick()
        flag 1 (0x2L): vm.getOPassClick()
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
