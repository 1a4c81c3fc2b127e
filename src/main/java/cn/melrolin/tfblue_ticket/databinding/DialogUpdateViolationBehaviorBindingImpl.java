/*
 * Binds a dialog layout to an UpdateViolationBehavior in mVm and a RecyclerView adapter in
 * mTakePhotoAdapter. The vm supplies a RadioGroup check listener, a remark kept in sync both ways
 * with the edit box mboundView3, and a photo list passed to the RecyclerView mboundView4. The
 * views mboundView1 and mboundView5 route clicks to vm.back and vm.confirm. Five dirty bits in
 * mDirtyFlags, guarded by synchronized(this), are raised by the two setters and by change notices
 * from the remark and photo fields. executeBindings tests each binding against its own mask, so
 * each change redoes only the bindings that depend on it.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The violation dialog: the checked option's tag is the violation number, the remark is written
 * back into vm.remark, and the photo list shows vm.photoData.
 */
public class DialogUpdateViolationBehaviorBindingImpl extends DialogUpdateViolationBehaviorBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RadioGroup mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text watcher calls this after each edit of mboundView3, and it copies the text into
        // vm.getRemark(). While vm or the remark field is null the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of vm.getRemark().get()
            //         is vm.getRemark().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior vm = mVm;
            // vm.getRemark()
            androidx.databinding.ObservableField<java.lang.String> vmRemark = null;

            if ((vm) != (null)) {
                vmRemark = vm.getRemark();
                if ((vmRemark) != (null)) {
                    // Setting the remark notifies this binding under slot 0, so the value comes
                    // back as flag 0x1. TextViewBindingAdapter.setText skips the view when the
                    // text is unchanged, which keeps typing from being reset.
                    vmRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogUpdateViolationBehaviorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views, indexes 0 to 5, are mapped, and all of them land in the private mboundView
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUpdateViolationBehaviorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots: 0 for vm.getRemark() and 1 for
        // vm.getPhotoData().
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // This runs last, once every view and callback exists, and replaces the all-ones starting
        // flags with just the one-time bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the one-time bit. Every mask tested in executeBindings contains it, so
                // this value alone reruns every binding.
                mDirtyFlags = 0x10L;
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
            setVm((cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior) variable);
        }
        else if (BR.takePhotoAdapter == variableId) {
            // Any RecyclerView.Adapter subclass is accepted here; a value of another type fails
            // the cast.
            setTakePhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in the remark, photo and radio-listener masks but not the adapter or
            // one-time masks. A new vm therefore refreshes text, list and check listener, and
            // leaves the watcher and click listeners as they are, because those read mVm live.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setTakePhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TakePhotoAdapter) {
        this.mTakePhotoAdapter = TakePhotoAdapter;
        synchronized(this) {
            // Bit 0x8 appears only in the 0x18 mask, so replacing the adapter runs setAdapter and
            // no other binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.takePhotoAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the remark field registered at the first updateRegistration call in
                // executeBindings.
                return onChangeVmRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                // Slot 1 is the photo-data field registered at the second updateRegistration call.
                return onChangeVmPhotoData((androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemark(androidx.databinding.ObservableField<java.lang.String> VmRemark, int fieldId) {
        // Only a whole-object change id marks the remark dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhotoData(androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> VmPhotoData, int fieldId) {
        // The photo field follows the same rule, raising 0x2 only for the whole-object id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so a notice that arrives mid-pass keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter takePhotoAdapter = mTakePhotoAdapter;
        androidx.databinding.ObservableField<java.lang.String> vmRemark = null;
        java.lang.String vmRemarkGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> vmPhotoData = null;
        java.util.ArrayList<java.lang.String> vmPhotoDataGet = null;
        android.widget.RadioGroup.OnCheckedChangeListener vmOnCheckedChangeListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 is the remark, vm and one-time bits. A change to the photo list alone (0x2)
            // skips this read.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.getRemark()
                        vmRemark = vm.getRemark();
                    }
                    // The observer is re-pointed each time this block runs, so a replaced vm or
                    // remark field is watched from now on; null just drops the old registration.
                    updateRegistration(0, vmRemark);


                    if (vmRemark != null) {
                        // read vm.getRemark().get()
                        vmRemarkGet = vmRemark.get();
                    }
            }

            // 0x16 is the photo, vm and one-time bits. For example, setting a new list on
            // vm.getPhotoData() raises only 0x2, so this read and refreshList run while the remark
            // text and adapter are left alone.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.getPhotoData()
                        vmPhotoData = vm.getPhotoData();
                    }
                    updateRegistration(1, vmPhotoData);


                    if (vmPhotoData != null) {
                        // read vm.getPhotoData().get()
                        vmPhotoDataGet = vmPhotoData.get();
                    }
            }
            // The check listener is read only on a new vm or the first pass; it is not observed,
            // so swapping it inside the same vm takes effect only after one of those.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (vm != null) {
                        // read vm.getOnCheckedChangeListener()
                        vmOnCheckedChangeListener = vm.getOnCheckedChangeListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView2, vmOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // The null inverse listener means this binding writes no checked option back into vm; the
        // vm's own listener is the only path by which a choice reaches it.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView4, takePhotoAdapter);
        }
        // In one pass this call comes after setAdapter. vmPhotoDataGet is null when vm or its
        // photo field is null.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView4, vmPhotoDataGet);
        }
        // A null vm or remark field leaves vmRemarkGet null, and the box is given null text.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmRemarkGet);
        }
        // The watcher is installed only on the one-time bit, and the same listener serves later
        // vms because it reads mVm on each change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // The click listeners are attached once: id 1 goes on mboundView1 and id 2 on mboundView5.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 calls vm.back and id 2 calls vm.confirm; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // A click arriving before a vm is set is ignored rather than throwing.
                if (vmJavaLangObjectNull) {


                    vm.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.UpdateViolationBehavior vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // Confirm is likewise skipped while mVm is null.
                if (vmJavaLangObjectNull) {


                    vm.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getRemark()
        flag 1 (0x2L): vm.getPhotoData()
        flag 2 (0x4L): vm
        flag 3 (0x8L): takePhotoAdapter
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
