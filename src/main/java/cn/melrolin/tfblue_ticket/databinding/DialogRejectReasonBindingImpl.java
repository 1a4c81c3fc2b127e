/*
 * Binds a dialog layout to a RejectReasonDialog in mVm in both directions: the text of etContent
 * follows vm.getReason(), and each edit is written back into that same field. executeBindings
 * reads the field, registers as its observer under local id 0 and sets the text. The text watcher
 * installed on the first pass calls etContentandroidTextAttrChanged, which sets the field; the
 * field's change notice arrives in onFieldChange and raises flag 0 for the next pass. tvCancel and
 * tvConfirm route through _internalCallbackOnClick to the vm's cancel and confirm methods, and
 * mDirtyFlags, guarded by synchronized(this), links setter, observer and binding pass.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The reject reason dialog: the reason is written back into vm.reason as it is typed.
 */
public class DialogRejectReasonBindingImpl extends DialogRejectReasonBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text watcher calls this after each edit, and it copies the current text of etContent
        // into vm.getReason(). While vm or its reason field is null it does nothing, so text typed
        // before a vm is set is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.getReason().get()
            //         is vm.getReason().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog vm = mVm;
            // vm.getReason()
            androidx.databinding.ObservableField<java.lang.String> vmReason = null;

            if ((vm) != (null)) {
                vmReason = vm.getReason();
                if ((vmReason) != (null)) {
                    // Setting the field notifies this binding, so the text flows back through
                    // executeBindings. TextViewBindingAdapter.setText leaves the view alone when
                    // the text already matches, which keeps this round trip from resetting the box
                    // or looping.
                    vmReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogRejectReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped. Indexes 2, 4 and 5 become the etContent, tvCancel and tvConfirm
        // fields of the base class, and 0, 1 and 3 go to the private mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRejectReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which executeBindings fills under local id 0
        // with vm.getReason().
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // This is the last step, after all views and callbacks exist. It overwrites the all-ones
        // starting value of mDirtyFlags with only the one-time flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 alone gives a full pass, because the 0x7 mask that guards the text
                // includes it and the watcher and click blocks test only it.
                mDirtyFlags = 0x4L;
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
            setVm((cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read the new vm's reason and move the observer to
            // it. It does not reinstall the watcher or click listeners, since both read mVm when
            // they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the slot passed to updateRegistration in executeBindings; no
                // other slot is registered, so every other id returns false.
                return onChangeVmReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmReason(androidx.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        // Only a whole-object change id is acted on; a notice with any other field id returns
        // false and schedules no rebind.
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
            // Snapshot and clear under the lock, so a change reported while the views update keeps
            // its flag for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmReason = null;
        java.lang.String vmReasonGet = null;

        // 0x7 covers the reason field, vm and the one-time bit, and any of them re-reads the text.
        // For example, typing raises only 0x1, so this block and setText run while the 0x4 watcher
        // and listener blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.getReason()
                        vmReason = vm.getReason();
                    }
                    // The observer is re-pointed on every pass, so a replaced vm or reason field
                    // stops notifying this binding and the new one starts. Passing null only drops
                    // the old registration.
                    updateRegistration(0, vmReason);


                    // When vm or its field is null, vmReasonGet stays null and the box is given
                    // null text.
                    if (vmReason != null) {
                        // read vm.getReason().get()
                        vmReasonGet = vmReason.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, vmReasonGet);
        }
        // The watcher is installed only on the one-time flag. The same listener object serves
        // every later vm because it reads mVm on each change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
        // The click listeners are likewise attached once; mCallback1 on tvCancel carries id 1 and
        // mCallback2 on tvConfirm carries id 2.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvCancel.setOnClickListener(mCallback1);
            this.tvConfirm.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from tvCancel and calls clickCancel, and id 2 comes from tvConfirm and calls
        // clickConfirm; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // A click with no vm set is ignored instead of throwing.
                if (vmJavaLangObjectNull) {


                    vm.clickCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.filing_management.RejectReasonDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // The confirm click is skipped in the same way while mVm is null.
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
        flag 0 (0x1L): vm.getReason()
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
