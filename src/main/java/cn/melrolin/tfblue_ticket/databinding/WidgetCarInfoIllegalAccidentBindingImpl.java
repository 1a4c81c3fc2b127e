/*
 * Concrete binding for the illegal-accident widget. It captures the four views of the layout and
 * records pending changes as bits in mDirtyFlags. On each executeBindings pass it pushes the
 * adapter and the view model's illegal-accident list into the RecyclerView, and it switches
 * between the list and the no-data view. The setters and the observed OData field set bits and
 * request a rebind. executeBindings takes and clears the mask under the lock and applies only the
 * groups whose bits are set. The title view's more button goes through a generated click listener
 * that forwards to the view model's onMoreClick.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.generated.callback.OnClickListener;
import cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView;

import com.sellatra.commonlib.util.SysUtil;

public class WidgetCarInfoIllegalAccidentBindingImpl extends WidgetCarInfoIllegalAccidentBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings collects only the views that carry binding expressions: no
     * included layouts and no extra id-only views.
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
    private final android.view.View.OnClickListener mCallback66;

    /**
     * mapBindings walks the root for the 4 tagged views; array indices 0 to 3 match mboundView0 to
     * mboundView3.
     */
    public WidgetCarInfoIllegalAccidentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoIllegalAccidentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, is reserved for the view model's OData field.
        super(bindingComponent, root, 1
            );
        // Each view is taken from its fixed index in bindings, and its binding tag is cleared once
        // it has been captured.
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
        mCallback66 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the static titles, the adapter
        // and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any other pending bits are dropped. 0x8 alone
                // is enough because every group in executeBindings tests for it: 0x8 is inside
                // 0xd, inside 0xa, and is the static block's own mask.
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
        if (BR.illegalAccidentAdapter == variableId) {
            setIllegalAccidentAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 wakes only the adapter group (mask 0xa) on the next pass; the list contents are not
     * re-read.
     */
    public void setIllegalAccidentAdapter(@Nullable RecyclerView.Adapter IllegalAccidentAdapter) {
        this.mIllegalAccidentAdapter = IllegalAccidentAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.illegalAccidentAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 re-runs the list group (mask 0xd). That group reads OData from the new view model
     * and moves the observer onto it.
     */
    public void setVm(@Nullable CarInfoIllegalAccidentView Vm) {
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
        // Only a whole-value change (BR._all), which ObservableField.set raises, sets bit 0x1.
        // Returning true tells the base class to schedule a rebind.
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
        // The bits mean: 0x1 OData changed, 0x2 adapter set, 0x4 vm set, 0x8 full refresh. The
        // mask is copied and zeroed under the lock, so a setter that runs during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter illegalAccidentAdapter = mIllegalAccidentAdapter;
        java.util.List<cn.melrolin.tfblue_ticket.bean.CarInfo.HistoryPatrolBean> vmIllegalAccident = null;
        int vmIllegalAccidentTxtBoolean0View8View0 = 0;
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        boolean vmIllegalAccidentTxtBoolean = false;
        cn.melrolin.tfblue_ticket.bean.CarInfo vmOData1 = null;
        int mboundView2VmIllegalAccidentTxtBoolean0View0View8 = 0;

        // Mask 0xd (0x1, 0x4 and 0x8) covers everything that can change the list. For example,
        // after only setIllegalAccidentAdapter the mask is 0x2, and 0x2 & 0xd is 0, so this block
        // and the list refresh at the end are skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.OData
                    vmOData = vm.getOData();
                }
                // This runs even when vmOData is null, so the listener moves from an old OData to
                // the current one, or is dropped. onFieldChange then hears only from the field the
                // vm now owns.
                updateRegistration(0, vmOData);


                // Each link (vm, OData, its value) is null-checked, so a missing link leaves
                // vmIllegalAccident null instead of throwing.
                if (vmOData != null) {
                    // read vm.OData.get()
                    vmOData1 = vmOData.get();
                }


                if (vmOData1 != null) {
                    // read vm.OData.get().illegalAccident()
                    vmIllegalAccident = vmOData1.illegalAccident();
                }


                // read SysUtil.isListEmpty(vm.OData.get().illegalAccident())
                vmIllegalAccidentTxtBoolean = SysUtil.isListEmpty(vmIllegalAccident);
            if((dirtyFlags & 0xdL) != 0) {
                if(vmIllegalAccidentTxtBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read SysUtil.isListEmpty(vm.OData.get().illegalAccident()) ? View.VISIBLE : View.GONE
                vmIllegalAccidentTxtBoolean0View8View0 = ((vmIllegalAccidentTxtBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read SysUtil.isListEmpty(vm.OData.get().illegalAccident()) ? View.GONE : View.VISIBLE
                mboundView2VmIllegalAccidentTxtBoolean0View0View8 = ((vmIllegalAccidentTxtBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((0x8L & dirtyFlags) != 0) {

            // The static texts and the more-button listener are applied only on a full refresh,
            // because none of them depend on a variable.
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView1, "违规记录", "所有违规", true, mCallback66, true, true);
            com.sellatra.commonlib.base.mvvm.widget.NoDataTextView.ctData(this.mboundView3, "无违规记录", null, null, null, null, null, null, null);
        }
        // Mask 0xa (0x2 and 0x8) re-applies the adapter when it was set or on a full refresh; the
        // adapter may be null.
        if ((dirtyFlags & 0xaL) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, illegalAccidentAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list goes to the adapter helper, and the two views get opposite visibility. An
            // empty result shows the no-data view and hides the RecyclerView; a non-empty one does
            // the reverse.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmIllegalAccident);
            this.mboundView2.setVisibility(mboundView2VmIllegalAccidentTxtBoolean0View0View8);
            this.mboundView3.setVisibility(vmIllegalAccidentTxtBoolean0View8View0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoIllegalAccidentView vm = mVm;



        // mVm is read once into a local, so a concurrent setVm cannot null it between the check
        // and onMoreClick. With no vm set, the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onMoreClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
