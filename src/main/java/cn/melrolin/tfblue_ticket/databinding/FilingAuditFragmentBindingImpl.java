/*
 * Concrete binding for filing_audit_fragment that maps a FilingAuditViewModel onto five views: a
 * root LinearLayout, a SmartRefreshLayout, a statistics TextView, a RecyclerView and a NoDataView.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, reads each value whose bit is set,
 * re-registers listeners on the observables it read, and then pushes the results to the views.
 * Observables are tracked in slots 0 to 3 (showNoData, isOverdue, statistics, oData), and the
 * adapter and vm setters own bits 0x10 and 0x20.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;

import com.sellatra.commonlib.widget.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilingAuditFragmentBindingImpl extends FilingAuditFragmentBinding {

    /**
     * Both are null because this layout has no included layouts and no extra id'd views, so
     * mapBindings collects only the five tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the refresh and load-more commands from the view model.
     */
    @NonNull
    private final SmartRefreshLayout mboundView1;
    /**
     * Shows vm.statistics and is visible only while vm.isOverdue is true.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Gets the adapter and the oData list. It is visible exactly when mboundView4 is hidden.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final NoDataView mboundView4;

    public FilingAuditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 5-slot array in the order that the constructor casts
        // from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilingAuditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, which must match the cases in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker used to find the view during mapping, which frees
        // the view's tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (NoDataView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root, so later lookups of the binding for that view find
        // this instance.
        setRootTag(root);
        // Sets the 0x40 bit, which every mask in executeBindings includes, so the first pass
        // evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x40 alone forces a full pass. Example: 0x40 &
                // 0x50 = 0x40, which is nonzero, so the adapter is reapplied; the same holds for
                // every other mask.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, an observable change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by BR id and returns false for ids this layout does
     * not declare. A value of the wrong runtime type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.filingAuditAdapter == variableId) {
            setFilingAuditAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilingAuditAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter FilingAuditAdapter) {
        this.mFilingAuditAdapter = FilingAuditAdapter;
        synchronized(this) {
            // Bit 0x10 appears only in the 0x50 mask, so a new adapter reattaches just the adapter
            // and does not re-read the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.filingAuditAdapter);
        // This only schedules executeBindings; no views change until that pass runs.
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is part of every view-model mask (0x61, 0x60, 0x62, 0x64, 0x68), so a new
            // vm re-reads all four observables and both commands.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so ids 0 to 3
        // must stay aligned with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmIsOverdue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmStatistics((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportListBean.Data>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
        // Only BR._all, which a plain set on the observable reports, counts as a change. Returning
        // true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsOverdue(androidx.databinding.ObservableBoolean VmIsOverdue, int fieldId) {
        // Bit 0x2 limits the rebind to the overdue visibility block, tested by mask 0x62.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatistics(androidx.databinding.ObservableField<java.lang.String> VmStatistics, int fieldId) {
        // Bit 0x4 re-reads only the statistics string and resets the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportListBean.Data>> VmOData, int fieldId) {
        // Bit 0x8 re-reads the list and calls refreshList. It fires only when the field is set to
        // a different object, not when the ArrayList is changed in place.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter filingAuditAdapter = mFilingAuditAdapter;
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmShowNoData = null;
        boolean vmShowNoDataGet = false;
        androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportListBean.Data>> vmOData = null;
        int vmShowNoDataViewVISIBLEViewGONE1 = 0;
        androidx.databinding.ObservableField<java.lang.String> vmStatistics = null;
        int vmIsOverdueVmIsOverdueViewVISIBLEViewGONE = 0;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnLoadmoreCommand = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportListBean.Data> vmOData1 = null;
        androidx.databinding.ObservableBoolean vmIsOverdue = null;
        boolean vmIsOverdueGet = false;
        java.lang.String vmStatistics1 = null;
        int vmShowNoDataViewNoDataViewVISIBLEViewISGONE1 = 0;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;

        // 0x6f is the union of bits that require reading from vm. An adapter-only change (0x10)
        // skips this whole block.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // When vm is null, vmShowNoData stays null and showNoData counts as false: the
                    // list shows and the no-data view hides.
                    if (vm != null) {
                        // read vm.getShowNoData()
                        vmShowNoData = vm.getShowNoData();
                    }
                    // Runs even with a null observable, so the listener left in slot 0 by an
                    // earlier vm is dropped.
                    updateRegistration(0, vmShowNoData);


                    if (vmShowNoData != null) {
                        // read vm.getShowNoData().get()
                        vmShowNoDataGet = vmShowNoData.get();
                    }
                    // The bits from 0x80 to 0x1000 only record which branch was taken; no mask
                    // tested later includes them.
                    if ((dirtyFlags & 0x61L) != 0) {
                        if(vmShowNoDataGet) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // Example: when showNoData is true, the list gets GONE and the no-data view
                    // gets VISIBLE. Exactly one of the two is ever shown.
                    vmShowNoDataViewNoDataViewVISIBLEViewISGONE1 = ((vmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    vmShowNoDataViewVISIBLEViewGONE1 = ((vmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    // The commands are not observed, so they are re-read only when vm changes or
                    // on a full invalidate, never when an observable fires.
                    if (vm != null) {
                        // read vm.getOnRefreshCommand()
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                        // read vm.getOnLoadmoreCommand()
                        vmOnLoadmoreCommand = vm.getOnLoadmoreCommand();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.isOverdue()
                        vmIsOverdue = vm.isOverdue();
                    }
                    // Slot 1 watches isOverdue, so a later set on it reaches onChangeVmIsOverdue.
                    updateRegistration(1, vmIsOverdue);


                    if (vmIsOverdue != null) {
                        // read vm.isOverdue().get()
                        vmIsOverdueGet = vmIsOverdue.get();
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        if(vmIsOverdueGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // When isOverdue is true, the statistics text is shown; when it is false or vm
                    // is null, the text is hidden.
                    vmIsOverdueVmIsOverdueViewVISIBLEViewGONE = ((vmIsOverdueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getStatistics()
                        vmStatistics = vm.getStatistics();
                    }
                    // Slot 2 watches the statistics field.
                    updateRegistration(2, vmStatistics);


                    if (vmStatistics != null) {
                        // read vm.getStatistics().get()
                        vmStatistics1 = vmStatistics.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.getOData()
                        vmOData = vm.getOData();
                    }
                    // Slot 3 watches oData, but only replacing the list with another object
                    // triggers a rebind.
                    updateRegistration(3, vmOData);


                    if (vmOData != null) {
                        // read vm.getOData().get()
                        vmOData1 = vmOData.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Both commands are pushed together, as null when vm is null, through the library's
            // refresh-layout adapters.
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView1, vmOnLoadmoreCommand);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView1, vmOnRefreshCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The same TextView also receives the statistics string below, so its visibility and
            // text change independently.
            this.mboundView2.setVisibility(vmIsOverdueVmIsOverdueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The text is null when vm or its statistics field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmStatistics1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Runs only on bit 0x10 or 0x40, so swapping vm alone does not reattach the adapter.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, filingAuditAdapter);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Passes the current list, or null, to the library's refreshList for the same
            // RecyclerView that holds the adapter.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmOData1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // These two values are opposites computed from one boolean, which keeps the list and
            // the no-data view mutually exclusive.
            this.mboundView3.setVisibility(vmShowNoDataViewNoDataViewVISIBLEViewISGONE1);
            this.mboundView4.setVisibility(vmShowNoDataViewVISIBLEViewGONE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showNoData
        flag 1 (0x2L): vm.isOverdue
        flag 2 (0x4L): vm.statistics
        flag 3 (0x8L): vm.oData
        flag 4 (0x10L): filingAuditAdapter
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.showNoData ? View.GONE : View.VISIBLE
        flag 8 (0x100L): vm.showNoData ? View.GONE : View.VISIBLE
        flag 9 (0x200L): vm.isOverdue ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.isOverdue ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.showNoData ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.showNoData ? View.VISIBLE : View.GONE
    flag mapping end*/
}
