/*
 * Concrete binding for the map alarm screen: it keeps a dirty-flag bitmask, recomputes only the
 * views whose inputs changed, and routes toolbar clicks and map loading back to the view model.
 * Changes enter through setVm or through the view model's two observable fields, and each sets a
 * bit and requests a rebind. executeBindings then snapshots the bits and updates the toolbar, two
 * text views, a card, a row and the map. Bits: 0x1 hideNote changed, 0x2 alarmBean changed, 0x4 vm
 * replaced, 0x8 full invalidation. The masks 0xd, 0xe and 0xc select the sections that depend on
 * those bits.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

public class ActivityMapAlarmBindingImpl extends ActivityMapAlarmBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so both tables are null and mapBindings
     * finds the views by tag alone.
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
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // variables
    private BaiduMapCallBackImpl mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // dirty bits; all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMapAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, which matches the indexes 0 to 6 read from the bindings array in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMapAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields watched: local id 0 for hideNote and local id 1 for
        // alarmBean, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been found, so later code sees a null tag on these
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mvvmBdMap.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns it.
        setRootTag(root);
        // listeners
        mCallback11 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // Runs after every view and the click callback (source id 1) are assigned, since the
        // rebind it schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, and 0x8 alone matches the masks 0xd, 0xe and 0xc, so
                // the next pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Because the field starts as all ones, this
            // returns true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout knows. Any other id changes nothing and returns
        // false.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies inside 0xd, 0xe and 0xc, so a new view model refreshes every section and
            // re-registers both observable fields.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the vm property first. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 for
        // hideNote and 1 for alarmBean. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHideNote((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAlarmBean((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHideNote(androidx.databinding.ObservableField<java.lang.Boolean> VmHideNote, int fieldId) {
        // ObservableField reports a set value as BR._all, so only that id marks the field dirty.
        // Returning true tells the caller to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAlarmBean(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean> VmAlarmBean, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own rebind, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean> vmAlarmBean = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmHideNote = null;
        cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHideNoteGet = false;
        java.lang.String alarmBeanNoteTitle1 = null;
        java.lang.String alarmBeanNoteTitle2 = null;
        int vmHideNoteGetViewVISIBLEVmHideNoteGetViewGONE = 0;
        com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack vmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = null;
        com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean alarmBean = null;
        java.lang.String alarmBeanCarNum = null;
        java.lang.String alarmBeanTitle = null;
        boolean sysUtilIsEmptyAlarmBeanTitle = false;
        boolean sysUtilIsStrEmptyAlarmBeanCarNum = false;
        int sysUtilIsStrEmptyAlarmBeanCarNumViewGONEViewVISIBLE = 0;
        java.lang.String sysUtilIsEmptyAlarmBeanTitleAlarmBeanTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after a hideNote change the flags are 0x1. 0x1 & 0xd is nonzero while 0x1 &
            // 0xe and 0x1 & 0xc are zero, so only the card's visibility is recomputed.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read vm.hideNote
                    vmHideNote = ((vm != null) ? vm.getHideNote() : null);
                    // Registers a listener on the current hideNote field under local id 0, so a
                    // later set on that field reaches onChangeVmHideNote.
                    updateRegistration(0, vmHideNote);
                if((dirtyFlags & 0xdL) != 0) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hideNote.get())
                        androidxDatabindingViewDataBindingSafeUnboxVmHideNoteGet = androidx.databinding.ViewDataBinding.safeUnbox(vmHideNote != null ? vmHideNote.get() : null);
                    // Bits 0x10 to 0x200 only record which branch was taken. They live in this
                    // local copy and nothing below reads them.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmHideNoteGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hideNote.get()) ? View.GONE : View.VISIBLE
                        vmHideNoteGetViewVISIBLEVmHideNoteGetViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHideNoteGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if (((dirtyFlags & 0xcL) != 0)) {

                    // With no view model the callback stays null, so initBaiduMap below receives
                    // null.
                    if (vm != null) {
                        // read vm::baiduMapCallBack
                        vmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = (((mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack == null) ? (mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = new BaiduMapCallBackImpl()) : mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack).setValue(vm));
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read vm.alarmBean
                    vmAlarmBean = ((vm != null) ? vm.getAlarmBean() : null);
                    // Registers a listener on the current alarmBean field under local id 1, so
                    // replacing the bean reaches onChangeVmAlarmBean.
                    updateRegistration(1, vmAlarmBean);

                    // read vm.alarmBean.get()
                    alarmBean = ((vmAlarmBean != null) ? vmAlarmBean.get() : null);

                    // With a null bean, all four strings stay null and are passed on as null.
                    if (alarmBean != null) {
                        // read alarmBean.noteTitle1
                        alarmBeanNoteTitle1 = alarmBean.getNoteTitle1();
                        // read alarmBean.noteTitle2
                        alarmBeanNoteTitle2 = alarmBean.getNoteTitle2();
                        // read alarmBean.carNum
                        alarmBeanCarNum = alarmBean.getCarNum();
                        // read alarmBean.title
                        alarmBeanTitle = alarmBean.getTitle();
                    }

                    // read com.sellatra.commonlib.util.SysUtil.isStrEmpty(alarmBean.carNum)
                    sysUtilIsStrEmptyAlarmBeanCarNum = com.sellatra.commonlib.util.SysUtil.isStrEmpty(alarmBeanCarNum);
                    // read com.sellatra.commonlib.util.SysUtil.isEmpty(alarmBean.title)
                    sysUtilIsEmptyAlarmBeanTitle = com.sellatra.commonlib.util.SysUtil.isEmpty(alarmBeanTitle);

                // An empty car number hides mboundView6. An empty title makes the toolbar show the
                // literal default title instead of alarmBean.title.
                if((dirtyFlags & 0xeL) != 0) {
                    if(sysUtilIsStrEmptyAlarmBeanCarNum) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(sysUtilIsEmptyAlarmBeanTitle) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read com.sellatra.commonlib.util.SysUtil.isStrEmpty(alarmBean.carNum) ? View.GONE : View.VISIBLE
                    sysUtilIsStrEmptyAlarmBeanCarNumViewGONEViewVISIBLE = ((sysUtilIsStrEmptyAlarmBeanCarNum) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read com.sellatra.commonlib.util.SysUtil.isEmpty(alarmBean.title) ? default title : alarmBean.title
                    sysUtilIsEmptyAlarmBeanTitleAlarmBeanTitle = ((sysUtilIsEmptyAlarmBeanTitle) ? ("告警地点") : (alarmBeanTitle));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Gives the toolbar its title and mCallback11, so a click on the toolbar reaches
            // _internalCallbackOnClick.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, sysUtilIsEmptyAlarmBeanTitleAlarmBeanTitle, null, mCallback11, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, alarmBeanNoteTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, alarmBeanNoteTitle2);
            this.mboundView6.setVisibility(sysUtilIsStrEmptyAlarmBeanCarNumViewGONEViewVISIBLE);
            // Hands the whole bean to MapAlarmBinding.setMapAlarmData together with the map view,
            // even when the bean is null.
            com.sellatra.commonlib.base.mvvm.binding.alarm.MapAlarmBinding.setMapAlarmData(this.mvvmBdMap, alarmBean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null hideNote into false, so the card stays VISIBLE unless
            // hideNote holds true.
            this.mboundView3.setVisibility(vmHideNoteGetViewVISIBLEVmHideNoteGetViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for a new view model or a full invalidation, never for changes to the
            // observable fields.
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack);
        }
    }
    // callback impls
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack {
        private cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel value;
        /**
         * One instance is reused across passes. Returning null for a null view model makes
         * initBaiduMap receive null instead of a callback with no model behind it.
         */
        public BaiduMapCallBackImpl setValue(cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            // Delegates to the view model given to setValue. That value is non-null whenever this
            // instance has been handed out.
            this.value.baiduMapCallBack();
        }
    }
    /**
     * Called by mCallback11 with source id 1. sourceId is not checked because this is the only
     * click callback, and the click does nothing while no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_carmap.ui.alarm.MapAlarmViewModel vm = mVm;



        vmJavaLangObjectNull = (vm != null);
        if (vmJavaLangObjectNull) {





            vm.onClickBack();
        }
    }
}
