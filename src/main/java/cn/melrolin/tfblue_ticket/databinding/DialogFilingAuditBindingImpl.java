/*
 * Binds a five-view dialog layout to a FilingAuditDialog held in mVm, and its only bound behaviour
 * is two click handlers. The constructor maps the views, creates two OnClickListener wrappers
 * numbered 1 and 2, and calls invalidateAll. That call raises the one-time flag, so the next
 * executeBindings attaches the wrappers to mboundView3 and mboundView4. A click then arrives in
 * _internalCallbackOnClick, which reads mVm at that moment, so a vm set later is used without
 * reattaching anything. mDirtyFlags, guarded by synchronized(this), is the state shared between
 * the setter and the binding pass.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The filing audit dialog: a question with cancel and confirm buttons.
 */
public class DialogFilingAuditBindingImpl extends DialogFilingAuditBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogFilingAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views mapped into the bindings array, read back as indexes 0 to 4
        // below; both static tables are null, so no included layouts or id-only views are looked
        // up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFilingAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange returns false for every notice.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        // The number passed here is the sourceId that _internalCallbackOnClick switches on: 1 goes
        // to cancel and 2 to confirm.
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // This runs last so that every view and callback field is set before a binding pass can
        // read them. It also replaces the all-ones starting value of mDirtyFlags with just the
        // one-time flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the one-time flag is the only bit
                // executeBindings tests; setting it alone reruns every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the vm bit that executeBindings
            // never tests.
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
            // A value of another type passed under BR.vm fails this cast with ClassCastException.
            setVm((cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only flag 0 is raised and executeBindings does not test it, so a new vm reattaches
            // nothing. The click callbacks still reach the new vm because they read mVm when
            // clicked.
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
            // Copying and clearing under the lock means a flag raised while the views are being
            // updated survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog vm = mVm;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            // The listeners are attached only on the one-time flag, since the listener objects
            // never change after construction.
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than the 1 or 2 given in the constructor falls through and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no vm set, a click on cancel is ignored rather than throwing.
                if (vmJavaLangObjectNull) {


                    vm.clickCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.filing_management.FilingAuditDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // The confirm click uses the same null check, so it is ignored until a vm is set.
                if (vmJavaLangObjectNull) {


                    vm.clickConfirm();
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
