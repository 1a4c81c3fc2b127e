/*
 * Shows one car row by copying a CarInfo's plan car number and driver name into a single
 * ShowLeftRightView. setData records the new value with dirty bit 0x1 and requests a rebind.
 * invalidateAll records a full refresh with bit 0x2. executeBindings takes a snapshot of these
 * bits, clears them, then reads the values and updates the view. All changes to mDirtyFlags happen
 * inside synchronized blocks, so setters on other threads cannot lose a pending update.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

public class ItemFilingLineDetailCarInfoBindingImpl extends ItemFilingLineDetailCarInfoBinding  {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView1;

    public ItemFilingLineDetailCarInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the root and its single ShowLeftRightView into a 2-slot array; no
        // includes or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFilingLineDetailCarInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are watched, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last, after both views are stored, so the first rebind has valid targets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. This still satisfies the 0x3 mask in executeBindings, so the
                // row is redrawn from whatever mData currently holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work remains. Reading under the lock keeps the check consistent
            // with setData and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled; other ids report false so the caller knows the variable was not
        // set.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed in so a pending 0x2 from invalidateAll survives alongside the new-data bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together means a setData during the view update
            // leaves a new bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSsPlanCarCarNum = null;
        java.lang.String dataSsPlanCarDriverName = null;
        cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo data = mData;
        cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo.PlanCar dataSsPlanCar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The two null checks run in sequence. A null data or a null ssPlanCar leaves both
                // strings null instead of throwing.
                if (data != null) {
                    // read data.ssPlanCar
                    dataSsPlanCar = data.getSsPlanCar();
                }


                if (dataSsPlanCar != null) {
                    // read data.ssPlanCar.carNum
                    dataSsPlanCarCarNum = dataSsPlanCar.getCarNum();
                    // read data.ssPlanCar.driverName
                    dataSsPlanCarDriverName = dataSsPlanCar.getDriverName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setData with a CarInfo whose ssPlanCar is null gives snapshot 0x1, and 0x1
            // & 0x3 is nonzero. setupAttrs is then called with null for both car number and driver
            // name.
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView1, dataSsPlanCarCarNum, dataSsPlanCarDriverName, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
