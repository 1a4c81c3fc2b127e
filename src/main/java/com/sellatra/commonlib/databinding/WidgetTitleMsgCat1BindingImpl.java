/*
 * Concrete binding for a title and message row made of a root LinearLayout, an inner LinearLayout,
 * three TextViews and the separator lineView, all driven by the TitleMsgCatView held in mVm. The
 * view model's eight ObservableFields are registered under local ids 0 to 7 during
 * executeBindings, and onFieldChange turns a change on id n into dirty bit 1 shifted left by n.
 * setVm sets bit 0x100 and invalidateAll sets 0x200. Every block in executeBindings tests its own
 * bit together with 0x300, so a new vm or a full refresh re-reads every field, while a single
 * field change re-applies only its own views.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * A title and message row held by TitleMsgCatView: colours, hidden message or line, and the link
 * text that opens oCatData.
 */
public class WidgetTitleMsgCat1BindingImpl extends WidgetTitleMsgCat1Binding {

    /**
     * Both tables are null because there are no included layouts and no views beyond the six
     * mapped by index.
     */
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetTitleMsgCat1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: indexes 0 to 4 are the views kept below, and index 5 goes
        // to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetTitleMsgCat1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight slots match local ids 0 to 7, which executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[5]
            );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.lineView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties root to this binding so that a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 alone refreshes everything, because every block mask below includes
                // it; for example, 0x200 & 0x304 is non-zero, so the title colour is re-applied.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after any
                // setter call or watched field change.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and other ids return false. A value of any other type throws
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView Vm) {
        // The next executeBindings calls updateRegistration on slots 0 to 7, which moves listening
        // from the old vm's fields to the new ones.
        this.mVm = Vm;
        synchronized(this) {
            // Every mask in executeBindings includes 0x100, so a new vm re-reads all eight fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 message, 2 title
        // colour, 3 message colour, 4 hide line, 5 hide message, 6 cat title, 7 cat data. A true
        // result makes the base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmOMsgColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmOHideLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmOHideMsg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmOCatTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmOCatData((androidx.databinding.ObservableField<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOTitle(androidx.databinding.ObservableField<java.lang.String> VmOTitle, int fieldId) {
        // Only BR._all counts, which is the id an ObservableField reports when it is set; any
        // other id leaves the flags alone and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsg(androidx.databinding.ObservableField<java.lang.String> VmOMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 marks only the message text, and the blocks with mask 0x302 re-read
                    // it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleColor(androidx.databinding.ObservableField<java.lang.Integer> VmOTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 triggers only the title colour read and setTextColor, leaving the
                    // title text as it is.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsgColor(androidx.databinding.ObservableField<java.lang.Integer> VmOMsgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOHideLine(androidx.databinding.ObservableField<java.lang.Boolean> VmOHideLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 re-runs only the lineView visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOHideMsg(androidx.databinding.ObservableField<java.lang.Boolean> VmOHideMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCatTitle(androidx.databinding.ObservableField<java.lang.String> VmOCatTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 drives both the cat title text and its visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCatData(androidx.databinding.ObservableField<java.lang.Object> VmOCatData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 re-runs only TitleMsgCatView.catData.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a change that arrives during this pass
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        // If vm is null, every observable stays null: the texts become empty, the colours become
        // 0, and the line and message stay VISIBLE.
        com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmOTitle = null;
        java.lang.String vmOTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOMsg = null;
        java.lang.String vmOMsgGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitleColor = null;
        java.lang.Integer vmOTitleColorGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmOMsgColor = null;
        java.lang.Integer vmOMsgColorGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOHideLine = null;
        java.lang.Boolean vmOHideLineGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOHideMsg = null;
        java.lang.Boolean vmOHideMsgGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOCatTitle = null;
        java.lang.String vmOCatTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Object> vmOCatData = null;
        java.lang.Object vmOCatDataGet = null;
        // Primitive results start at 0 and are only used under the same mask that computes them.
        int vmOTitleColorInt = 0;
        int vmOMsgColorInt = 0;
        int vmOHideLineViewGONEViewVISIBLE = 0;
        int vmOHideMsgViewGONEViewVISIBLE = 0;
        int vmOCatTitleViewGONEViewVISIBLE = 0;

        // 0x3ff covers all ten bits, so when none is set the whole read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x301 is title bit 0x1 plus vm bit 0x100 and refresh bit 0x200; the blocks below
            // follow the same pattern, each with its own bit.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.getOTitle()
                        vmOTitle = vm.getOTitle();
                    }
                    // Registering before reading makes later set() calls on this field reach
                    // onFieldChange; a null field unregisters slot 0.
                    updateRegistration(0, vmOTitle);


                    // A null title reaches setText, which shows empty text.
                    if (vmOTitle != null) {
                        // read vm.getOTitle().get()
                        vmOTitleGet = vmOTitle.get();
                    }
            }

            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.getOMsg()
                        vmOMsg = vm.getOMsg();
                    }
                    updateRegistration(1, vmOMsg);


                    if (vmOMsg != null) {
                        // read vm.getOMsg().get()
                        vmOMsgGet = vmOMsg.get();
                    }
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.getOTitleColor()
                        vmOTitleColor = vm.getOTitleColor();
                    }
                    updateRegistration(2, vmOTitleColor);


                    if (vmOTitleColor != null) {
                        // read vm.getOTitleColor().get()
                        vmOTitleColorGet = vmOTitleColor.get();
                    }
            }

            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.getOMsgColor()
                        vmOMsgColor = vm.getOMsgColor();
                    }
                    // Each slot number here must match its case in onFieldChange, or a change
                    // would mark the wrong bit.
                    updateRegistration(3, vmOMsgColor);


                    if (vmOMsgColor != null) {
                        // read vm.getOMsgColor().get()
                        vmOMsgColorGet = vmOMsgColor.get();
                    }
            }

            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.getOHideLine()
                        vmOHideLine = vm.getOHideLine();
                    }
                    updateRegistration(4, vmOHideLine);


                    if (vmOHideLine != null) {
                        // read vm.getOHideLine().get()
                        vmOHideLineGet = vmOHideLine.get();
                    }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.getOHideMsg()
                        vmOHideMsg = vm.getOHideMsg();
                    }
                    updateRegistration(5, vmOHideMsg);


                    if (vmOHideMsg != null) {
                        // read vm.getOHideMsg().get()
                        vmOHideMsgGet = vmOHideMsg.get();
                    }
            }

            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.getOCatTitle()
                        vmOCatTitle = vm.getOCatTitle();
                    }
                    updateRegistration(6, vmOCatTitle);


                    if (vmOCatTitle != null) {
                        // read vm.getOCatTitle().get()
                        vmOCatTitleGet = vmOCatTitle.get();
                    }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.getOCatData()
                        vmOCatData = vm.getOCatData();
                    }
                    updateRegistration(7, vmOCatData);


                    // The cat data is read as a plain Object and passed on without a cast.
                    if (vmOCatData != null) {
                        // read vm.getOCatData().get()
                        vmOCatDataGet = vmOCatData.get();
                    }
            }
            // safeUnbox turns a null Integer into 0, so an unset colour becomes 0, a fully
            // transparent ARGB value, instead of throwing.
            if ((dirtyFlags & 0x304L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmOTitleColorGet)
                    vmOTitleColorInt = androidx.databinding.ViewDataBinding.safeUnbox(vmOTitleColorGet);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmOMsgColorGet)
                    vmOMsgColorInt = androidx.databinding.ViewDataBinding.safeUnbox(vmOMsgColorGet);
            }
            // safeUnbox of a null Boolean is false, so an unset flag keeps the line VISIBLE; true
            // gives GONE, which also frees the line's space.
            if ((dirtyFlags & 0x310L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmOHideLineGet) ? GONE : VISIBLE
                    vmOHideLineViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmOHideLineGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The message follows the same rule: null or false shows it, and true removes it.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmOHideMsgGet) ? GONE : VISIBLE
                    vmOHideMsgViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmOHideMsgGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The cat title view is GONE whenever SysUtil.isStrEmpty reports the title empty, and
            // VISIBLE otherwise.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read com.sellatra.commonlib.util.SysUtil.isStrEmpty(vmOCatTitleGet) ? GONE : VISIBLE
                    vmOCatTitleViewGONEViewVISIBLE = ((com.sellatra.commonlib.util.SysUtil.isStrEmpty(vmOCatTitleGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmOTitleGet);
        }
        // The colour blocks are separate from the text blocks, so a colour change alone does not
        // reset the text.
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            this.mboundView2.setTextColor(vmOTitleColorInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmOMsgGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 1

            this.mboundView3.setTextColor(vmOMsgColorInt);
        }
        // Only the message visibility is switched here; the title view's visibility is never set.
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(vmOHideMsgViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOCatTitleGet);
            // The text is set before the visibility, and both use the cat title read in this pass.
            this.mboundView4.setVisibility(vmOCatTitleViewGONEViewVISIBLE);
        }
        // catData receives the TextView and whatever vm.getOCatData() holds, null included.
        if ((dirtyFlags & 0x380L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.common.TitleMsgCatView.catData(this.mboundView4, vmOCatDataGet);
        }
        // lineView comes from the base class and is the only view here tied to bit 0x10.
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            this.lineView.setVisibility(vmOHideLineViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOTitle()
        flag 1 (0x2L): vm.getOMsg()
        flag 2 (0x4L): vm.getOTitleColor()
        flag 3 (0x8L): vm.getOMsgColor()
        flag 4 (0x10L): vm.getOHideLine()
        flag 5 (0x20L): vm.getOHideMsg()
        flag 6 (0x40L): vm.getOCatTitle()
        flag 7 (0x80L): vm.getOCatData()
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
