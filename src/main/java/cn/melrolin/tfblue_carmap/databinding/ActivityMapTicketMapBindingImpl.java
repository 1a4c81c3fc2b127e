/*
 * Keeps the ticket-map views in step with a CatTicketDetailViewModel. It drives a toolbar with a
 * fixed title and a back click, three rows showing the GPS name with start and end labels, and the
 * map view, which gets a load callback and the ticket data. Bit 0x1 marks a change of
 * vm.alarmBean, 0x2 a new vm and 0x4 a full rebind. Setters and the field listener set bits and
 * request a rebind; executeBindings snapshots the bits and updates only the matching views.
 * vm.datas is read on a new vm or a full pass and is not observed, so later edits to it show only
 * after setVm or invalidateAll.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;
import cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel;

/**
 * Serves as the click target for the toolbar's back callback.
 */
public class ActivityMapTicketMapBindingImpl extends ActivityMapTicketMapBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private ActivityMapTicketMapBindingImpl.BaiduMapCallBackImpl mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack;
    /**
     * The only click callback, with source id 1. It is handed to the toolbar on the full pass.
     */
    private final android.view.View.OnClickListener mCallback12;

    public ActivityMapTicketMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views fill bindings[0..8]. Index 2 is the map view that goes to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMapTicketMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for vm.alarmBean.
        super(bindingComponent, root, 1
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mvvmBdMap.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with bit 0x4 only, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.vm is recognised. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 makes the next pass re-read vm.datas, rebind the map callback and move the
            // alarmBean listener onto the new vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAlarmBean((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAlarmBean(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean> VmAlarmBean, int fieldId) {
        // Only a whole-field change (BR._all) sets 0x1. Returning true makes the base class
        // schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock lets a change that arrives mid-pass set
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String gpsNameTerminus = null;
        java.lang.String gpsNameStart = null;
        boolean vmDataShowGPS = false;
        java.lang.String vmDataGpsName = null;
        int vmDataShowGPSBooleanViewVISIBLEViewINVISIBLE = 0;
        com.sellatra.commonlib.bean.wj.alarm.MapTicketBean vmAlarmBeanGet = null;
        com.sellatra.commonlib.bean.wj.alarm.MapTicketBean vmDatas = null;
        cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel vm = mVm;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapTicketBean> vmAlarmBean = null;
        ActivityMapTicketMapBindingImpl.BaiduMapCallBackImpl vmCallBack = null;

        // 0x7 is any bit, so every pass reads vm.alarmBean. vm.datas and the callback are read
        // only under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.datas
                        vmDatas = vm.getDatas();
                        // reuse the cached map callback, bound to the current vm
                        if (mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack == null) {
                            mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = new BaiduMapCallBackImpl();
                        }
                        // setValue points the single cached callback at the current vm. Without a
                        // vm, vmCallBack stays null.
                        vmCallBack = mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack.setValue(vm);
                    }


                    // With no vm or no datas, showGPS stays false and gpsName stays null.
                    if(vmDatas != null) {
                        // read vm.datas.showGPS
                        vmDataShowGPS = vmDatas.getShowGPS();
                        // read vm.datas.gpsName
                        vmDataGpsName = vmDatas.getGpsName();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(vmDataShowGPS) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read vm.datas.showGPS ? View.VISIBLE : View.INVISIBLE
                vmDataShowGPSBooleanViewVISIBLEViewINVISIBLE = ((vmDataShowGPS) ? (View.VISIBLE) : (View.INVISIBLE));


                // read (vm.datas.gpsName) + ("终点")
                gpsNameTerminus = (vmDataGpsName) + ("终点");
                // read (vm.datas.gpsName) + ("起点")
                gpsNameStart = (vmDataGpsName) + ("起点");
            }
            if (vm != null) {
                // read vm.alarmBean
                vmAlarmBean = vm.getAlarmBean();
            }
            // Runs on every pass, even when vm is null, so slot 0 always follows the current vm's
            // alarmBean field.
            updateRegistration(0, vmAlarmBean);


            if (vmAlarmBean != null) {
                // read vm.alarmBean.get()
                vmAlarmBeanGet = vmAlarmBean.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The toolbar is set up only on the full pass, with a fixed title and mCallback12 as
            // the back click.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "定位采集", null, mCallback12, null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: showGPS true with gpsName A makes all three rows VISIBLE and sets their
            // texts to A, A起点 and A终点. false makes them INVISIBLE, which keeps their layout space.
            this.mboundView3.setVisibility(vmDataShowGPSBooleanViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDataGpsName);
            this.mboundView5.setVisibility(vmDataShowGPSBooleanViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, gpsNameStart);
            this.mboundView7.setVisibility(vmDataShowGPSBooleanViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, gpsNameTerminus);
            // Runs again for each new vm and passes either the rebound callback or null.
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmCallBack);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so a new alarmBean value, a new vm or a full pass each push
            // the ticket data to the map again. vmAlarmBeanGet is null when vm or its field is
            // null.
            com.sellatra.commonlib.base.mvvm.binding.alarm.MapTicketBinding.setMapTicketData(this.mvvmBdMap, vmAlarmBeanGet, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_carmap.ui.alarm.CatTicketDetailViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Without a vm the back click does nothing. sourceId is unused because this is the only
        // callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onClickBack();
        }
    }
    /**
     * Forwards the map's load event to the view model. One instance is cached, and setValue swaps
     * its target.
     */
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack{
        private CatTicketDetailViewModel value;
        public BaiduMapCallBackImpl setValue(CatTicketDetailViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller pass no callback at all.
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            // Calls the vm given to the last setValue.
            this.value.baiduMapCallBack();
}

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
