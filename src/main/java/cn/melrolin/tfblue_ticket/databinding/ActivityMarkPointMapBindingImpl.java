/*
 * Keeps the toolbar and map views of the mark-point layout in step with a MarkPointMapViewModel.
 * Setters and watched-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes values to the views. Bit 0x1 means
 * the point field changed, 0x2 a new view model, and 0x4 a full refresh. The toolbar title is set
 * only on a full refresh, while the map marker follows any of the three bits.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The map with the marked point from vm.point.
 */
public class ActivityMarkPointMapBindingImpl extends ActivityMarkPointMapBinding {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap mboundView2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMarkPointMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 3 views into an array indexed the same way as
        // the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMarkPointMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched-field slot, id 0, used for vm.getPoint().
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the full-refresh bit
                // 0x4, which already falls inside every mask tested in executeBindings.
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
        // Returns false for any id other than vm, which tells the caller the variable does not
        // belong to this layout.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks bit 0x2. The rebind reads mVm again when it runs, so two setVm calls before a
            // rebind bind only the last value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPoint((androidx.databinding.ObservableField<com.baidu.mapapi.model.LatLng>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change here, and that is the id ObservableField.set reports. A new
     * point therefore sets bit 0x1 and returns true to ask for a rebind.
     */
    private boolean onChangeVmPoint(androidx.databinding.ObservableField<com.baidu.mapapi.model.LatLng> VmPoint, int fieldId) {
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
            // Copying and zeroing the bits in one locked step means a change that lands while the
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.map.MarkPointMapViewModel vm = mVm;
        androidx.databinding.ObservableField<com.baidu.mapapi.model.LatLng> vmPoint = null;
        com.baidu.mapapi.model.LatLng vmPointGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.getPoint()
                        vmPoint = vm.getPoint();
                    }
                    // Re-registers slot 0 on every pass, so a new view model moves the listener to
                    // its own point field; a null field leaves the slot unwatched.
                    updateRegistration(0, vmPoint);


                    if (vmPoint != null) {
                        // read vm.getPoint().get()
                        vmPointGet = vmPoint.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "标记点位", null, null, null, false);
        }
        // Example: setVm alone leaves bits 0x2. Since 0x2 & 0x7 is nonzero the marker is redrawn,
        // while 0x2 & 0x4 is zero so the title is not set again. A null view model or point passes
        // null to markPoint.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            cn.melrolin.tfblue_ticket.binding.MarkPointMapBinding.markPoint(this.mboundView2, vmPointGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getPoint()
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
