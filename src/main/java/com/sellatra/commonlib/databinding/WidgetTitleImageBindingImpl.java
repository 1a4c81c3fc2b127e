/*
 * Keeps a title TextView, a photo RecyclerView and a second TextView, mboundView3, in step with a
 * TitleImageView model and two adapters. Three setters and five observable-field callbacks each
 * set one bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits,
 * re-reads only the observables whose masks match, re-registers listeners, and applies the
 * results. oOneFull picks the adapter and the 1 or 3 given to rrvLayoutManager, oLayoutGrid picks
 * "grid" or "horizontal", and oDatas fills the list and swaps the RecyclerView with mboundView3.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

public class WidgetTitleImageBindingImpl extends WidgetTitleImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is registered by id, so all four views come through mapBindings alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public WidgetTitleImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetTitleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable local fields: ids 0 to 4 are oTitle, oLayoutGrid, oDatas, oTitleColor and
        // oOneFull, the same order onFieldChange uses.
        super(bindingComponent, root, 5
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask of executeBindings (0x1ff, 0x181, 0x192, 0x184, 0x188,
                // 0x1f2, 0x1f0), so setting it alone forces a full pass.
                mDirtyFlags = 0x100L;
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
        // Stays true only for the three declared ids; any other id reports false to the caller.
        boolean variableSet = true;
        if (BR.photoFullAdapter == variableId) {
            setPhotoFullAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.photoAdapter == variableId) {
            setPhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotoFullAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoFullAdapter) {
        this.mPhotoFullAdapter = PhotoFullAdapter;
        synchronized(this) {
            // 0x20 falls only in masks 0x1f2 and 0x1f0, so the next pass re-reads oOneFull and
            // re-applies the adapter, leaving text, list and layout manager alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.photoFullAdapter);
        super.requestRebind();
    }
    public void setPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoAdapter) {
        this.mPhotoAdapter = PhotoAdapter;
        synchronized(this) {
            // Same two masks; e.g. with oOneFull false the new adapter goes onto the RecyclerView,
            // with it true setAdapter is called again with photoFullAdapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.photoAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 is in every mask, so a new model re-reads all five observables and rebinds
            // every view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; true asks for a rebind, unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOLayoutGrid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmODatas((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeVmOTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmOOneFull((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOTitle(androidx.databinding.ObservableField<java.lang.String> VmOTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; other property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOLayoutGrid(androidx.databinding.ObservableField<java.lang.Boolean> VmOLayoutGrid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmODatas(androidx.databinding.ObservableField<java.util.List<java.lang.String>> VmODatas, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleColor(androidx.databinding.ObservableField<java.lang.Integer> VmOTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOOneFull(androidx.databinding.ObservableField<java.lang.Boolean> VmOOneFull, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during this pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // photoFullAdapter
        androidx.recyclerview.widget.RecyclerView.Adapter photoFullAdapter = mPhotoFullAdapter;
        // photoAdapter
        androidx.recyclerview.widget.RecyclerView.Adapter photoAdapter = mPhotoAdapter;
        // Vm
        com.sellatra.commonlib.base.mvvm.widget.common.TitleImageView Vm = mVm;
        // Vm.oTitle
        androidx.databinding.ObservableField<java.lang.String> VmOTitle = null;
        // Vm.oOneFull.get()
        boolean VmOOneFullGet = false;
        // Vm.oTitle.get()
        java.lang.String VmOTitleGet = null;
        // Vm.oLayoutGrid
        androidx.databinding.ObservableField<java.lang.Boolean> VmOLayoutGrid = null;
        // Vm.oLayoutGrid.get()
        boolean VmOLayoutGridGet = false;
        // Vm.oTitleColor
        androidx.databinding.ObservableField<java.lang.Integer> VmOTitleColor = null;
        // Vm.oTitleColor.get()
        int VmOTitleColorGet = 0;
        // Vm.oDatas
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> VmODatas = null;
        // Vm.oOneFull.get() ? 1 : 3
        int VmOOneFullGetInt1Int3 = 0;
        // Vm.oOneFull
        androidx.databinding.ObservableField<java.lang.Boolean> VmOOneFull = null;
        // Vm.oDatas.get()
        java.util.List<java.lang.String> VmODatasGet = null;
        // Vm.oLayoutGrid.get() ? "grid" : "horizontal"
        java.lang.String VmOLayoutGridGetGridHorizontal = null;
        // SysUtil.isListEmpty(Vm.oDatas.get())
        boolean SysUtilIsListEmptyVmODatasGet = false;
        // SysUtil.isListEmpty(Vm.oDatas.get()) ? View.VISIBLE : View.GONE
        int SysUtilIsListEmptyVmODatasGetViewVISIBLEViewGONE = 0;
        // SysUtil.isListEmpty(Vm.oDatas.get()) ? View.GONE : View.VISIBLE
        int SysUtilIsListEmptyVmODatasGetViewGONEViewVISIBLE = 0;

        // 0x1ff covers the nine input bits 0x1 to 0x100; higher bits are only ever set in the
        // local snapshot below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 combines oTitle, vm and invalidation, the only inputs to the title text.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (Vm != null) {
                        // read Vm.oTitle
                        VmOTitle = Vm.getOTitle();
                    }
                    // Moves slot 0's listener to the current oTitle field; a null field leaves the
                    // slot unregistered.
                    updateRegistration(0, VmOTitle);


                    if (VmOTitle != null) {
                        // read Vm.oTitle.get()
                        VmOTitleGet = VmOTitle.get();
                    }
            }
            // 0x192 combines oLayoutGrid, oOneFull, vm and invalidation, the inputs of
            // rrvLayoutManager; a change to oOneFull alone still recomputes the layout string for
            // that call.
            if ((dirtyFlags & 0x192L) != 0) {

                    if (Vm != null) {
                        // read Vm.oLayoutGrid
                        VmOLayoutGrid = Vm.getOLayoutGrid();
                    }
                    updateRegistration(1, VmOLayoutGrid);


                    if (VmOLayoutGrid != null) {
                        // read Vm.oLayoutGrid.get()
                        VmOLayoutGridGet = androidx.databinding.ViewDataBinding.safeUnbox(VmOLayoutGrid.get());
                    }
                // 0x40000 and 0x20000 only record in the local copy which branch was taken.
                if((dirtyFlags & 0x192L) != 0) {
                    if(VmOLayoutGridGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read Vm.oLayoutGrid.get() ? "grid" : "horizontal"
                    VmOLayoutGridGetGridHorizontal = ((VmOLayoutGridGet) ? ("grid") : ("horizontal"));
            }
            // 0x184 combines oDatas, vm and invalidation.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (Vm != null) {
                        // read Vm.oDatas
                        VmODatas = Vm.getODatas();
                    }
                    updateRegistration(2, VmODatas);


                    if (VmODatas != null) {
                        // read Vm.oDatas.get()
                        VmODatasGet = VmODatas.get();
                    }


                    // read SysUtil.isListEmpty(Vm.oDatas.get())
                    SysUtilIsListEmptyVmODatasGet = com.sellatra.commonlib.util.SysUtil.isListEmpty(VmODatasGet);
                // 0x400/0x4000 and 0x200/0x2000 record the branch only in the local copy.
                if((dirtyFlags & 0x184L) != 0) {
                    if(SysUtilIsListEmptyVmODatasGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read SysUtil.isListEmpty(Vm.oDatas.get()) ? View.VISIBLE : View.GONE
                    SysUtilIsListEmptyVmODatasGetViewVISIBLEViewGONE = ((SysUtilIsListEmptyVmODatasGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read SysUtil.isListEmpty(Vm.oDatas.get()) ? View.GONE : View.VISIBLE
                    SysUtilIsListEmptyVmODatasGetViewGONEViewVISIBLE = ((SysUtilIsListEmptyVmODatasGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x188 combines oTitleColor, vm and invalidation.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (Vm != null) {
                        // read Vm.oTitleColor
                        VmOTitleColor = Vm.getOTitleColor();
                    }
                    updateRegistration(3, VmOTitleColor);


                    if (VmOTitleColor != null) {
                        // read Vm.oTitleColor.get()
                        VmOTitleColorGet = androidx.databinding.ViewDataBinding.safeUnbox(VmOTitleColor.get());
                    }
            }
            // 0x1f2 is the union of the layout-manager mask 0x192 and the adapter mask 0x1f0,
            // since oOneFull feeds both; a change to oLayoutGrid alone (0x2) lands here so the
            // 1-or-3 value is current.
            if ((dirtyFlags & 0x1f2L) != 0) {

                    if (Vm != null) {
                        // read Vm.oOneFull
                        VmOOneFull = Vm.getOOneFull();
                    }
                    updateRegistration(4, VmOOneFull);


                    if (VmOOneFull != null) {
                        // read Vm.oOneFull.get()
                        VmOOneFullGet = androidx.databinding.ViewDataBinding.safeUnbox(VmOOneFull.get());
                    }
                // 0x1000/0x800 and 0x10000/0x8000 record the branch for each use, in the local
                // copy only.
                if((dirtyFlags & 0x192L) != 0) {
                    if(VmOOneFullGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1f0L) != 0) {
                    if(VmOOneFullGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // An adapter-only pass, such as bit 0x40, leaves this at 0, and 0x40 & 0x192 is 0,
                // so rrvLayoutManager is not called in that pass.
                if ((dirtyFlags & 0x192L) != 0) {

                    // read Vm.oOneFull.get() ? 1 : 3
                    VmOOneFullGetInt1Int3 = ((VmOOneFullGet) ? (1) : (3));
                }
            }
        }

        // 0x1f0 combines oOneFull, both adapters, vm and invalidation; photoFullAdapter is chosen
        // when oOneFull is true, otherwise photoAdapter, and a null vm gives photoAdapter.
        if ((dirtyFlags & 0x1f0L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView2, VmOOneFullGet ? photoFullAdapter : photoAdapter);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The text is null when vm or oTitle is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, VmOTitleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The list read above is passed as is, null when vm or oDatas is null.
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView2, VmODatasGet);
            this.mboundView2.setVisibility(SysUtilIsListEmptyVmODatasGetViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(SysUtilIsListEmptyVmODatasGetViewVISIBLEViewGONE);
        }
        // Example: oLayoutGrid true and oOneFull false gives rrvLayoutManager with "grid" and 3;
        // oLayoutGrid false and oOneFull true gives "horizontal" and 1.
        if ((dirtyFlags & 0x192L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.rrvLayoutManager(this.mboundView2, VmOLayoutGridGetGridHorizontal, VmOOneFullGetInt1Int3);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView1.setTextColor(VmOTitleColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.oTitle
        flag 1 (0x2L): vm.oLayoutGrid
        flag 2 (0x4L): vm.oDatas
        flag 3 (0x8L): vm.oTitleColor
        flag 4 (0x10L): vm.oOneFull
        flag 5 (0x20L): photoFullAdapter
        flag 6 (0x40L): photoAdapter
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flags 9, 10, 13, 14 (0x200L, 0x400L, 0x2000L, 0x4000L): SysUtil.isListEmpty(vm.oDatas.get())
        flags 11, 12, 15, 16 (0x800L, 0x1000L, 0x8000L, 0x10000L): vm.oOneFull.get()
        flags 17, 18 (0x20000L, 0x40000L): vm.oLayoutGrid.get()
    flag mapping end*/
}
