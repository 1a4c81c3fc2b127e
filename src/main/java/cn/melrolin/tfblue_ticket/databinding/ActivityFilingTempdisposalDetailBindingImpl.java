/*
 * Binds the disposal detail screen's view model to a toolbar, a refresh layout and two linear
 * containers. Setting the view model, or a change to its data field, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the lock and re-reads only
 * what they cover. It then hands the same detail object to both containers, one through
 * setHeaderData and one through setData. The refresh layout gets the view model's refresh command,
 * and the toolbar's back click reaches onClickBack through _internalCallbackOnClick.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

public class ActivityFilingTempdisposalDetailBindingImpl extends ActivityFilingTempdisposalDetailBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five come from layout tags at indexes 0 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ActivityFilingTempdisposalDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFilingTempdisposalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the data field, which is registered in slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 passes every mask in executeBindings (0x7, 0x6, 0x4), so the first pass fills
        // every view even with no view model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the view model variable is accepted; any other id returns false.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempDisposalDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempDisposalDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 reaches both the 0x7 data path and the 0x6 refresh-command path, but not the
            // 0x4 toolbar step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is where executeBindings registers vm.data, so the cast matches that
                // field's type.
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingAccout.TempDisposalDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingAccout.TempDisposalDetail> VmData, int fieldId) {
        // Only a whole-field change reported as BR._all sets bit 0x1; any other field id returns
        // false and causes no rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during binding sets
            // new bits and is handled by a later pass.
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempDisposalDetailViewModel Vm = mVm;
        cn.melrolin.tfblue_ticket.bean.FilingAccout.TempDisposalDetail vmDataGet = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand onRefreshCommand = null;
        cn.melrolin.tfblue_ticket.bean.FilingAccout.TempDisposalDetail vmData = null;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingAccout.TempDisposalDetail> vmData1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Vm != null) {
                    // read Vm.data
                    vmData1 = Vm.getData();
                }
                // Keeps watching the current data field in slot 0. When Vm or the field is null,
                // vmData stays null and both container adapters receive null.
                updateRegistration(0, vmData1);


                if (vmData1 != null) {
                    // read Vm.data.get()
                    vmDataGet = vmData1.get();
                }
                vmData = vmDataGet;
        }
        // Mask 0x6 leaves out bit 0x1, so a data change neither re-reads nor re-attaches the
        // refresh command.
        if ((dirtyFlags & 0x6L) != 0) {

            if (Vm != null) {
                // read Vm.onRefreshCommand
                onRefreshCommand = Vm.getOnRefreshCommand();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The fixed title and back callback are set only on a full rebind.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "备案详情", null, mCallback29, null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, onRefreshCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after the data field changes, dirtyFlags is 0x1. Only this step runs,
            // because 0x1 & 0x6 and 0x1 & 0x4 are both 0.
            cn.melrolin.tfblue_ticket.binding.FilingTempDisposalDetailAdapter.setHeaderData(this.mboundView3, vmData);
            // Both containers receive the same object from one read, so the header and body always
            // show the same detail.
            cn.melrolin.tfblue_ticket.binding.FilingTempDisposalDetailAdapter.setData(this.mboundView4, vmData);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm
        cn.melrolin.tfblue_ticket.ui.filing_management.disposal.FilingTempDisposalDetailViewModel Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        VmJavaLangObjectNull = (Vm) != (null);
        // A back click with no view model set does nothing.
        if (VmJavaLangObjectNull) {




            Vm.onClickBack();
        }
    }
    // dirty flags: 0x1L vm.data, 0x2L vm, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
