/*
 * Keeps the route map screen in step with a FilingLineMapViewModel. Five observable fields of the
 * model each own one dirty bit (toolbar title 0x1, two hide flags 0x2 and 0x4, plate text 0x8,
 * route list 0x10), the model itself owns bit 0x20, and a full refresh owns bit 0x40. Setters and
 * field change callbacks only raise bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock, rereads only the fields whose masks match, re-registers
 * observers on them and pushes their values to the toolbar, the tipple bar, the plate text and the
 * map. A click on the toolbar's right button comes back through _internalCallbackOnClick to the
 * model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The route map: the toolbar titled by vm.toolbarTitle with the live track button, the plate bar,
 * and the routes drawn once the map has loaded.
 */
public class ActivityFilingLineMapBindingImpl extends ActivityFilingLineMapBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds no included layouts and no views looked up by plain
        // id; every mapped view is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFilingLineMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a five-slot array, one slot per
        // tagged view, with slot 0 the root LinearLayout; that array feeds the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFilingLineMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first 5 is the number of observable fields this binding can watch, which are local
        // ids 0 to 4 in onFieldChange; slot 2 becomes the tipple bar and slot 1 the toolbar, both
        // held by the base class.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[2]
            , (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once mapBindings has matched the view, so the views keep no marker
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap) bindings[4];
        this.mboundView4.setTag(null);
        this.tipple.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag links root to this binding, so a later bind on the same view finds this
        // instance instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // invalidateAll must come last, after every view field and mCallback1 exist, because the
        // first pass touches them all; it also replaces the all-ones starting value of mDirtyFlags
        // with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings includes
                // 0x40, so every field is reread and every view is set on the next pass.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules a pass rather than binding at once, so several changes in a row
        // are folded into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, a field change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapViewModel) variable);
        }
        else {
            // Any id other than vm is left alone and reported as false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapViewModel Vm) {
        // The model is stored before its bit is raised, so the pass requested below reads the new
        // one. Bit 0x20 is part of every field mask (0x61, 0x62, 0x64, 0x68, 0x70, 0x60), so a new
        // model, even null, makes every field be fetched again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // hideTop, 2 hideSubTop, 3 carNum, 4 drivenRoutes. A true result tells the base class to
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmHideTop((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmHideSubTop((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCarNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmDrivenRoutes((androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.DrivenRoute>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmToolbarTitle(androidx.databinding.ObservableField<java.lang.String> VmToolbarTitle, int fieldId) {
        // Only BR._all counts, which is the id an ObservableField reports when set is called; any
        // other id returns false and triggers no rebind. The four handlers below follow the same
        // rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHideTop(androidx.databinding.ObservableField<java.lang.Boolean> VmHideTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHideSubTop(androidx.databinding.ObservableField<java.lang.Boolean> VmHideSubTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCarNum(androidx.databinding.ObservableField<java.lang.String> VmCarNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrivenRoutes(androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.DrivenRoute>> VmDrivenRoutes, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared in one locked step, so a change that lands while
            // views are being set raises fresh bits and gets its own later pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a single pass works on one model even if setVm
        // runs meanwhile.
        cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmToolbarTitle = null;
        java.lang.String vmToolbarTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmHideTop = null;
        java.lang.Boolean vmHideTopGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmHideSubTop = null;
        java.lang.Boolean vmHideSubTopGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCarNum = null;
        java.lang.String vmCarNumGet = null;
        androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue_ticket.bean.DrivenRoute>> vmDrivenRoutes = null;
        java.util.List<cn.melrolin.tfblue_ticket.bean.DrivenRoute> vmDrivenRoutesGet = null;
        // 0 equals View.VISIBLE; the value only reaches a view when its mask matched and it was
        // recomputed below.
        int vmHideTopViewGONEViewVISIBLE = 0;
        int vmHideSubTopViewGONEViewVISIBLE = 0;
        java.lang.String vmToolbarTitleText = null;
        com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.BaiduMapCallBack vmBaiduMapCallBack = null;

        // 0x7f covers all seven bits; with none set, every read is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the title bit 0x1 plus the model bit 0x20 plus the full bit 0x40. For
            // example, after setVm the flags are 0x20, 0x20 & 0x61 = 0x20, so the title field is
            // fetched again from the new model.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.getToolbarTitle()
                        vmToolbarTitle = vm.getToolbarTitle();
                    }
                    // updateRegistration drops the observer on whatever field slot 0 watched
                    // before and attaches one to the new field, or none if it is null, so later
                    // set calls on it reach onChangeVmToolbarTitle.
                    updateRegistration(0, vmToolbarTitle);


                    if (vmToolbarTitle != null) {
                        // read vm.getToolbarTitle().get()
                        vmToolbarTitleGet = vmToolbarTitle.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.getHideTop()
                        vmHideTop = vm.getHideTop();
                    }
                    updateRegistration(1, vmHideTop);


                    if (vmHideTop != null) {
                        // read vm.getHideTop().get()
                        vmHideTopGet = vmHideTop.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getHideSubTop()
                        vmHideSubTop = vm.getHideSubTop();
                    }
                    updateRegistration(2, vmHideSubTop);


                    if (vmHideSubTop != null) {
                        // read vm.getHideSubTop().get()
                        vmHideSubTopGet = vmHideSubTop.get();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.getCarNum()
                        vmCarNum = vm.getCarNum();
                    }
                    updateRegistration(3, vmCarNum);


                    if (vmCarNum != null) {
                        // read vm.getCarNum().get()
                        vmCarNumGet = vmCarNum.get();
                    }
            }

            // 0x70 is the routes bit 0x10 plus 0x20 and 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.getDrivenRoutes()
                        vmDrivenRoutes = vm.getDrivenRoutes();
                    }
                    updateRegistration(4, vmDrivenRoutes);


                    if (vmDrivenRoutes != null) {
                        // read vm.getDrivenRoutes().get()
                        vmDrivenRoutesGet = vmDrivenRoutes.get();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing or unset hide flag leaves
            // the toolbar VISIBLE, and only true gives GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmHideTopGet) ? GONE : VISIBLE
                    vmHideTopViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmHideTopGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vmHideSubTopGet) ? GONE : VISIBLE
                    vmHideSubTopViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmHideSubTopGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The title text and the toolbar call share mask 0x61, so mCallback1 is handed to the
            // toolbar's right button again every time the title is rebound.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read com.sellatra.commonlib.util.SysUtil.getData(vmToolbarTitleGet, "")
                    vmToolbarTitleText = com.sellatra.commonlib.util.SysUtil.getData(vmToolbarTitleGet, "");
            }
            // The map callback has no bit of its own. Mask 0x60 means it is fetched only for a new
            // model or a full refresh, so a later change in what getBaiduMapCallBack returns is
            // not picked up until one of those.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.getBaiduMapCallBack()
                        vmBaiduMapCallBack = vm.getBaiduMapCallBack();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.toolbar, vmToolbarTitleText, "\u5b9e\u65f6", null, mCallback1, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            this.toolbar.setVisibility(vmHideTopViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.tipple.setVisibility(vmHideSubTopViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmCarNumGet);
        }
        // This block runs before setData in the same pass, so with a new model the map receives
        // its callback before the routes.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap.initBaiduMap(this.mboundView4, vmBaiduMapCallBack);
        }
        // Routes are pushed for a new route list, a new model or a full refresh, and may be null
        // when the model or the field is missing.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            cn.melrolin.tfblue_ticket.binding.FilingLineMapAdapter.setData(this.mboundView4, vmDrivenRoutesGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the OnClickListener in the constructor; only 1 exists
        // here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.FilingLineMapViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no model bound, the click is dropped.
                if (vmJavaLangObjectNull) {


                    vm.onClickListenerRight();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getToolbarTitle()
        flag 1 (0x2L): vm.getHideTop()
        flag 2 (0x4L): vm.getHideSubTop()
        flag 3 (0x8L): vm.getCarNum()
        flag 4 (0x10L): vm.getDrivenRoutes()
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
