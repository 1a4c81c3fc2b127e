/*
 * Keeps the popup_select_country views in step with its two variables through a bitmask of dirty
 * flags. Setters and list changes set bits and call requestRebind; executeBindings then takes and
 * clears the mask and updates only the views whose inputs changed. The title TextView follows
 * vm.getTitle(), and the RecyclerView receives countryAdapter and is refreshed with vm.getOData().
 * That ObservableArrayList is registered as local field 0, so changes to it come back through
 * onFieldChange. Bits: 0x1 list, 0x2 adapter, 0x4 vm, 0x8 full rebind.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * The area picker popup: its title and the list of areas from vm.oData.
 */
public class PopupSelectCountryBindingImpl extends PopupSelectCountryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings collects only the three
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PopupSelectCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a three-slot array indexed by each view's binding
        // tag, so index 0 is the LinearLayout, 1 the title and 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupSelectCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for observing the vm.getOData() list.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root, so bind(root) later returns this instance instead of
        // creating another.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x8 lies inside every mask in executeBindings
                // (0xd, 0xc and 0xa), so every view is refreshed on the next pass.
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
        // An id that does not match either layout variable returns false, so a caller can tell the
        // variable is not part of this layout.
        if (BR.countryAdapter == variableId) {
            setCountryAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.widget.SelectCountryPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter CountryAdapter) {
        this.mCountryAdapter = CountryAdapter;
        synchronized(this) {
            // 0x2 matches only the 0xa mask in executeBindings, so only the adapter is reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countryAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.sellatra.commonlib.widget.SelectCountryPopupWindow Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 matches both 0xd and 0xc, because the list and the title are both read from vm.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list registered by updateRegistration(0, ...) in executeBindings.
                return onChangeVmOData((androidx.databinding.ObservableArrayList<com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableArrayList<com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity> VmOData, int fieldId) {
        // Only BR._all marks the list dirty and triggers a rebind; any other field id returns
        // false and leaves the views alone.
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter countryAdapter = mCountryAdapter;
        com.sellatra.commonlib.widget.SelectCountryPopupWindow vm = mVm;
        androidx.databinding.ObservableArrayList<com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity> vmOData = null;
        androidx.databinding.ObservableArrayList<com.sellatra.commonlib.widget.SelectCountryPopupWindow.CountryEntity> vmODataGet = null;
        java.lang.String vmTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getOData()
                        vmOData = vm.getOData();
                    }
                    // Re-registering slot 0 moves the listener to the new list. Passing null when
                    // vm or its list is null stops observing the old one.
                    updateRegistration(0, vmOData);


                    // The same list reference is handed to refreshList; it stays null when vm or
                    // the list is null.
                    if (vmOData != null) {
                        // read vm.getOData().get()
                        vmODataGet = vmOData;
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.getTitle()
                        vmTitle = vm.getTitle();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitle);
        }
        // Example: only setCountryAdapter ran, so dirtyFlags is 0x2. 0x2 & 0xa is nonzero, so the
        // adapter is set; 0x2 & 0xc and 0x2 & 0xd are zero, so the title and list are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, countryAdapter);
        }
        // Runs on a list change (0x1), a new vm (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, vmODataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOData()
        flag 1 (0x2L): countryAdapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
