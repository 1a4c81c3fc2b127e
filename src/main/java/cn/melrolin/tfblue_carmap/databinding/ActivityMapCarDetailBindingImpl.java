/*
 * Keeps the car track screen's views in step with a MapCarDetailViewModel. setVm and the four
 * watched observables (car number, start time, end time, playing) only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * rereads only the values those bits cover, and writes them to the toolbar title, the time text,
 * the start and stop buttons' visibility, the seek bar listener and the map widget. Bit 5 means a
 * full refresh and is part of every mask. Clicks return through _internalCallbackOnClick with ids
 * 1 to 3 and go to whichever view model is set at click time.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

/**
 * The car track page: the plate as title, the time range (tap to change), the map with the track,
 * and the play, stop and seek controls.
 */
public class ActivityMapCarDetailBindingImpl extends ActivityMapCarDetailBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; every entry that mapBindings fills is found
     * through its binding tag, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Gets the car number text as its title through ToolbarNormal.setToolbar whenever bit 0, 4 or
     * 5 is set.
     */
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    /**
     * Has no bound value; it carries mCallback1, so a tap calls vm.onTimeClick().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows the start and end times joined by a fixed separator.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The three callbacks report ids 3, 2 and 1 to _internalCallbackOnClick. They are built once
     * and attached only on a full refresh; since each one reads mVm when clicked, a new view model
     * needs no reattachment.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private ActivityMapCarDetailBindingImpl.BaiduMapCallBackImpl mVmBaiduMapCallBack;

    /**
     * Entry point for an inflated root: mapBindings walks the view tree and gathers its 14 tagged
     * views into an array indexed 0 to 13 for the private constructor.
     */
    public ActivityMapCarDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMapCarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding watches, matching registration ids 0 to
        // 3 in executeBindings; the base class keeps the views that have ids as public fields.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap) bindings[8]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Once mapBindings has filled the array the binding tags are no longer needed, so each
        // bound view's tag is reset to null.
        this.btnBmapStop.setTag(null);
        this.btnRoot.setTag(null);
        this.ivTrackStart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mvvmBdMap.setTag(null);
        this.progressBarHorizontal.setTag(null);
        this.tvSpeed.setTag(null);
        this.txtBmapTopSpeed.setTag(null);
        this.txtBmapTopSpeed2.setTag(null);
        this.txtBmapTopTime2.setTag(null);
        // Records this binding on the root view so a later lookup on that view finds it instead of
        // binding again.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 5 set; because every read mask includes it, the first pass reads every
        // value and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole flag word with the full-refresh bit; requestRebind queues a pass rather
     * than running one now, so repeated calls before it runs share one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings; the read takes the same lock that setters
     * and change handlers use.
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
     * Generic setter keyed by variable id. Only BR.vm is handled; any other id is ignored and
     * returns false, and a vm of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 4, which every read mask contains, so the next pass rereads all four observables
     * from this view model, moves their listeners to it, and rebinds the map callback and seek
     * listener. With null, each slot is unregistered and the map and seek bar receive null.
     */
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration (0 car number, 1 start time, 2 end time, 3 playing) and selects the dirty
     * bit; a true result makes the base class queue a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCarNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmOPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCarNum(androidx.databinding.ObservableField<java.lang.String> VmCarNum, int fieldId) {
        // Only a whole-value notification (BR._all, which ObservableField.set sends) marks the
        // bit; notifications for a single property id leave the flags alone. The other three
        // handlers follow the same rule for their bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOStartTime(androidx.databinding.ObservableField<java.lang.String> VmOStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOEndTime(androidx.databinding.ObservableField<java.lang.String> VmOEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOPlaying(androidx.databinding.ObservableBoolean VmOPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the queued pass. The first half reads only what the set bits make stale, and the
     * second half writes to views under the same masks, so unchanged values are neither reread nor
     * rewritten. Example: oPlaying set to true fires slot 3 and gives flags 0x8; the 0x38 blocks
     * read true, ivTrackStart becomes GONE and btnBmapStop VISIBLE, and the toolbar, time text,
     * map and listeners are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setVm runs meanwhile.
        cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCarNum = null;
        java.lang.String vmCarNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOStartTime = null;
        java.lang.String vmOStartTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOEndTime = null;
        java.lang.String vmOEndTimeGet = null;
        androidx.databinding.ObservableBoolean vmOPlaying = null;
        boolean vmOPlayingGet = false;
        java.lang.String vmTimeText = null;
        java.lang.String vmCarNumText = null;
        int vmOPlayingViewGONEViewVISIBLE = 0;
        int vmOPlayingViewVISIBLEViewGONE = 0;
        android.widget.SeekBar.OnSeekBarChangeListener vmOnSeekBarChangeListener = null;
        cn.melrolin.tfblue_carmap.databinding.ActivityMapCarDetailBindingImpl.BaiduMapCallBackImpl vmBaiduMapCallBack = null;

        // 0x3f is all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the car number bit, the vm bit and the full-refresh bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.getCarNum()
                        vmCarNum = vm.getCarNum();
                    }
                    // Points slot 0 at the current field: the new field is listened to, the old
                    // one is dropped, and null (no vm) leaves the slot unwatched.
                    updateRegistration(0, vmCarNum);


                    if (vmCarNum != null) {
                        // read vm.getCarNum().get()
                        vmCarNumGet = vmCarNum.get();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.getOStartTime()
                        vmOStartTime = vm.getOStartTime();
                    }
                    updateRegistration(1, vmOStartTime);


                    if (vmOStartTime != null) {
                        // read vm.getOStartTime().get()
                        vmOStartTimeGet = vmOStartTime.get();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.getOEndTime()
                        vmOEndTime = vm.getOEndTime();
                    }
                    updateRegistration(2, vmOEndTime);


                    if (vmOEndTime != null) {
                        // read vm.getOEndTime().get()
                        vmOEndTimeGet = vmOEndTime.get();
                    }
            }

            // 0x38 is the playing bit, the vm bit and the full-refresh bit.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.getOPlaying()
                        vmOPlaying = vm.getOPlaying();
                    }
                    updateRegistration(3, vmOPlaying);


                    if (vmOPlaying != null) {
                        // read vm.getOPlaying().get()
                        vmOPlayingGet = vmOPlaying.get();
                    }
            }
            // The time text depends on both times, so its mask joins bits 1 and 2 with bits 4 and
            // 5; each time passes through SysUtil.getData with an empty-string second argument
            // before the join.
            if ((dirtyFlags & 0x36L) != 0) {

                    // read (com.sellatra.commonlib.util.SysUtil.getData(vmOStartTimeGet, "")) + (" \u81f3 ") + (com.sellatra.commonlib.util.SysUtil.getData(vmOEndTimeGet, ""))
                    vmTimeText = (com.sellatra.commonlib.util.SysUtil.getData(vmOStartTimeGet, "")) + (" \u81f3 ") + (com.sellatra.commonlib.util.SysUtil.getData(vmOEndTimeGet, ""));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read com.sellatra.commonlib.util.SysUtil.getData(vmCarNumGet, "")
                    vmCarNumText = com.sellatra.commonlib.util.SysUtil.getData(vmCarNumGet, "");
            }
            // The two visibilities are opposites, so exactly one of the start and stop buttons
            // shows; with no vm the value stays false and the start button shows.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read vmOPlayingGet ? GONE : VISIBLE
                    vmOPlayingViewGONEViewVISIBLE = ((vmOPlayingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read vmOPlayingGet ? VISIBLE : GONE
                    vmOPlayingViewVISIBLEViewGONE = ((vmOPlayingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The seek listener and the map callback depend only on the vm itself, so 0x30 (vm or
            // full refresh) is enough.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.getOnSeekBarChangeListener()
                        vmOnSeekBarChangeListener = vm.getOnSeekBarChangeListener();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    // The callback object is created once and reused; setValue repoints it at this
                    // vm, so a callback already handed to the map forwards to the new vm too. With
                    // no vm this block is skipped and the map gets null.
                    if (vm != null) {
                        // read (((mVmBaiduMapCallBack == null) ? (mVmBaiduMapCallBack = new cn.melrolin.tfblue_carmap.databinding.ActivityMapCarDetailBindingImpl.BaiduMapCallBackImpl()) : mVmBaiduMapCallBack).setValue(vm))
                        vmBaiduMapCallBack = (((mVmBaiduMapCallBack == null) ? (mVmBaiduMapCallBack = new cn.melrolin.tfblue_carmap.databinding.ActivityMapCarDetailBindingImpl.BaiduMapCallBackImpl()) : mVmBaiduMapCallBack).setValue(vm));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, vmCarNumText, null, null, null, false);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmTimeText);
        }
        // Both buttons are set in the same step so they switch together.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.ivTrackStart.setVisibility(vmOPlayingViewGONEViewVISIBLE);
            this.btnBmapStop.setVisibility(vmOPlayingViewVISIBLEViewGONE);
        }
        // Runs on a vm change or full refresh; with a null vm, both the map callback and the seek
        // listener passed here are null.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.initBaiduMap(this.mvvmBdMap, vmBaiduMapCallBack);
            cn.melrolin.tfblue_carmap.binding.SeekBarBinding.setOnSeekBarChangeListener(this.progressBarHorizontal, vmOnSeekBarChangeListener);
        }
        // Listeners are attached only for bit 5, which invalidateAll sets; setVm sets only bit 4
        // and does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback1);
            this.ivTrackStart.setOnClickListener(mCallback2);
            this.btnBmapStop.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback got in the constructor: 1 mboundView2, 2 ivTrackStart,
        // 3 btnBmapStop.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click while no vm is set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onTimeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The start button passes true; case 3, for the stop button, passes false.
                    vm.playOrStop(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.playOrStop(false);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class BaiduMapCallBackImpl implements com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.BaiduMapCallBack{
        /**
         * Set by setValue and read by onMapLoaded without a null check.
         */
        private cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel value;
        /**
         * Returns this, bound to the given view model, or null when the view model is null, so the
         * map receives no callback in that case.
         */
        public BaiduMapCallBackImpl setValue(cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel value) {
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
        flag 0 (0x1L): vm.getCarNum()
        flag 1 (0x2L): vm.getOStartTime()
        flag 2 (0x4L): vm.getOEndTime()
        flag 3 (0x8L): vm.getOPlaying()
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
