/*
 * Binds a BaiduMapTicketView view model to the MvvmBaiduMap2 inside a LinearLayout. Setting the
 * vm, invalidating everything, or changing the vm's OAlarmBean observable field each set a bit in
 * mDirtyFlags and schedule a rebind. executeBindings takes and clears those bits under the object
 * lock, registers a listener on the current OAlarmBean field, and calls two static map helpers.
 * The map is re-initialized only when the vm changed or everything was invalidated, while the
 * ticket data is pushed on any dirty bit.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.BR;

public class WidgetViewMapTicketCatBindingImpl extends WidgetViewMapTicketCatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null: the layout has no include tags and no views looked up by ID, so
        // mapBindings relies only on tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    // cached map callback, rebound to the current vm
    private BaiduMapCallBackImpl mBaiduMapCallBack;
    /**
     * Bits: 0x1 means the OAlarmBean field changed, 0x2 means the vm was set, 0x4 means
     * invalidateAll. Starting at all ones makes hasPendingBindings true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WidgetViewMapTicketCatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: index 0 is the root LinearLayout and index 1 is the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetViewMapTicketCatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the OAlarmBean field registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags left by the layout's binding markers lets the views be used normally.
        this.boundView0.setTag(null);
        this.mvvmBdMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, but 0x4 alone passes both the 0x6
                // and 0x7 masks, so every binding step re-runs.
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
        // Only BR.vm is accepted; any other ID leaves state untouched and returns false.
        if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (OAlarmBean) is registered, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOAlarmBean((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOAlarmBean(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean> VmOAlarmBean, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new bean value marks bit 0x1.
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
            // The flags are taken and cleared atomically, so a change that arrives while bindings
            // run sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView vm = mVm;
        com.sellatra.commonlib.bean.wj.alarm.MapTicketBean androidxDatabindingObservableFieldOfMVmOAlarmBeanGet = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean> vmOAlarmBean = null;

        // Example: dirtyFlags 0x1 (only the bean changed) passes this 0x7 test but fails the 0x6
        // test, so only the ticket data is pushed again.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm != null ? vm.OAlarmBean : null
            vmOAlarmBean = ((vm != null) ? vm.getOAlarmBean() : null);
            // This moves the slot-0 listener to the current vm's field. A null field leaves
            // nothing registered, so a later bean change on an old vm causes no rebind.
            updateRegistration(0, vmOAlarmBean);


            if (vmOAlarmBean != null) {
                // read vm.OAlarmBean.get()
                androidxDatabindingObservableFieldOfMVmOAlarmBeanGet = vmOAlarmBean.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The inner 0x6 check is always true here. A null vm gives a null callback.
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, (((dirtyFlags & 0x6L) != 0) ? ((vm != null) ? getVmBaiduMapCallBack(vm) : (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack) null) : (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack) null));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the vm or its field is null, the bean is null.
            com.sellatra.commonlib.base.mvvm.binding.alarm.MapTicketBinding.setMapTicketData(this.mvvmBdMap, androidxDatabindingObservableFieldOfMVmOAlarmBeanGet, true);
        }
    }

    /**
     * A single instance is reused and repointed at each new vm, so no new callback object is
     * created per rebind.
     */
    private BaiduMapCallBackImpl getVmBaiduMapCallBack(@NonNull com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView vm) {
        if (mBaiduMapCallBack == null) {
            mBaiduMapCallBack = new BaiduMapCallBackImpl();
        }
        return mBaiduMapCallBack.setValue(vm);
    }
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack{
        private com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView value;
        public BaiduMapCallBackImpl setValue(com.sellatra.commonlib.base.flutter.views.BaiduMapTicketView value) {
            this.value = value;
            // Returning null for a null value means a cleared vm produces no callback rather than
            // one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            // Forwards the map-loaded event to whichever vm was set last.
            this.value.OBaiduMapCallBack(); 
        }
    }

}
