/*
 * Binds the views of a map control screen to a GlobalControlViewModel. The constructor takes the
 * views that mapBindings found, clears their tags and creates eleven click listeners with ids 1 to
 * 11, each routed back to _internalCallbackOnClick. setVm and the three observed ObservableFields
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits, reads only the values whose bits are set, and pushes text, visibility, map setup and
 * listeners to the views. Clicks reach the view model through _internalCallbackOnClick, and
 * map-load events reach it through BaiduMapCallBackImpl.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.BR;
import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData;

import com.sellatra.commonlib.bean.common.IdName;

/**
 * Implements the click Listener interface so every OnClickListener built in the constructor can
 * report back here with its own integer id.
 */
public class ActivityMapGlobalControlBindingImpl extends ActivityMapGlobalControlBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is nothing to attach for
        // includes.
        sIncludes = null;
        // Gives the backIconFT view slot 26 of the bindings array even though it has no
        // expressions, so the constructor can cast bindings[26] to an ImageView and pass it to the
        // base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backIconFT, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN field holds the view that mapBindings put at bindings[N]; the number is the
     * slot index, not a view id.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControlBindingImpl.BaiduMapCallBackImpl mVmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack;
    /**
     * Each listener forwards to _internalCallbackOnClick with the id given in the constructor,
     * which is the field's number minus 15: mCallback23 sends 8 and mCallback16 sends 1.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    public ActivityMapGlobalControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 27 slots, indexes 0 to 26,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMapGlobalControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields; it matches the registration slots 0, 1
        // and 2 that executeBindings uses for theType, data and statistics.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings relied on these view tags to find the views, so the tags are cleared once
        // each view is held in a field.
        this.backFT.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mvvmBdMap.setTag(null);
        this.typeRoot.setTag(null);
        this.typeText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 8);
        mCallback19 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 4);
        mCallback16 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        mCallback24 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 9);
        mCallback17 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        mCallback25 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 10);
        mCallback21 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 6);
        mCallback20 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 5);
        mCallback26 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 11);
        mCallback22 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 7);
        mCallback18 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        // Forces a full first binding pass, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setVm((cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTheType((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData>) object, fieldId);
            case 2 :
                return onChangeVmStatistics((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData.Statistics>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTheType(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> VmTheType, int fieldId) {
        // Only a whole-value notification (BR._all) marks flag 0x1; any other property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData> VmData, int fieldId) {
        // Marks flag 0x2 so the next pass re-reads vm.data and pushes it to the map again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatistics(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData.Statistics> VmStatistics, int fieldId) {
        // Marks flag 0x4 so the next pass rebuilds every statistics text, including the total
        // string.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmInstanceId = null;
        int vmInstanceIdNotMinusOneViewGone = 0;
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel vm = mVm;
        ObservableField<IdName> vmTheType = null;
        IdName vmTheTypeGet = null;
        ObservableField<GlobalControlData> vmData = null;
        java.lang.String vmStatisticsTotalString = null;
        java.lang.String vmTheTypeName = null;
        ObservableField<GlobalControlData.Statistics> vmStatistics = null;
        GlobalControlData.Statistics vmStatisticsGet = null;
        int vmStatisticsTotal = 0;
        cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControlBindingImpl.BaiduMapCallBackImpl vmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack = null;
        int vmInstanceIdMinusOneViewGone = 0;
        java.lang.String vmStatisticsExcept = null;
        java.lang.String vmStatisticsFault = null;
        java.lang.String vmStatisticsTransporting = null;
        java.lang.String vmStatisticsEnd = null;
        GlobalControlData vmDataGet = null;
        com.sellatra.commonlib.base.BaseCommonActivity vmActivity = null;

        // 0x1f covers flags 0 to 4, so reading happens whenever any input changed; the narrower
        // masks below pick which values to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means the view model was replaced or a full rebind was forced. instanceId and
            // activity are plain getters that are not observed, so later changes to them show only
            // after setVm or invalidateAll. safeUnbox turns a null instanceId, or a null vm, into
            // 0, which is not -1. The map callback wrapper is created once, reused and pointed at
            // the current vm, and it becomes null when vm is null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.instanceId
                        vmInstanceId = vm.getInstanceId();
                        // read vm.activity
                        vmActivity = vm.getActivity();
                    }


                    // read ViewDataBinding.safeUnbox(vm.instanceId)
                    int vmInstanceIdValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInstanceId);
                    // read ViewDataBinding.safeUnbox(vm.instanceId) == -1
                    boolean vmInstanceIdIsMinusOne = (vmInstanceIdValue) == (-1);
                    // read ViewDataBinding.safeUnbox(vm.instanceId) != -1
                    boolean vmInstanceIdIsNotMinusOne = (vmInstanceIdValue) != (-1);
                // These extra bits only record which branch was taken in the local copy; the view
                // updates below test only bits 0 to 4.
                if((dirtyFlags & 0x18L) != 0) {
                    if(vmInstanceIdIsMinusOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(vmInstanceIdIsNotMinusOne) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm::baiduMapCallBack
                    vmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack = ((vm != null) ? ((mVmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack == null) ? (mVmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack = new cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControlBindingImpl.BaiduMapCallBackImpl()) : mVmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack).setValue(vm) : null);
                    // read ViewDataBinding.safeUnbox(vm.instanceId) == -1 ? View.GONE : View.VISIBLE
                    vmInstanceIdMinusOneViewGone = ((vmInstanceIdIsMinusOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewDataBinding.safeUnbox(vm.instanceId) != -1 ? View.GONE : View.VISIBLE
                    vmInstanceIdNotMinusOneViewGone = ((vmInstanceIdIsNotMinusOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Runs when theType changed (0x1), the vm changed (0x8) or a full rebind was forced
            // (0x10); a null field or null value leaves typeText set to null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.theType
                        vmTheType = vm.getTheType();
                    }
                    // Slot 0 makes later changes to this theType field arrive at onFieldChange
                    // case 0; passing null drops the listener on whatever field was registered
                    // before.
                    updateRegistration(0, vmTheType);


                    if (vmTheType != null) {
                        // read vm.theType.get()
                        vmTheTypeGet = vmTheType.get();
                    }
                    if (vmTheTypeGet != null) {
                        // read vm.theType.get().name
                        vmTheTypeName = vmTheTypeGet.getName();
                    }
            }

            // If statistics or its value is null, the total stays 0 and the four count strings
            // stay null, which clears those TextViews.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.statistics
                        vmStatistics = vm.getStatistics();
                    }
                    // Slot 2 ties this statistics field to onFieldChange case 2.
                    updateRegistration(2, vmStatistics);


                    if (vmStatistics != null) {
                        // read vm.statistics.get()
                        vmStatisticsGet = vmStatistics.get();
                    }
                    if (vmStatisticsGet != null) {
                        vmStatisticsTotal = vmStatisticsGet.getTotal();
                        vmStatisticsFault = vmStatisticsGet.getFault();
                        vmStatisticsEnd = vmStatisticsGet.getEnd();
                        vmStatisticsExcept = vmStatisticsGet.getExcept();
                        vmStatisticsTransporting = vmStatisticsGet.getTransporting();
                    }
                    // Puts the integer total between two fixed characters. For example, a total of
                    // 5 gives the first character, then "5", then the second character; with no
                    // statistics the text shows 0.
                    vmStatisticsTotalString = "\u5171" + vmStatisticsTotal + "\u8d9f";
            }

            // vm.data is read and observed here, but its value is used only by the map setup
            // below.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }
                    // Slot 1 ties this data field to onFieldChange case 1.
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.data.get()
                        vmDataGet = vmData.get();
                    }
            }
        }
        // Listeners are attached only on a full rebind, because the listener objects never change
        // and look up mVm themselves when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backFT.setOnClickListener(mCallback26);
            this.mboundView10.setOnClickListener(mCallback19);
            this.mboundView12.setOnClickListener(mCallback20);
            this.mboundView14.setOnClickListener(mCallback21);
            this.mboundView17.setOnClickListener(mCallback22);
            this.mboundView19.setOnClickListener(mCallback23);
            this.mboundView21.setOnClickListener(mCallback24);
            this.mboundView23.setOnClickListener(mCallback25);
            this.mboundView3.setOnClickListener(mCallback16);
            this.mboundView8.setOnClickListener(mCallback18);
            this.typeRoot.setOnClickListener(mCallback17);
        }
        // Each of the four counts appears in two views: transporting in 11 and 20, except in 13
        // and 22, fault in 15 and 24, and end in 18 and 9.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmStatisticsTransporting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmStatisticsExcept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmStatisticsFault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, vmStatisticsEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmStatisticsTotalString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, vmStatisticsTransporting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, vmStatisticsExcept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, vmStatisticsFault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmStatisticsEnd);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Views 16 and 4 show only when instanceId is -1, and views 3 and 7 show otherwise.
            // For example, an instanceId of -1 sets 16 and 4 to VISIBLE and 3 and 7 to GONE. The
            // map callback is installed before initGlobalControlMap receives the activity, and
            // both run again on every vm change.
            this.mboundView16.setVisibility(vmInstanceIdNotMinusOneViewGone);
            this.mboundView3.setVisibility(vmInstanceIdMinusOneViewGone);
            this.mboundView4.setVisibility(vmInstanceIdNotMinusOneViewGone);
            this.mboundView7.setVisibility(vmInstanceIdMinusOneViewGone);
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmBaiduMapCallBackMvvmBaiduMap2BaiduMapCallBack);
            cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel.initGlobalControlMap(this.mvvmBdMap, vmActivity);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on a data change or a vm change; if vm, its data field or its value is null,
            // null is passed to the map.
            cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel.setGlobalControlData(this.mvvmBdMap, vmDataGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Shows the selected type's name, or clears the text when there is no type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, vmTheTypeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is the id from the constructor. 1 (mboundView3) calls onClickInfo, 2 (typeRoot)
        // calls onClickType, 3 to 6 (mboundView8, 10, 12, 14) pass indexes 10 to 13, 7 to 10
        // (mboundView17, 19, 21, 23) pass indexes 0 to 3, and 11 (backFT) calls onClickBack. Every
        // case does nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickInfo();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickType();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(10);
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(11);
                }
                break;
            }
            case 5: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(12);
                }
                break;
            }
            case 6: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(13);
                }
                break;
            }
            case 7: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(0);
                }
                break;
            }
            case 8: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(1);
                }
                break;
            }
            case 9: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(2);
                }
                break;
            }
            case 10: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIndex(3);
                }
                break;
            }
            case 11: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickBack();
                }
                break;
            }
        }
    }
    /**
     * Adapts the map widget's load callback to the view model: onMapLoaded calls baiduMapCallBack
     * on the view model given most recently to setValue.
     */
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack{
        private cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel value;
        /**
         * Returns null instead of itself when given a null view model, so executeBindings then
         * hands null to initBaiduMap.
         */
        public BaiduMapCallBackImpl setValue(cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            this.value.baiduMapCallBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.theType
        flag 1 (0x2L): vm.data
        flag 2 (0x4L): vm.statistics
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.instanceId != -1 is false
        flag 6 (0x40L): vm.instanceId != -1 is true
        flag 7 (0x80L): vm.instanceId == -1 is false
        flag 8 (0x100L): vm.instanceId == -1 is true
    flag mapping end*/
}
