/*
 * Binds the vehicle-monitoring screen's views to a VehicleMonitoringViewModel. Setting the view
 * model or changing one of its three observable fields sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then refreshes only the views whose inputs changed: the count text, the
 * two car-type buttons, and the map view. Clicks on the back button and the two type buttons are
 * routed by source id through _internalCallbackOnClick to the view model that is current at click
 * time. A reused BaiduMapCallBackImpl forwards the map-loaded event to the view model.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.melrolin.tfblue_carmap.BR;
import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.bean.VehicleMonitoringAreaData;
import cn.melrolin.tfblue_carmap.ui.vehicleMonitoring.VehicleMonitoringViewModel;

import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

import java.util.List;

public class ActivityMapVehicieMonitoringBindingImpl extends ActivityMapVehicieMonitoringBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // backFT has an id but no binding expression, so it is mapped here to index 6 of the
        // bindings array.
        sViewsWithIds.put(R.id.backIconFT, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The numbers in these callback names do not match their source ids: mCallback28 has id 2
     * (first type button) and mCallback29 has id 3 (second type button).
     */
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Created once and reused. On each rebind it is pointed at the current view model instead of
     * being allocated again.
     */
    private ActivityMapVehicieMonitoringBindingImpl.BaiduMapCallBackImpl mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack;

    public ActivityMapVehicieMonitoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 7 views in total. Indexes 0 to 5 come from binding tags and index 6
        // comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMapVehicieMonitoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding watches, matching localFieldId values
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2) bindings[4]
            );
        this.backFT.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mvvmBdMap.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        mCallback29 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        mCallback28 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        // This sets the full-refresh bit, so the first executeBindings runs every group and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but bit 0x10 is included in every group mask
                // below, so every group still runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a fresh binding reports pending work until
            // its first executeBindings.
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
            setVm((cn.melrolin.tfblue_carmap.ui.vehicleMonitoring.VehicleMonitoringViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.vehicleMonitoring.VehicleMonitoringViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks the view model itself as replaced. This forces every group that reads
            // from it to run again and re-register its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 for data, 1
        // for vehicleMonitoringAreaData, 2 for oCarType.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeVmVehicleMonitoringAreaData((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.VehicleMonitoringAreaData>) object, fieldId);
            case 2 :
                return onChangeVmOCarType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField VmData, int fieldId) {
        // ObservableField.set reports its change as BR._all. Only that case marks the field dirty;
        // other property ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVehicleMonitoringAreaData(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.VehicleMonitoringAreaData> VmVehicleMonitoringAreaData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCarType(androidx.databinding.ObservableField<java.lang.Integer> VmOCarType, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleMonitoringViewModel vm = mVm;
        java.lang.String mboundView5Text = null;
        ActivityMapVehicieMonitoringBindingImpl.BaiduMapCallBackImpl vmBaiduMapCallBack = null;
        int mboundView3TextColor = 0;
        Drawable mboundView2Background = null;
        VehicleMonitoringAreaData vmVehicleMonitoringAreaDataGet = null;
        List vmDataGet = null;
        Drawable mboundView3Background = null;
        int mboundView2TextColor = 0;
        BaseCommonActivity vmActivity = null;

        // 0x1f covers the three field bits, the view-model bit 0x8 and the full-refresh bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {

            // read vm.data
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField vmData = null;
                if (vm != null) {
                    vmData = vm.getData();
                }
                // This moves the observer onto whatever ObservableField the current view model
                // returns. With a null view model, nothing is observed at this slot.
                updateRegistration(0, vmData);

                if (vmData != null) {
                    // read vm.data.get()
                    vmDataGet = (List) vmData.get();
                }

                // car count text shown under the map
                mboundView5Text = ("\u5171") + (((vmDataGet) != null) ? (vmDataGet.size()) : (0));
                // The count is the list size, or 0 when the view model, the field or the list is
                // null. For example, a list of 3 gives the prefix, then 3, then the suffix.
                mboundView5Text = (mboundView5Text) + ("\u8f66");
            }
            // read vm::baiduMapCallBack and vm.activity
            if ((dirtyFlags & 0x18L) != 0) {
                if (vm != null) {
                    // setValue returns the shared instance here because vm is non-null. When vm is
                    // null, vmBaiduMapCallBack stays null.
                    vmBaiduMapCallBack = (((mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack == null) ? (mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack = new BaiduMapCallBackImpl()) : mVmBaiduMapCallBackComSellatraCommonlibBaseMvvmWidgetMvvmBaiduMap2BaiduMapCallBack).setValue(vm));
                    vmActivity = vm.getActivity();
                }
            }
            // read vm.vehicleMonitoringAreaData
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<VehicleMonitoringAreaData> vmVehicleMonitoringAreaData = null;
                if (vm != null) {
                    vmVehicleMonitoringAreaData = vm.getVehicleMonitoringAreaData();
                }
                updateRegistration(1, vmVehicleMonitoringAreaData);

                if (vmVehicleMonitoringAreaData != null) {
                    // read vm.vehicleMonitoringAreaData.get()
                    vmVehicleMonitoringAreaDataGet = vmVehicleMonitoringAreaData.get();
                }
            }
            // read vm.oCarType
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<java.lang.Integer> vmOCarType = null;
                java.lang.Integer vmOCarTypeGet = null;
                if (vm != null) {
                    vmOCarType = vm.getOCarType();
                }
                updateRegistration(2, vmOCarType);

                if (vmOCarType != null) {
                    // read vm.oCarType.get()
                    vmOCarTypeGet = vmOCarType.get();
                }

                // safeUnbox turns a null Integer into 0. A missing type therefore matches neither
                // 1 nor 2, and both buttons get their non-highlighted style.
                int vmOCarTypeValue = ViewDataBinding.safeUnbox(vmOCarTypeGet);
                boolean vmOCarTypeInt2 = (vmOCarTypeValue) == (2);
                boolean vmOCarTypeInt1 = (vmOCarTypeValue) == (1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmOCarTypeInt2) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmOCarTypeInt1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // car type 2 highlights mboundView3, car type 1 highlights mboundView2
                mboundView3Background = (vmOCarTypeInt2) ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.bg_blue_vm1_0)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.bg_blue_vm1_1));
                // Example with type 2: mboundView3 gets bg_blue_vm1_0 with white text, while
                // mboundView2 gets bg_blue_vm0_1 with colorAccent text. With type 1 the two styles
                // swap.
                mboundView3TextColor = (vmOCarTypeInt2) ? (getColorFromResource(mboundView3, R.color.white)) : (getColorFromResource(mboundView3, R.color.colorAccent));
                mboundView2Background = (vmOCarTypeInt1) ? (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_blue_vm0_0)) : (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_blue_vm0_1));
                mboundView2TextColor = (vmOCarTypeInt1) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.colorAccent));
            }
        }
        // Listeners are attached only on a full refresh. The callbacks read mVm at click time, so
        // replacing the view model does not require attaching them again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backFT.setOnClickListener(mCallback27);
            this.mboundView2.setOnClickListener(mCallback28);
            this.mboundView3.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            this.mboundView2.setTextColor(mboundView2TextColor);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
            this.mboundView3.setTextColor(mboundView3TextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            // The map view receives the same list that was counted above, through a static method
            // of VehicleMonitoringViewModel.
            VehicleMonitoringViewModel.setVehicleMonitoringData(this.mvvmBdMap, vmDataGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // This runs when the view model is replaced or on a full refresh. With a null view
            // model, both calls receive null for the callback and the activity.
            MvvmBaiduMap2.initBaiduMap(this.mvvmBdMap, vmBaiduMapCallBack);
            VehicleMonitoringViewModel.initVehicleMonitoringMap(this.mvvmBdMap, vmActivity);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This applies when the area field changes, the view model is replaced, or on a full
            // refresh.
            VehicleMonitoringViewModel.vehicleMonitoringAreaData(this.mvvmBdMap, vmVehicleMonitoringAreaDataGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        VehicleMonitoringViewModel vm = mVm;
        // Vm != null
        boolean vmJavaLangObjectNull = false;

        // Source ids match the callbacks built in the constructor. Id 1 is backFT, id 2 is
        // mboundView2 (type 1), and id 3 is mboundView3 (type 2). Each click does nothing while
        // mVm is null.
        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm != null);
                if (vmJavaLangObjectNull) {
                    vm.onClickBack();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm != null);
                if (vmJavaLangObjectNull) {
                    vm.onClickCarType(1);
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm != null);
                if (vmJavaLangObjectNull) {
                    vm.onClickCarType(2);
                }
                break;
            }
        }
    }
    // callback impls
    public static class BaiduMapCallBackImpl implements MvvmBaiduMap2.BaiduMapCallBack {
        /**
         * This is the view model from the most recent bind. onMapLoaded calls it without a null
         * check.
         */
        private VehicleMonitoringViewModel value;

        /**
         * Returning null when the view model is null means initBaiduMap gets no callback object at
         * all, rather than one pointing at null.
         */
        public BaiduMapCallBackImpl setValue(VehicleMonitoringViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onMapLoaded() {
            // This forwards the map's load event to the bound view model's baiduMapCallBack().
            this.value.baiduMapCallBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
