/*
 * Binds the video inspection activity layout to a VideoInspectionPageViewModel. It watches three
 * observable fields of the model, uses them to show or hide textViewTab21 and redDot and to set
 * that tab's text, and sends clicks on four tab views to the model's click methods. Setters and
 * field-change callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose inputs changed. Click listeners are attached on the full-invalidation bit, and each click
 * looks up the model through _internalCallbackOnClick.
 */
package cn.melrolin.tfblue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;

/**
 * The class implements the callback Listener interface so that the four click listeners built in
 * the constructor can call back into this binding with their source id.
 */
public class ActivityVideoInspectionBindingImpl extends ActivityVideoInspectionBinding implements cn.melrolin.tfblue.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only fragment_container is looked up by id, and it lands at index 7 of the array that
        // mapBindings fills; the parent constructor receives it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RadioGroup radioGroup;
    @NonNull
    private final android.widget.RadioButton radioButtonTab1;
    @NonNull
    private final android.widget.TextView textViewTab2;
    @NonNull
    private final android.widget.TextView textViewTab21;
    @NonNull
    private final android.widget.RadioButton radioButtonTab3;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    public ActivityVideoInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array with the root and the views this binding uses, and the
        // private constructor casts each slot to its expected widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can watch, matching registration ids
        // 0, 1 and 2 used in executeBindings and onFieldChange; slots 7 and 6 go to the parent as
        // a FrameLayout and a LinearLayout.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        this.radioButtonTab1 = (android.widget.RadioButton) bindings[2];
        this.radioButtonTab1.setTag(null);
        this.textViewTab2 = (android.widget.TextView) bindings[3];
        this.textViewTab2.setTag(null);
        this.textViewTab21 = (android.widget.TextView) bindings[4];
        this.textViewTab21.setTag(null);
        this.radioButtonTab3 = (android.widget.RadioButton) bindings[5];
        this.radioButtonTab3.setTag(null);
        // redDot is inherited from the parent class rather than assigned here; its tag is cleared
        // like the others.
        this.redDot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 4);
        mCallback2 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 2);
        mCallback3 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 3);
        mCallback1 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 1);
        // The field starts at -1, all bits set, and this replaces it with the full-invalidation
        // bit, so the first pass reads every field and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone matches every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the flags, and again
            // after any setter call or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the only variable id accepted, and it is routed to setVm; a value of another type
        // there fails the cast, and any other id returns false with no change.
        if (53 == variableId) {
            setVm((cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks the model itself as changed and is part of all three field masks, so
            // the next pass re-reads and re-registers every observable of the new model.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that vm changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for showNoBlue, 1 for
        // showNoBlueText and 2 for showRedDot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowNoBlue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowNoBlueText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmShowRedDot((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowNoBlue(androidx.databinding.ObservableField<java.lang.Boolean> VmShowNoBlue, int fieldId) {
        // A fieldId of 0 is how an ObservableField reports a new value, and only then is bit 0x1
        // set and true returned so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowNoBlueText(androidx.databinding.ObservableField<java.lang.String> VmShowNoBlueText, int fieldId) {
        // This follows the same rule with bit 0x2, which only the 0x1a mask tests, so only the
        // text of textViewTab21 is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRedDot(androidx.databinding.ObservableField<java.lang.Boolean> VmShowRedDot, int fieldId) {
        // Bit 0x4 matches only the 0x1c mask, so only redDot's visibility is recomputed.
        if (fieldId == 0) {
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
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being updated sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmShowNoBlueBooleanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowRedDot = null;
        java.lang.Boolean vmShowRedDotGet = null;
        cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmShowNoBlueText = null;
        java.lang.String vmShowNoBlueTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowNoBlue = null;
        java.lang.Boolean vmShowNoBlueGet = null;
        int vmShowRedDotBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmShowRedDotGet_1 = null;
        java.lang.Boolean vmShowNoBlueGetBooleanViewVISIBLEViewGONE = false;

        // 0x1f covers bits 0 to 4; when none of them is set, no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 means showNoBlue, the model or full invalidation. For example, setVm gives
            // 0x8, which passes 0x19, 0x1a and 0x1c, so all three fields are read; a showRedDot
            // change gives 0x4, which passes only 0x1c.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.showNoBlue
                    vmShowNoBlue = vm.getShowNoBlue();
                }
                // Registering id 0 with the current field moves the watch to it; with a null model
                // null is registered, so the old model's field no longer triggers rebinds.
                updateRegistration(0, vmShowNoBlue);

                // A null model, null field or null value all leave vmShowNoBlueGet null, and
                // safeUnbox turns that into false, so textViewTab21 becomes GONE.
                if (vmShowNoBlue != null) {
                    // read vm.showNoBlue.get()
                    vmShowNoBlueGet = vmShowNoBlue.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoBlue.get())
                vmShowNoBlueGetBooleanViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNoBlueGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmShowNoBlueGetBooleanViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoBlue.get()) ? View.VISIBLE : View.GONE
                vmShowNoBlueBooleanViewVISIBLEViewGONE = ((vmShowNoBlueGetBooleanViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // Mask 0x1a means the text field, the model or full invalidation; a null model
                // leaves the text null, and that null is passed to setText as it is.
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (vm != null) {
                            // read vm.showNoBlueText
                            vmShowNoBlueText = vm.getShowNoBlueText();
                        }
                        updateRegistration(1, vmShowNoBlueText);

                        if (vmShowNoBlueText != null) {
                            // read vm.showNoBlueText.get()
                            vmShowNoBlueTextGet = vmShowNoBlueText.get();
                        }
                }
                // Mask 0x1c means the red-dot field, the model or full invalidation. For example,
                // if showRedDot holds true, safeUnbox gives true and redDot gets View.VISIBLE;
                // null or false gives View.GONE.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (vm != null) {
                            // read vm.showRedDot
                            vmShowRedDot = vm.getShowRedDot();
                        }
                        updateRegistration(2, vmShowRedDot);

                        if (vmShowRedDot != null) {
                            // read vm.showRedDot.get()
                            vmShowRedDotGet = vmShowRedDot.get();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showRedDot.get())
                        vmShowRedDotGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowRedDotGet);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(vmShowRedDotGet_1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showRedDot.get()) ? View.VISIBLE : View.GONE
                        vmShowRedDotBooleanViewVISIBLEViewGONE = ((vmShowRedDotGet_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // This block runs only on full invalidation, which the constructor triggers: the radio
            // group adapter is called with true and the four click listeners are attached. They
            // need no re-attaching after setVm, because each click reads the model when it
            // happens.
            com.sellatra.commonlib.base.mvvm.binding.RadioGroupBindingAdapter.isCheckedFirst(this.radioGroup, true);
            this.radioButtonTab1.setOnClickListener(mCallback1);
            this.textViewTab2.setOnClickListener(mCallback2);
            this.textViewTab21.setOnClickListener(mCallback3);
            this.radioButtonTab3.setOnClickListener(mCallback4);
        }
        // Each view is written only when its mask matched, so a change to one field leaves the
        // other views untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTab21, vmShowNoBlueTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.textViewTab21.setVisibility(vmShowNoBlueBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.redDot.setVisibility(vmShowRedDotBooleanViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor; an id outside 1 to 4
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables
                // vm
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // mVm is read at click time, so a model set after the listeners were attached is
                // the one that gets called; with no model the click is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clickTab1();
                }
                break;
            }
            case 2: {
                // localize variables
                // vm
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // textViewTab2 carries id 2, and its click reaches clickTab2 only when a model is
                // set.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clickTab2();
                }
                break;
            }
            case 3: {
                // localize variables
                // vm
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // textViewTab21 carries id 3 and calls clickTab21, under the same null check.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clickTab21();
                }
                break;
            }
            case 4: {
                // localize variables
                // vm
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // radioButtonTab3 carries id 4 and calls clickTab3, under the same null check.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clickTab3();
                }
                break;
            }
        }
    }
}
// flag mapping
//   flag 0 (0x1L): vm.showNoBlue
//   flag 1 (0x2L): vm.showNoBlueText
//   flag 2 (0x4L): vm.showRedDot
//   flag 3 (0x8L): vm
//   flag 4 (0x10L): null
//   flag 5 (0x20L): safeUnbox(vm.showNoBlue.get()) is false
//   flag 6 (0x40L): safeUnbox(vm.showNoBlue.get()) is true
//   flag 7 (0x80L): safeUnbox(vm.showRedDot.get()) is false
//   flag 8 (0x100L): safeUnbox(vm.showRedDot.get()) is true
