/*
 * Binds a title bar layout of four views to a TitleNomalView view model, taking the title text,
 * colour, size, centring and the root's four paddings from ObservableFields on that model. Each of
 * the eight fields is registered under its own local id from 0 to 7. A change notification from a
 * field, a call to setVm or a call to invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, rereads only the groups whose mask
 * matches, and writes the results to the views. The centre flag picks which of two title views is
 * shown, and both get the same text so the visible one always carries it.
 */
package com.sellatra.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.BR;

/**
 * Views are held by binding index: 0 is the root RelativeLayout, 1 and 3 are TextViews, and 2 is
 * the LinearLayout. Dirty bits 0x1 to 0x80 stand for the eight observable fields in registration
 * order, 0x100 for a new vm and 0x400 for a full invalidate.
 */
public class WidgetTitleNomalBindingImpl extends WidgetTitleNomalBinding {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds all four views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public WidgetTitleNomalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views, and the private constructor's casts depend on
        // those slot positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetTitleNomalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable fields this binding can register, matching ids 0 to 7 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding on the same view
        // finds this instance.
        setRootTag(root);
        // Schedules the first full bind; with no vm set yet, every field reads as null and unboxes
        // to 0 or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 is in every mask in executeBindings, so
                // one pass rebinds everything.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field, a vm or an invalidate, means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not handled here return false so the caller can tell the variable is not part of
        // this layout.
        if (BR.vm == variableId) {
            setVm((com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView) variable);
        }
        else
        if (BR.driverAdapter == variableId) {
            setDriverAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 appears in every mask, so a new vm makes all eight fields get reread and
            // re-registered on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        // This only schedules executeBindings; views are not updated until that pass runs.
        super.requestRebind();
    }
    @Override
    public void setDriverAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter DriverAdapter) {
        // Only stores the adapter: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mDriverAdapter = DriverAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so each case must
        // stay in step with that call. For example, a change in the title-size field arrives as id
        // 4 and sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOTitlePaddingRight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmOTitleCenter((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmOTitlePaddingLeft((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmOTitleSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmOTitlePaddingBottom((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmOTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmOTitlePaddingTop((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOTitlePaddingRight(androidx.databinding.ObservableField<java.lang.Integer> VmOTitlePaddingRight, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its value is set, marks the field
        // dirty. Returning true lets the base binding schedule a rebind, and false leaves it idle;
        // the seven handlers below follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleCenter(androidx.databinding.ObservableField<java.lang.Boolean> VmOTitleCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitlePaddingLeft(androidx.databinding.ObservableField<java.lang.Integer> VmOTitlePaddingLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitle(androidx.databinding.ObservableField<java.lang.String> VmOTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleSize(androidx.databinding.ObservableField<java.lang.Integer> VmOTitleSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitlePaddingBottom(androidx.databinding.ObservableField<java.lang.Integer> VmOTitlePaddingBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleColor(androidx.databinding.ObservableField<java.lang.Integer> VmOTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitlePaddingTop(androidx.databinding.ObservableField<java.lang.Integer> VmOTitlePaddingTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means any change that arrives during this
        // pass sets fresh bits and is bound on the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults are what the views get when vm or a field is null: 0 for ints, false for
        // the centre flag, and null for the title text.
        int vmOTitlePaddingRightV = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitlePaddingRight = null;
        java.lang.Integer vmOTitlePaddingRightGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOTitleCenter = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmOTitleCenter = false;
        int vmOTitleCenterViewGONEViewVISIBLE = 0;
        int vmOTitleCenterViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitlePaddingLeft = null;
        java.lang.Integer vmOTitlePaddingLeftGet = null;
        int vmOTitlePaddingLeftV = 0;
        androidx.databinding.ObservableField<java.lang.String> vmOTitle = null;
        java.lang.String vmOTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitlePaddingTop = null;
        java.lang.Integer vmOTitlePaddingTopGet = null;
        int vmOTitlePaddingTopV = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitleColor = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmOTitleColor = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitleSize = null;
        java.lang.Integer vmOTitleSizeGet = null;
        int vmOTitleSizeV = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmOTitlePaddingBottom = null;
        java.lang.Integer vmOTitlePaddingBottomGet = null;
        int vmOTitlePaddingBottomV = 0;
        com.sellatra.commonlib.base.mvvm.widget.common.TitleNomalView vm = mVm;

        // 0x501 is the invalidate bit 0x400 plus the vm bit 0x100 plus the right-padding bit 0x1.
        // If only the top padding changed (0x80), this block is skipped and only the block at
        // 0x580 runs.
        if ((dirtyFlags & 0x501L) != 0) {
                if (vm != null) {
                    // read vm.OTitlePaddingRight
                    vmOTitlePaddingRight = vm.getOTitlePaddingRight();
                }
            // Moves the listener onto the field object the vm currently returns and drops the old
            // one, so later set() calls on it reach onFieldChange as id 0; a null field leaves
            // nothing registered.
            updateRegistration(0, vmOTitlePaddingRight);
            // A null field or a null value reaches dp2px as 0 through safeUnbox, and the padding
            // is converted from dp to pixels before it is applied.
            if (vmOTitlePaddingRight != null) {
                // read vm.OTitlePaddingRight.get()
                vmOTitlePaddingRightGet = vmOTitlePaddingRight.get();
            }


                // read com.sellatra.commonlib.util.DensityUtils.dp2px(vm.OTitlePaddingRight.get())
                vmOTitlePaddingRightV = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOTitlePaddingRightGet));
        }
        if ((dirtyFlags & 0x580L) != 0) {
                if (vm != null) {
                    // read vm.OTitlePaddingTop
                    vmOTitlePaddingTop = vm.getOTitlePaddingTop();
                }
            updateRegistration(7, vmOTitlePaddingTop);
            if (vmOTitlePaddingTop != null) {
                // read vm.OTitlePaddingTop.get()
                vmOTitlePaddingTopGet = vmOTitlePaddingTop.get();
            }


                // read com.sellatra.commonlib.util.DensityUtils.dp2px(vm.OTitlePaddingTop.get())
                vmOTitlePaddingTopV = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOTitlePaddingTopGet));
        }
        // The centre flag drives two opposite visibilities. When it is true, view 1 is GONE and
        // the LinearLayout is VISIBLE; when it is false or null, it is the other way round.
        if ((dirtyFlags & 0x502L) != 0) {
                if (vm != null) {
                    // read vm.OTitleCenter
                    vmOTitleCenter = vm.getOTitleCenter();
                }
            updateRegistration(1, vmOTitleCenter);
            if (vmOTitleCenter != null) {
                // read vm.OTitleCenter.get()
                androidxDatabindingViewDataBindingSafeUnboxVmOTitleCenter = ViewDataBinding.safeUnbox(vmOTitleCenter.get());
            }
            if(androidxDatabindingViewDataBindingSafeUnboxVmOTitleCenter) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }


                // read vm.OTitleCenter.get() ? View.GONE : View.VISIBLE
                vmOTitleCenterViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmOTitleCenter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read vm.OTitleCenter.get() ? View.VISIBLE : View.GONE
                vmOTitleCenterViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmOTitleCenter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The title string is passed through unconverted and may be null.
        if ((dirtyFlags & 0x508L) != 0) {
                if (vm != null) {
                    // read vm.OTitle
                    vmOTitle = vm.getOTitle();
                }
            updateRegistration(3, vmOTitle);
            if (vmOTitle != null) {
                // read vm.OTitle.get()
                vmOTitleGet = vmOTitle.get();
            }
        }
        if ((dirtyFlags & 0x520L) != 0) {
                if (vm != null) {
                    // read vm.OTitlePaddingBottom
                    vmOTitlePaddingBottom = vm.getOTitlePaddingBottom();
                }
            updateRegistration(5, vmOTitlePaddingBottom);
            if (vmOTitlePaddingBottom != null) {
                // read vm.OTitlePaddingBottom.get()
                vmOTitlePaddingBottomGet = vmOTitlePaddingBottom.get();
            }


                // read com.sellatra.commonlib.util.DensityUtils.dp2px(vm.OTitlePaddingBottom.get())
                vmOTitlePaddingBottomV = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOTitlePaddingBottomGet));
        }
        // The size goes through dp2px because the setTextSize adapter it feeds takes a pixel
        // value.
        if ((dirtyFlags & 0x510L) != 0) {
                if (vm != null) {
                    // read vm.OTitleSize
                    vmOTitleSize = vm.getOTitleSize();
                }
            updateRegistration(4, vmOTitleSize);
            if (vmOTitleSize != null) {
                // read vm.OTitleSize.get()
                vmOTitleSizeGet = vmOTitleSize.get();
            }


                // read com.sellatra.commonlib.util.DensityUtils.dp2px(vm.OTitleSize.get())
                vmOTitleSizeV = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOTitleSizeGet));
        }
        // The colour is used as a raw colour int; a null field or value gives 0, which as an ARGB
        // value is fully transparent.
        if ((dirtyFlags & 0x540L) != 0) {
                if (vm != null) {
                    // read vm.OTitleColor
                    vmOTitleColor = vm.getOTitleColor();
                }
            updateRegistration(6, vmOTitleColor);
            if (vmOTitleColor != null) {
                // read vm.OTitleColor.get()
                androidxDatabindingViewDataBindingSafeUnboxVmOTitleColor = ViewDataBinding.safeUnbox(vmOTitleColor.get());
            }
        }
        if ((dirtyFlags & 0x504L) != 0) {
                if (vm != null) {
                    // read vm.OTitlePaddingLeft
                    vmOTitlePaddingLeft = vm.getOTitlePaddingLeft();
                }
            updateRegistration(2, vmOTitlePaddingLeft);
            if (vmOTitlePaddingLeft != null) {
                // read vm.OTitlePaddingLeft.get()
                vmOTitlePaddingLeftGet = vmOTitlePaddingLeft.get();
            }


                // read com.sellatra.commonlib.util.DensityUtils.dp2px(vm.OTitlePaddingLeft.get())
                vmOTitlePaddingLeftV = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOTitlePaddingLeftGet));
        }
        // Exactly one of the two title containers is visible after this step.
        if ((dirtyFlags & 0x502L) != 0) {
            this.mboundView1.setVisibility(vmOTitleCenterViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(vmOTitleCenterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            // The colour and size are applied only to view 1, the title shown when the bar is not
            // centred.
            this.mboundView1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxVmOTitleColor);
        }
        // Both title views get the same text so whichever one the centre flag shows has it.
        if ((dirtyFlags & 0x508L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmOTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmOTitleGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView1, vmOTitleSizeV);
        }
        // The paddings go on the root view one side at a time, and each side is rewritten only
        // when its own field bit, the vm bit or the invalidate bit is set.
        if ((dirtyFlags & 0x520L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, vmOTitlePaddingBottomV);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView0, vmOTitlePaddingRightV);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, vmOTitlePaddingTopV);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, vmOTitlePaddingLeftV);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
