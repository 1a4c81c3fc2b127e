/*
 * Binds the filing-line appendix layout to a FilingLineAppendixViewModel. It sets a fixed toolbar
 * title with a back-click callback and feeds the view model's observable oData list into a
 * LinearLayout through FilingLineAppendixAdapter.setData. Bits in mDirtyFlags record what changed:
 * 0x1 for the oData contents, 0x2 for the view model itself and 0x4 for a full invalidation.
 * setVm, field-change events and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * Implements the click callback interface so the toolbar's back click arrives in
 * _internalCallbackOnClick.
 */
public class ActivityFilingLineAppendixBindingImpl extends ActivityFilingLineAppendixBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback27;

    public ActivityFilingLineAppendixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped (0 the root LinearLayout, 1 the toolbar, 2 the list
        // container) and the array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFilingLineAppendixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, and vm.oData is registered in it.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, so the toolbar is set and the list gets setData even before
        // any view model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x4 still lies inside the
                // 0x7 mask, so every view is rebound.
                mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read oData and re-register its listener,
            // but it does not reset the toolbar, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observable registered for vm.oData in executeBindings.
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.FilingLineDetail.Content>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.FilingLineDetail.Content>> VmOData, int fieldId) {
        // Only whole-field notifications mark the list dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes arriving during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixViewModel Vm = mVm;
        androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.FilingLineDetail.Content>> VmOData = null;
        java.util.List<cn.melrolin.tfblue_ticket.bean.FilingLineDetail.Content> vmODataGet = null;

        // Example: after only setVm, dirtyFlags is 0x2, so this block and setData below run, while
        // the 0x4 toolbar block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Vm != null) {
                    // read vm.oData
                    VmOData = Vm.getOData();
                }
                // Passing null when there is no view model drops the listener on any previously
                // observed field.
                updateRegistration(0, VmOData);


                if (VmOData != null) {
                    // read vm.oData.get()
                    vmODataGet = VmOData.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The title is a fixed literal and mCallback27 handles back clicks, so this is redone
            // only on full invalidation.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "附件信息", null, mCallback27, null, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmODataGet stays null when the view model or its field is null, and that null is
            // passed to setData as-is.
            cn.melrolin.tfblue_ticket.binding.FilingLineAppendixAdapter.setData(this.mboundView2, vmODataGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineAppendixViewModel Vm = mVm;



        // vm != null
        vmJavaLangObjectNull = (Vm) != (null);
        // mVm is read once into a local, so the null check and the call use the same object; with
        // no view model the click is ignored.
        if (vmJavaLangObjectNull) {


            Vm.onClickBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
