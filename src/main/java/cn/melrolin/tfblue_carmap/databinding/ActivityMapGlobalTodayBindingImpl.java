/*
 * Binds a layout to a GlobalControlTodayViewModel: a total-count text, a type text view whose
 * click goes to the view model, a list fed with the model's points and a task adapter, and a
 * no-data view. Setters and observable-field listeners only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, then pushes only the affected
 * values into the views. Bit 0x1 marks the type text field, 0x2 the data field, 0x4 a new vm, 0x8
 * a new task adapter and 0x20 a full rebind. Each view update is guarded by the mask of the bits
 * it depends on.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

/**
 * Implements the click listener interface so that the one click callback built in the constructor
 * calls back into _internalCallbackOnClick.
 */
public class ActivityMapGlobalTodayBindingImpl extends ActivityMapGlobalTodayBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id lookup table.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback33;

    public ActivityMapGlobalTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 5 as the view count, so mapBindings fills bindings[0..4]. Index 2 goes to the
        // parent's type text view and the others go to the fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMapGlobalTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable-field slots. It matches slot 0 (vm.platTypeText) and slot
        // 1 (vm.data), as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the layout tag the view was found by, once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.widget.NoDataView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTYpe.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback33 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. Only that 0x20 pass attaches mCallback33 to the type
        // view, so the listener must be built before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask in
                // executeBindings includes it, so all views refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, that is, until the next executeBindings
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not handle, so the caller can tell the variable
        // was ignored.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayViewModel) variable);
        }
        else if (BR.mapGlobalTaskdapter == variableId) {
            setMapGlobalTaskdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.listHistoryAdapter == variableId) {
            setListHistoryAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 makes the next pass re-read both observable fields from the new vm and move the
            // listeners onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMapGlobalTaskdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter MapGlobalTaskdapter) {
        this.mMapGlobalTaskdapter = MapGlobalTaskdapter;
        synchronized(this) {
            // 0x8 only re-applies the task adapter to the list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mapGlobalTaskdapter);
        super.requestRebind();
    }
    @Override
    public void setListHistoryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListHistoryAdapter) {
        this.mListHistoryAdapter = ListHistoryAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the type text and 1 for the
        // data. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlatTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlatTypeText(androidx.databinding.ObservableField<java.lang.String> VmPlatTypeText, int fieldId) {
        // Only a whole-field change (BR._all) marks bit 0x1. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> VmData, int fieldId) {
        // Same rule for vm.data, using bit 0x2.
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
            // Snapshotting and clearing under the lock means a change that arrives mid-pass sets
            // fresh bits and gets its own pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDataTotalNumText = null;
        boolean vmDataEmpty = false;
        int vmDataTotalNum = 0;
        java.lang.String vmPlatTypeTextGet = null;
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter mapGlobalTaskdapter = mMapGlobalTaskdapter;
        cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2 vmDataGet = null;
        java.util.List<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2.Point> vmDataEmptyDataPoints = null;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> vmData = null;
        int vmDataEmptyDataPointsVmDataEmptyInt0 = 0;
        int vmDataEmptyDataPointsVmDataEmptyInt1 = 0;
        androidx.databinding.ObservableField<java.lang.String> vmPlatTypeText = null;

        // 0x27 covers every bit that needs values read from vm. A pure adapter change (0x8) skips
        // all reads.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (vm != null) {
                        // read vm.platTypeText
                        vmPlatTypeText = vm.getPlatTypeText();
                    }
                    // Runs even when vm is null, so slot 0 always follows the current vm's field,
                    // and a null here empties the slot.
                    updateRegistration(0, vmPlatTypeText);


                    if (vmPlatTypeText != null) {
                        // read vm.platTypeText.get()
                        vmPlatTypeTextGet = vmPlatTypeText.get();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }
                    // Slot 1 follows vm.data the same way.
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.data.get()
                        vmDataGet = vmData.get();
                    }


                    // If vm, its data field or the field's value is null, totalNum stays 0 and
                    // points stays null.
                    if (vmDataGet != null) {
                        // read vm.data.get().totalNum
                        vmDataTotalNum = vmDataGet.getTotalNum();
                        // read vm.data.get().points
                        vmDataEmptyDataPoints = vmDataGet.getPoints();
                    }
                    // read SysUtil.isEmpty(vm.data.get().points)
                    vmDataEmpty = com.sellatra.commonlib.util.SysUtil.isEmpty(vmDataEmptyDataPoints);
                if((dirtyFlags & 0x26L) != 0) {
                    if(vmDataEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read ("共") + (vm.data.get().totalNum) + ("个工地")
                vmDataTotalNumText = ("共") + (vmDataTotalNum) + ("个工地");
                // read vm.data.empty == true ? 0 : 8
                vmDataEmptyDataPointsVmDataEmptyInt0 = ((vmDataEmpty) ? (0) : (8));
                // read vm.data.empty == true ? 8 : 0
                vmDataEmptyDataPointsVmDataEmptyInt1 = ((vmDataEmpty) ? (8) : (0));
            }
        }

        // The text and visibilities are computed under 0x27 but applied only here. Example:
        // totalNum 3 with an empty points list gives 共3个工地, list visibility 8 (GONE) and no-data
        // visibility 0 (VISIBLE). With points present, the two visibilities swap.
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmDataTotalNumText);
            // refreshList receives the raw points list, which is null when vm or its data is
            // absent.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmDataEmptyDataPoints);
            this.mboundView3.setVisibility(vmDataEmptyDataPointsVmDataEmptyInt1);
            this.mboundView4.setVisibility(vmDataEmptyDataPointsVmDataEmptyInt0);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Runs only on a new adapter or a full pass, independent of the data bits.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, mapGlobalTaskdapter);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on the full pass. It stays attached afterwards because
            // mCallback33 never changes.
            this.tvTYpe.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // vmPlatTypeTextGet stays null when vm or its field is null, and that null is passed
            // to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTYpe, vmPlatTypeTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlTodayViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is not checked because mCallback33 is the only click callback. Without a vm the
        // click is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onClickType();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
