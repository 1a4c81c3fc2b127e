/*
 * Binds the company-info widget to a CarInfoCompanyView. It takes the transport-info list under
 * vm.oData, hands it to a RecyclerView and shows either the list or a no-data text depending on
 * SysUtil.isListEmpty. The vm setter, the adapter setter and the oData listener in slot 0 each set
 * their own bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits and
 * runs only the blocks whose masks they hit. The title and the no-data text are set only when
 * static bit 0x8 is present.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCompanyView;

import com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter;
import com.sellatra.commonlib.base.mvvm.widget.NoDataTextView;
import com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView;

@SuppressWarnings("unchecked")
public class WidgetCarInfoCompanyBindingImpl extends WidgetCarInfoCompanyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings relies on binding tags alone and returns 4 views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TitleMoreView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final NoDataTextView mboundView3;

    public WidgetCarInfoCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NoDataTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which lies in masks 0xb, 0xc and 0x8, so the first pass sets the
        // adapter, both fixed texts and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards pending bits, but 0x8 reaches every block anyway.
                mDirtyFlags = 0x8L;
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
        // Only vm and companyAdapter are accepted; any other id returns false, and a wrong type
        // fails its cast.
        if (BR.vm == variableId) {
            setVm((CarInfoCompanyView) variable);
        }
        else if (BR.companyAdapter == variableId) {
            setCompanyAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CarInfoCompanyView Vm) {
        this.mVm = Vm;
        // Bit 0x2 falls only in the 0xb mask, so a new vm re-reads the list but leaves the adapter
        // untouched.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setCompanyAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter CompanyAdapter) {
        this.mCompanyAdapter = CompanyAdapter;
        // Bit 0x4 is read only by the 0xc block, so a new adapter is installed without re-reading
        // or refreshing the list.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.companyAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the oData observable; other slot ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only a whole-object notice marks 0x1; a single-property notice returns false and
        // schedules nothing.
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
            // Taking and clearing under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCompanyView vm = mVm;
        java.util.List<cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.TransportInfoBeanX> vmOBaseInfoTransportInfo = null;
        boolean vmOBaseInfoTransportInfoVmIsListEmpty = false;
        androidx.recyclerview.widget.RecyclerView.Adapter companyAdapter = mCompanyAdapter;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean vmOBaseInfo = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo VmOData = null;
        int vmOBaseInfoTransportInfoVmIsListEmptyViewVISIBLEViewGONE = 0;
        int vmOBaseInfoTransportInfoVmIsListEmptyViewGONEViewVISIBLE = 0;

        // 0xb is oData 0x1, vm 0x2 and static 0x8; the adapter bit 0x4 is left out because the
        // list does not depend on it.
        if ((dirtyFlags & 0xbL) != 0) {



                // A null at any link leaves the list null, and that null still goes on to
                // isListEmpty and refreshList.
                if (vm != null) {
                    // read vm.oData
                    vmOData = vm.getOData();
                }
                // Re-registers slot 0 each pass on the current observable; a null vm passes null
                // and drops the previous listener.
                updateRegistration(0, vmOData);


                if (vmOData != null) {
                    // read vm.oData.get()
                    VmOData = vmOData.get();
                }


                if (VmOData != null) {
                    // read vm.oData.get().getBaseInfo()
                    vmOBaseInfo = VmOData.getBaseInfo();
                }


                if (vmOBaseInfo != null) {
                    // read vm.oData.get().getBaseInfo().getTransportInfo()
                    vmOBaseInfoTransportInfo = vmOBaseInfo.getTransportInfo();
                }


                // Visibility rests wholly on this result: true gives RecyclerView GONE and
                // mboundView3 VISIBLE, false the reverse, so exactly one of the two shows after
                // the pass.
                vmOBaseInfoTransportInfoVmIsListEmpty = com.sellatra.commonlib.util.SysUtil.isListEmpty(vmOBaseInfoTransportInfo);
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmOBaseInfoTransportInfoVmIsListEmpty) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // the list shows when it has entries, the no-data text otherwise
                vmOBaseInfoTransportInfoVmIsListEmptyViewGONEViewVISIBLE = vmOBaseInfoTransportInfoVmIsListEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                vmOBaseInfoTransportInfoVmIsListEmptyViewVISIBLEViewGONE = vmOBaseInfoTransportInfoVmIsListEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xc is adapter 0x4 plus static 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            // This block comes before the list block, so on a pass that hits both masks the
            // adapter is set before refreshList runs.
            RecyclerViewBindingAdapter.setAdapter(this.mboundView2, companyAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            TitleMoreView.ctData(this.mboundView1, "运企信息", null, false, null, true, true);
            // The no-data text is a fixed string, and the remaining arguments are null.
            NoDataTextView.ctData(this.mboundView3, "暂无运企信息", null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The list is passed as read, including null when the chain broke.
            RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmOBaseInfoTransportInfo);
            this.mboundView2.setVisibility(vmOBaseInfoTransportInfoVmIsListEmptyViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(vmOBaseInfoTransportInfoVmIsListEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.oData
        0x2L: vm
        0x4L: companyAdapter
        0x8L: static bindings
    */
}
