/*
 * Binds a FilingStatusView's eight observable fields onto four views: the root RelativeLayout's
 * padding, a CardView's background color, an ImageView's drawable, and a TextView's text and text
 * color. Assigning vm, or a change in any observed field, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and recomputes only the
 * values whose bits are set. It then re-registers listeners on the current field objects and
 * pushes the values to the views. The ids 0–7 passed to updateRegistration match the cases in
 * onFieldChange and the low eight dirty bits in the flag mapping.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.widget.filing_management.FilingStatusView;

import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;

public class WidgetFilingStatusViewBindingImpl extends WidgetFilingStatusViewBinding  {

    /**
     * Both are null because the layout has no include tags and no id-only views for mapBindings to
     * collect.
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
    private final RelativeLayout mboundView0;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public WidgetFilingStatusViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views, so the bindings array holds indexes 0 to 3, which
        // the private constructor casts in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetFilingStatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding can track, one per local field id
        // 0–7 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag after capturing the view drops the binding marker, which is no longer
        // needed once the reference is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so that a later bind call on the same view can
        // find it.
        setRootTag(root);
        // Schedules the first full bind, so the views show the vm's values even before any field
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs and sets only flag 9. Every mask in executeBindings
                // (0x3ff and each 0x3xx) contains 0x200, so every view is refreshed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new vm or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout declares. Any other id returns false so the caller
        // can tell it was not applied.
        if (BR.vm == variableId) {
            // A non-null variable of another type makes this cast throw ClassCastException.
            setVm((FilingStatusView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FilingStatusView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 8 (0x100) is part of every per-field mask, so replacing vm refetches all eight
            // fields, moves every listener and rebinds every view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so each case
        // maps one observed ObservableField to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOMarginLeft((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeVmOBgColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeVmOMarginTop((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeVmOIcon((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeVmOMarginRight((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeVmOTextColor((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeVmOMarginBottom((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeVmOText((ObservableField<String>) object, fieldId);
        }
        // An id with no registration causes no rebind.
        return false;
    }
    private boolean onChangeVmOMarginLeft(ObservableField<Integer> VmOMarginLeft, int fieldId) {
        // ObservableField.set reports the change with BR._all. Notifications for any other
        // property id are ignored and return false, so they trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 1 covers only the CardView background, through mask 0x302.
     */
    private boolean onChangeVmOBgColor(ObservableField<Integer> VmOBgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMarginTop(ObservableField<Integer> VmOMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 3 covers only the icon drawable, through mask 0x308.
     */
    private boolean onChangeVmOIcon(ObservableField<Integer> VmOIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMarginRight(ObservableField<Integer> VmOMarginRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 5 covers only the TextView text color, through mask 0x320.
     */
    private boolean onChangeVmOTextColor(ObservableField<Integer> VmOTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMarginBottom(ObservableField<Integer> VmOMarginBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only String-typed field; flag 7 drives the text through mask 0x380.
     */
    private boolean onChangeVmOText(ObservableField<String> VmOText, int fieldId) {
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
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmOMarginLeftGetDp2px = 0;
        int vmOBgColorGetSafeUnbox = 0;
        int vmOMarginTopGetDp2px = 0;
        Drawable vmOIconGetGetDrawable = null;
        int vmOMarginRightGetDp2px = 0;
        int vmOTextColorGetSafeUnbox = 0;
        int vmOMarginBottomGetDp2px = 0;
        String vmOTextGet = null;
        // vm is read once into a local, so every field in this pass comes from the same object
        // even if setVm runs concurrently.
        FilingStatusView vm = mVm;

        if ((dirtyFlags & 0x3ffL) != 0) {

                // 0x301 is flag 0 (oMarginLeft changed), flag 8 (vm replaced) or flag 9
                // (invalidateAll). For example, after setVm the flags are 0x100, and 0x100 & 0x301
                // is nonzero.
                if ((dirtyFlags & 0x301L) != 0) {
                        ObservableField<Integer> vmOMarginLeft = null;
                        if (vm != null) {
                            // read vm.oMarginLeft
                            vmOMarginLeft = vm.getOMarginLeft();
                        }
                        // Moves listener 0 from the previously observed field object to the
                        // current one, or drops it when vm or the field is null, so later set
                        // calls reach onFieldChange case 0.
                        updateRegistration(0, vmOMarginLeft);

                        // read DensityUtils.dp2px(vm.oMarginLeft.get())
                        vmOMarginLeftGetDp2px = DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOMarginLeft != null ? vmOMarginLeft.get() : null));
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        ObservableField<Integer> vmOBgColor = null;
                        if (vm != null) {
                            // read vm.oBgColor
                            vmOBgColor = vm.getOBgColor();
                        }
                        // The color is kept as a raw int. An unset field unboxes to 0, which
                        // Android reads as a fully transparent color.
                        updateRegistration(1, vmOBgColor);

                        // read ViewDataBinding.safeUnbox(vm.oBgColor.get())
                        vmOBgColorGetSafeUnbox = ViewDataBinding.safeUnbox(vmOBgColor != null ? vmOBgColor.get() : null);
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        ObservableField<Integer> vmOMarginTop = null;
                        if (vm != null) {
                            // read vm.oMarginTop
                            vmOMarginTop = vm.getOMarginTop();
                        }
                        updateRegistration(2, vmOMarginTop);

                        // read DensityUtils.dp2px(vm.oMarginTop.get())
                        vmOMarginTopGetDp2px = DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOMarginTop != null ? vmOMarginTop.get() : null));
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        ObservableField<Integer> vmOIcon = null;
                        if (vm != null) {
                            // read vm.oIcon
                            vmOIcon = vm.getOIcon();
                        }
                        updateRegistration(3, vmOIcon);

                        // read KayoUtils.getDrawable(ViewDataBinding.safeUnbox(vm.oIcon.get()))
                        vmOIconGetGetDrawable = KayoUtils.getDrawable(ViewDataBinding.safeUnbox(vmOIcon != null ? vmOIcon.get() : null));
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        ObservableField<Integer> vmOMarginRight = null;
                        if (vm != null) {
                            // read vm.oMarginRight
                            vmOMarginRight = vm.getOMarginRight();
                        }
                        updateRegistration(4, vmOMarginRight);

                        // read DensityUtils.dp2px(vm.oMarginRight.get())
                        vmOMarginRightGetDp2px = DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOMarginRight != null ? vmOMarginRight.get() : null));
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        ObservableField<Integer> vmOTextColor = null;
                        if (vm != null) {
                            // read vm.oTextColor
                            vmOTextColor = vm.getOTextColor();
                        }
                        updateRegistration(5, vmOTextColor);

                        // read ViewDataBinding.safeUnbox(vm.oTextColor.get())
                        vmOTextColorGetSafeUnbox = ViewDataBinding.safeUnbox(vmOTextColor != null ? vmOTextColor.get() : null);
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        ObservableField<Integer> vmOMarginBottom = null;
                        if (vm != null) {
                            // read vm.oMarginBottom
                            vmOMarginBottom = vm.getOMarginBottom();
                        }
                        updateRegistration(6, vmOMarginBottom);

                        // read DensityUtils.dp2px(vm.oMarginBottom.get())
                        vmOMarginBottomGetDp2px = DensityUtils.dp2px(ViewDataBinding.safeUnbox(vmOMarginBottom != null ? vmOMarginBottom.get() : null));
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        ObservableField<String> vmOText = null;
                        if (vm != null) {
                            // read vm.oText
                            vmOText = vm.getOText();
                        }
                        // Registration happens before the null check below, so a field whose value
                        // is null is still observed.
                        updateRegistration(7, vmOText);

                        // vmOTextGet stays null when vm or the field is missing, and that null is
                        // what reaches the TextView.
                        if (vmOText != null) {
                            // read vm.oText.get()
                            vmOTextGet = vmOText.get();
                        }
                }
        }
        // The four oMargin values are applied as padding of the root RelativeLayout, not as layout
        // margins. Each is set only when its own bit, the vm bit or the invalidate bit is present.
        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, vmOMarginLeftGetDp2px);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, vmOMarginTopGetDp2px);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.mboundView0, vmOMarginRightGetDp2px);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, vmOMarginBottomGetDp2px);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // An unset oBgColor gives 0 here, which makes the card background fully transparent.
            this.mboundView1.setCardBackgroundColor(vmOBgColorGetSafeUnbox);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, vmOIconGetGetDrawable);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmOTextGet);
        }
        // The text color is applied separately from the text, so a text change alone (0x80) leaves
        // the color untouched.
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView3.setTextColor(vmOTextColorGetSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.oMarginLeft
        flag 1 (0x2L): vm.oBgColor
        flag 2 (0x4L): vm.oMarginTop
        flag 3 (0x8L): vm.oIcon
        flag 4 (0x10L): vm.oMarginRight
        flag 5 (0x20L): vm.oTextColor
        flag 6 (0x40L): vm.oMarginBottom
        flag 7 (0x80L): vm.oText
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
