/*
 * Binds a map layout to a BaiduMapLineView model: it shows or hides a CardView from the model's
 * hide-note flag, passes the model's alarm bean to the map view, and wires the map's loaded
 * callback back to the model. Two observable fields are registered under local ids 0 and 1. Field
 * changes, setVm and invalidateAll set bits in mDirtyFlags. executeBindings reads those bits to
 * decide which of its three outputs to redo. A single cached callback object is reused across
 * passes and pointed at the current model.
 */
package com.sellatra.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.BR;
import com.sellatra.commonlib.R;

public class WidgetViewMapCatBindingImpl extends WidgetViewMapCatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvHideNote is found by its id and stored in slot 3, while the other views are found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHideNote, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Cached so each pass reuses one callback object and only changes its target through setValue.
     */
    private WidgetViewMapCatBindingImpl.BaiduMapCallBackImpl mVmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack;

    public WidgetViewMapCatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetViewMapCatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are registered: 0 is the alarm bean and 1 is the hide-note flag.
        super(bindingComponent, root, 2
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // The root, the CardView and the map view have their tags cleared once held; tvHideNote is
        // not in this list.
        this.mvvmBdMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so an invalidate redoes all three
                // outputs.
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
            setVm((com.sellatra.commonlib.base.flutter.views.BaiduMapLineView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sellatra.commonlib.base.flutter.views.BaiduMapLineView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The vm bit 0x4 is in masks 0xc, 0xd and 0xe, so a new model re-registers both fields
            // and rebuilds the map callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the ids passed to updateRegistration: 0 for the alarm bean and 1 for
        // the hide-note flag.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOAlarmBean((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean>) object, fieldId);
            case 1 :
                return onChangeVmOHideNote((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOAlarmBean(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean> VmOAlarmBean, int fieldId) {
        // Only a whole-value change (BR._all) sets the field's bit; the hide-note handler below
        // does the same with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOHideNote(androidx.databinding.ObservableField<java.lang.Boolean> VmOHideNote, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean vmOAlarmBeanGet = null;
        com.sellatra.commonlib.base.flutter.views.BaiduMapLineView vm = mVm;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean> vmOAlarmBean = null;
        int vmOHideNoteViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOHideNote = null;
        com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack vmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = null;
        boolean vmOHideNoteGet = false;

        // 0xf is the union of every mask below, so the reads are skipped entirely when no bit is
        // set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is invalidate 0x8 plus vm 0x4 plus the alarm-bean bit 0x1. For example, a
            // hide-note change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.OAlarmBean
                        vmOAlarmBean = vm.getOAlarmBean();
                    }
                // Keeps the listener on the current alarm-bean field so later set() calls come
                // back as local id 0.
                updateRegistration(0, vmOAlarmBean);


                if (vmOAlarmBean != null) {
                    // read vm.OAlarmBean.get()
                    vmOAlarmBeanGet = vmOAlarmBean.get();
                }
            }
            // 0xe is invalidate 0x8 plus vm 0x4 plus the hide-note bit 0x2.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.OHideNote
                        vmOHideNote = vm.getOHideNote();
                    }
                updateRegistration(1, vmOHideNote);


                // A null field or a null value stays false, which leaves the CardView visible.
                if (vmOHideNote != null) {
                    // read vm.OHideNote.get()
                    vmOHideNoteGet = ViewDataBinding.safeUnbox(vmOHideNote.get());
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmOHideNoteGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read vm.OHideNote.get() ? View.GONE : View.VISIBLE
                    vmOHideNoteViewGONEViewVISIBLE = ((vmOHideNoteGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc holds only the vm and invalidate bits, so changes in either field never rebuild
            // the callback.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null vm this is skipped and the callback passed to initBaiduMap stays
                // null.
                if (vm != null) {
                    // read vm.OBaiduMapCallBack()
                    vmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = (((mVmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack == null) ? (mVmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = new WidgetViewMapCatBindingImpl.BaiduMapCallBackImpl()) : mVmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack).setValue(vm));
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The CardView is GONE while the hide-note flag is true and VISIBLE otherwise.
            this.mboundView2.setVisibility(vmOHideNoteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // In a pass where both run, the map is initialised with the callback before the alarm
            // data is set on it.
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmOBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The bean may be null when the model or field is null, and it is passed on as is.
            com.sellatra.commonlib.base.mvvm.binding.alarm.MapAlarmBinding.setMapAlarmData(this.mvvmBdMap, vmOAlarmBeanGet);
        }
    }
    // Listener Stub Implementations
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack{
        /**
         * The model that receives the map-loaded event; it is replaced on each call to setValue.
         */
        private com.sellatra.commonlib.base.flutter.views.BaiduMapLineView value;
        public WidgetViewMapCatBindingImpl.BaiduMapCallBackImpl setValue(com.sellatra.commonlib.base.flutter.views.BaiduMapLineView value) {
            this.value = value;
            // Returns null for a null model, so the map receives no callback rather than one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded(){
            // Forwards the map-loaded event to the model set by the latest setValue call.
            this.value.OBaiduMapCallBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
