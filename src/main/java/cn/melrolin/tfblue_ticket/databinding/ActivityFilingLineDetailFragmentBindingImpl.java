/*
 * Drives the line filing detail screen from a FilingLineDetailFragmentViewModel and three
 * RecyclerView adapters supplied as variables. Setters and whole-object changes of vm.data raise
 * bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and
 * uses six masks to decide what to set: the refresh command on the SmartRefreshLayout, five label
 * rows, three list contents, three adapters and the click listeners. Three click callbacks route
 * tvLook, mboundView17 and mboundView18 to the view model that is current when tapped.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The line filing detail page: the filing fields, its routes and the cars that carry in and out,
 * with the attachment link and the reject and pass buttons.
 */
public class ActivityFilingLineDetailFragmentBindingImpl extends ActivityFilingLineDetailFragmentBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id table are needed; all nineteen views come from their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView4;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView6;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView7;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView8;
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

    public ActivityFilingLineDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nineteen slots, one per bound view; index 9 is the view the base class holds
        // as tvLook.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFilingLineDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot (vm.data at local id 0). bindings[9] becomes the inherited
        // tvLook field, so there is no mboundView9.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.recyclerview.widget.RecyclerView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLook.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        // The callback ids are 1 for tvLook, 2 for mboundView17 and 3 for mboundView18, matching
        // the cases in _internalCallbackOnClick.
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 (flag 5) alone is the starting state, and every mask in executeBindings
                // (0x31, 0x30, 0x22, 0x24, 0x28, 0x20) contains it, so the first pass sets
                // everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, only this binding's own bits decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Four ids are matched (three adapters and vm); anything else returns false.
        boolean variableSet = true;
        if (BR.goByAdapter == variableId) {
            setGoByAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.inTransportAdapter == variableId) {
            setInTransportAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.outTransportAdapter == variableId) {
            setOutTransportAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoByAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter GoByAdapter) {
        this.mGoByAdapter = GoByAdapter;
        synchronized(this) {
            // 0x2 appears only in mask 0x22, so a new route adapter is just set on mboundView11.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goByAdapter);
        super.requestRebind();
    }
    public void setInTransportAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter InTransportAdapter) {
        this.mInTransportAdapter = InTransportAdapter;
        synchronized(this) {
            // 0x4 matches only 0x24, so the in-transport list mboundView13 receives the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inTransportAdapter);
        super.requestRebind();
    }
    public void setOutTransportAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter OutTransportAdapter) {
        this.mOutTransportAdapter = OutTransportAdapter;
        synchronized(this) {
            // 0x8 matches only 0x28, so the out-transport list mboundView15 receives the adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.outTransportAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in both 0x31 and 0x30, so a new view model rereads vm.data and also the
            // refresh command.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.data; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail> VmData, int fieldId) {
        // Flag 0 appears only in mask 0x31, so a data change refreshes the rows and lists but does
        // not refetch the refresh command.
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
            // Taking and clearing the bits under the lock means concurrent setters queue their
            // bits for a later pass instead of racing this one.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter goByAdapter = mGoByAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter inTransportAdapter = mInTransportAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter outTransportAdapter = mOutTransportAdapter;
        cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel vm = mVm;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail> vmData = null;
        cn.melrolin.tfblue_ticket.bean.ReportPlanDetail vmDataGet = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
        java.lang.String vmDataBaseInfoTransportName = null;
        java.lang.String vmDataBaseInfoStartName = null;
        java.lang.String vmDataBaseInfoValidTime = null;
        java.lang.String vmDataBaseInfoCreatedTime = null;
        java.lang.String vmDataBaseInfoContent = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.RouteInfo> vmDataRouteInfo = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo> vmDataInTransportData = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo> vmDataOutTransportData = null;

        // 0x3f covers all six flags. Example: setGoByAdapter after the first pass gives 0x2; 0x2 &
        // 0x31 and 0x2 & 0x30 are both 0, so no view-model value is read, and only the 0x22 block
        // runs.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 = data field (0x1) + vm (0x10) + first pass (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.getData()
                        vmData = vm.getData();
                    }
                    // Watches the current data field in slot 0, or removes the previous listener
                    // when vmData is null.
                    updateRegistration(0, vmData);


                    if (vmData != null) {
                        // read vm.getData().get()
                        vmDataGet = vmData.get();
                    }
            }
            // 0x30 = vm (0x10) + first pass (0x20), so the refresh command is fetched only on the
            // first pass or when the view model is replaced.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.getOnRefreshCommand()
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // getBaseInfo() is called without a null check, so a non-null vmDataGet is
                    // expected to carry a base info object. The three lists come from the route
                    // info and the in and out transport data.
                    if (vmDataGet != null) {
                        // read vmDataGet.getBaseInfo().getTransportName()
                        vmDataBaseInfoTransportName = vmDataGet.getBaseInfo().getTransportName();
                        // read vmDataGet.getBaseInfo().getStartName()
                        vmDataBaseInfoStartName = vmDataGet.getBaseInfo().getStartName();
                        // read vmDataGet.getBaseInfo().validTime()
                        vmDataBaseInfoValidTime = vmDataGet.getBaseInfo().validTime();
                        // read vmDataGet.getBaseInfo().getCreatedTime()
                        vmDataBaseInfoCreatedTime = vmDataGet.getBaseInfo().getCreatedTime();
                        // read vmDataGet.getBaseInfo().getContent()
                        vmDataBaseInfoContent = vmDataGet.getBaseInfo().getContent();
                        // read vmDataGet.getRouteInfo()
                        vmDataRouteInfo = vmDataGet.getRouteInfo();
                        // read vmDataGet.inTransportData()
                        vmDataInTransportData = vmDataGet.inTransportData();
                        // read vmDataGet.outTransportData()
                        vmDataOutTransportData = vmDataGet.outTransportData();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView1, vmOnRefreshCommand);
        }
        // The five rows and three lists share one mask; with no data they all receive null values.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView4, "运输单位", vmDataBaseInfoTransportName, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView5, "起点", vmDataBaseInfoStartName, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView6, "有效期", vmDataBaseInfoValidTime, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView7, "备案时间", vmDataBaseInfoCreatedTime, null, null, null, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView8, "备案说明", vmDataBaseInfoContent, null, null, null, null);
            // Route info fills mboundView11, in-transport cars fill mboundView13 and out-transport
            // cars fill mboundView15; each list's adapter is set in its own block below.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView11, vmDataRouteInfo);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView13, vmDataInTransportData);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView15, vmDataOutTransportData);
        }
        // 0x22 = goByAdapter (0x2) + first pass (0x20).
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView11, goByAdapter);
        }
        // 0x24 = inTransportAdapter (0x4) + first pass (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView13, inTransportAdapter);
        }
        // 0x28 = outTransportAdapter (0x8) + first pass (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView15, outTransportAdapter);
        }
        // The three listeners are fixed callback objects attached once; each reads mVm only when
        // tapped.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.tvLook.setOnClickListener(mCallback1);
            this.mboundView17.setOnClickListener(mCallback2);
            this.mboundView18.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is tvLook, 2 is mboundView17 and 3 is mboundView18.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // The view model is captured once, so the null test and the call use the same
                // reference; with no view model the tap is dropped.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.lookAcce();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // This uses the same single capture and null guard; a tap on mboundView17 leads to
                // onRefuseClick.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onRefuseClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.filing_line_detail.FilingLineDetailFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A tap on mboundView18 reaches onPassClick behind the same guard.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onPassClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getData()
        flag 1 (0x2L): goByAdapter
        flag 2 (0x4L): inTransportAdapter
        flag 3 (0x8L): outTransportAdapter
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
