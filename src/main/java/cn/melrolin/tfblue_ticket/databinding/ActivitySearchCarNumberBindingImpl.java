/*
 * Drives the plate search screen from a SearchCarNumberViewModel in both directions.
 * executeBindings pushes the view model's car number, province-picker listener and search history
 * into the views. An inverse listener copies text typed into the plate input back into
 * vm.carNumber. Two click listeners end in _internalCallbackOnClick, which starts a query or
 * clears the history on the view model current at click time. Setters and watched fields only set
 * dirty bits: 0x1 for the car number, 0x2 the history list, 0x4 the history adapter, 0x8 the view
 * model and 0x10 a full refresh.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The plate search: the plate input, written back into vm.carNumber, with its province picker, the
 * query button and the search history.
 */
public class ActivitySearchCarNumberBindingImpl extends ActivitySearchCarNumberBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final cn.melrolin.tfblue_ticket.widget.CarNumberInput mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is set on mboundView3 and runs the query; mCallback2 is set on mboundView6 and
     * clears the history.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2carNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the plate input reports a change. It reads the text of the input's EditText
        // and stores it in vm.carNumber, and does nothing when the view model or its field is
        // null.
        @Override
        public void onChange() {
            // Inverse of vm.carNumber.get()
            //         is vm.carNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = mboundView2.getEtInput().getText().toString();
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel vm = mVm;
            // vm.carNumber
            androidx.databinding.ObservableField<java.lang.String> vmCarNumber = null;

            if ((vm) != (null)) {
                vmCarNumber = vm.getCarNumber();
                if ((vmCarNumber) != (null)) {
                    // Setting the field fires onChangeVmCarNumber, which sets bit 0x1 and
                    // schedules setCarNumber with the value just typed.
                    vmCarNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySearchCarNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 8 views from the root, indexed like the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchCarNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched-field slots: 0 for vm.getCarNumber() and 1 for vm.getData().
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.melrolin.tfblue_ticket.widget.CarNumberInput) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask tested in executeBindings, so this forces every view,
                // listener and the title to be set again.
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
        if (BR.historySearchAdapter == variableId) {
            setHistorySearchAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHistorySearchAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter HistorySearchAdapter) {
        this.mHistorySearchAdapter = HistorySearchAdapter;
        synchronized(this) {
            // Bit 0x4 meets only mask 0x14, so a new history adapter is installed without
            // re-reading the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.historySearchAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in 0x19, 0x1a and 0x18, so a new view model re-reads the car number, the
            // history list and the province listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCarNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCarNumber(androidx.databinding.ObservableField<java.lang.String> VmCarNumber, int fieldId) {
        // Only the whole-object id that ObservableField.set reports marks bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> VmData, int fieldId) {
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
            // Taking and clearing the bits under one lock lets a change made during this pass,
            // such as typing, set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter historySearchAdapter = mHistorySearchAdapter;
        cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCarNumber = null;
        java.lang.String vmCarNumberGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> vmData = null;
        java.util.ArrayList<java.lang.String> vmDataGet = null;
        android.view.View.OnClickListener vmSelectCarProvince = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.getCarNumber()
                        vmCarNumber = vm.getCarNumber();
                    }
                    // Registering slot 0 on the current car number field is what lets later set
                    // calls reach onFieldChange, including those from the inverse listener.
                    updateRegistration(0, vmCarNumber);


                    if (vmCarNumber != null) {
                        // read vm.getCarNumber().get()
                        vmCarNumberGet = vmCarNumber.get();
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            // The province listener is not an observable, so it is re-read only for a new view
            // model or a full refresh (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.selectCarProvince()
                        vmSelectCarProvince = vm.selectCarProvince();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "车牌查询", null, null, null, false);
            // The inverse listener is handed to the input only on a full refresh. It is one object
            // for the binding's lifetime and reads mVm each time it fires, so later view models
            // need no new listener.
            cn.melrolin.tfblue_ticket.widget.CarNumberInput.carNumberChanged(this.mboundView2, mboundView2carNumberAttrChanged);
        }
        // Example: typing sets bit 0x1 through the inverse listener. Since 0x1 & 0x19 is nonzero,
        // setCarNumber is called with the typed text; 0x1 & 0x18 is zero, so the province listener
        // is left as it was.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            cn.melrolin.tfblue_ticket.widget.CarNumberInput.setCarNumber(this.mboundView2, vmCarNumberGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            cn.melrolin.tfblue_ticket.widget.CarNumberInput.bindingListener(this.mboundView2, vmSelectCarProvince);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView7, historySearchAdapter);
        }
        // The history list is refreshed under 0x1a and the adapter under 0x14, so a new list does
        // not reinstall the adapter.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView7, vmDataGet);
        }
        // The click listeners are attached only on a full refresh, since each reads mVm only when
        // clicked and needs nothing from the current view model.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click with no view model is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The current car number and an empty string go to SysUtil.getData, and its
                    // result is the query text passed to startQuery.
                    vm.startQuery(com.sellatra.commonlib.util.SysUtil.getData(vm.getCarNumber().get(), ""));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.patrolHistory.SearchCarNumberViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Clearing the history is left to the view model; the list on screen follows
                    // when the view model sets its data field, which sets bit 0x2.
                    vm.deleteHistory();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getCarNumber()
        flag 1 (0x2L): vm.getData()
        flag 2 (0x4L): historySearchAdapter
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
