/*
 * Keeps a row of one line view, a LinearLayout and four TextViews in step with a
 * TitleTicketMsgCatView held in mVm. The row shows a title, the same message in two TextViews and
 * a category label. Each of the view model's thirteen ObservableFields is watched under its own
 * local field id, and a change sets its own bit in mDirtyFlags. Setting the view model and calling
 * invalidateAll set two more bits. executeBindings takes and clears these bits under the lock,
 * reads only the fields whose bits are set and then pushes the results to the views. When the
 * message is hidden, the message-at-left field is not read at all.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class WidgetTitleMsgCat2BindingImpl extends WidgetTitleMsgCat2Binding  {

    /**
     * Both tables stay null, so mapBindings finds the six views by their layout tags only, with no
     * included layouts and no views picked out by id.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bits 0x1 to 0x1000 stand for local fields 0 to 12, 0x2000 for the vm variable and 0x4000 for
     * a full invalidation. Higher bits are set only on the local copy inside executeBindings, to
     * record which branch a condition took. The all-ones start value makes hasPendingBindings true
     * even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WidgetTitleMsgCat2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers bindings[0] to bindings[5]. Indexes 0 to 4 are the LinearLayout
        // and the TextViews, and index 5 is the line view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetTitleMsgCat2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable slots, which matches the ids 0 to 12 used by
        // updateRegistration and onFieldChange. A larger id would fall outside the slots the
        // superclass reserves.
        super(bindingComponent, root, 13
            , (android.view.View) bindings[5]
            );
        // Each view's tag is cleared once mapBindings has found it, so the binding's tags do not
        // stay on the views as stale data.
        this.lineView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first bind is only scheduled here, not run. The views show their layout defaults
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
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
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flags 0x2000, which lies in every mask from 0x6002 to 0x7401. Every derived value is then
     * read again from the new model, and each ObservableField is re-registered under its slot.
     */
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmOHideMsg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmOTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOHideLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmOTitleBlod((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmOMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmOCatTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmOTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmOMsgColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVmOMsgSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmOCatData((androidx.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 10 :
                return onChangeVmOMsgAtLeft((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmOTitleSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeVmOMsgBlod((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOHideMsg(androidx.databinding.ObservableField<java.lang.Boolean> VmOHideMsg, int fieldId) {
        // Only BR._all counts as a change, which is the id ObservableField.set sends. Any other
        // property id leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitle(androidx.databinding.ObservableField<java.lang.String> VmOTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOHideLine(androidx.databinding.ObservableField<java.lang.Boolean> VmOHideLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleBlod(androidx.databinding.ObservableField<java.lang.Boolean> VmOTitleBlod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsg(androidx.databinding.ObservableField<java.lang.String> VmOMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCatTitle(androidx.databinding.ObservableField<java.lang.String> VmOCatTitle, int fieldId) {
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
    private boolean onChangeVmOMsgColor(androidx.databinding.ObservableField<java.lang.Integer> VmOMsgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsgSize(androidx.databinding.ObservableField<java.lang.Integer> VmOMsgSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOCatData(androidx.databinding.ObservableField<java.lang.Object> VmOCatData, int fieldId) {
        // vmOCatData holds a plain Object. Its bit therefore drives both the label's visibility
        // and the catData adapter call for the category label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsgAtLeft(androidx.databinding.ObservableField<java.lang.Boolean> VmOMsgAtLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOTitleSize(androidx.databinding.ObservableField<java.lang.Integer> VmOTitleSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOMsgBlod(androidx.databinding.ObservableField<java.lang.Boolean> VmOMsgBlod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed while holding the lock. A field change that arrives
        // during the view updates therefore sets a new bit and schedules another pass, instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.TitleTicketMsgCatView vm = mVm;
        boolean vmOHideMsgGet = false;
        boolean vmOMsgBlodGet = false;
        java.lang.String vmOTitleGet = null;
        // Every local starts at false, 0 or null. A block that is skipped leaves its value unused,
        // because the same mask guards the matching view update below.
        int vmOHideLineVisibility = 0;
        boolean vmOTitleBlodGet = false;
        java.lang.String vmOMsgGetDataWithWu = null;
        java.lang.String vmOCatTitleGet = null;
        boolean vmOCatTitleIsNull = false;
        int vmOTitleColorGet = 0;
        int vmOMsgColorGet = 0;
        int vmOMsgSizeUseCalc = 0;
        java.lang.Object vmOCatDataGet = null;
        int vmOCatDataVisibility = 0;
        int vmOTitleSizeUseCalc = 0;
        java.lang.String vmOCatTitleText = null;
        boolean vmOMsgAtLeftGet = false;
        boolean vmOMsgAtLeftNot = false;
        boolean vmOHideMsgOrMsgAtLeft = false;
        boolean vmOHideMsgOrMsgNotAtLeft = false;

        // 0x7fff covers only the fifteen input bits. The branch bits at 0x8000 and above cannot be
        // set yet at this point.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // 0x7401 is the hide-message bit (0x1), the message-at-left bit (0x400), the vm bit
            // and the invalidate bit. The message-bold bit 0x1000 is not part of this mask, even
            // though vmOMsgBlod is read here.
            if ((dirtyFlags & 0x7401L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> vmOHideMsg = null;
                androidx.databinding.ObservableField<java.lang.Boolean> vmOMsgBlod = null;
                if (vm != null) {
                    vmOHideMsg = vm.getOHideMsg();
                    vmOMsgBlod = vm.getOMsgBlod();
                }
                updateRegistration(0, vmOHideMsg);
                updateRegistration(12, vmOMsgBlod);

                // safeUnbox turns a null field, or a missing view model, into false. The message
                // then counts as visible and bold is off.
                vmOHideMsgGet = ViewDataBinding.safeUnbox((vmOHideMsg != null) ? (vmOHideMsg.get()) : (null));
                vmOMsgBlodGet = ViewDataBinding.safeUnbox((vmOMsgBlod != null) ? (vmOMsgBlod.get()) : (null));
                if (vmOHideMsgGet) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
            }

            if ((dirtyFlags & 0x6002L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOTitle = null;
                if (vm != null) {
                    vmOTitle = vm.getOTitle();
                }
                updateRegistration(1, vmOTitle);

                if (vmOTitle != null) {
                    vmOTitleGet = vmOTitle.get();
                }
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> vmOHideLine = null;
                if (vm != null) {
                    vmOHideLine = vm.getOHideLine();
                }
                updateRegistration(2, vmOHideLine);

                // With a null field the value is false, so the line stays VISIBLE.
                boolean vmOHideLineGet = ViewDataBinding.safeUnbox((vmOHideLine != null) ? (vmOHideLine.get()) : (null));
                // These branch bits are set but are not tested anywhere below. The visibility
                // itself comes from the ternary that follows.
                if (vmOHideLineGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }

                vmOHideLineVisibility = ((vmOHideLineGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x6008L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> vmOTitleBlod = null;
                if (vm != null) {
                    vmOTitleBlod = vm.getOTitleBlod();
                }
                updateRegistration(3, vmOTitleBlod);

                vmOTitleBlodGet = ViewDataBinding.safeUnbox((vmOTitleBlod != null) ? (vmOTitleBlod.get()) : (null));
            }

            if ((dirtyFlags & 0x6010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOMsg = null;
                if (vm != null) {
                    vmOMsg = vm.getOMsg();
                }
                updateRegistration(4, vmOMsg);

                // The raw message, or null when it or the view model is missing, goes through
                // SysUtil.getDataWithWu. The result is shared by both message TextViews.
                vmOMsgGetDataWithWu = com.sellatra.commonlib.util.SysUtil.getDataWithWu((vmOMsg != null) ? (vmOMsg.get()) : (null));
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmOCatTitle = null;
                if (vm != null) {
                    vmOCatTitle = vm.getOCatTitle();
                }
                updateRegistration(5, vmOCatTitle);

                if (vmOCatTitle != null) {
                    vmOCatTitleGet = vmOCatTitle.get();
                }

                // Only a null title triggers the fallback. An empty string is still shown as is.
                vmOCatTitleIsNull = (vmOCatTitleGet) == (null);
                if (vmOCatTitleIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> vmOTitleColor = null;
                if (vm != null) {
                    vmOTitleColor = vm.getOTitleColor();
                }
                updateRegistration(6, vmOTitleColor);

                vmOTitleColorGet = ViewDataBinding.safeUnbox((vmOTitleColor != null) ? (vmOTitleColor.get()) : (null));
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> vmOMsgColor = null;
                if (vm != null) {
                    vmOMsgColor = vm.getOMsgColor();
                }
                updateRegistration(7, vmOMsgColor);

                vmOMsgColorGet = ViewDataBinding.safeUnbox((vmOMsgColor != null) ? (vmOMsgColor.get()) : (null));
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> vmOMsgSize = null;
                if (vm != null) {
                    vmOMsgSize = vm.getOMsgSize();
                }
                updateRegistration(8, vmOMsgSize);

                // A null size unboxes to 0 and is passed through DensityUtils.dp2px before it is
                // used as the message text size.
                vmOMsgSizeUseCalc = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox((vmOMsgSize != null) ? (vmOMsgSize.get()) : (null)));
            }

            if ((dirtyFlags & 0x6200L) != 0) {
                androidx.databinding.ObservableField<java.lang.Object> vmOCatData = null;
                if (vm != null) {
                    vmOCatData = vm.getOCatData();
                }
                updateRegistration(9, vmOCatData);

                if (vmOCatData != null) {
                    vmOCatDataGet = vmOCatData.get();
                }

                // SysUtil.isEmpty decides visibility. An empty result makes the label GONE, and
                // anything else makes it VISIBLE.
                boolean vmOCatIsEmpty = com.sellatra.commonlib.util.SysUtil.isEmpty(vmOCatDataGet);
                if (vmOCatIsEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }

                vmOCatDataVisibility = ((vmOCatIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x6800L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> vmOTitleSize = null;
                if (vm != null) {
                    vmOTitleSize = vm.getOTitleSize();
                }
                updateRegistration(11, vmOTitleSize);

                vmOTitleSizeUseCalc = com.sellatra.commonlib.util.DensityUtils.dp2px(ViewDataBinding.safeUnbox((vmOTitleSize != null) ? (vmOTitleSize.get()) : (null)));
            }
        }

        // Kept outside the 0x7fff block, but the mask is the same one that sets vmOCatTitleIsNull
        // and vmOCatTitleGet, so both values are fresh here.
        if ((dirtyFlags & 0x6020L) != 0) {
            // no category title falls back to "查看"
            vmOCatTitleText = ((vmOCatTitleIsNull) ? ("查看") : (vmOCatTitleGet));
        }

        if ((dirtyFlags & 0x820000L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> vmOMsgAtLeft = null;
            if (vm != null) {
                vmOMsgAtLeft = vm.getOMsgAtLeft();
            }
            updateRegistration(10, vmOMsgAtLeft);

            vmOMsgAtLeftGet = ViewDataBinding.safeUnbox((vmOMsgAtLeft != null) ? (vmOMsgAtLeft.get()) : (null));
            // 0x800000 is set together with 0x20000, so inside this block the test is always true.
            // vmOMsgAtLeftNot stays false whenever the message is hidden.
            if ((dirtyFlags & 0x800000L) != 0) {
                vmOMsgAtLeftNot = !vmOMsgAtLeftGet;
            }
        }

        if ((dirtyFlags & 0x7401L) != 0) {
            // a hidden message turns the flag on for both message views
            vmOHideMsgOrMsgAtLeft = (vmOHideMsgGet) ? (true) : (vmOMsgAtLeftGet);
            // Worked case: when shown with msg-at-left true, mboundView2 gets true and mboundView3
            // gets false. When shown with it false, the two values swap. When hidden, both get
            // true.
            vmOHideMsgOrMsgNotAtLeft = (vmOHideMsgGet) ? (true) : (vmOMsgAtLeftNot);
        }

        if ((dirtyFlags & 0x6004L) != 0) {
            this.lineView.setVisibility(vmOHideLineVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // Title text, colour, size and bold are each guarded by their own bit. A change to one
            // title field touches only that one property of mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmOTitleGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.mboundView1.setTextColor(vmOTitleColorGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // A null vmOTitleSize gives 0, which is passed through dp2px before being applied as
            // the title text size.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView1, vmOTitleSizeUseCalc);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            com.sellatra.commonlib.base.mvvm.binding.TextViewBindingAdapter.textBlod(this.mboundView1, vmOTitleBlodGet, false);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // The two message TextViews always receive the same text, colour and size. They differ
            // only in the third argument given to textBlod.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmOMsgGetDataWithWu);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmOMsgGetDataWithWu);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.mboundView2.setTextColor(vmOMsgColorGet);
            this.mboundView3.setTextColor(vmOMsgColorGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, vmOMsgSizeUseCalc);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView3, vmOMsgSizeUseCalc);
        }
        if ((dirtyFlags & 0x7401L) != 0) {
            com.sellatra.commonlib.base.mvvm.binding.TextViewBindingAdapter.textBlod(this.mboundView2, vmOMsgBlodGet, vmOHideMsgOrMsgAtLeft);
            com.sellatra.commonlib.base.mvvm.binding.TextViewBindingAdapter.textBlod(this.mboundView3, vmOMsgBlodGet, vmOHideMsgOrMsgNotAtLeft);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOCatTitleText);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // These properties do not depend on any observed value. They run only on the 0x4000
            // bit, so a later setVm does not apply them again.
            this.mboundView4.setTextColor(getColorFromResource(mboundView4, R.color.colorBlue));
            int mboundView4JavaLangObjectNullMboundView4GetResourcesGetColorR = getColorFromResource(mboundView4, R.color.colorBlue);
            // The label's background is built from the colour resource looked up again just above,
            // plus fixed literal numbers. The null and zero arguments that follow leave the
            // remaining options at their defaults.
            com.sellatra.commonlib.base.mvvm.binding.Drawables.setViewBackground(this.mboundView4, 0, null, mboundView4JavaLangObjectNullMboundView4GetResourcesGetColorR, 1.0f, 0f, 0f, 20.0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, 0, 0, null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                , null, null, null, null, null, null, null
                );
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // Visibility is applied before catData. Both use the same value, so they stay paired
            // under the 0x6200 mask.
            this.mboundView4.setVisibility(vmOCatDataVisibility);
            cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter.catData(this.mboundView4, vmOCatDataGet);
        }
    }
}
