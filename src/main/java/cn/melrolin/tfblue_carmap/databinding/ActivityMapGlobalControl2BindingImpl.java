/*
 * Keeps the global control screen in step with a GlobalControlViewModel2. Five observables
 * (keyword, time, two tab flags and the data) plus the view model itself feed text, selected
 * states and the map widget. setVm and observable changes only set bits in mDirtyFlags;
 * executeBindings takes and clears them under the object lock and rereads and rewrites only what
 * those bits cover, with bit 6 meaning a full refresh. Six click listeners, attached on a full
 * refresh, report ids 1 to 6 to _internalCallbackOnClick, which forwards to the view model set at
 * click time.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

/**
 * The global control map: search, date and today's list, the two plan tabs, the totals, and the map
 * drawn from vm.data once it has loaded.
 */
public class ActivityMapGlobalControl2BindingImpl extends ActivityMapGlobalControl2Binding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // backIconFT is the one view mapped by id, to slot 12; it is also the one view whose
        // binding tag the constructor does not clear, while every other entry is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.melrolin.tfblue_carmap.R.id.backIconFT, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows the three totals built from vm.data; its text is set to null while data is null.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the keyword; a tap calls onClickSearch.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows theTime; a tap calls onClickTime.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Has no text binding; a tap calls onClickTodayList.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Selected when tabIndex is true or null; a tap calls onClickTab(0).
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Selected when tabIndex2 is true or null; a tap calls onClickTab(1).
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Ids 1 to 6 belong to the keyword text, the time text, mboundView6, the two tabs and backFT
     * in that order. The callbacks are built once and attached only on a full refresh, and each
     * reads mVm at click time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private ActivityMapGlobalControl2BindingImpl.BaiduMapCallBackImpl mVmBaiduMapCallBack;

    /**
     * mapBindings fills an array of 13 views, indices 0 to 12, by tag and by the id map above, for
     * the private constructor.
     */
    public ActivityMapGlobalControl2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMapGlobalControl2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, ids 0 to 4 in executeBindings; backFT, backIconFT
        // and mvvmBdMap become the base class's public fields.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[1]
            );
        this.backFT.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mvvmBdMap.setTag(null);
        // Records this binding on the root view so a later lookup on that view finds it instead of
        // binding again.
        setRootTag(root);
        // listeners
        mCallback6 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 6);
        mCallback5 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 5);
        mCallback4 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 4);
        mCallback3 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 6 set; since every read mask contains it, the first pass reads
        // everything, sets up the map and attaches the six listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole flag word with the full-refresh bit and queues a pass; repeated calls
     * before it runs share one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings; read under the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is handled; any other id is ignored and returns false, and a vm of the wrong type
     * fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 5, which every read mask contains, so the next pass rereads all five observables
     * from this view model, moves their listeners to it, and reruns the map setup with its
     * activity and callback. With null, every slot is unregistered and the map receives null data,
     * callback and activity.
     */
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 keyword, 1 theTime, 2 tabIndex, 3
     * tabIndex2, 4 data. It picks the dirty bit, and a true result makes the base class queue a
     * rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTheTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTabIndex((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTabIndex2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> VmKeyword, int fieldId) {
        // Only a whole-value notification (BR._all, as ObservableField.set sends) marks the bit;
        // the other four handlers follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTheTime(androidx.databinding.ObservableField<java.lang.String> VmTheTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTabIndex(androidx.databinding.ObservableField<java.lang.Boolean> VmTabIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTabIndex2(androidx.databinding.ObservableField<java.lang.Boolean> VmTabIndex2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads what the set bits make stale, then writes to views under the same masks, leaving the
     * rest untouched. Example: tabIndex set to false and tabIndex2 to true fire slots 2 and 3,
     * giving 0x4 | 0x8 = 0xc; the 0x64 and 0x68 blocks reread both flags, mboundView8 is
     * deselected and mboundView9 selected, and text, map and listeners are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setVm runs meanwhile.
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
        java.lang.String vmKeywordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTheTime = null;
        java.lang.String vmTheTimeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmTabIndex = null;
        java.lang.Boolean vmTabIndexGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmTabIndex2 = null;
        java.lang.Boolean vmTabIndex2Get = null;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> vmData = null;
        cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2 vmDataGet = null;
        com.sellatra.commonlib.base.BaseCommonActivity vmActivity = null;
        cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControl2BindingImpl.BaiduMapCallBackImpl vmBaiduMapCallBack = null;
        boolean vmTabIndexOn = false;
        boolean vmTabIndex2On = false;
        java.lang.String vmDataTotalText = null;

        // 0x7f is all seven bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the keyword bit, the vm bit and the full-refresh bit; each observable block
            // below pairs its own bit with those two.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.getKeyword()
                        vmKeyword = vm.getKeyword();
                    }
                    // Points slot 0 at the current field: a new field is listened to, the old one
                    // dropped, and null (no vm) leaves the slot unwatched.
                    updateRegistration(0, vmKeyword);


                    if (vmKeyword != null) {
                        // read vm.getKeyword().get()
                        vmKeywordGet = vmKeyword.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.getTheTime()
                        vmTheTime = vm.getTheTime();
                    }
                    updateRegistration(1, vmTheTime);


                    if (vmTheTime != null) {
                        // read vm.getTheTime().get()
                        vmTheTimeGet = vmTheTime.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getTabIndex()
                        vmTabIndex = vm.getTabIndex();
                    }
                    updateRegistration(2, vmTabIndex);


                    if (vmTabIndex != null) {
                        // read vm.getTabIndex().get()
                        vmTabIndexGet = vmTabIndex.get();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.getTabIndex2()
                        vmTabIndex2 = vm.getTabIndex2();
                    }
                    updateRegistration(3, vmTabIndex2);


                    if (vmTabIndex2 != null) {
                        // read vm.getTabIndex2().get()
                        vmTabIndex2Get = vmTabIndex2.get();
                    }
            }

            // 0x70 is the data bit, the vm bit and the full-refresh bit.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    updateRegistration(4, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            // The activity and the map callback depend only on the vm itself, so 0x60 (vm or full
            // refresh) is enough.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.getActivity()
                        vmActivity = vm.getActivity();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    // The callback object is created once and reused; setValue repoints it at this
                    // vm, so a callback already given to the map forwards to the new vm as well.
                    // With no vm the block is skipped and the map gets null.
                    if (vm != null) {
                        // read (((mVmBaiduMapCallBack == null) ? (mVmBaiduMapCallBack = new cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControl2BindingImpl.BaiduMapCallBackImpl()) : mVmBaiduMapCallBack).setValue(vm))
                        vmBaiduMapCallBack = (((mVmBaiduMapCallBack == null) ? (mVmBaiduMapCallBack = new cn.melrolin.tfblue_carmap.databinding.ActivityMapGlobalControl2BindingImpl.BaiduMapCallBackImpl()) : mVmBaiduMapCallBack).setValue(vm));
                    }
            }
            // A null flag counts as selected, so with no vm, or a field never set, both tabs show
            // selected; only an explicit false deselects.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read (vmTabIndexGet) == null || (vmTabIndexGet)
                    vmTabIndexOn = (vmTabIndexGet) == null || (vmTabIndexGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read (vmTabIndex2Get) == null || (vmTabIndex2Get)
                    vmTabIndex2On = (vmTabIndex2Get) == null || (vmTabIndex2Get);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // Built only when data is present; otherwise it stays null and the text view
                    // gets null. Example: totals 12, 8 and 4 give the first label, then 12, two
                    // spaces, the second label, 8, two spaces, the third label and 4.
                    if (vmDataGet != null) {
                        // read vm.data.get().totalNum, planNum, outPlanNum
                        vmDataTotalText = ("\u603b\u6570 ") + (vmDataGet.getTotalNum()) + ("  \u8ba1\u5212\u5185 ") + (vmDataGet.getPlanNum()) + ("  \u8ba1\u5212\u5916 ") + (vmDataGet.getOutPlanNum());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmKeywordGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmTheTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.mboundView8.setSelected(vmTabIndexOn);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            this.mboundView9.setSelected(vmTabIndex2On);
        }
        // The data goes both to the totals text and to the map through setGlobalControlData2,
        // which is called even when the data is null.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmDataTotalText);
            cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2.setGlobalControlData2(this.mvvmBdMap, vmDataGet);
        }
        // This block comes after the data block, so on a vm change or full refresh the map
        // receives the data before initBaiduMap and initGlobalControlMap2 run; a null vm passes a
        // null callback and a null activity.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmBaiduMapCallBack);
            cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2.initGlobalControlMap2(this.mvvmBdMap, vmActivity);
        }
        // Listeners are attached only for bit 6, which invalidateAll sets; setVm sets only bit 5
        // and does not reattach them.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
            this.backFT.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback got in the constructor, 1 to 6, matching the order the
        // listeners are attached in.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click while no vm is set does nothing; the same check guards every case.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickSearch();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickTime();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickTodayList();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The first tab passes 0 and case 5 passes 1; the selection shown still comes
                    // only from tabIndex and tabIndex2.
                    vm.onClickTab(0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickTab(1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // backFT's tap, id 6, is forwarded to onClickBack.
                    vm.onClickBack();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2.BaiduMapCallBack{
        /**
         * Set by setValue and read by onMapLoaded without a null check.
         */
        private cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 value;
        /**
         * Returns this, bound to the given view model, or null when it is null, so the map then
         * receives no callback.
         */
        public BaiduMapCallBackImpl setValue(cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            // Forwards the map's load notification to the view model's baiduMapCallBack.
            this.value.baiduMapCallBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getKeyword()
        flag 1 (0x2L): vm.getTheTime()
        flag 2 (0x4L): vm.getTabIndex()
        flag 3 (0x8L): vm.getTabIndex2()
        flag 4 (0x10L): vm.getData()
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
