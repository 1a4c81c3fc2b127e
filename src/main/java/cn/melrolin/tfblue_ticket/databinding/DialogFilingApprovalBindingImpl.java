/*
 * Keeps the filing approval dialog's views in step with a FilingApprovalDialog and a photo
 * adapter. Four observable fields of the vm (oIsFirst, oIsPass, oRemark and oPhotoData) are
 * registered in slots 0 to 3. When one changes, its handler sets a dirty bit, and executeBindings
 * re-reads only the values that bit reaches. oIsFirst switches mboundView1 and mboundView10
 * between visible and gone, oIsPass marks mboundView3 or mboundView4 selected, oRemark flows both
 * ways with the remark box, and oPhotoData feeds the RecyclerView. Six numbered click callbacks
 * route taps back to vm methods, reading mVm at tap time.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The filing approval dialog: the first page picks pass or reject, takes a remark and photos; the
 * second page, shown once vm.oIsFirst is false, takes the signature.
 */
public class DialogFilingApprovalBindingImpl extends DialogFilingApprovalBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: no included layouts and no views known only by id, so mapBindings sees the
     * fifteen tagged views.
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the remark box's text changes and copies the text into vm.oRemark, or drops it
        // when vm or oRemark is null. That set() fires onChangeVmORemark, flag 0x4, and the next
        // pass writes the text back to the box.
        @Override
        public void onChange() {
            // Inverse of vm.getORemark().get()
            //         is vm.getORemark().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
            // vm.getORemark()
            androidx.databinding.ObservableField<java.lang.String> vmORemark = null;

            // Both reads happen at change time, so a vm set later still receives typed text
            // without this listener being attached again.
            if ((vm) != (null)) {
                vmORemark = vm.getORemark();
                if ((vmORemark) != (null)) {
                    vmORemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogFilingApprovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15, indexes 0 to 14. Index 11 is the AutographView, which
        // goes to the superclass rather than to a field here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogFilingApprovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, 0 to 3, matching the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (com.sellatra.commonlib.widget.autograph.AutographView) bindings[11]
            );
        // autographView is set by the superclass constructor call just above, so its tag can be
        // cleared right away.
        this.autographView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 6);
        mCallback5 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 5);
        mCallback4 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 4);
        mCallback3 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every test in executeBindings (0x78, 0x3f, 0x29, 0x2a, 0x2c,
                // 0x30). A full pass therefore re-reads all four fields and resets the adapter. It
                // is also the only time the text listener and the click listeners are attached.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false, so the caller can tell this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog) variable);
        }
        else if (BR.photoAdapter == variableId) {
            setPhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in 0x78, 0x29, 0x2a and 0x2c but not in 0x30. A new vm re-reads and
            // re-registers all four of its fields, while the adapter stays set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PhotoAdapter) {
        this.mPhotoAdapter = PhotoAdapter;
        synchronized(this) {
            // 0x10 lies in 0x78 and 0x30 only, so the adapter is set and then the photo list is
            // read again and refreshed into it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.photoAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that executeBindings registered in that slot; the slot order
        // 0 to 3 is fixed by its updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOIsFirst((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOIsPass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmORemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmOPhotoData((androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOIsFirst(androidx.databinding.ObservableBoolean VmOIsFirst, int fieldId) {
        // Only BR._all counts, here and in the three handlers below. Any other field id returns
        // false and leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOIsPass(androidx.databinding.ObservableField<java.lang.String> VmOIsPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOPhotoData(androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> VmOPhotoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 appears only in the 0x78 tests, so a photo list change re-reads the
                    // list and calls refreshList and touches no other view.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmORemark(androidx.databinding.ObservableField<java.lang.String> VmORemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step lets a change during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter photoAdapter = mPhotoAdapter;
        androidx.databinding.ObservableBoolean vmOIsFirst = null;
        boolean vmOIsFirstGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmOIsPass = null;
        java.lang.String vmOIsPassGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmORemark = null;
        java.lang.String vmORemarkGet = null;
        int vmOIsFirstViewVISIBLEViewGONE = 0;
        int vmOIsFirstViewGONEViewVISIBLE = 0;
        boolean vmOIsPassEqualsPass = false;
        boolean vmOIsPassEqualsReject = false;
        androidx.databinding.ObservableArrayList<com.sellatra.commonlib.bean.old.PhotoData> vmOPhotoData = null;

        // The photo list has a block of its own because 0x40 is not in 0x3f. The 0x78 test also
        // covers vm (0x8), the adapter (0x10) and a full pass (0x20).
        if ((dirtyFlags & 0x78L) != 0) {

                if (vm != null) {
                    // read vm.getOPhotoData()
                    vmOPhotoData = vm.getOPhotoData();
                }
                // Keeps slot 3 on whichever list vm now returns; with no vm, vmOPhotoData stays
                // null.
                updateRegistration(3, vmOPhotoData);
        }

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.getOIsFirst()
                        vmOIsFirst = vm.getOIsFirst();
                    }
                    // Slot 0 follows oIsFirst, and slots 1 and 2 below follow oIsPass and oRemark
                    // in the same way.
                    updateRegistration(0, vmOIsFirst);


                    // A null vm or field leaves vmOIsFirstGet false, which shows mboundView10 and
                    // hides mboundView1.
                    if (vmOIsFirst != null) {
                        // read vm.getOIsFirst().get()
                        vmOIsFirstGet = vmOIsFirst.get();
                    }
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.getOIsPass()
                        vmOIsPass = vm.getOIsPass();
                    }
                    updateRegistration(1, vmOIsPass);


                    // A null vm or field leaves vmOIsPassGet null, so both equals checks below are
                    // false and neither choice is selected.
                    if (vmOIsPass != null) {
                        // read vm.getOIsPass().get()
                        vmOIsPassGet = vmOIsPass.get();
                    }
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.getORemark()
                        vmORemark = vm.getORemark();
                    }
                    updateRegistration(2, vmORemark);


                    if (vmORemark != null) {
                        // read vm.getORemark().get()
                        vmORemarkGet = vmORemark.get();
                    }
            }
            // For example, oIsFirst true gives mboundView1 VISIBLE and mboundView10 GONE, and
            // false gives the reverse, so exactly one of the two shows.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read vmOIsFirstGet ? VISIBLE : GONE
                    vmOIsFirstViewVISIBLEViewGONE = ((vmOIsFirstGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    // read vmOIsFirstGet ? GONE : VISIBLE
                    vmOIsFirstViewGONEViewVISIBLE = ((vmOIsFirstGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Compares with the literals "1" and "0", the same values callbacks 1 and 2 pass to
            // clickIsPass. oIsPass "1" selects mboundView3, "0" selects mboundView4, and any other
            // value selects neither.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read "1".equals(vmOIsPassGet)
                    vmOIsPassEqualsPass = "1".equals(vmOIsPassGet);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read "0".equals(vmOIsPassGet)
                    vmOIsPassEqualsReject = "0".equals(vmOIsPassGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(vmOIsFirstViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(vmOIsFirstViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // api target 1

            this.mboundView3.setSelected(vmOIsPassEqualsPass);
            this.mboundView4.setSelected(vmOIsPassEqualsReject);
        }
        // Set before refreshList below, so a new adapter is in place when the list is pushed.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView6, photoAdapter);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView6, vmOPhotoData);
        }
        // Runs for oRemark (0x4), vm (0x8) or a full pass. The inverse listener in the next block
        // is attached only on a full pass.
        if ((dirtyFlags & 0x2cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmORemarkGet);
        }
        // The last argument is the inverse listener declared above; the three null callbacks add
        // no other text hooks.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // Click listeners are attached once, on a full pass. They need no rebind when vm changes
        // because each reads mVm when tapped. Ids run mboundView3 1, mboundView4 2, mboundView8 3,
        // mboundView9 4, mboundView13 5, mboundView14 6.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback4);
            this.mboundView13.setOnClickListener(mCallback5);
            this.mboundView14.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mVm into a local once, so the null check and the call see the same
        // object; with no vm a tap does nothing. For example, a tap on mboundView9 arrives as
        // sourceId 4 and calls clickNext.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 1, from mboundView3. It passes "1", the oIsPass value that marks
                    // mboundView3 selected.
                    vm.clickIsPass("1");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 2, from mboundView4. "0" in oIsPass is what marks mboundView4 selected.
                    vm.clickIsPass("0");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 3, from mboundView8.
                    vm.clickCancel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 4, from mboundView9.
                    vm.clickNext();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 5, from mboundView13.
                    vm.clickClear();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.widget.FilingApprovalDialog vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 6, from mboundView14.
                    vm.clickPass();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getOIsFirst()
        flag 1 (0x2L): vm.getOIsPass()
        flag 2 (0x4L): vm.getORemark()
        flag 3 (0x8L): vm
        flag 4 (0x10L): photoAdapter
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.getOPhotoData()
    flag mapping end*/
    //end
}
