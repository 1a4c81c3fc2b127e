/*
 * Binds a RecyclerView and a clickable text view to two variables, an adapter and a
 * CarInfoTicketView vm. Dirty bits record what changed: 0x1 the vm's ObservableField<CarInfo>, 0x2
 * the adapter, 0x4 the vm, 0x8 a full invalidate. executeBindings tests masks over these bits so
 * each view is touched only when its inputs changed. The vm's field is observed through slot 0, so
 * setting a new CarInfo on it reaches onChangeVmOData and schedules a pass that refreshes the list
 * from transportInfo.getToDayTicket(). Clicks on mboundView3 reach _internalCallbackOnClick
 * through mCallback1, which calls onMoreClick on the current vm.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The car page's ticket card: today's tickets of the car and a link to all of them.
 */
public class WidgetCarInfoTicketBindingImpl extends WidgetCarInfoTicketBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetCarInfoTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings fills with vm.getOData().
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask that executeBindings tests (0xf, 0xd, 0xa and 0x8),
                // so it alone forces a full pass.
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
        // Two ids are accepted; any other id returns false without casting the value.
        if (BR.ticketAdapter == variableId) {
            setTicketAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TicketAdapter) {
        this.mTicketAdapter = TicketAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ticketAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView Vm) {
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
                // Slot 0 is registered with vm.getOData() in executeBindings, which is why this
                // cast is used.
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only the whole-object id BR._all sets bit 0x1 and returns true, which lets the base
        // class request a rebind; any other id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works on one adapter and one
        // vm.
        androidx.recyclerview.widget.RecyclerView.Adapter ticketAdapter = mTicketAdapter;
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo vmODataGet = null;
        java.util.List<cn.melrolin.tfblue_ticket.bean.TicketData> vmODataTransportInfoToDayTicket = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8: a changed data field, a new vm or a full pass. setTicketAdapter
            // alone sets 0x2, and 0x2 & 0xd is 0, so the list is not reread.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getOData()
                        vmOData = vm.getOData();
                    }
                    // Re-registering on each pass moves observation to the current vm's field;
                    // with a null vm or a null field, slot 0 ends up observing nothing.
                    updateRegistration(0, vmOData);


                    if (vmOData != null) {
                        // read vm.getOData().get()
                        vmODataGet = vmOData.get();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // A null CarInfo or a null transportInfo leaves the list null, and null is
                    // then what refreshList receives.
                    if (vmODataGet != null && vmODataGet.getTransportInfo() != null) {
                        // read vm.oData.get().transportInfo.toDayTicket
                        vmODataTransportInfoToDayTicket = vmODataGet.getTransportInfo().getToDayTicket();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView4, ticketAdapter);
        }
        // The adapter block above runs for 0xa (0x2|0x8), so a full pass sets the adapter before
        // this refresh; setVm alone (0x4) refreshes the list and leaves the adapter as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView4, vmODataTransportInfoToDayTicket);
        }
        // mCallback1 never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoTicketView vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // mVm is copied to a local first so the null check and the call see the same vm; a
                // click before setVm does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onMoreClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOData()
        flag 1 (0x2L): ticketAdapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
