/*
 * Concrete binding for the query-log widget. It shows today's patrol records from the view model
 * in a RecyclerView, or a no-data view when there are none. Setting the adapter or the vm, or a
 * change to the vm's observed OData field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears the bits under the lock and runs only the matching
 * groups: static title texts, the adapter, and the list with its visibility switch. A click on the
 * title's more action reaches the view model's onMoreClick through a generated listener.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.generated.callback.OnClickListener;
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView;

import com.sellatra.commonlib.util.SysUtil;

public class WidgetCarInfoQueryLogBindingImpl extends WidgetCarInfoQueryLogBinding implements OnClickListener.Listener {

    /**
     * With no includes and no id-only views, mapBindings returns just the four views used by
     * binding expressions.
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
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.NoDataTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;

    /**
     * The count 4 sizes the bindings array; slots 0 to 3 become mboundView0 to mboundView3.
     */
    public WidgetCarInfoQueryLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoQueryLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot is allocated; slot 0 tracks the vm's OData field.
        super(bindingComponent, root, 1
            );
        // Views are read from fixed slots, and their binding tags are cleared after capture.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.NoDataTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        // Forces a first full pass so the titles, the adapter and the list are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with 0x8 is enough for a full pass, since 0x8 is part of the
                // masks 0xd and 0xa and is the static block's own test.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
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
        if (BR.queryLogAdapter == variableId) {
            setQueryLogAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 triggers only the adapter group (mask 0xa) on the next pass.
     */
    public void setQueryLogAdapter(@Nullable RecyclerView.Adapter QueryLogAdapter) {
        this.mQueryLogAdapter = QueryLogAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryLogAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers the list group (mask 0xd), which re-reads OData from this vm and
     * re-registers the observer on it.
     */
    public void setVm(@Nullable CarInfoQueryLogView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only a whole-value notification (BR._all), as raised by ObservableField.set, sets bit
        // 0x1; true asks the base class for a rebind.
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
        // The bits are 0x1 OData changed, 0x2 adapter, 0x4 vm, 0x8 full refresh. Copying and
        // zeroing under the lock keeps changes made during this pass for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter queryLogAdapter = mQueryLogAdapter;
        cn.melrolin.tfblue_ticket.bean.CarInfo vmOData1 = null;
        java.util.List<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean> vmOData1CarInfoVmOData1ToDayPatrolRecord = null;
        int vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View8View0 = 0;
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean vmOData1CarInfo = null;
        int mboundView2VmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View0View8 = 0;
        boolean vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean = false;

        // 0xd is 0x1 | 0x4 | 0x8. For example, after only setVm the mask is 0x4, and 0x4 & 0xd is
        // 0x4, so the list is re-read. But 0x4 & 0xa is 0, so the adapter is not re-applied, and
        // the static block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.OData
                    vmOData = vm.getOData();
                }
                // Registering even a null field unhooks the previous vm's OData, so stale updates
                // no longer arrive in onFieldChange.
                updateRegistration(0, vmOData);


                // The chain vm, OData, its value, carInfo, toDayPatrolRecord is walked with a null
                // check at each step. Any null leaves the record list null.
                if (vmOData != null) {
                    // read vm.OData.get()
                    vmOData1 = vmOData.get();
                }


                if (vmOData1 != null) {
                    // read vm.OData.get().carInfo
                    vmOData1CarInfo = vmOData1.getCarInfo();
                }


                // The patrol list is read from the nested carInfo bean, one level deeper than the
                // direct list accessor.
                if (vmOData1CarInfo != null) {
                    // read vm.OData.get().carInfo.toDayPatrolRecord
                    vmOData1CarInfoVmOData1ToDayPatrolRecord = vmOData1CarInfo.getToDayPatrolRecord();
                }


                // read SysUtil.isListEmpty(vm.OData.get().carInfo.toDayPatrolRecord)
                vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean = SysUtil.isListEmpty(vmOData1CarInfoVmOData1ToDayPatrolRecord);
            if((dirtyFlags & 0xdL) != 0) {
                if(vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read SysUtil.isListEmpty(vm.OData.get().carInfo.toDayPatrolRecord) ? View.VISIBLE : View.GONE
                vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View8View0 = ((vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read SysUtil.isListEmpty(vm.OData.get().carInfo.toDayPatrolRecord) ? View.GONE : View.VISIBLE
                mboundView2VmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View0View8 = ((vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((0x8L & dirtyFlags) != 0) {

            // The titles, the placeholder text and the more-button listener are fixed, so they are
            // set only on a full refresh.
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, "巡查记录", "历史记录", true, mCallback65, true, true);
            com.sellatra.commonlib.base.mvvm.widget.NoDataTextView.ctData(this.mboundView3, "今日暂无巡查记录", null, null, null, null, null, null, null);
        }
        // Mask 0xa (0x2 and 0x8) applies the adapter when it was replaced or on a full refresh;
        // null is passed through as is.
        if ((dirtyFlags & 0xaL) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, queryLogAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The record list is pushed to the adapter helper, and the visibilities are opposite.
            // An empty result hides the RecyclerView and shows the no-data view; otherwise the
            // list shows and the placeholder is gone.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmOData1CarInfoVmOData1ToDayPatrolRecord);
            this.mboundView2.setVisibility(mboundView2VmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View0View8);
            this.mboundView3.setVisibility(vmOData1CarInfoVmOData1ToDayPatrolRecordTxtBoolean0View8View0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoQueryLogView vm = mVm;



        // The local copy of mVm means the null check and the onMoreClick call see the same object.
        // A null vm makes the click a no-op.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onMoreClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
