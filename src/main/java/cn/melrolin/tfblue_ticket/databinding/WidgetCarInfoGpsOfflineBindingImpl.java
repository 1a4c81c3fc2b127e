/*
 * Reads vm.oData.get().carInfo.offlineRecord and shows its status icon, text, color and time in an
 * IconTitle, a RelativeLayout and two TextViews below a fixed TitleMoreView header. oData is
 * registered as local field 0, so setting a new CarInfo on it marks bit 0x1. setVm marks 0x2 and
 * invalidateAll sets 0x4. executeBindings copies and clears these bits under the lock, and because
 * every data view uses the 0x7 mask, any one of the three bits recomputes the whole chain.
 * showSubTime decides whether the RelativeLayout or the last TextView is visible.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;

public class WidgetCarInfoGpsOfflineBindingImpl extends WidgetCarInfoGpsOfflineBinding  {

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
    private final com.sellatra.commonlib.base.mvvm.widget.IconTitle mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public WidgetCarInfoGpsOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views, indexed 0 to 5 in the order the fields are assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoGpsOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for vm.oData.
        super(bindingComponent, root, 1
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.IconTitle) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which also falls inside the 0x7 mask, so the first pass draws the header
        // and the record data together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 oData changed, 0x2 vm set, 0x4 full refresh.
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
        // Only vm is accepted; any other id returns false without touching state.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarIndoGpsOffLineView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarIndoGpsOffLineView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 causes a full read of the offline record and a fresh registration on the new
            // view model's oData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds vm.oData, the only observable this binding registers; any other id
                // returns false.
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only a whole-value change (BR._all, as ObservableField.set reports) marks 0x1; returning
        // true makes the base class schedule executeBindings.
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
            // Taking and zeroing the flags under the lock keeps any bits set during this pass for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offlineRecordTime = null;
        boolean offlineRecordShowSubTime = false;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.OfflineRecordBean vmCarInfoOfflineRecordBean = null;
        int viewVISIBLEViewGONE = 0;
        cn.melrolin.tfblue_ticket.bean.CarInfo vmODataGetValue = null;
        int viewGONEViewVISIBLE = 0;
        java.lang.String offlineRecordOfflineStatusText = null;
        cn.melrolin.tfblue_ticket.widget.carinfo.CarIndoGpsOffLineView vm = mVm;
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean vmCarInfo = null;
        int offlineRecordCofflineStatusColor = 0;
        android.graphics.drawable.Drawable offlineRecordCofflineStatusIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Each link of the chain is null-guarded. If any link is null, the record values
                // keep their defaults: null time, text and icon, color 0 and showSubTime false.
                if (vm != null) {
                    // read vm.oData
                    vmOData = vm.getOData();
                }
                // Runs even with a null field, which drops the observer on a previous view model's
                // oData.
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
                    // read vm.oData.get().carInfo.offlineRecord
                    vmCarInfoOfflineRecordBean = vmCarInfo.getOfflineRecord();
                }


                // All five record values are read from one record object, so the icon, text, color
                // and time shown always match each other.
                if (vmCarInfoOfflineRecordBean != null) {
                    // read vm.oData.get().carInfo.offlineRecord.time
                    offlineRecordTime = vmCarInfoOfflineRecordBean.getTime();
                    // read vm.oData.get().carInfo.offlineRecord.cofflineStatusColor()
                    offlineRecordCofflineStatusColor = vmCarInfoOfflineRecordBean.cofflineStatusColor();
                    // read vm.oData.get().carInfo.offlineRecord.cofflineStatusIcon()
                    offlineRecordCofflineStatusIcon = vmCarInfoOfflineRecordBean.cofflineStatusIcon();
                    // read vm.oData.get().carInfo.offlineRecord.showSubTime()
                    offlineRecordShowSubTime = vmCarInfoOfflineRecordBean.showSubTime();
                    // read vm.oData.get().carInfo.offlineRecord.offlineStatusText()
                    offlineRecordOfflineStatusText = vmCarInfoOfflineRecordBean.offlineStatusText();
                }
            // These higher bits only mark locally which visibility branch was chosen; they are not
            // stored back into mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(offlineRecordShowSubTime) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read vm.oData.get().carInfo.offlineRecord.showSubTime() ? View.GONE : View.VISIBLE
                viewGONEViewVISIBLE = ((offlineRecordShowSubTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read vm.oData.get().carInfo.offlineRecord.showSubTime() ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((offlineRecordShowSubTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The header title is a constant, so only the full-refresh bit 0x4 sets it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, "卫星定位离线记录", (java.lang.String)null, false, (android.view.View.OnClickListener)null, (java.lang.Boolean) true, (java.lang.Boolean) null);
        }
        // Example: showSubTime true gives the RelativeLayout GONE and the second TextView VISIBLE;
        // false, which includes a missing record, gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            // Icon, text and color come from the same record; with no record, the icon and text
            // are null and the color is 0.
            com.sellatra.commonlib.base.mvvm.widget.IconTitle.ctData(this.mboundView2, offlineRecordCofflineStatusIcon, offlineRecordOfflineStatusText, (java.lang.Integer) null, offlineRecordCofflineStatusColor, (java.lang.Boolean)null);
            this.mboundView3.setVisibility(viewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, offlineRecordTime);
            // Both TextViews get the same time string; which one is seen depends on the visibility
            // pair set around them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, offlineRecordTime);
            this.mboundView5.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
