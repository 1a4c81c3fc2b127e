/*
 * Keeps the province picker's four views in step with its two variables through a bit mask of
 * dirty flags. Setters and the vm.data listener only set bits and ask for a rebind.
 * executeBindings later takes the mask, clears it, reads vm.getData() and vm.getTextWatcher() as
 * the bits require, and pushes the results into the toolbar, the filter box and the list.
 * mDirtyFlags is the state shared by the setters, the listener callback and the binding pass, so
 * each method touches it only inside synchronized(this).
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The province picker: a filter box that narrows vm.data, and the list of provinces.
 */
public class ActivitySelectCarProvinceBindingImpl extends ActivitySelectCarProvinceBinding {

    /**
     * Both are null: the layout has no included layouts and no views known only by id, so
     * mapBindings sees just the four tagged views.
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
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySelectCarProvinceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4, indexed 0 to 3 to match mboundView0 to mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCarProvinceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for vm.data; it is filled by
        // updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask with 0x8 alone, yet 0xd, 0xc and 0xa all contain 0x8. One full pass
        // therefore re-reads vm.data, re-adds the watcher, resets the adapter and sets the title,
        // and nothing but this sets the title.
        synchronized(this) {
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
        // Unknown ids return false, so the caller can tell this layout has no such variable.
        if (BR.selectProvinceAdapter == variableId) {
            setSelectProvinceAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectProvinceAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter SelectProvinceAdapter) {
        this.mSelectProvinceAdapter = SelectProvinceAdapter;
        synchronized(this) {
            // 0x2 matches only the 0xa test in executeBindings, so a new adapter is set on the
            // list without vm being read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectProvinceAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 matches 0xd and 0xc but not 0xa. A new vm re-reads data and watcher, while the
            // adapter stays as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<java.util.List<? extends java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<java.util.List<? extends java.lang.String>> VmData, int fieldId) {
        // Only a whole-object change, BR._all, marks flag 0x1. Because 0x1 lies in 0xd but not in
        // 0xc, the list is refreshed and the watcher is left alone.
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
        // Taking and zeroing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter selectProvinceAdapter = mSelectProvinceAdapter;
        cn.melrolin.tfblue_ticket.ui.patrolHistory.SelectCarProvinceViewModel vm = mVm;
        androidx.databinding.ObservableField<java.util.List<? extends java.lang.String>> vmData = null;
        java.util.List<? extends java.lang.String> vmDataGet = null;
        android.text.TextWatcher vmTextWatcher = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    // Moves slot 0 onto whichever data field vm now returns, so later set() calls
                    // on that field reach onChangeVmData.
                    updateRegistration(0, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.getTextWatcher()
                        vmTextWatcher = vm.getTextWatcher();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "选择省份", null, null, null, false);
        }
        // A null vm leaves vmTextWatcher null. The watcher is added to the filter box each time vm
        // changes or all bindings are invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView2.addTextChangedListener(vmTextWatcher);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, selectProvinceAdapter);
        }
        // vmDataGet is null when vm or its data field is null, and that null is what refreshList
        // receives.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getData()
        flag 1 (0x2L): selectProvinceAdapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
