/*
 * Binds a MapCarListViewModel to the car list map screen: the selected title name, a car count
 * with its visibility, the car list and callback for the map widget, and three click targets.
 * Every input is tracked as a bit in mDirtyFlags. setVm, invalidateAll and change notifications
 * from the observable fields vm.selectTitle and vm.data set bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. Clicks on three views go through listener objects tagged 1 to 3 and are routed
 * by _internalCallbackOnClick to the view model.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;
import cn.melrolin.tfblue_carmap.R;

public class ActivityMapCarListBindingImpl extends ActivityMapCarListBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression; the toolbar is mapped to slot 7 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carMapToolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap mboundView6;
    // variables
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public ActivityMapCarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 8 views into an array indexed by their
        // binding slot, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMapCarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields: slot 0 for vm.selectTitle and slot 1 for
        // vm.data, matching the updateRegistration ids below.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing each view's tag removes the marker used to locate it during mapBindings.
        this.llTitleRoot.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view back to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback15 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        mCallback13 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        mCallback14 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        // Sets the initial flag so the first executeBindings runs every branch, including
        // attaching the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask tested in executeBindings (0xd, 0xc, 0xe and 0xf all
                // include 8), so this single bit forces a full refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting; this layout has no child bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xc and 0xe, so a new view model re-reads the title, map
            // callback and car list; it is not in 0x8, so listeners are not re-attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true marks the binding
        // dirty and triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectTitle((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectTitle(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> VmSelectTitle, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id is treated as a change of the
        // whole value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField VmData, int fieldId) {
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
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setVm runs meanwhile.
        cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel vm = mVm;
        java.lang.String vmSelectTitleGetName = null;
        com.sellatra.commonlib.bean.common.IdName vmSelectTitleGet = null;
        int carListSizeInt0Int60 = 0;
        boolean carListIsEmpty = false;
        int carListSizeInt0Int50 = 0;
        boolean carListSizeAboveZero = false;
        java.lang.String carListSizeString = null;
        java.lang.String carListSizeInt0Int60Int = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> vmSelectTitle = null;
        androidx.databinding.ObservableField vmData = null;
        java.util.List carList = null;
        com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.BaiduMapCallBack vmBaiduMapCallBack = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is selectTitle (0x1), vm (0x4) and the full refresh (0x8); the name stays null
            // when the view model, the field or its value is null.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.selectTitle
                        vmSelectTitle = vm.getSelectTitle();
                    }
                    // Moves the slot 0 listener onto the current selectTitle field, so a new view
                    // model's field is observed and the old one is dropped.
                    updateRegistration(0, vmSelectTitle);


                    if (vmSelectTitle != null) {
                        // read vm.selectTitle.get()
                        vmSelectTitleGet = vmSelectTitle.get();
                    }


                    if (vmSelectTitleGet != null) {
                        // read vm.selectTitle.get().getName()
                        vmSelectTitleGetName = vmSelectTitleGet.getName();
                    }
            }
            // 0xc is vm plus full refresh only: the map callback is not observable, so only a new
            // view model re-reads it.
            if (((dirtyFlags & 0xcL) != 0)) {


                if (vm != null) {
                    // read vm.baiduMapCallBack
                    vmBaiduMapCallBack = vm.getBaiduMapCallBack();
                }
            }
            // 0xe is data (0x2), vm and full refresh; the list, count text, count visibility and
            // map list all come from this branch.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.data.get()
                        carList = (java.util.List) vmData.get();
                    }


                    // read SysUtil.isListEmpty(vm.data.get())
                    carListIsEmpty = com.sellatra.commonlib.util.SysUtil.isListEmpty(carList);
                if((dirtyFlags & 0xeL) != 0) {
                    if(carListIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // A null list leaves the size at 0, so the count text below becomes the empty
                    // string.
                    if (carList != null) {
                        // read vm.data.get().size()
                        carListSizeInt0Int60 = carList.size();
                    }
                // read SysUtil.isListEmpty(vm.data.get()) ? View.GONE : View.VISIBLE
                carListSizeInt0Int50 = ((carListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read vm.data.get().size() > 0
                    carListSizeAboveZero = (carListSizeInt0Int60) > (0) ? true : false;
                // Records which side of size > 0 was taken; bit 0x20 is what gates building the
                // count string below.
                if((dirtyFlags & 0xeL) != 0) {
                    if(carListSizeAboveZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // For a list of 3 cars, size is 3, 0x20 is set and the string becomes "3".
        if ((0x20L & dirtyFlags) != 0) {
                // read ("" + vm.data.get().size())
                carListSizeString = "" + carListSizeInt0Int60;
        }
        if ((0xeL & dirtyFlags) != 0) {
                // read vm.data.get().size() > 0 ?               "" + vm.data.get().size() :               ""
                carListSizeInt0Int60Int = ((carListSizeAboveZero) ? (carListSizeString) : (""));
        }
        // Listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llTitleRoot.setOnClickListener(mCallback15);
            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmSelectTitleGetName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The same list read above drives the count text, its visibility and the car markers
            // handed to CarMapBinding.setCarMapCarList.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, carListSizeInt0Int60Int);
            this.mboundView5.setVisibility(carListSizeInt0Int50);
            cn.melrolin.tfblue_carmap.binding.CarMapBinding.setCarMapCarList(this.mboundView6, carList);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The callback is null when no view model is set, and is passed to initBaiduMap as it
            // is.
            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.initBaiduMap(this.mboundView6, vmBaiduMapCallBack);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor: 1 is the first card, which calls onClickBack, 2 is the
        // second card, which calls onClickSearch, and 3 is the title row, which calls setTitle;
        // every case ignores the click while no view model is set.
        switch(sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickBack();
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickSearch();
                }
                break;
            }
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_carmap.ui.mapCarList.MapCarListViewModel vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.setTitle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectTitle
        flag 1 (0x2L): vm.data
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): (vm.data.get().size() > 0) == false
        flag 5 (0x20L): (vm.data.get().size() > 0) == true
        flag 6 (0x40L): SysUtil.isListEmpty(vm.data.get()) == false
        flag 7 (0x80L): SysUtil.isListEmpty(vm.data.get()) == true
    flag mapping end*/
}
