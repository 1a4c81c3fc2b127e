/*
 * Keeps the filing audit transport screen in step with its view model. A SmartRefreshLayout gets
 * refresh and load-more commands, a RecyclerView gets the adapter and the list held in oData, and
 * showNoData switches between that list and a no-data view. Each setter or observed field change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and redoes only the view updates whose masks they hit. The bits are 0x1
 * showNoData, 0x2 oData, 0x4 vm, 0x8 adapter and 0x10 full invalidation.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

public class FragmentFilingAuditTransportBindingImpl extends FragmentFilingAuditTransportBinding  {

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
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView3;

    public FragmentFilingAuditTransportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four bound views into an array, index 0 being the root
        // LinearLayout; with no includes and no id map, only tagged views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFilingAuditTransportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observer slots for showNoData (slot 0) and oData (slot 1), the ids that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate the views, so each is cleared once its reference is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.widget.NoDataView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, and this replaces it with the full-invalidation
        // bit, so the first pass applies every binding, including the null defaults when no view
        // model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x10 is part of every mask that
                // executeBindings checks (0x17, 0x15, 0x14, 0x16, 0x18).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so a change that executeBindings has not yet applied makes
            // this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the vm and filingAuditTransportAdapter ids, so callers setting
     * variables by id can tell whether this layout declares them; a value of the wrong type fails
     * the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditTransportViewModel) variable);
        }
        else if (BR.filingAuditTransportAdapter == variableId) {
            setFilingAuditTransportAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditTransportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls inside the command, list and visibility masks but not the adapter mask
            // 0x18, so a new view model has all its fields reread without the adapter being
            // reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setFilingAuditTransportAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter FilingAuditTransportAdapter) {
        this.mFilingAuditTransportAdapter = FilingAuditTransportAdapter;
        synchronized(this) {
            // 0x8 matches only the 0x18 mask; with flags 0x8, the checks against 0x14, 0x16 and
            // 0x15 all give zero, so only setAdapter runs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.filingAuditTransportAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // showNoData ObservableBoolean, 1 for the oData ObservableField.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TZTransportEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
        // Only a whole-object notification marks the view dirty, and ObservableBoolean and
        // ObservableField report set() that way; any other property id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TZTransportEntity>> VmOData, int fieldId) {
        // Same rule as for showNoData; bit 0x2 drives only the refreshList step through the 0x16
        // mask.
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
        // Reading and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmShowNoDataGetValue1 = 0;
        int vmShowNoDataGetValue2 = 0;
        // Fields are copied into locals once, so the whole pass works on one view model and one
        // adapter even if a setter runs meanwhile.
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditTransportViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter filingAuditTransportAdapter = mFilingAuditTransportAdapter;
        androidx.databinding.ObservableBoolean vmShowNoData = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnLoadmoreCommand = null;
        boolean vmShowNoDataGet = false;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
        androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TZTransportEntity>> vmOData = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TZTransportEntity> vmODataGet = null;

        // 0x17 covers every bit that needs values read from the view model; an adapter-only change
        // (0x8) skips all these reads.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.showNoData
                        vmShowNoData = vm.getShowNoData();
                    }
                    // Called even when vmShowNoData is null, so a listener on the previous view
                    // model's field is dropped when the view model is replaced or cleared.
                    updateRegistration(0, vmShowNoData);


                    // When vm or its showNoData is null, vmShowNoDataGet stays false, so the list
                    // is VISIBLE and the no-data view GONE; with showNoData true, the list becomes
                    // GONE and the no-data view VISIBLE.
                    if (vmShowNoData != null) {
                        // read vm.showNoData.get()
                        vmShowNoDataGet = vmShowNoData.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmShowNoDataGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.showNoData.get() ? View.GONE : View.VISIBLE
                    vmShowNoDataGetValue1 = ((vmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.showNoData.get() ? View.VISIBLE : View.GONE
                    vmShowNoDataGetValue2 = ((vmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14L) != 0) {

                    // A null vm leaves both commands null, and these nulls are still handed to the
                    // refresh layout at the 0x14 step below.
                    if (vm != null) {
                        // read vm.onRefreshCommand
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                        // read vm.onLoadmoreCommand
                        vmOnLoadmoreCommand = vm.getOnLoadmoreCommand();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    if (vm != null) {
                        // read vm.oData
                        vmOData = vm.getOData();
                    }
                    // Registering slot 1 lets a later oData.set() reach onFieldChange, so
                    // replacing the list refreshes the RecyclerView without a new view model.
                    updateRegistration(1, vmOData);


                    // If vm or the value held in oData is null, refreshList receives null.
                    if (vmOData != null) {
                        // read vm.oData.get()
                        vmODataGet = vmOData.get();
                    }
            }
        }
        // Runs only on a view model change or full invalidation, since the commands come from
        // plain getters that nothing observes.
        if ((dirtyFlags & 0x14L) != 0) {

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView1, vmOnLoadmoreCommand);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView1, vmOnRefreshCommand);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Applied before refreshList in the same pass, so when both are due the adapter is set
            // before the list is handed over.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, filingAuditTransportAdapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs for oData, vm or full-invalidation bits; a showNoData change alone leaves the
            // list data untouched.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmODataGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The two values are opposite in every case, so one of the RecyclerView and the
            // no-data view is visible and the other is GONE.
            this.mboundView2.setVisibility(vmShowNoDataGetValue1);
            this.mboundView3.setVisibility(vmShowNoDataGetValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
