/*
 * Keeps the popup_select_value views in step with one SelectValuePopupWindow variable. The title
 * TextView shows vm.getTitle(), llMore and rgOnly swap visibility on vm.isMore(), and two text
 * views forward clicks to vm.popupDismiss() and vm.confirm(). Setting vm sets dirty bit 0x1, and
 * requestRebind leads to executeBindings. The full-rebind bit 0x2, set by invalidateAll,
 * additionally attaches the click listeners. No field is observed, so changes inside the window
 * reach the views only when vm is set again or everything is invalidated.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * The value picker popup: a title bar with cancel and confirm, and the check boxes or radio buttons
 * the window adds, shown by vm.isMore.
 */
public class PopupSelectValueBindingImpl extends PopupSelectValueBinding implements com.sellatra.commonlib.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rbRoot2 and rlLimitHeight have ids but no binding expressions. This map tells
        // mapBindings to place them at indexes 1 and 6 so the superclass fields can be filled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellatra.commonlib.R.id.rbRoot2, 1);
        sViewsWithIds.put(com.sellatra.commonlib.R.id.rlLimitHeight, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PopupSelectValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold indexes 0 through 11, covering the tagged views and the two views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupSelectValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.llMore.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.core.widget.NestedScrollView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rbRoot.setTag(null);
        this.rgOnly.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches both the 0x3 and the 0x2 masks, so a full rebind refreshes the title
                // and visibilities and also attaches the listeners.
                mDirtyFlags = 0x2L;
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
            setVm((com.sellatra.commonlib.widget.SelectValuePopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.sellatra.commonlib.widget.SelectValuePopupWindow Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 matches only the 0x3 mask: the title and visibilities are refreshed, while the
            // listeners already attached stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock, so a setVm during this pass leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellatra.commonlib.widget.SelectValuePopupWindow vm = mVm;
        java.lang.String vmTitle = null;
        boolean vmIsMore = false;
        int vmIsMoreViewVISIBLEViewGONE = 0;
        int vmIsMoreViewGONEViewVISIBLE = 0;

        // The nested checks repeat the same 0x3 mask, so each value is read whenever either bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    if (vm != null) {
                        // read vm.getTitle()
                        vmTitle = vm.getTitle();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    if (vm != null) {
                        // read vm.isMore()
                        vmIsMore = vm.isMore();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read vmIsMore ? VISIBLE : GONE
                    vmIsMoreViewVISIBLEViewGONE = ((vmIsMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read vmIsMore ? GONE : VISIBLE
                    vmIsMoreViewGONEViewVISIBLE = ((vmIsMore) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmTitle);
            this.llMore.setVisibility(vmIsMoreViewVISIBLEViewGONE);
            this.rgOnly.setVisibility(vmIsMoreViewGONEViewVISIBLE);
        }
        // The listeners read mVm only when clicked, so a later setVm needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.sellatra.commonlib.widget.SelectValuePopupWindow vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Callback 1 comes from mboundView3; with a null vm the click does nothing.
                    vm.popupDismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.sellatra.commonlib.widget.SelectValuePopupWindow vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Callback 2 comes from mboundView5 and, if vm is set, confirms the selection.
                    vm.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
