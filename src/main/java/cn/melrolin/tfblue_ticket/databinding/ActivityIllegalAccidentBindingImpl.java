/*
 * Binds the illegal accident history screen: a toolbar, a refresh layout, a list and a no-data
 * view. These are driven by a view model and a separately set adapter. Two observable fields are
 * watched, showNoData in slot 0 and OData in slot 1; their changes, like the two setters, set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * tests them against per-view masks, and updates only the matching views. It switches visibility
 * between the list and the no-data view, refreshes the list from OData, and gives the refresh
 * layout its refresh and load-more commands.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

public class ActivityIllegalAccidentBindingImpl extends ActivityIllegalAccidentBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five views come from layout tags at indexes 0 to 4; none is looked up by id.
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
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivityIllegalAccidentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityIllegalAccidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, matching slots 0 and 1 used by updateRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.widget.NoDataView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x1b, 0x19, 0x18, 0x1a, 0x14),
                // so every view is set on the first pass.
                mDirtyFlags = 0x10L;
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
        // Either variable is accepted; any other id returns false.
        if (BR.illegalAccidentAdapter == variableId) {
            setIllegalAccidentAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIllegalAccidentAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalAccidentAdapter) {
        this.mIllegalAccidentAdapter = IllegalAccidentAdapter;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x14, so a new adapter is attached to the list without
            // re-reading any view model value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.illegalAccidentAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 lies in every view-model mask (0x1b, 0x19, 0x18, 0x1a). A new view model
            // therefore re-reads both fields and both commands and re-registers both observers,
            // while the toolbar step (0x10) is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is showNoData and slot 1 is OData, as registered in executeBindings; each
                // cast depends on that pairing.
                return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
        // Only a whole-field change reported as BR._all sets bit 0x1; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean>> VmOData, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during binding sets new bits for
            // a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataBooleanFalse = 0;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnLoadmoreCommand = null;
        androidx.databinding.ObservableBoolean vmShowNoData = null;
        androidx.recyclerview.widget.RecyclerView.Adapter illegalAccidentAdapter = mIllegalAccidentAdapter;
        boolean vmShowNoDataGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet = false;
        cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentViewModel Vm = mVm;
        java.util.List<cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean> vmOGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean>> vmOData = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNoData1 = 0;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;

        // Mask 0x1b covers every bit except the adapter bit 0x4, so setting only the adapter skips
        // this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (Vm != null) {
                        // read Vm.showNoData
                        vmShowNoData = Vm.getShowNoData();
                    }
                    // Keeps showNoData changes flowing into slot 0. With no view model, the field
                    // is null and vmShowNoDataGet stays false.
                    updateRegistration(0, vmShowNoData);


                    if (vmShowNoData != null) {
                        // read Vm.showNoData.get()
                        vmShowNoDataGet = vmShowNoData.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmShowNoDataGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.showNoData.get())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNoDataGet);
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.showNoData.get()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataBooleanFalse = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.showNoData.get()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmShowNoData1 = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The commands depend only on the view model, so mask 0x18 skips them when just a
            // field changes.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (Vm != null) {
                        // read Vm.onLoadmoreCommand
                        vmOnLoadmoreCommand = Vm.getOnLoadmoreCommand();
                        // read Vm.onRefreshCommand
                        vmOnRefreshCommand = Vm.getOnRefreshCommand();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Vm != null) {
                        // read Vm.OData
                        vmOData = Vm.getOData();
                    }
                    // Watches OData in slot 1. With no view model, vmOGet stays null and
                    // refreshList receives null.
                    updateRegistration(1, vmOData);


                    if (vmOData != null) {
                        // read Vm.OData.get()
                        vmOGet = vmOData.get();
                    }
            }
        }
        // The fixed title and back callback are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "历史违规", null, mCallback26, null, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both commands are set together, and both are null when no view model is set.
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView2, vmOnLoadmoreCommand);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, vmOnRefreshCommand);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs for bit 0x4 or a full rebind, so the adapter is attached before or alongside
            // the first refreshList.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, illegalAccidentAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: an OData change sets 0x2. 0x2 & 0x1a is non-zero, so the list refreshes;
            // 0x2 & 0x19, 0x18 and 0x14 are all 0, so visibility, commands and adapter are
            // untouched.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmOGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: showNoData true makes the list GONE and the no-data view VISIBLE. False,
            // including when no view model is set, gives the reverse, so exactly one of the two
            // shows.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataBooleanFalse);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNoData1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm
        cn.melrolin.tfblue_ticket.ui.carinfo.IllegalAccidentViewModel Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        VmJavaLangObjectNull = (Vm) != (null);
        // A back click with no view model set does nothing.
        if (VmJavaLangObjectNull) {




            Vm.onClickBack();
        }
    }
    // dirty flags: 0x1L vm.showNoData, 0x2L vm.OData, 0x4L illegalAccidentAdapter, 0x8L vm,
    // 0x10L full rebind, 0x20L-0x100L branches of vm.showNoData
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
