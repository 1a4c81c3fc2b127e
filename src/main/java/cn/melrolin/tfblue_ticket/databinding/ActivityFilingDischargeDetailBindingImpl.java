/*
 * Fills the discharge filing detail from a FilingDischargeDetailViewModel and two RecyclerView
 * adapters passed in as variables. Each setter, and any whole-object change of vm.data, raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits and
 * runs only the blocks whose masks match. Six label rows and the contents of both lists come from
 * the current PFDetailBean, while each list's adapter is set only when its own variable changes or
 * on the first pass. The link at tvLookAddress goes through a single click callback to the view
 * model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * Binds the discharge filing detail: permit and site fields from vm.data, the list of end points
 * and the permit photos through the two adapters, and a link that shows the site on the map.
 */
public class ActivityFilingDischargeDetailBindingImpl extends ActivityFilingDischargeDetailBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no extra id table; all eleven views are found by
        // mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView10;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView4;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView6;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFilingDischargeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-entry array; index 8 is the view the base class keeps as
        // tvLookAddress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFilingDischargeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, only vm.data at local id 0. bindings[8] goes to the
        // superclass as tvLookAddress, which is why there is no mboundView8.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view found through its layout tag has the tag reset once it is stored, the
        // inherited tvLookAddress included.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLookAddress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) marks the first full pass. It is part of 0x13, 0x14 and 0x18, so
                // the toolbar, data rows, both lists, both adapters and the click listener are all
                // set then.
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
        // Three ids are recognised (vm, pointAdapter and localPhotoDetailAdapter); any other id
        // leaves variableSet false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailViewModel) variable);
        }
        else if (BR.pointAdapter == variableId) {
            setPointAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.localPhotoDetailAdapter == variableId) {
            setLocalPhotoDetailAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 (flag 1) appears only in mask 0x13, so replacing the view model rereads vm.data
            // and its rows but does not reset the adapters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setPointAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PointAdapter) {
        this.mPointAdapter = PointAdapter;
        synchronized(this) {
            // 0x4 matches only 0x14, so a new point adapter is set on mboundView9 without
            // rereading vm.data.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pointAdapter);
        super.requestRebind();
    }
    public void setLocalPhotoDetailAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter LocalPhotoDetailAdapter) {
        this.mLocalPhotoDetailAdapter = LocalPhotoDetailAdapter;
        synchronized(this) {
            // 0x8 matches only 0x18, so the photo list mboundView10 receives the new adapter and
            // nothing else is touched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.localPhotoDetailAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.data, registered in executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.PFDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.PFDetailBean> VmData, int fieldId) {
        // Only BR._all, sent by ObservableField.set, sets flag 0; returning true lets the base
        // class schedule the rebind.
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
            // Reading and zeroing under the lock means the method works from one fixed copy, and
            // setters on another thread add bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter pointAdapter = mPointAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter localPhotoDetailAdapter = mLocalPhotoDetailAdapter;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.PFDetailBean> vmData = null;
        cn.melrolin.tfblue_ticket.bean.PFDetailBean vmDataGet = null;
        java.lang.String vmDataEmissionEmissionNum = null;
        java.lang.String vmDataEmissionValidTime = null;
        java.lang.String vmDataEmissionIssuingUnit = null;
        java.lang.String vmDataBuildingName = null;
        java.lang.String vmDataBuildingAddress = null;
        java.lang.String vmDataTransportName = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.PFDetailBean.EndPoint> vmDataEndPoint = null;
        java.util.List<java.lang.String> vmDataEmissionImgArr = null;

        // 0x1f is all five flags. Example: setPointAdapter alone gives 0x4; 0x4 & 0x13 is 0, so
        // vm.data is neither read nor re-registered, and only the 0x14 block runs.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 = data field (0x1) + vm (0x2) + first pass (0x10).
            if ((dirtyFlags & 0x13L) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    // Passing a null vmData removes whatever listener slot 0 held, so a replaced
                    // view model's old field no longer marks this binding dirty.
                    updateRegistration(0, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    // Emission and building are each null-checked, so a bean missing either leaves
                    // those rows null. Transport name and end points are read whenever vmDataGet
                    // exists.
                    if (vmDataGet != null) {
                        if (vmDataGet.getEmission() != null) {
                        // read vmDataGet.getEmission().getEmissionNum()
                        vmDataEmissionEmissionNum = vmDataGet.getEmission().getEmissionNum();
                        // read vmDataGet.getEmission().validTime()
                        vmDataEmissionValidTime = vmDataGet.getEmission().validTime();
                        // read vmDataGet.getEmission().getIssuingUnit()
                        vmDataEmissionIssuingUnit = vmDataGet.getEmission().getIssuingUnit();
                        }
                        if (vmDataGet.getBuilding() != null) {
                        // read vmDataGet.getBuilding().getName()
                        vmDataBuildingName = vmDataGet.getBuilding().getName();
                        // read vmDataGet.getBuilding().getAddress()
                        vmDataBuildingAddress = vmDataGet.getBuilding().getAddress();
                        }
                        // read vmDataGet.getTransportName()
                        vmDataTransportName = vmDataGet.getTransportName();
                        // read vmDataGet.getEndPoint()
                        vmDataEndPoint = vmDataGet.getEndPoint();
                        // The image list is read only when emission is present; otherwise the
                        // photo list is refreshed with null.
                        if (vmDataGet.getEmission() != null) {
                        // read vmDataGet.getEmission().imgArr()
                        vmDataEmissionImgArr = vmDataGet.getEmission().imgArr();
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "排放备案详情", null, null, null, false);
        }
        // When vmDataGet is null, every row and both lists still receive their null values rather
        // than being skipped.
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView2, "排放证号", vmDataEmissionEmissionNum, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView3, "有效期", vmDataEmissionValidTime, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView4, "发证单位", vmDataEmissionIssuingUnit, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView5, "工地名称", vmDataBuildingName, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView6, "工地地址", vmDataBuildingAddress, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView7, "运输单位", vmDataTransportName, null, null, null, null);
            // On the first pass, these list refreshes run before the setAdapter calls below in the
            // same pass.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView9, vmDataEndPoint);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView10, vmDataEmissionImgArr);
        }
        // 0x14 = pointAdapter (0x4) + first pass (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView9, pointAdapter);
        }
        // 0x18 = localPhotoDetailAdapter (0x8) + first pass (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView10, localPhotoDetailAdapter);
        }
        // The listener is attached once; the callback reads mVm when tapped, so a later setVm
        // needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.tvLookAddress.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the only id, the one given to the tvLookAddress callback in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.discharge.FilingDischargeDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // The view model is taken into a local once; with none set the tap is ignored, and
                // otherwise lookMarkPoint is called on that same reference.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.lookMarkPoint();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getData()
        flag 1 (0x2L): vm
        flag 2 (0x4L): pointAdapter
        flag 3 (0x8L): localPhotoDetailAdapter
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
