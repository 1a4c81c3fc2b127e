/*
 * Binds a home page layout to a HomeMain2ViewModel. The view model and four of its observables
 * (the user flag, the AQI flag, the car number and the home data) each own one bit of mDirtyFlags.
 * onFieldChange sets the bit of the observable that changed, and executeBindings re-reads only the
 * values whose bit, or the view-model bit, is set before pushing them to the views. Three click
 * callbacks built in the constructor send taps back through _internalCallbackOnClick to whichever
 * view model is current at tap time. Observables are registered again on each bind, so swapping
 * the view model moves the listeners to the new one.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_home.BR;

/**
 * Binds the second home page: a search bar that opens the car number search, a user button shown by
 * oShowUser, the AQI card with the car number picker, and the card list built from the home data.
 * Pull to refresh reloads through the view model.
 */
public class HomeMainFragment2BindingImpl extends HomeMainFragment2Binding implements cn.melrolin.tfblue_home.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView4;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView mboundView5;
    @NonNull
    private final cn.melrolin.tfblue_home.ui.home.HomeMain2RootView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeMainFragment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: 0, 2 and 3 go to the base class as root, tvSearch and
        // userBtn, while 1 and 4 to 6 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeMainFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, which matches local ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (cn.melrolin.tfblue_home.ui.home.HomeMain2RootView) bindings[6];
        this.mboundView6.setTag(null);
        this.root.setTag(null);
        this.tvSearch.setTag(null);
        this.userBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 has no source and is set only here. It is the one bit that makes
                // executeBindings attach the two click listeners. Every read mask also includes
                // it, so a full refresh reads every value.
                mDirtyFlags = 0x20L;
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
            setVm((cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every read mask (0x31, 0x32, 0x34, 0x38, 0x30), so a new view
            // model causes all four observables to be re-read and re-registered against it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each case casts to
        // the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOShowUser((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOShowAqi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmOCarNum((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum>) object, fieldId);
            case 3 :
                return onChangeVmData((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOShowUser(androidx.databinding.ObservableBoolean VmOShowUser, int fieldId) {
        // Only a whole-object change marks the bit; ObservableBoolean and ObservableField report
        // set() with BR._all. Returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowAqi(androidx.databinding.ObservableBoolean VmOShowAqi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds only the 0x32 mask, so a change here redraws just the AQI
                    // view's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCarNum(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum> VmOCarNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds only the 0x3c mask, so a car number change re-runs aqiView but
                    // not the card list.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds both 0x38 (the card list) and 0x3c (the AQI card), so one home
                    // data change redraws both.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an observable that fires
            // mid-bind sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmOShowUser = null;
        boolean vmOShowUserGet = false;
        androidx.databinding.ObservableBoolean vmOShowAqi = null;
        boolean vmOShowAqiGet = false;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum> vmOCarNum = null;
        com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum vmOCarNumGet = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData> vmData = null;
        com.sellatra.commonlib.base.mvvm.bean.HomeData vmDataGet = null;
        int vmOShowUserViewVISIBLEViewGONE = 0;
        int vmOShowAqiViewVISIBLEViewGONE = 0;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;

        // Mask 0x3f covers all six bits. Each inner mask pairs one observable bit with 0x10 and
        // 0x20. For example, if only 0x4 is set, only the car number is read again; the other
        // locals keep their defaults, and their views are skipped below.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.getOShowUser()
                        vmOShowUser = vm.getOShowUser();
                    }
                    // Registration runs even when vmOShowUser is null, which drops the listener on
                    // the previous view model's observable in slot 0, so an old view model stops
                    // causing rebinds.
                    updateRegistration(0, vmOShowUser);


                    if (vmOShowUser != null) {
                        // read vm.getOShowUser().get()
                        vmOShowUserGet = vmOShowUser.get();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.getOShowAqi()
                        vmOShowAqi = vm.getOShowAqi();
                    }
                    updateRegistration(1, vmOShowAqi);


                    if (vmOShowAqi != null) {
                        // read vm.getOShowAqi().get()
                        vmOShowAqiGet = vmOShowAqi.get();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.getOCarNum()
                        vmOCarNum = vm.getOCarNum();
                    }
                    updateRegistration(2, vmOCarNum);


                    if (vmOCarNum != null) {
                        // read vm.getOCarNum().get()
                        vmOCarNumGet = vmOCarNum.get();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    updateRegistration(3, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            // A null view model or a null observable leaves the flag false, so the view ends up
            // GONE.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read vm.oShowUser.get() ? View.VISIBLE : View.GONE
                    vmOShowUserViewVISIBLEViewGONE = ((vmOShowUserGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read vm.oShowAqi.get() ? View.VISIBLE : View.GONE
                    vmOShowAqiViewVISIBLEViewGONE = ((vmOShowAqiGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The refresh command is read through a plain getter and is not observed, so it is
            // fetched again only when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.onRefreshCommand
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.userBtn.setVisibility(vmOShowUserViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView4, vmOnRefreshCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(vmOShowAqiViewVISIBLEViewGONE);
        }
        // aqiView receives both the home data and the car number, so it runs when either one
        // changes, when the view model changes, or on a full refresh. A null in either value is
        // passed on as null.
        if ((dirtyFlags & 0x3cL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView.aqiView(this.mboundView5, vmDataGet, vmOCarNumGet, mCallback3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            cn.melrolin.tfblue_home.ui.home.HomeMain2RootView.homeData(this.mboundView6, vmDataGet);
        }
        // The callbacks are fixed objects that read mVm only when tapped, so attaching them once
        // is enough even after later setVm calls.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.tvSearch.setOnClickListener(mCallback1);
            this.userBtn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // A tap that comes before setVm, or after the view model is set to null, does
                // nothing.
                if (vmJavaLangObjectNull) {


                    vm.onSearchClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onUserClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_home.ui.home.HomeMain2ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // This runs only when the listener passed to HomeAQIView.aqiView in
                    // executeBindings is invoked.
                    vm.onAqiRightClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOShowUser()
        flag 1 (0x2L): vm.getOShowAqi()
        flag 2 (0x4L): vm.getOCarNum()
        flag 3 (0x8L): vm.getData()
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
