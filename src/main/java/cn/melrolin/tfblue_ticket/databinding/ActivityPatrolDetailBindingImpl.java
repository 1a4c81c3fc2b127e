/*
 * Fills the patrol-detail screen from a PatrolDetailViewModel: a fixed toolbar title, three
 * label-value rows taken from the current patrol record, and a RecyclerView fed with the photo
 * adapter and the list of image URLs. Setters and the two watched-field callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * updates just the views whose mask they touch. Bit 0x1 means the record changed and 0x2 the URL
 * list changed; 0x4 is a new adapter, 0x8 a new view model and 0x10 a full refresh.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One patrol check: plate, result, violation, and its photos.
 */
public class ActivityPatrolDetailBindingImpl extends ActivityPatrolDetailBinding {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPatrolDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views from the root into an array whose indexes match the
        // mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPatrolDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched-field slots: 0 for vm.getData() and 1 for vm.getImgUrlData().
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the full-refresh bit 0x10 alone is enough, since it appears in every
                // mask executeBindings tests.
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
        // Ids are checked in turn; an unknown id leaves everything unchanged and returns false.
        if (BR.photoAdapter == variableId) {
            setPhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoAdapter) {
        this.mPhotoAdapter = PhotoAdapter;
        synchronized(this) {
            // Bit 0x4 falls only in the adapter mask 0x14, so a new adapter re-runs setAdapter
            // without touching the text rows or the list contents.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.photoAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads its record and its
            // URL list and re-registers both slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id says which observable fired and matches the ids passed to
        // updateRegistration; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean>) object, fieldId);
            case 1 :
                return onChangeVmImgUrlData((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean> VmData, int fieldId) {
        // Only the whole-object id counts, and that is the id ObservableField.set reports.
        // Returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImgUrlData(androidx.databinding.ObservableField<java.util.List<java.lang.String>> VmImgUrlData, int fieldId) {
        // Same rule for the URL list field, using bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared together under the lock, so a change made during the
            // update sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter photoAdapter = mPhotoAdapter;
        cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolDetailViewModel vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean> vmData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean vmDataGet = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> vmImgUrlData = null;
        java.util.List<java.lang.String> vmImgUrlDataGet = null;
        java.lang.String vmDataCar_num = null;
        java.lang.String vmDataViolationText = null;
        java.lang.String vmDataPatrolDetailText = null;

        // 0x1f is the union of every bit. The inner masks then split the work, so each observable
        // is read only when its own bit, the view model bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    // Re-registering on each pass moves the listener to the current view model's
                    // field; passing null drops the watch on slot 0.
                    updateRegistration(0, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.getImgUrlData()
                        vmImgUrlData = vm.getImgUrlData();
                    }
                    updateRegistration(1, vmImgUrlData);


                    if (vmImgUrlData != null) {
                        // read vm.getImgUrlData().get()
                        vmImgUrlDataGet = vmImgUrlData.get();
                    }
            }
            // The three strings stay null when there is no view model, no record field or no
            // record, and those nulls are passed on to the rows.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vmDataGet != null) {
                        // read vmDataGet.getCar_num()
                        vmDataCar_num = vmDataGet.getCar_num();
                        // read vmDataGet.violationText()
                        vmDataViolationText = vmDataGet.violationText();
                        // read vmDataGet.patrolDetailText()
                        vmDataPatrolDetailText = vmDataGet.patrolDetailText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "巡查详情", null, null, null, false);
        }
        // Example: a new record sets 0x1. Since 0x1 & 0x19 is nonzero, the three rows are
        // refreshed; 0x1 & 0x14 and 0x1 & 0x1a are zero, so the adapter and photo list are left
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView2, "车牌号", vmDataCar_num, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView3, "检查结果", vmDataViolationText, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView4, "违规事项", vmDataPatrolDetailText, null, null, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView5, photoAdapter);
        }
        // The list contents are refreshed under 0x1a, apart from the adapter, so a changed URL
        // list does not reinstall the adapter.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView5, vmImgUrlDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getData()
        flag 1 (0x2L): vm.getImgUrlData()
        flag 2 (0x4L): photoAdapter
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
