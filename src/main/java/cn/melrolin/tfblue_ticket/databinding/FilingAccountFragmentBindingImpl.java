/*
 * Binds a view model and two list adapters to a page with three tab views, a totals text, a
 * refresh layout and two lists. Setters and observable-field handlers OR bits into a dirty mask
 * and ask for a rebind, and executeBindings later takes and clears that mask under a lock. It
 * re-reads only the values whose bits are set and pushes them into the views. The selected tab's
 * id decides which list is visible and which one gets the data: id 2 picks the second list, any
 * other id picks the first. Each tab click goes through one of three click callbacks to the view
 * model's onTabClick with that tab's index.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The filing account page: three tabs, the totals line, and the filings of the chosen tab, the
 * transport tab in its own list.
 */
public class FilingAccountFragmentBindingImpl extends FilingAccountFragmentBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id table, and the
     * bound views are found only by their binding indices.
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FilingAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of bound views, matching indices 0 to 9 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilingAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field slots this binding can listen on: slots 0, 1 and 2
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is captured, and setRootTag then ties
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // Queues the first bind with flag 0x40 so every block in executeBindings runs, including
        // the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x40 is part of every mask tested in executeBindings
                // (0x7f, 0x65, 0x62, 0x64, 0x60, 0x61, 0x48, 0x50), so this bit alone forces a
                // full bind.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still queued. There are no included child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. A value of the wrong type
        // fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.infoAdapter == variableId) {
            setInfoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.transportAdapter == variableId) {
            setTransportAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter InfoAdapter) {
        this.mInfoAdapter = InfoAdapter;
        synchronized(this) {
            // 0x8 only reaches the block that sets the first list's adapter (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.infoAdapter);
        super.requestRebind();
    }
    public void setTransportAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TransportAdapter) {
        this.mTransportAdapter = TransportAdapter;
        synchronized(this) {
            // 0x10 only reaches the block that sets the second list's adapter (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.transportAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is part of masks 0x65, 0x62, 0x64, 0x60 and 0x61. A new vm therefore re-reads
            // all its fields and commands and moves the field listeners onto them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the selected tab, 1 the
        // statistics, 2 the data. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectedTabItem((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName>) object, fieldId);
            case 1 :
                return onChangeVmStatistics((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedTabItem(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> VmSelectedTabItem, int fieldId) {
        // Only a whole-value change, which ObservableField.set reports as BR._all, marks the
        // binding dirty. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 reaches masks 0x65 and 0x61: tab selection, list visibility and which
                    // list gets the data.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatistics(androidx.databinding.ObservableField<java.lang.String> VmStatistics, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 reaches only mask 0x62, so only the totals text is redrawn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<java.lang.Object>> VmOData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 reaches masks 0x64 and 0x65. The data is re-read and both lists are
                    // refreshed, but visibility (0x61) is not recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change made while binding sets fresh
        // bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter infoAdapter = mInfoAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter transportAdapter = mTransportAdapter;
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel vm = mVm;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> vmSelectedTabItem = null;
        com.sellatra.commonlib.bean.common.IdName vmSelectedTabItemGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmStatistics = null;
        java.lang.String vmStatisticsGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<java.lang.Object>> vmOData = null;
        java.util.ArrayList<java.lang.Object> vmODataGet = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnLoadmoreCommand = null;
        int vmSelectedTabItemId = 0;
        boolean vmSelectedTabItemIdTransport = false;
        int vmTransportViewVISIBLEViewGONE = 0;
        int vmInfoViewVISIBLEViewGONE = 0;
        java.util.ArrayList<java.lang.Object> vmInfoList = null;
        java.util.ArrayList<java.lang.Object> vmTransportList = null;

        // 0x7f covers all seven flags, so the value reads are skipped only when nothing at all is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x65L) != 0) {

                    if (vm != null) {
                        // read vm.getSelectedTabItem()
                        vmSelectedTabItem = vm.getSelectedTabItem();
                    }
                    // Points slot 0's listener at the current field, or drops it when vm or the
                    // field is null, so a replaced vm no longer triggers rebinds here.
                    updateRegistration(0, vmSelectedTabItem);


                    // With vm or the field null, the derived values keep their defaults: id 0,
                    // null text and null data.
                    if (vmSelectedTabItem != null) {
                        // read vm.getSelectedTabItem().get()
                        vmSelectedTabItemGet = vmSelectedTabItem.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.getStatistics()
                        vmStatistics = vm.getStatistics();
                    }
                    // Slot 1 follows the statistics field the same way as slot 0 follows the tab
                    // field.
                    updateRegistration(1, vmStatistics);


                    if (vmStatistics != null) {
                        // read vm.getStatistics().get()
                        vmStatisticsGet = vmStatistics.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getOData()
                        vmOData = vm.getOData();
                    }
                    // Slot 2 follows the data field, whose changes reach onChangeVmOData.
                    updateRegistration(2, vmOData);


                    if (vmOData != null) {
                        // read vm.getOData().get()
                        vmODataGet = vmOData.get();
                    }
            }
            // The refresh and load-more commands are read only when vm is replaced or everything
            // is invalidated. They are not observed, so swapping them inside the same vm is not
            // picked up.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.getOnRefreshCommand()
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.getOnLoadmoreCommand()
                        vmOnLoadmoreCommand = vm.getOnLoadmoreCommand();
                    }
            }
            if ((dirtyFlags & 0x65L) != 0) {

                    // A null selected item leaves the id at 0, which makes the first tab look
                    // selected and the first list visible.
                    if (vmSelectedTabItemGet != null) {
                        // read vm.selectedTabItem.get().id
                        vmSelectedTabItemId = vmSelectedTabItemGet.getId();
                    }
            }
            // Only id 2 counts as the transport tab: id 1 gives false, id 2 gives true.
            if ((dirtyFlags & 0x65L) != 0) {

                    // read (vmSelectedTabItemId) == (2)
                    vmSelectedTabItemIdTransport = (vmSelectedTabItemId) == (2);
            }
            // Visibility is recomputed under 0x61 (tab, vm or everything), not when only the data
            // changes.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read vmSelectedTabItemIdTransport ? VISIBLE : GONE
                    vmTransportViewVISIBLEViewGONE = ((vmSelectedTabItemIdTransport) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    // read vmSelectedTabItemIdTransport ? GONE : VISIBLE
                    vmInfoViewVISIBLEViewGONE = ((vmSelectedTabItemIdTransport) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The data goes to exactly one list and the other gets null. With id 2, for example,
            // the first list gets null and the second gets the data.
            if ((dirtyFlags & 0x65L) != 0) {

                    // read ((vmSelectedTabItemIdTransport) ? (null) : (vmODataGet))
                    vmInfoList = ((vmSelectedTabItemIdTransport) ? (null) : (vmODataGet));
            }
            if ((dirtyFlags & 0x65L) != 0) {

                    // read ((vmSelectedTabItemIdTransport) ? (vmODataGet) : (null))
                    vmTransportList = ((vmSelectedTabItemIdTransport) ? (vmODataGet) : (null));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            this.mboundView2.setSelected((vmSelectedTabItemId) == (0));
            // The three tab views are selected for ids 0, 1 and 2 in turn. Any other id selects
            // none of them while the first list stays visible.
            this.mboundView3.setSelected((vmSelectedTabItemId) == (1));
            this.mboundView4.setSelected(vmSelectedTabItemIdTransport);
            // The first list is visible for every id except 2, and the second list only for id 2,
            // so exactly one is shown.
            this.mboundView8.setVisibility(vmInfoViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(vmTransportViewVISIBLEViewGONE);
        }
        // The text is null when vm or its statistics field is null.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmStatisticsGet);
        }
        // Both commands go to the same refresh layout, mboundView6.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView6, vmOnRefreshCommand);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView6, vmOnLoadmoreCommand);
        }
        // 0x48 is set only by setInfoAdapter or invalidateAll, so data changes never replace the
        // adapter.
        if ((dirtyFlags & 0x48L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView8, infoAdapter);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView9, transportAdapter);
        }
        // Both lists are refreshed on every tab or data change. The hidden one is given null.
        if ((dirtyFlags & 0x65L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView8, vmInfoList);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView9, vmTransportList);
        }
        // The listeners are attached only under 0x40, which only invalidateAll sets. They read mVm
        // at click time, so a new vm needs no re-attaching.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1, 2 and 3 map to tab indices 0, 1 and 2. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click before setVm, or after vm is set to null, does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onTabClick(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Same null check as the first tab, here for index 1.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onTabClick(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingAccountViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Same null check, here for index 2, the tab the binding treats as transport.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onTabClick(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getSelectedTabItem()
        flag 1 (0x2L): vm.getStatistics()
        flag 2 (0x4L): vm.getOData()
        flag 3 (0x8L): infoAdapter
        flag 4 (0x10L): transportAdapter
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
