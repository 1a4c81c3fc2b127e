/*
 * Keeps the approval screen in step with a FilingApprovalViewModel. setVm, or a whole-object
 * change of either of its two observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose masks
 * match. The flow steps live in an included binding, mboundView2, which is invalidated, rebound
 * and given the lifecycle owner together with this one. Taps on the two text buttons go through
 * numbered click callbacks to _internalCallbackOnClick, which calls into whatever view model is
 * current at that moment.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * Binds the filing approval page: the three-step flow view from vm.oEntity, the filing summary from
 * vm.data, and the buttons that open the filing detail and the approval dialog.
 */
public class ActivityFilingApprovalBindingImpl extends ActivityFilingApprovalBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layouts included into this one; mapBindings reads it to build the included
     * binding alongside the plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots are mapped from the layout, and the root (slot 0) carries one include, the
        // flow view layout, whose binding lands at index 2 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_filing_flow_view"},
            new int[] {2},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.include_filing_flow_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final cn.melrolin.tfblue_ticket.databinding.IncludeFilingFlowViewBinding mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView4;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView6;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFilingApprovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-entry array, indexed the same way as the
        // mboundView fields, which the private constructor then casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFilingApprovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding may listen on: local id 0 for
        // vm.oEntity and 1 for vm.data, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a view has been found through its layout tag, the tag is reset to null; each bound
        // view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.melrolin.tfblue_ticket.databinding.IncludeFilingFlowViewBinding) bindings[2];
        // Makes the included flow view's binding a child of this one, so its rebinds are driven
        // from this binding's passes.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on: 1 calls lookDetail, 2 calls uploadResult.
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // Sets the starting dirty state so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any other pending bits, because flag 3
                // (0x8) alone is enough. 0x8 is part of both masks 0xd and 0xe, so the toolbar,
                // listeners, flow entity and data rows are all set on that pass.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh reaches the flow view as
        // well.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts whether it is here or in the included flow view binding; either
            // one being dirty makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 (flag 2) is in both 0xd and 0xe, so a new view model causes oEntity and data to
            // be reread and their listeners re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for vm.oEntity and 1 for
        // vm.data; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOEntity((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.NodeInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOEntity(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity> VmOEntity, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks the field
        // dirty; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.NodeInfoBean> VmData, int fieldId) {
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
            // Copying and clearing under the lock gives the rest of the method a fixed set of
            // bits; a change arriving meanwhile sets fresh bits for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity> vmOEntity = null;
        cn.melrolin.tfblue_ticket.bean.FilingFlowViewEntity vmOEntityGet = null;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.NodeInfoBean> vmData = null;
        cn.melrolin.tfblue_ticket.bean.NodeInfoBean vmDataGet = null;
        java.lang.String vmDataInfoInfoName = null;
        java.lang.String vmDataInfoInfoAddress = null;
        java.lang.String vmDataInfoAreaName = null;
        java.lang.String vmDataInfoReportTypeText = null;
        java.lang.String vmDataInfoInfoCreatedTime = null;

        // 0xf is all four flags. Example: a data change alone gives 0x2; 0x2 & 0xd is 0, so the
        // flow view is skipped, while 0x2 & 0xe is 0x2, so the five rows update.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = oEntity field (0x1) + vm (0x4) + initial pass (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getOEntity()
                        vmOEntity = vm.getOEntity();
                    }
                    // Registration runs even when vmOEntity is null, which drops the listener on a
                    // previous field in slot 0 and otherwise watches the current one.
                    updateRegistration(0, vmOEntity);


                    if (vmOEntity != null) {
                        // read vm.getOEntity().get()
                        vmOEntityGet = vmOEntity.get();
                    }
            }

            // 0xe = data field (0x2) + vm (0x4) + initial pass (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // With no data, every row text stays null. A non-null vmDataGet is expected to
                    // carry getInfo() and getInfo().getInfo(), since both are called without a
                    // null check.
                    if (vmDataGet != null) {
                        // read vmDataGet.getInfo().getInfo().getName()
                        vmDataInfoInfoName = vmDataGet.getInfo().getInfo().getName();
                        // read vmDataGet.getInfo().getInfo().getAddress()
                        vmDataInfoInfoAddress = vmDataGet.getInfo().getInfo().getAddress();
                        // read vmDataGet.getInfo().getAreaName()
                        vmDataInfoAreaName = vmDataGet.getInfo().getAreaName();
                        // read vmDataGet.getInfo().getReportTypeText()
                        vmDataInfoReportTypeText = vmDataGet.getInfo().getReportTypeText();
                        // read vmDataGet.getInfo().getInfo().getCreatedTime()
                        vmDataInfoInfoCreatedTime = vmDataGet.getInfo().getInfo().getCreatedTime();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "备案审批", null, null, null, false);
        }
        // Hands the entity to the included binding; it is null whenever vm, oEntity or the field's
        // value is missing.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.mboundView2.setEntity(vmOEntityGet);
        }
        // Each of the five rows gets a fixed label and the value read above, with the remaining
        // row attributes left null.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView3, "消纳场名称", vmDataInfoInfoName, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView4, "消纳场地址", vmDataInfoInfoAddress, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView5, "所属区域", vmDataInfoAreaName, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView6, "临时消纳场类别", vmDataInfoReportTypeText, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView7, "备案时间", vmDataInfoInfoCreatedTime, null, null, null, null);
        }
        // Listeners are attached only on the initial pass, because the callback objects never
        // change and read mVm when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView8.setOnClickListener(mCallback1);
            this.mboundView9.setOnClickListener(mCallback2);
        }
        // Runs the included flow view's pending bindings right after its entity was set, so both
        // bindings update in the same pass.
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 belongs to mboundView8 and 2 to mboundView9, as wired in executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // mVm is read once into a local, so the null test and the call see the same
                // object; with no view model set, the tap does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.lookDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingApprovalViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.uploadResult();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOEntity()
        flag 1 (0x2L): vm.getData()
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
