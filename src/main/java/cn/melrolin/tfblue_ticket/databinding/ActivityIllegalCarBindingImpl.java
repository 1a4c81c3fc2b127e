/*
 * Keeps the violation form in step with an IllegalCarViewModel and a RecyclerView adapter. Four
 * observable fields own bits 0x1 to 0x8 (plate, violation text, remark, photo list), the adapter
 * owns 0x10, the model 0x20 and a full refresh 0x40. Setters and field callbacks only raise bits,
 * and executeBindings takes and clears them, rereads the matching fields and pushes their values
 * to the views. The remark box is two-way: typing flows back through an inverse listener into
 * vm.remark, which raises bit 0x4 and writes the text back to the same box. Clicks on mboundView3
 * and mboundView8 reach selectOption and confirm on the model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * The violation form for a car: the plate, the chosen violation (picked from a list), a remark
 * written back into vm.remark, photos, and submit.
 */
public class ActivityIllegalCarBindingImpl extends ActivityIllegalCarBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in mboundView6 once setTextWatcher has installed it during a
        // full refresh.
        @Override
        public void onChange() {
            // Inverse of vm.getRemark().get()
            //         is vm.getRemark().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel vm = mVm;
            // vm.getRemark()
            androidx.databinding.ObservableField<java.lang.String> vmRemark = null;

            // If no model or no remark field is bound, the typed text is dropped and the model
            // keeps its old value.
            if ((vm) != (null)) {
                vmRemark = vm.getRemark();
                if ((vmRemark) != (null)) {
                    // set reports BR._all on the field, so onChangeVmRemark raises bit 0x4 and the
                    // next pass writes the same text back. TextViewBindingAdapter.setText leaves
                    // the view untouched when the text is equal, so the cursor stays put.
                    vmRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityIllegalCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped, indices 0 to 8, with 0 the root; the base class holds none of
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIllegalCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 carNum, 1 violationOptionStr, 2 remark, 3 photoData.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // This must run after both callbacks exist, because the first pass attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x40, so the first pass reads each field,
                // installs the text watcher and click listeners, and sets the fixed toolbar title.
                mDirtyFlags = 0x40L;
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
        // Only two variables are known; any other id changes nothing and returns false.
        if (BR.illegalCarAdapter == variableId) {
            setIllegalCarAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIllegalCarAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalCarAdapter) {
        this.mIllegalCarAdapter = IllegalCarAdapter;
        synchronized(this) {
            // Bit 0x10 matches only mask 0x50, so a new adapter is set on the list but no model
            // field is reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.illegalCarAdapter);
        super.requestRebind();
    }
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every field mask, so a new model, even null, makes all four fields be
            // fetched again and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 carNum, 1 violationOptionStr, 2
        // remark, 3 photoData; true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCarNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmViolationOptionStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPhotoData((androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCarNum(androidx.databinding.ObservableField<java.lang.String> VmCarNum, int fieldId) {
        // Only BR._all, the id an ObservableField reports on set, raises a bit; the other three
        // handlers work the same way.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmViolationOptionStr(androidx.databinding.ObservableField<java.lang.String> VmViolationOptionStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemark(androidx.databinding.ObservableField<java.lang.String> VmRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhotoData(androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> VmPhotoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock means a change made while views are being set
            // raises fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter illegalCarAdapter = mIllegalCarAdapter;
        // Both variables are read once into locals, so one pass sees one adapter and one model.
        cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCarNum = null;
        java.lang.String vmCarNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmViolationOptionStr = null;
        java.lang.String vmViolationOptionStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmRemark = null;
        java.lang.String vmRemarkGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> vmPhotoData = null;
        java.util.ArrayList<java.lang.String> vmPhotoDataGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: typing a remark raises only 0x4. 0x4 & 0x61 = 0, so the plate is not
            // reread, while 0x4 & 0x64 = 0x4 reruns the remark block alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.getCarNum()
                        vmCarNum = vm.getCarNum();
                    }
                    // Moves slot 0's observer to the current plate field, or removes it if the
                    // field or model is null.
                    updateRegistration(0, vmCarNum);


                    if (vmCarNum != null) {
                        // read vm.getCarNum().get()
                        vmCarNumGet = vmCarNum.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.getViolationOptionStr()
                        vmViolationOptionStr = vm.getViolationOptionStr();
                    }
                    updateRegistration(1, vmViolationOptionStr);


                    if (vmViolationOptionStr != null) {
                        // read vm.getViolationOptionStr().get()
                        vmViolationOptionStrGet = vmViolationOptionStr.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getRemark()
                        vmRemark = vm.getRemark();
                    }
                    updateRegistration(2, vmRemark);


                    if (vmRemark != null) {
                        // read vm.getRemark().get()
                        vmRemarkGet = vmRemark.get();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.getPhotoData()
                        vmPhotoData = vm.getPhotoData();
                    }
                    updateRegistration(3, vmPhotoData);


                    if (vmPhotoData != null) {
                        // read vm.getPhotoData().get()
                        vmPhotoDataGet = vmPhotoData.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "违规登记", null, null, null, false);
            // The watcher is installed only on a full refresh, not on a model change, because the
            // listener reads mVm when it fires and so keeps working for any later model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        // The plate row gets a fixed label and the plate text; the other attributes are passed as
        // null.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView2, "车牌号", vmCarNumGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmViolationOptionStrGet);
        }
        // 0x50 is the adapter bit plus the full bit; a new model alone does not reset the adapter.
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView7, illegalCarAdapter);
        }
        // When both are dirty, the adapter block has already run, so the adapter is set before the
        // photo list is passed on.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView7, vmPhotoDataGet);
        }
        // Shown text follows vm.remark; together with the inverse listener this makes the box
        // two-way.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmRemarkGet);
        }
        // Click listeners are attached only on a full refresh; like the watcher, the callbacks
        // read mVm at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback1 on mboundView3 and 2 from mCallback2 on mboundView8.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no model bound, the option click is dropped.
                if (vmJavaLangObjectNull) {


                    vm.selectOption();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue_ticket.ui.carinfo.IllegalCarViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no model bound, the confirm click is dropped.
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
        flag 0 (0x1L): vm.getCarNum()
        flag 1 (0x2L): vm.getViolationOptionStr()
        flag 2 (0x4L): vm.getRemark()
        flag 3 (0x8L): vm.getPhotoData()
        flag 4 (0x10L): illegalCarAdapter
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
