/*
 * Binds a LoginAreaViewModel and a RecyclerView adapter to seven tagged views: a toolbar, a
 * refresh layout, two text views, a list and a switch. Setters and observable-field changes set
 * bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. Clicks on the toolbar, the text view at index 4 and
 * the switch arrive through three listeners that carry numeric ids, and _internalCallbackOnClick
 * turns each id into a view-model call. A view model must be set before any click has an effect.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_home.BR;

/**
 * Implementing the listener interface lets the three click listeners built in the constructor
 * route back into _internalCallbackOnClick by id.
 */
public class ActivityLoginAreaBindingImpl extends ActivityLoginAreaBinding implements cn.melrolin.tfblue_home.generated.callback.OnClickListener.Listener {

    /**
     * With both tables null, mapBindings gets no included layouts and no id-only views, so all
     * seven views are found by their binding tags.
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
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final android.widget.Switch mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivityLoginAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-slot array by tag index; the private
        // constructor casts each slot, so the layout's tag order must match those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching ids 0 and 1 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been read into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        // Links root to this binding.
        setRootTag(root);
        // listeners
        mCallback7 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 2);
        // Ids 2, 3 and 1 are the cases in _internalCallbackOnClick: 2 for the text view at index
        // 4, 3 for the switch, 1 for the toolbar action.
        mCallback8 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 3);
        mCallback6 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with just 0x10, so the first executeBindings
        // runs every block once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards other pending bits, but every mask tested in
                // executeBindings includes 0x10, so nothing is skipped.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the layout has no such variable; a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_home.ui.login.LoginAreaViewModel) variable);
        }
        else if (BR.areaAdapter == variableId) {
            setAreaAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_home.ui.login.LoginAreaViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The 0x4 bit is in the location, refresh/switch and data masks, so a new view model
            // refreshes all three groups and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings rather than running it here, so several setters
        // in a row lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setAreaAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter AreaAdapter) {
        this.mAreaAdapter = AreaAdapter;
        synchronized(this) {
            // Only the 0x18 mask tests 0x8, so a dirty value of 0x8 alone calls setAdapter and
            // skips every vm-derived block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.areaAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for oLocation and 1 for oData.
        // Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.CommonHost>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOLocation(androidx.databinding.ObservableField<java.lang.String> VmOLocation, int fieldId) {
        // Only whole-value changes (BR._all, as sent when an ObservableField is set) mark the
        // field dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.CommonHost>> VmOData, int fieldId) {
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
        // Copying and zeroing under the lock means a setter running during this pass leaves its
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model and adapter are read once into locals so the whole pass uses one
        // snapshot.
        cn.melrolin.tfblue_home.ui.login.LoginAreaViewModel vm = mVm;
        java.lang.String vmOLocationGet = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
        androidx.recyclerview.widget.RecyclerView.Adapter areaAdapter = mAreaAdapter;
        androidx.databinding.ObservableField<java.lang.String> vmOLocation = null;
        boolean kayoUtilsEvnNot = false;
        boolean kayoUtilsIsBaseEnv = false;
        androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.CommonHost>> vmOData = null;
        java.util.List<com.sellatra.commonlib.base.mvvm.bean.CommonHost> vmODataGet = null;
        boolean vmEvn = false;

        // 0x17 joins the full, vm, oData and oLocation bits, so all vm reads are skipped when only
        // the adapter changed.
        if ((dirtyFlags & 0x17L) != 0) {


                // Example: an oLocation change leaves a dirty value of 0x1. Mask 0x15 matches and
                // the field is re-read and re-registered, while 0x14 and 0x16 do not match.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (vm != null) {
                            // read vm.oLocation
                            vmOLocation = vm.getOLocation();
                        }
                        // Slot 0 routes later set calls on this field to onChangeVmOLocation; with
                        // a null vm, the null value drops any earlier registration.
                        updateRegistration(0, vmOLocation);

                        // read vm.oLocation.get()
                        vmOLocationGet = (vmOLocation != null) ? vmOLocation.get() : null;
                }
                // With a null vm, vmEvn stays false, so the refresh command is null and the switch
                // is set checked.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (vm != null) {
                            // read vm.onRefreshCommand
                            vmOnRefreshCommand = vm.getOnRefreshCommand();
                            // read vm.evn
                            vmEvn = vm.isEvn();
                        }

                        // read !vm.evn
                        kayoUtilsEvnNot = !vmEvn;
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (vm != null) {
                            // read vm.oData
                            vmOData = vm.getOData();
                        }
                        // Slot 1 routes changes to the list field to onChangeVmOData.
                        updateRegistration(1, vmOData);

                        // read vm.oData.get()
                        vmODataGet = (vmOData != null) ? vmOData.get() : null;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read com.sellatra.commonlib.util.KayoUtils.isBaseEnv()
                kayoUtilsIsBaseEnv = com.sellatra.commonlib.util.KayoUtils.isBaseEnv();

            if((dirtyFlags & 0x10L) != 0) {
                if(kayoUtilsIsBaseEnv) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x10 is set only by invalidateAll. The toolbar title and back callback, the click
        // listeners, the list spacing and the switch visibility are therefore applied once per
        // full invalidate, not on each vm change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "选择城市", null, mCallback6, null, false);
            this.mboundView4.setOnClickListener(mCallback7);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.rrvSpaceAll(this.mboundView5, 5);
            this.mboundView6.setOnClickListener(mCallback8);
            // isBaseEnv is read afresh here, so the switch visibility follows it only when
            // invalidateAll runs again.
            this.mboundView6.setVisibility(com.sellatra.commonlib.util.KayoUtils.isBaseEnv() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, vmOnRefreshCommand);
            // The switch is checked exactly when vm.isEvn() is false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, kayoUtilsEvnNot);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmOLocationGet);
        }
        // This runs before the 0x16 block, so on the first pass the adapter is set before
        // refreshList receives the data.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView5, areaAdapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // vmODataGet is null when vm or oData is null or unset, and that null is passed on as
            // is.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView5, vmODataGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_home.ui.login.LoginAreaViewModel vm = mVm;



        // mVm is read once into a local, so a concurrent setVm cannot change it between the null
        // check and the call; each click is dropped when no view model is set.
        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.locationClick();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.setEvn();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.oLocation
        flag 1 (0x2L): vm.oData
        flag 2 (0x4L): vm
        flag 3 (0x8L): areaAdapter
        flag 4 (0x10L): null
        flag 5 (0x20L): com.sellatra.commonlib.util.KayoUtils.isBaseEnv() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): com.sellatra.commonlib.util.KayoUtils.isBaseEnv() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
