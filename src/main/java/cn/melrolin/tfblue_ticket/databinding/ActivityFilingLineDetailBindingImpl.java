/*
 * Binds the filing-line detail screen to a FilingLineDetailViewModel. The toolbar title depends on
 * whether vm.intentType equals "audit", the back click goes to vm.onClickBack, and the tab layout
 * receives vm.tabs together with the intent type through FilingLineDetailAdapter.setData. Bits in
 * mDirtyFlags mark what changed: 0x1 intentType, 0x2 tabs, 0x4 the view model and 0x8 a full
 * invalidation. Setters, observable changes and invalidateAll set bits and request a rebind, and
 * executeBindings consumes them, recomputing the title only when a bit in 0xd is set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class ActivityFilingLineDetailBindingImpl extends ActivityFilingLineDetailBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager has an id but no expression, so it is mapped to slot 3 only so that the
        // base class can expose it.
        sViewsWithIds.put(R.id.mvvmViewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback33;

    public ActivityFilingLineDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 the root LinearLayout, 1 the toolbar, 2 the tab layout and 3
        // the view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFilingLineDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are used: 0 for vm.intentType and 1 for vm.tabs.
        super(bindingComponent, root, 2
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which lies in both masks 0xf and 0xd, so the title,
                // toolbar and tabs are all rebound.
                mDirtyFlags = 0x8L;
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
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes the title and the tabs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIntentType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTabs((androidx.databinding.ObservableField<java.util.List<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIntentType(androidx.databinding.ObservableField<java.lang.String> VmIntentType, int fieldId) {
        // Only whole-field notifications count; bit 0x1 feeds both the title and the tabs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTabs(androidx.databinding.ObservableField<java.util.List<java.lang.Integer>> VmTabs, int fieldId) {
        // Bit 0x2 lies outside 0xd, so a tabs change alone rebinds only the tab layout.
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
        java.util.List<java.lang.Integer> vmTabsGet = null;
        java.lang.String vmIntentTypeAudit = null;
        androidx.databinding.ObservableField<java.lang.String> vmIntentType = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.Integer>> vmTabs = null;
        java.lang.String vmIntentTypeGet = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailViewModel vm = mVm;
        boolean vmIntentTypeIsAudit = false;
        java.lang.String toolbarTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (vm != null) {
                    // read vm.intentType
                    vmIntentType = vm.getIntentType();
                    // read vm.tabs
                    vmTabs = vm.getTabs();
                }
                // Null observables unregister the earlier ones, so a replaced view model no longer
                // triggers rebinds.
                updateRegistration(0, vmIntentType);
                updateRegistration(1, vmTabs);


                if (vmIntentType != null) {
                    // read vm.intentType.get()
                    vmIntentTypeGet = vmIntentType.get();
                }
                if (vmTabs != null) {
                    // read vm.tabs.get()
                    vmTabsGet = vmTabs.get();
                }
                // Example: a tabs-only change gives dirtyFlags 0x2. Since 0x2 & 0xd is 0, the
                // title stays null and the toolbar call below is skipped, while 0x2 & 0xf lets
                // setData run.
                if ((dirtyFlags & 0xdL) != 0) {
                    vmIntentTypeAudit = "audit";
                    // read com.sellatra.commonlib.util.SysUtil.equals(vm.intentType.get(),"audit")
                    vmIntentTypeIsAudit = com.sellatra.commonlib.util.SysUtil.equals(vmIntentTypeGet, vmIntentTypeAudit);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(vmIntentTypeIsAudit) {
                                // These branch bits are set on the local copy only and never reach
                                // mDirtyFlags.
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // toolbar title depends on whether the intent type is "audit"
                        toolbarTitle = ((vmIntentTypeIsAudit) ? ("备案详情") : ("备案信息"));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same 0xd mask as the title computation, so a null toolbarTitle from a
            // skipped block is never applied.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, toolbarTitle, null, mCallback33, null, false);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both values may be null when the view model or its fields are absent, and they are
            // passed as-is.
            cn.melrolin.tfblue_ticket.binding.FilingLineDetailAdapter.setData(this.tabLayout, vmTabsGet, vmIntentTypeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // mVm is read only once, so the check and the call see the same object; clicks with no
        // view model do nothing.
        if (vmJavaLangObjectNull) {


            vm.onClickBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
