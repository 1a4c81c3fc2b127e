/*
 * Binds the ticket list screen's views to a TicketListViewModel and a RecyclerView adapter,
 * tracking what changed in a bit set of dirty flags. Setters and observable-change callbacks only
 * OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those
 * bits and clears them. It then reads only the view-model fields whose bits, or the vm or
 * invalidate-all bits, are set, re-registers observers for them, and pushes the values into the
 * toolbar, four included select widgets, two text views, the refresh layout, the list and the
 * empty view. Five click listeners share one dispatcher that routes by source id to a view-model
 * method, while lifecycle owner, invalidation and pending-binding checks are passed on to the four
 * included bindings.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * Implements the Listener interface so that each OnClickListener built with this binding and an id
 * calls back into _internalCallbackOnClick.
 */
public class ActivityTicketListBindingImpl extends ActivityTicketListBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 to 8 are the tagged views assigned in the constructor, 9 to 12 are the
        // included select widgets, and 13 and 14 are views found by id; mapBindings fills an array
        // of this size in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The view in slot 1 (the first LinearLayout) holds one include of the select widget
        // layout, stored at slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"widget_text_select"},
            new int[] {9},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_text_select});
        // The view in slot 2 (the second LinearLayout) holds three includes of the same layout,
        // stored at slots 10, 11 and 12.
        sIncludes.setIncludes(2, 
            new String[] {"widget_text_select", "widget_text_select", "widget_text_select"},
            new int[] {10, 11, 12},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_text_select,
                cn.melrolin.tfblue_ticket.R.layout.widget_text_select,
                cn.melrolin.tfblue_ticket.R.layout.widget_text_select});
        // These two views are looked up by id only, placed at slots 13 and 14, and passed to the
        // base constructor; no expression in executeBindings writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.melrolin.tfblue_ticket.R.id.appbar_layout, 13);
        sViewsWithIds.put(cn.melrolin.tfblue_ticket.R.id.collapse_layout, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView6;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries the source id given in the constructor (mCallback2 has 2, mCallback5
     * has 5, and so on). The id, not the field, chooses the handler in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityTicketListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 15-slot array described by sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTicketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, matching onFieldChange cases 0 to 11. The
        // last three arguments are the includes from slots 11, 12 and 10, in the order the base
        // constructor takes them.
        super(bindingComponent, root, 12
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) bindings[11]
            , (cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) bindings[12]
            , (cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) bindings[10]
            );
        // setContainedBinding links an included binding to this one as its container; it is done
        // for all four includes.
        setContainedBinding(this.materialSelectedView);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellatra.commonlib.widget.NoDataView) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.ticketStatusSelectedView);
        setContainedBinding(this.timeSelectedView);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback5 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 5);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        mCallback4 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 4);
        mCallback3 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        // The listeners must exist before this call, because the first bind attaches them.
        // invalidateAll also replaces the all-ones starting value of mDirtyFlags with the
        // invalidate-all bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are dropped. Nothing is lost,
                // because 0x4000 is part of every mask that gates reading or pushing data below
                // (0x5ef9, 0x5000, 0x5001, 0x5050, 0x6000 and the rest).
                mDirtyFlags = 0x4000L;
        }
        // Each included binding is invalidated too, so a full rebind also refreshes the views
        // inside them.
        this.mboundView11.invalidateAll();
        this.timeSelectedView.invalidateAll();
        this.materialSelectedView.invalidateAll();
        this.ticketStatusSelectedView.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are read under the lock, then the four children are asked in
            // turn; the first one with pending work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (timeSelectedView.hasPendingBindings()) {
            return true;
        }
        if (materialSelectedView.hasPendingBindings()) {
            return true;
        }
        if (ticketStatusSelectedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. An unknown id returns false and changes nothing, while a value of
        // the wrong type fails the cast with a ClassCastException.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel) variable);
        }
        else if (BR.ticketAdapter == variableId) {
            setTicketAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel Vm) {
        // Bit 0x1000 is in every mask that reads or pushes vm data, so a new vm re-reads and
        // re-registers every field. It is not in 0x6000, so the adapter is not set again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setTicketAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TicketAdapter) {
        // Bit 0x2000 matches only mask 0x6000 in executeBindings. A new adapter is therefore
        // handed to the list without re-reading any vm field.
        this.mTicketAdapter = TicketAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.ticketAdapter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to all four includes so that they observe under the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.timeSelectedView.setLifecycleOwner(lifecycleOwner);
        this.materialSelectedView.setLifecycleOwner(lifecycleOwner);
        this.ticketStatusSelectedView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings, for
        // example 0 for vm.timeSelected and 11 for vm.oData; cases 1, 2 and 8 take the included
        // bindings. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTimeSelected((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName>) object, fieldId);
            case 1 :
                return onChangeMaterialSelectedView((cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) object, fieldId);
            case 2 :
                return onChangeTimeSelectedView((cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) object, fieldId);
            case 3 :
                return onChangeVmMaterialSelected((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.TrashType>) object, fieldId);
            case 4 :
                return onChangeVmEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmTotalvolumn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmTotalCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTicketStatusSelectedView((cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding) object, fieldId);
            case 9 :
                return onChangeVmTicketStatusSelected((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName>) object, fieldId);
            case 10 :
                return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TicketData>>) object, fieldId);
        }
        // Ids outside 0 to 11 mark nothing and report no change.
        return false;
    }
    private boolean onChangeVmTimeSelected(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> VmTimeSelected, int fieldId) {
        // Only a change of the whole observable marks bit 0x1; ObservableField.set reports its
        // change as BR._all. A change reported for a specific property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaterialSelectedView(cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding MaterialSelectedView, int fieldId) {
        // Uses the same BR._all rule. Bit 0x2 matches none of the masks in executeBindings, so the
        // pass it triggers reaches only the executeBindingsOn calls at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeSelectedView(cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding TimeSelectedView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaterialSelected(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.TrashType> VmMaterialSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndTime(androidx.databinding.ObservableField<java.lang.String> VmEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 falls inside mask 0x5050, so a change to the end time also re-reads
                    // and re-formats the start time to rebuild the combined range label.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalvolumn(androidx.databinding.ObservableField<java.lang.String> VmTotalvolumn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartTime(androidx.databinding.ObservableField<java.lang.String> VmStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalCount(androidx.databinding.ObservableField<java.lang.String> VmTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketStatusSelectedView(cn.melrolin.tfblue_ticket.databinding.WidgetTextSelectBinding TicketStatusSelectedView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTicketStatusSelected(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> VmTicketStatusSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x200 matches mask 0x5200, which re-reads the ticket status selection
                    // and pushes its name and checked state to ticketStatusSelectedView.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x400 matches mask 0x5400, so the RecyclerView and the empty view have
                    // their visibility recomputed together.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TicketData>> VmOData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x800 re-reads the list and passes it to refreshList; the adapter itself
                    // is not replaced.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so changes that arrive while the views
            // are being updated set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. When vm is null the reads below are skipped, and
        // these defaults are what gets pushed to the views.
        java.lang.String vmTimeSelectedName = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnloadmoreCommand = null;
        boolean vmTimeSelectedIsChecked = false;
        boolean materialSelectedViewDataIsChecked = false;
        java.lang.String materialSelectedViewDataName = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.old.TrashType> vmMaterialSelected = null;
        com.sellatra.commonlib.bean.old.TrashType vmMaterialSelected_Get = null;
        androidx.databinding.ObservableField<java.lang.String> vmEndTime = null;
        java.lang.String vmEndTime_Get = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalvolumn = null;
        java.lang.String vmTotalvolumn_Get = null;
        java.lang.String stringUtilGetTimeVmEndTimeGetYyyyMMddHH = null;
        // vm and the adapter are read once into locals, so the whole pass uses one value even if a
        // setter runs at the same time.
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;
        java.lang.String timesTextViewAndroidStringTCStringUtilGetTimeVmStartTimeGetYyyyMMddHH = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnRefreshCommand = null;
        java.lang.String sysUtilGetDataWith0VmTotalvolumnGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmStartTime = null;
        java.lang.String vmStartTime_Get = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalCount = null;
        java.lang.String vmTotalCount_Get = null;
        java.lang.String timesTextViewAndroidStringTCStringUtilGetTimeVmEndTimeGetYyyyMMddHH = null;
        androidx.recyclerview.widget.RecyclerView.Adapter ticketAdapter = mTicketAdapter;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> vmTicketStatusSelected = null;
        com.sellatra.commonlib.bean.common.IdName vmTicketStatusSelected_Get = null;
        java.lang.String stringUtilGetTimeVmStartTimeGetYyyyMMddHH = null;
        java.lang.String ticketStatusSelectedViewDataName = null;
        java.lang.String sysUtilGetDataWith0VmTotalCountGet = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.common.IdName> vmTimeSelected = null;
        com.sellatra.commonlib.bean.common.IdName vmTimeSelected_Get = null;
        boolean ticketStatusSelectedViewSelected = false;
        androidx.databinding.ObservableBoolean vmShowNoData = null;
        boolean vmShowNoData_Get = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewGoneNoDataviewVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewVisibleNoDataviewGone = 0;
        androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TicketData>> vmOData = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.TicketData> vmOData_Get = null;

        // 0x5ef9 is the union of the vm bit, the invalidate-all bit and each vm observable bit
        // (0x1, 0x8, 0x10, 0x20, 0x40, 0x80, 0x200, 0x400, 0x800). It leaves out the include bits
        // and the adapter bit, since those need no vm reads.
        if ((dirtyFlags & 0x5ef9L) != 0) {



                // The two commands come from plain getters, not observables, so they are re-read
                // only when vm is replaced or everything is invalidated.
                if ((dirtyFlags & 0x5000L) != 0) {
                        if (vm != null) {
                            // read vm.onRefreshCommand
                            androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnRefreshCommand = vm.getOnRefreshCommand();
                        }
                }
                if ((dirtyFlags & 0x5001L) != 0) {

                        if (vm != null) {
                            // read vm.timeSelected
                            vmTimeSelected = vm.getTimeSelected();
                        }
                        // Called even when the field is null, so the registration at local id 0
                        // follows the observable of the current vm. A later set() on it reaches
                        // onChangeVmTimeSelected and sets bit 0x1.
                        updateRegistration(0, vmTimeSelected);


                        if (vmTimeSelected != null) {
                            // read vm.timeSelected.get()
                            vmTimeSelected_Get = vmTimeSelected.get();
                        }


                        // A null selection leaves the name null and checked false, and these are
                        // pushed to timeSelectedView.
                        if (vmTimeSelected_Get != null) {
                            // read vm.timeSelected.get().name
                            vmTimeSelectedName = vmTimeSelected_Get.getName();
                            // read vm.timeSelected.get().checked
                            vmTimeSelectedIsChecked = vmTimeSelected_Get.isChecked();
                        }
                }
                if ((dirtyFlags & 0x5000L) != 0) {

                        if (vm != null) {
                            // read vm.onLoadmoreCommand
                            androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnloadmoreCommand = vm.getOnLoadmoreCommand();
                        }
                }
                if ((dirtyFlags & 0x5008L) != 0) {

                        if (vm != null) {
                            // read vm.materialSelected
                            vmMaterialSelected = vm.getMaterialSelected();
                        }
                        updateRegistration(3, vmMaterialSelected);


                        if (vmMaterialSelected != null) {
                            // read vm.materialSelected.get()
                            vmMaterialSelected_Get = vmMaterialSelected.get();
                        }


                        // A null material selection leaves the name null and the selected state
                        // false for materialSelectedView.
                        if (vmMaterialSelected_Get != null) {
                            // read vm.materialSelected.get().checked
                            materialSelectedViewDataIsChecked = vmMaterialSelected_Get.isChecked();
                            // read vm.materialSelected.get().name
                            materialSelectedViewDataName = vmMaterialSelected_Get.getName();
                        }
                }
                // Mask 0x5050 covers both endTime (0x10) and startTime (0x40), because the range
                // label depends on both. Example: if TimeUtils.getTime returns A for the start and
                // B for the end, the label built below is "A-B".
                if ((dirtyFlags & 0x5050L) != 0) {

                        if (vm != null) {
                            // read vm.endTime
                            vmEndTime = vm.getEndTime();
                        }
                        updateRegistration(4, vmEndTime);


                        if (vmEndTime != null) {
                            // read vm.endTime.get()
                            vmEndTime_Get = vmEndTime.get();
                        }
                        // read TimeUtils.getTime(vm.endTime.get(), "yyyy.MM.dd HH\u65f6")
                        stringUtilGetTimeVmEndTimeGetYyyyMMddHH = com.sellatra.commonlib.util.TimeUtils.getTime(vmEndTime_Get, "yyyy.MM.dd HH\u65f6");
                        // The end time is formatted first, then the start time, both with the same
                        // pattern string.
                        if (vm != null) {
                            // read vm.startTime
                            vmStartTime = vm.getStartTime();
                        }
                        updateRegistration(6, vmStartTime);


                        if (vmStartTime != null) {
                            // read vm.startTime.get()
                            vmStartTime_Get = vmStartTime.get();
                        }
                        // read TimeUtils.getTime(vm.startTime.get(), "yyyy.MM.dd HH\u65f6")
                        stringUtilGetTimeVmStartTimeGetYyyyMMddHH = com.sellatra.commonlib.util.TimeUtils.getTime(vmStartTime_Get, "yyyy.MM.dd HH\u65f6");

                        // read ("") + (start time)
                        timesTextViewAndroidStringTCStringUtilGetTimeVmStartTimeGetYyyyMMddHH = ("") + (stringUtilGetTimeVmStartTimeGetYyyyMMddHH);

                        // read (("") + (start time)) + ("-")
                        timesTextViewAndroidStringTCStringUtilGetTimeVmStartTimeGetYyyyMMddHH = ((timesTextViewAndroidStringTCStringUtilGetTimeVmStartTimeGetYyyyMMddHH) + ("-"));

                        // read ("") + (end time)
                        timesTextViewAndroidStringTCStringUtilGetTimeVmEndTimeGetYyyyMMddHH = ("") + (stringUtilGetTimeVmEndTimeGetYyyyMMddHH);

                        // read start time + "-" + end time
                        timesTextViewAndroidStringTCStringUtilGetTimeVmEndTimeGetYyyyMMddHH = (timesTextViewAndroidStringTCStringUtilGetTimeVmStartTimeGetYyyyMMddHH) + (timesTextViewAndroidStringTCStringUtilGetTimeVmEndTimeGetYyyyMMddHH);
                }
                // Whatever SysUtil.getDataWith0 returns for the raw total volume is the text later
                // shown in the second TextView.
                if ((dirtyFlags & 0x5020L) != 0) {

                        if (vm != null) {
                            // read vm.totalvolumn
                            vmTotalvolumn = vm.getTotalvolumn();
                        }
                        updateRegistration(5, vmTotalvolumn);


                        if (vmTotalvolumn != null) {
                            // read vm.totalvolumn.get()
                            vmTotalvolumn_Get = vmTotalvolumn.get();
                        }
                        // read SysUtil.getDataWith0(vm.totalvolumn.get())
                        sysUtilGetDataWith0VmTotalvolumnGet = com.sellatra.commonlib.util.SysUtil.getDataWith0(vmTotalvolumn_Get);
                }
                // The total count goes through the same getDataWith0 call and is shown in the
                // first TextView.
                if ((dirtyFlags & 0x5080L) != 0) {

                        if (vm != null) {
                            // read vm.totalCount
                            vmTotalCount = vm.getTotalCount();
                        }
                        updateRegistration(7, vmTotalCount);


                        if (vmTotalCount != null) {
                            // read vm.totalCount.get()
                            vmTotalCount_Get = vmTotalCount.get();
                        }
                        // read SysUtil.getDataWith0(vm.totalCount.get())
                        sysUtilGetDataWith0VmTotalCountGet = com.sellatra.commonlib.util.SysUtil.getDataWith0(vmTotalCount_Get);
                }
                // The checked flag of the ticket status selection drives the selected state of
                // ticketStatusSelectedView, and its name drives the text.
                if ((dirtyFlags & 0x5200L) != 0) {

                        if (vm != null) {
                            // read vm.ticketStatusSelected
                            vmTicketStatusSelected = vm.getTicketStatusSelected();
                        }
                        updateRegistration(9, vmTicketStatusSelected);


                        if (vmTicketStatusSelected != null) {
                            // read vm.ticketStatusSelected.get()
                            vmTicketStatusSelected_Get = vmTicketStatusSelected.get();
                        }


                        if (vmTicketStatusSelected_Get != null) {
                            // read vm.ticketStatusSelected.get().checked
                            ticketStatusSelectedViewSelected = vmTicketStatusSelected_Get.isChecked();
                            // read vm.ticketStatusSelected.get().name
                            ticketStatusSelectedViewDataName = vmTicketStatusSelected_Get.getName();
                        }
                }
                // showNoData is an ObservableBoolean, so get() yields a primitive; when the field
                // itself is null the value stays false.
                if ((dirtyFlags & 0x5400L) != 0) {

                        if (vm != null) {
                            // read vm.showNoData
                            vmShowNoData = vm.getShowNoData();
                        }
                        updateRegistration(10, vmShowNoData);


                        if (vmShowNoData != null) {
                            // read vm.showNoData.get()
                            vmShowNoData_Get = vmShowNoData.get();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoData.get())
                        androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNoData_Get);
                    // Repeats the outer mask test and records the chosen branch only in the local
                    // copy: bits 16 and 18 for true, 15 and 17 for false. mDirtyFlags is left as
                    // it is.
                    if((dirtyFlags & 0x5400L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoData.get()) ? View.GONE : View.VISIBLE
                        androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewGoneNoDataviewVisible = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoData.get()) ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewVisibleNoDataviewGone = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Only the list contents are read here; the adapter comes from setTicketAdapter.
                if ((dirtyFlags & 0x5800L) != 0) {

                        if (vm != null) {
                            // read vm.oData
                            vmOData = vm.getOData();
                        }
                        updateRegistration(11, vmOData);


                        if (vmOData != null) {
                            // read vm.oData.get()
                            vmOData_Get = vmOData.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {

            // Runs only on a full invalidation. The listeners and toolbar depend on no variable,
            // and the handlers read mVm at click time, so a later vm change needs no
            // re-attachment.
            this.materialSelectedView.getRoot().setOnClickListener(mCallback3);
            this.mboundView11.getRoot().setOnClickListener(mCallback1);
            // The first include is always set to unselected, while the other three take their
            // selected state from a view-model item.
            this.mboundView11.setSelected(false);
            // The toolbar gets a fixed title string and mCallback5, whose id 5 leads to
            // vm.onClickBack; the remaining arguments are null or false.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView3, "车辆联单", null, mCallback5, null, false);
            this.ticketStatusSelectedView.getRoot().setOnClickListener(mCallback4);
            this.timeSelectedView.getRoot().setOnClickListener(mCallback2);
        }
        // Each push block uses the same mask as the read block that computed its values, so a view
        // is touched only when its source bits changed.
        if ((dirtyFlags & 0x5008L) != 0) {

            this.materialSelectedView.setData(materialSelectedViewDataName);
            this.materialSelectedView.setSelected(materialSelectedViewDataIsChecked);
        }
        if ((dirtyFlags & 0x5050L) != 0) {

            // The first include shows the start-end range label, not vm.timeSelected.
            this.mboundView11.setData(timesTextViewAndroidStringTCStringUtilGetTimeVmEndTimeGetYyyyMMddHH);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sysUtilGetDataWith0VmTotalCountGet);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, sysUtilGetDataWith0VmTotalvolumnGet);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView6, androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnloadmoreCommand);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView6, androidxDatabindingAdaptersSmartRefashLayoutBindingAdaptersOnRefreshCommand);
        }
        // Example: setTicketAdapter alone sets bit 0x2000, which matches this mask and none of the
        // other push blocks.
        if ((dirtyFlags & 0x6000L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView7, ticketAdapter);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView7, vmOData_Get);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            // true hides the RecyclerView and shows the empty view, false does the reverse, so
            // exactly one of the two is visible.
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewGoneNoDataviewVisible);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNoDataGetRecyclerviewVisibleNoDataviewGone);
        }
        if ((dirtyFlags & 0x5200L) != 0) {

            this.ticketStatusSelectedView.setData(ticketStatusSelectedViewDataName);
            this.ticketStatusSelectedView.setSelected(ticketStatusSelectedViewSelected);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // The timeSelectedView widget shows the name of vm.timeSelected, while the first
            // include shows the range label.
            this.timeSelectedView.setData(vmTimeSelectedName);
            this.timeSelectedView.setSelected(vmTimeSelectedIsChecked);
        }
        // The included bindings run last, after this pass has pushed their data through setData
        // and setSelected.
        executeBindingsOn(mboundView11);
        executeBindingsOn(timeSelectedView);
        executeBindingsOn(materialSelectedView);
        executeBindingsOn(ticketStatusSelectedView);
    }
    // callback impls
    private void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // With a null vm the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            // Reached from timeSelectedView, source id 2.
            vm.onTimesClick();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // Reached from the first include, source id 1.
            vm.onTimeClick();
        }
    }
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // Reached from materialSelectedView, source id 3.
            vm.onMaterialClick();
        }
    }
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // Reached from ticketStatusSelectedView, source id 4.
            vm.onTicketStatusClick();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.melrolin.tfblue_ticket.ui.ticket.TicketListViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Reached from the toolbar, source id 5.
            vm.onClickBack();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes by the id each OnClickListener was built with. The number in each private
        // handler's name does not match its id: id 2 goes to handler 0 and id 3 to handler 4.
        // Unknown ids are ignored.
        switch(sourceId) {
            case 2: {
                _internalCallbackOnClick0(sourceId, callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.timeSelected
        flag 1 (0x2L): materialSelectedView
        flag 2 (0x4L): timeSelectedView
        flag 3 (0x8L): vm.materialSelected
        flag 4 (0x10L): vm.endTime
        flag 5 (0x20L): vm.totalvolumn
        flag 6 (0x40L): vm.startTime
        flag 7 (0x80L): vm.totalCount
        flag 8 (0x100L): ticketStatusSelectedView
        flag 9 (0x200L): vm.ticketStatusSelected
        flag 10 (0x400L): vm.showNoData
        flag 11 (0x800L): vm.oData
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): ticketAdapter
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): vm.showNoData.get() is false
        flag 16 (0x10000L): vm.showNoData.get() is true
        flag 17 (0x20000L): vm.showNoData.get() is false
        flag 18 (0x40000L): vm.showNoData.get() is true
    flag mapping end*/
}
