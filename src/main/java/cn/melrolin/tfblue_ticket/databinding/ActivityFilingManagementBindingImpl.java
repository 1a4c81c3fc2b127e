/*
 * Binds the filing management screen's view model to a linear root, a toolbar, a tab layout and a
 * view pager. Setting the view model, or a change to its tabs field, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values to the views. The toolbar's back click comes back through
 * _internalCallbackOnClick, which calls onClickBack on the current view model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class ActivityFilingManagementBindingImpl extends ActivityFilingManagementBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view pager has no binding expression, so it is found by id and stored at index 3 of
        // the bindings array; the root, toolbar and tab layout sit at indexes 0 to 2 from their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mvvmViewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    /**
     * This is the only click listener here. It is built with this binding and id 1, and
     * _internalCallbackOnClick does not read that id back.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityFilingManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 4 views, which the private constructor
        // then takes apart by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFilingManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching registration slot 0 used for vm.tabs.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first pass sets the toolbar and tabs even before any view
        // model is set. It replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x4 alone passes both masks in executeBindings
                // (0x4 and 0x7), so every binding is redone.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingManagementViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x7, so the next pass re-reads and re-registers the tabs field
            // of the new view model. 0x2 & 0x4 is 0, so the toolbar is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings passes to updateRegistration for
                // vm.tabs.
                return onChangeVmTabs((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabs(androidx.databinding.ObservableField<java.util.List<java.lang.String>> VmTabs, int fieldId) {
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
            // Flags are copied and cleared together under the lock, so a change arriving while
            // bindings run sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingManagementViewModel Vm = mVm;
        java.util.List<java.lang.String> vmTabs = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> vmTabsGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Vm != null) {
                    // read Vm.tabs
                    vmTabsGet = Vm.getTabs();
                }
                // Watches the current tabs field in slot 0. With no view model the field is null,
                // vmTabs stays null and setData receives null.
                updateRegistration(0, vmTabsGet);


                if (vmTabsGet != null) {
                    // read Vm.tabs.get()
                    vmTabs = vmTabsGet.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, because the fixed title and the back callback do not
            // depend on the view model.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "备案管理", null, mCallback30, null, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a tabs change leaves dirtyFlags at 0x1. 0x1 & 0x7 is non-zero, so the list
            // is re-read and handed to the tab layout. 0x1 & 0x4 is 0, so the toolbar step is
            // skipped.
            cn.melrolin.tfblue_ticket.binding.FilingManagementAdapter.setData(this.tabLayout, vmTabs);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vm
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingManagementViewModel Vm = mVm;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        VmJavaLangObjectNull = (Vm) != (null);
        // A click before any view model is set does nothing.
        if (VmJavaLangObjectNull) {




            Vm.onClickBack();
        }
    }
    // dirty flags: 0x1L vm.tabs, 0x2L vm, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
