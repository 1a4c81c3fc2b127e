/*
 * Fills the filing-line layout's four views (a LinearLayout root, a TitleMoreView header, a
 * RecyclerView and a NoDataTextView) from the adapter and from the view model's relationSsPlan
 * list. State flows through one long of dirty bits. Setters and the observable callback OR in a
 * bit and request a rebind. executeBindings then takes and clears the bits under the object lock
 * and refreshes only the views whose inputs changed. The view model's oData ObservableField is
 * registered as local field 0, so putting a new value in it triggers onFieldChange without the
 * view model being set again.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;

public class WidgetCarInfoFilingLineBindingImpl extends WidgetCarInfoFilingLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.NoDataTextView mboundView3;

    public WidgetCarInfoFilingLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects the 4 bound views into an array indexed 0 to 3; this
        // layout has no included layouts or id-only views, hence the two null statics.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoFilingLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; updateRegistration(0, ...) uses it for vm.oData.
        super(bindingComponent, root, 1
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.NoDataTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves only the 0x8 bit set, which also falls inside the 0xd and 0xa masks, so the first
        // pass sets the header, the adapter and the list together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 oData content changed, 0x2 adapter set, 0x4 vm set, 0x8 full
                // refresh. The value is assigned rather than ORed because 0x8 already covers every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a setter whose rebind has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through and return false, leaving the binding unchanged.
        if (BR.filingLineAdapter == variableId) {
            setFilingLineAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoFilingLineView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilingLineAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter FilingLineAdapter) {
        this.mFilingLineAdapter = FilingLineAdapter;
        synchronized(this) {
            // Bit 0x2 alone matches only the 0xa mask, so a new adapter reaches the RecyclerView
            // without the view model being read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filingLineAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoFilingLineView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 matches the 0xd mask, so a new view model reads oData again and moves the
            // observer to that model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot and holds vm.oData; any other id
                // returns false and causes no rebind.
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0x1;
        // returning true asks the base class to schedule executeBindings.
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
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets fresh bits and gets its own later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter filingLineAdapter = mFilingLineAdapter;
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoFilingLineView vm = mVm;
        cn.melrolin.tfblue_ticket.bean.CarInfo vmODataGetValue = null;
        boolean listEmptyRelationSsPlan = false;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        int vmRelationSsPlanBeanViewVISIBLEViewGONE = 0;
        java.util.List<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.RelationSsPlanBean> vmRelationSsPlanBean = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean vmCarInfo = null;
        int vmRelationSsPlanBeanViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                // Each step of vm.oData.get().carInfo.relationSsPlan is null-guarded, so a missing
                // link leaves the list null, and that null still goes to isListEmpty.
                if (vm != null) {
                    // read vm.oData
                    vmOData = vm.getOData();
                }
                // Called even when vmOData is null, so the observer on a previous view model's
                // field is dropped, and a new one is attached when the new field exists.
                updateRegistration(0, vmOData);


                if (vmOData != null) {
                    // read vm.oData.get()
                    vmODataGetValue = vmOData.get();
                }


                if (vmODataGetValue != null) {
                    // read vm.oData.get().carInfo
                    vmCarInfo = vmODataGetValue.getCarInfo();
                }


                if (vmCarInfo != null) {
                    // read vm.oData.get().carInfo.relationSsPlan
                    vmRelationSsPlanBean = vmCarInfo.getRelationSsPlan();
                }
                // read SysUtil.isListEmpty(vm.oData.get().carInfo.relationSsPlan)
                listEmptyRelationSsPlan = com.sellatra.commonlib.util.SysUtil.isListEmpty(vmRelationSsPlanBean);
            // These higher bits only record locally which branch of the visibility choice was
            // taken; they are never written back to mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(listEmptyRelationSsPlan) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read SysUtil.isListEmpty(vm.oData.get().carInfo.relationSsPlan) ? View.VISIBLE : View.GONE
                vmRelationSsPlanBeanViewVISIBLEViewGONE = ((listEmptyRelationSsPlan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read SysUtil.isListEmpty(vm.oData.get().carInfo.relationSsPlan) ? View.GONE : View.VISIBLE
                vmRelationSsPlanBeanViewGONEViewVISIBLE = ((listEmptyRelationSsPlan) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The header and empty-state texts are constants, so they are set only on the full-refresh
        // bit 0x8, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, "关联线路备案", (java.lang.String)null, false, (android.view.View.OnClickListener)null, (java.lang.Boolean) true, (java.lang.Boolean) null);
            com.sellatra.commonlib.base.mvvm.widget.NoDataTextView.ctData(this.mboundView3, "暂无线路备案", null, null, null, null, null, null, null);
        }
        // Runs for 0x2 or 0x8, so invalidateAll reattaches the adapter even when it has not
        // changed.
        if ((dirtyFlags & 0xaL) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, filingLineAdapter);
        }
        // Example: when isListEmpty returns true, the RecyclerView gets GONE and the no-data text
        // gets VISIBLE; a non-empty list gives the reverse, so one of the two shows at a time.
        if ((dirtyFlags & 0xdL) != 0) {

            // refreshList gets the same list used for the visibility choice, which is null when
            // any link of the chain was null.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmRelationSsPlanBean);
            this.mboundView2.setVisibility(vmRelationSsPlanBeanViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(vmRelationSsPlanBeanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
