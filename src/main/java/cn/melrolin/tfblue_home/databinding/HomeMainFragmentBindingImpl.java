/*
 * Binds a HomeMainViewModel to the home screen layout. Ten observable fields of the view model
 * drive the toolbar, the refresh layout and the AQI, week-work, exposure-station, banner,
 * menu-count and root views. setVm and each observable change set a bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, re-reads only the view model values
 * whose bits are set, re-registers listeners on the observables it read, and pushes the results
 * into the views. Two click listeners route back through _internalCallbackOnClick to whichever
 * view model is current at click time.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_home.BR;

import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand;

/**
 * Dirty bits 0x1 to 0x200 follow local field ids 0 to 9 (the ten observables), 0x400 marks a new
 * vm and 0x800 a full invalidation. Every update mask in executeBindings combines a field's own
 * bit with 0xc00, so a new or invalidated vm refreshes everything.
 */
public class HomeMainFragmentBindingImpl extends HomeMainFragmentBinding implements cn.melrolin.tfblue_home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located by id alone: every entry in the bindings array
        // is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome mboundView1;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.home.HomeWeekWork mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.home.HomeExposureStation mboundView6;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.home.HomeBanner mboundView7;
    @NonNull
    private final cn.melrolin.tfblue_home.ui.home.HomeRootView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (source id 1) and mCallback2 (source id 2) are built once in the constructor and
     * handed to views during binding; _internalCallbackOnClick switches on those ids.
     */
    private final android.view.View.OnClickListener mCallback1;

    public HomeMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 views, with index 0 being the root FrameLayout; the
        // private constructor below casts them by index, so the order is fixed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observables this binding can watch, matching localFieldId 0 to 9
        // in onFieldChange. Views 3, 4 and 0 go to the base class as aqiView, numTextView and
        // root, and the rest are kept here.
        super(bindingComponent, root, 10
            , (com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView) bindings[3]
            , (com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.aqiView.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.home.HomeWeekWork) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.home.HomeExposureStation) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.base.mvvm.widget.home.HomeBanner) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (cn.melrolin.tfblue_home.ui.home.HomeRootView) bindings[8];
        this.mboundView8.setTag(null);
        this.numTextView.setTag(null);
        this.root.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_home.generated.callback.OnClickListener(this, 1);
        // Must come after all fields are set: it replaces the all-ones initial flags with 0x800
        // and schedules the first executeBindings, which reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough because every update mask in executeBindings contains it,
                // and the toolbar's click listener is bound only under it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setVm, an observable change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and changes nothing, while
        // a value of the wrong type for vm fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_home.ui.home.HomeMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_home.ui.home.HomeMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x400 is in every update mask, so the next pass re-reads all ten observables
            // from the new view model and moves the listener registrations onto them.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so each case
        // must keep the same number-to-observable pairing; an unknown id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOShowHomeBanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOShowUser((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmOShowOrc((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmData((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData>) object, fieldId);
            case 4 :
                return onChangeVmOWeekWork((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData.CheckStatus>) object, fieldId);
            case 5 :
                return onChangeVmOShowHomeMenuList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmOWeather((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.Weather>) object, fieldId);
            case 7 :
                return onChangeVmOShowAqi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmOShowEP((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmOCarNum((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOShowHomeBanner(androidx.databinding.ObservableBoolean VmOShowHomeBanner, int fieldId) {
        // Only a notification whose fieldId equals BR._all marks the field dirty; returning true
        // tells the base class to schedule a rebind, while any other fieldId is ignored. The
        // handlers below repeat this with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowUser(androidx.databinding.ObservableBoolean VmOShowUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowOrc(androidx.databinding.ObservableBoolean VmOShowOrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOWeekWork(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData.CheckStatus> VmOWeekWork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowHomeMenuList(androidx.databinding.ObservableBoolean VmOShowHomeMenuList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOWeather(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.Weather> VmOWeather, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowAqi(androidx.databinding.ObservableBoolean VmOShowAqi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOShowEP(androidx.databinding.ObservableBoolean VmOShowEP, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is checked together with 0x8 in the 0xe08 mask, because the AQI view binding needs
     * both the car number and the home data.
     */
    private boolean onChangeVmOCarNum(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum> VmOCarNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a null vm or null observable: booleans false, objects null.
        // Each int visibility default is never applied on its own, because the same mask guards
        // both computing and applying it.
        int aqiViewVmOShowAqiViewGONEVmShowAqiViewVISIBLE = 0;
        cn.melrolin.tfblue_home.ui.home.HomeMainViewModel vm = mVm;
        int bannerVmOShowHomeBannerViewGONEVmShowHomeBannerViewVISIBLE = 0;
        com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum vmOCarNumGet = null;
        boolean vmOShowUserGet = false;
        boolean vmOShowHomeBannerGet = false;
        int epVmOShowEPViewGONEVmShowEPViewVISIBLE = 0;
        com.sellatra.commonlib.base.mvvm.bean.ToolbarData.Weather vmOWeatherGet = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData> vmData = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.HomeData.CheckStatus> vmOWeekWork = null;
        boolean vmOShowHomeMenuListGet = false;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.Weather> vmOWeather = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.CarNum> vmOCarNum = null;
        java.util.List<com.sellatra.commonlib.base.mvvm.bean.HomeData.MenusBean> vmDataGetMenu = null;
        java.util.List<java.lang.String> vmDataGetExport = null;
        com.sellatra.commonlib.base.mvvm.bean.HomeData vmDataGet = null;
        boolean vmOShowAqiGetValue = false;
        boolean vmOShowEPGetValue = false;
        com.sellatra.commonlib.base.mvvm.bean.HomeData.CheckStatus vmOWeekWorkGet = null;
        java.lang.Boolean vmOWeekWorkGetShow = null;
        boolean vmOWeekWorkGetShowVmShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE = false;
        androidx.databinding.ObservableBoolean vmOShowHomeBanner = null;
        androidx.databinding.ObservableBoolean vmOShowUser = null;
        int menuViewVmOShowHomeMenuListViewGONEVmShowHomeMenuListViewVISIBLE = 0;
        ReplyCommand vmOnRefreshCommand = null;
        boolean flag = false;
        androidx.databinding.ObservableBoolean vmOShowOrc = null;
        androidx.databinding.ObservableBoolean vmOShowAqi = null;
        int weekWorkViewVmOShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean vmOShowEP = null;
        androidx.databinding.ObservableBoolean vmOShowHomeMenuList = null;

        // 0xfff covers the twelve low bits: one per observable plus the vm and invalidate bits.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is bit 0 (the banner observable) plus 0x400 and 0x800. For example,
            // oShowHomeBanner set to false raises 0x1, this block reads false, and mboundView7
            // becomes GONE while no other observable is read.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.oShowHomeBanner
                        vmOShowHomeBanner = vm.getOShowHomeBanner();
                    }
                    // Moves the listener with local id 0 onto whatever observable was just read,
                    // null included when vm is null, so later changes to it arrive in
                    // onFieldChange case 0.
                    updateRegistration(0, vmOShowHomeBanner);


                    if (vmOShowHomeBanner != null) {
                        // read vm.oShowHomeBanner.get()
                        vmOShowHomeBannerGet = vmOShowHomeBanner.get();
                    }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(vmOShowHomeBannerGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vm.oShowHomeBanner.get() ? View.VISIBLE : View.GONE
                    bannerVmOShowHomeBannerViewGONEVmShowHomeBannerViewVISIBLE = ((vmOShowHomeBannerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // onRefreshCommand is read without a registration, so it only refreshes when the vm is
            // replaced or everything is invalidated (0xc00).
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (vm != null) {
                        // read vm.onRefreshCommand
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.oShowUser
                        vmOShowUser = vm.getOShowUser();
                    }
                    updateRegistration(1, vmOShowUser);


                    if (vmOShowUser != null) {
                        // read vm.oShowUser.get()
                        vmOShowUserGet = vmOShowUser.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vm != null) {
                        // read vm.oShowOrc
                        vmOShowOrc = vm.getOShowOrc();
                    }
                    updateRegistration(2, vmOShowOrc);


                    // The value lands in flag, which is later passed to ToolbarHome.showOrc.
                    if (vmOShowOrc != null) {
                        // read vm.oShowOrc.get()
                        flag = vmOShowOrc.get();
                    }
            }
            // 0xe08 joins data (0x8) and oCarNum (0x200): whichever of the two changes, both are
            // re-read, because the AQI view takes both.
            if ((dirtyFlags & 0xe08L) != 0) {


                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                    // read vm.oCarNum
                    vmOCarNum = vm.getOCarNum();
                }

                updateRegistration(3, vmData);
                updateRegistration(9, vmOCarNum);


                if (vmData != null) {
                    // read vm.data.get()
                    vmDataGet = vmData.get();
                }
                if (vmOCarNum != null) {
                    // read vm.oCarNum.get()
                    vmOCarNumGet = vmOCarNum.get();
                }


                // The menu and export lists are extracted only when data itself, the vm or
                // everything changed. For example, an oCarNum change raises 0x200, so 0xe08
                // matches but 0xc08 does not: the lists stay null here and are not applied either.
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (vmDataGet != null) {
                            // read vm.data.get().getMenu()
                            vmDataGetMenu = vmDataGet.getMenu();
                            // read vm.data.get().getExport()
                            vmDataGetExport = vmDataGet.getExport();
                        }
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (vm != null) {
                        // read vm.oWeekWork
                        vmOWeekWork = vm.getOWeekWork();
                    }
                    updateRegistration(4, vmOWeekWork);


                    if (vmOWeekWork != null) {
                        // read vm.oWeekWork.get()
                        vmOWeekWorkGet = vmOWeekWork.get();
                    }


                    // getShow returns a Boolean, and safeUnbox turns null into false, so a null
                    // CheckStatus or a null show flag both make mboundView5 GONE.
                    if (vmOWeekWorkGet != null) {
                        // read vm.oWeekWork.get().getShow()
                        vmOWeekWorkGetShow = vmOWeekWorkGet.getShow();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.oWeekWork.get().getShow())
                    vmOWeekWorkGetShowVmShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(vmOWeekWorkGetShow);
                if((dirtyFlags & 0xc10L) != 0) {
                    if(vmOWeekWorkGetShowVmShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.oWeekWork.get().getShow()) ? View.VISIBLE : View.GONE
                    weekWorkViewVmOShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE = ((vmOWeekWorkGetShowVmShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (vm != null) {
                        // read vm.oShowHomeMenuList
                        vmOShowHomeMenuList = vm.getOShowHomeMenuList();
                    }
                    updateRegistration(5, vmOShowHomeMenuList);


                    if (vmOShowHomeMenuList != null) {
                        // read vm.oShowHomeMenuList.get()
                        vmOShowHomeMenuListGet = vmOShowHomeMenuList.get();
                    }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(vmOShowHomeMenuListGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read vm.oShowHomeMenuList.get() ? View.VISIBLE : View.GONE
                    menuViewVmOShowHomeMenuListViewGONEVmShowHomeMenuListViewVISIBLE = ((vmOShowHomeMenuListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vm != null) {
                        // read vm.oWeather
                        vmOWeather = vm.getOWeather();
                    }
                    updateRegistration(6, vmOWeather);


                    if (vmOWeather != null) {
                        // read vm.oWeather.get()
                        vmOWeatherGet = vmOWeather.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vm != null) {
                        // read vm.oShowAqi
                        vmOShowAqi = vm.getOShowAqi();
                    }
                    updateRegistration(7, vmOShowAqi);


                    if (vmOShowAqi != null) {
                        // read vm.oShowAqi.get()
                        vmOShowAqiGetValue = vmOShowAqi.get();
                    }
                if((dirtyFlags & 0xc80L) != 0) {
                    if(vmOShowAqiGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read vm.oShowAqi.get() ? View.VISIBLE : View.GONE
                    aqiViewVmOShowAqiViewGONEVmShowAqiViewVISIBLE = ((vmOShowAqiGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd00 is bit 8 (oShowEP) with the vm and invalidate bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vm != null) {
                        // read vm.oShowEP
                        vmOShowEP = vm.getOShowEP();
                    }
                    updateRegistration(8, vmOShowEP);


                    if (vmOShowEP != null) {
                        // read vm.oShowEP.get()
                        vmOShowEPGetValue = vmOShowEP.get();
                    }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(vmOShowEPGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read vm.oShowEP.get() ? View.VISIBLE : View.GONE
                    epVmOShowEPViewGONEVmShowEPViewVISIBLE = ((vmOShowEPGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Each view update runs under the same mask used to compute its value, so views whose
        // inputs did not change are not touched.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.aqiView.setVisibility(aqiViewVmOShowAqiViewGONEVmShowAqiViewVISIBLE);
        }
        // mCallback2 is passed in so a click inside the AQI view reaches vm.onAqiRightClick.
        if ((dirtyFlags & 0xe08L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView.aqiView(this.aqiView, vmDataGet, vmOCarNumGet, mCallback2);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome.carNum(this.mboundView1, vmOCarNumGet);
        }
        // mCallback1 is final and independent of vm, so it is set only on a full invalidation
        // pass; clicks still reach the current vm through _internalCallbackOnClick.
        if ((dirtyFlags & 0x800L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome.setOnCarRootClickListener(this.mboundView1, mCallback1);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome.showOrc(this.mboundView1, flag);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome.showUser(this.mboundView1, vmOShowUserGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.ToolbarHome.weather(this.mboundView1, vmOWeatherGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, vmOnRefreshCommand);
        }
        // Both visibility and data for mboundView5 come from oWeekWork; with a null CheckStatus
        // the view is GONE and receives null.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView5.setVisibility(weekWorkViewVmOShowWeekWorkViewGONEVmShowWeekWorkViewVISIBLE);
            com.sellatra.commonlib.base.mvvm.widget.home.HomeWeekWork.data(this.mboundView5, vmOWeekWorkGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.mboundView6.setVisibility(epVmOShowEPViewGONEVmShowEPViewVISIBLE);
        }
        // Three views share vm.data: mboundView6 gets the export list, mboundView8 the whole
        // HomeData and numTextView the menu list. A null data value hands null to all three, while
        // mboundView6's visibility comes separately from oShowEP.
        if ((dirtyFlags & 0xc08L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.home.HomeExposureStation.data(this.mboundView6, vmDataGetExport);
            cn.melrolin.tfblue_home.ui.home.HomeRootView.homeData(this.mboundView8, vmDataGet);
            com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextView.data(this.numTextView, vmDataGetMenu);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.mboundView7.setVisibility(bannerVmOShowHomeBannerViewGONEVmShowHomeBannerViewVISIBLE);
        }
        // numTextView's visibility comes from oShowHomeMenuList, while its content comes from data
        // above.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.numTextView.setVisibility(menuViewVmOShowHomeMenuListViewGONEVmShowHomeMenuListViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_home.ui.home.HomeMainViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onAqiRightClick();
                }
                break;
            }
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_home.ui.home.HomeMainViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onCarRootClick();
                }
                break;
            }
        }
    }
}
