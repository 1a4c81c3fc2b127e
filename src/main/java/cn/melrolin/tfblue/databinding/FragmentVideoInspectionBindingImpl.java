/*
 * Pushes values from a VideoInspectionViewModel and a RecyclerView adapter into the views of one
 * layout, and forwards eight clickable views to view-model methods. Setters and observable-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits and clears them. It then re-reads only the view-model fields whose own
 * bit, the vm bit 0x800 or the full-refresh bit 0x1000 is set, re-registers observers on them and
 * writes the results to the views. Click listeners are created once in the constructor and
 * attached only on a full refresh; each carries an id that _internalCallbackOnClick switches on.
 */
package cn.melrolin.tfblue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.generated.callback.OnClickListener;
import cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionViewModel;

import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.util.KayoUtils;

import java.util.ArrayList;

/**
 * Serves as the concrete binding and as the click target for its own OnClickListener instances,
 * which call back into _internalCallbackOnClick with their id.
 */
public class FragmentVideoInspectionBindingImpl extends FragmentVideoInspectionBinding implements cn.melrolin.tfblue.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings looks up views only by their binding tags; there are no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RadioButton mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView14;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView15;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView16;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.RadioGroup mboundView6;
    @NonNull
    private final android.widget.RadioButton mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.RadioButton mboundView9;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * One listener per clickable view, numbered 1 to 8; the number is the only thing that tells
     * _internalCallbackOnClick which view was tapped.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    /**
     * Maps the 17 tagged views under root into an array indexed 0 to 16, which the private
     * constructor then unpacks.
     */
    public FragmentVideoInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentVideoInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots this binding watches, matching the
        // registration indexes 0 to 9 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 10
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            );
        // Clearing each view's tag after it has been mapped removes the binding tag that was used
        // to find it.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RadioButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.sellatra.commonlib.widget.NoDataView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.RadioGroup) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        this.tvArea.setTag(null);
        this.tvSearch.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        // Marks root as belonging to this binding so the same view can be matched back to it
        // later.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Sets only the full-refresh bit, so the first executeBindings reads every view-model
        // field and attaches all click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs, but bit 0x1000 alone is enough, because every mask tested in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, including the full-refresh bit, has not yet been consumed
     * by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 52 is the adapter and id 53 is the view model, the same ids the two setters pass
     * to notifyPropertyChanged; any other id returns false, so the caller knows the variable is
     * not used by this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setVideoInspectionAdapter((RecyclerView.Adapter) variable);
        }
        else if (53 == variableId) {
            setVm((VideoInspectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter and sets bit 0x400. That bit is outside the 0x1bff mask, so a rebind
     * caused only by this call skips all view-model reads and just reruns setAdapter, which is
     * gated by 0x1400.
     */
    @Override
    public void setVideoInspectionAdapter(@Nullable RecyclerView.Adapter VideoInspectionAdapter) {
        this.mVideoInspectionAdapter = VideoInspectionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Sets bit 0x800, which is in every view-model mask, so a new vm (or null) makes
     * executeBindings re-read every field and re-register all ten observables.
     */
    @Override
    public void setVm(@Nullable VideoInspectionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot index given to updateRegistration in executeBindings, so slot 0 is
     * count3, 1 count1, and so on up to 9 for useBlue2. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCount3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCount1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmAreaTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmOIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmCount2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmSearchValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<com.sellatra.commonlib.bean.blue.BlueSisterData>>) object, fieldId);
            case 9 :
                return onChangeVmUseBlue2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty and returns true, which lets the change schedule a
     * rebind; any other fieldId returns false and is ignored. The other nine handlers below follow
     * the same pattern, each with its own bit.
     */
    private boolean onChangeVmCount3(androidx.databinding.ObservableField<java.lang.String> VmCount3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCount1(androidx.databinding.ObservableField<java.lang.String> VmCount1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAreaTxt(androidx.databinding.ObservableField<java.lang.String> VmAreaTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTime(androidx.databinding.ObservableField<java.lang.String> VmTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOIndex(androidx.databinding.ObservableField<java.lang.Integer> VmOIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCount2(androidx.databinding.ObservableField<java.lang.String> VmCount2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchValue(androidx.databinding.ObservableField<java.lang.String> VmSearchValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<com.sellatra.commonlib.bean.blue.BlueSisterData>> VmOData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUseBlue2(androidx.databinding.ObservableField<java.lang.Boolean> VmUseBlue2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request, applying every pending change in one pass; each view is written
     * only when a mask that includes its source's bit matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables that we need to hold onto locally while using them.
        androidx.databinding.ObservableField<ArrayList<BlueSisterData>> VmOData = null;
        androidx.databinding.ObservableField<java.lang.String> VmCount1 = null;
        ReplyCommand VmOnRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.String> VmCount2 = null;
        androidx.recyclerview.widget.RecyclerView.Adapter VideoInspectionAdapter = mVideoInspectionAdapter;
        androidx.databinding.ObservableField<java.lang.Integer> VmOIndex = null;
        java.lang.String vmCount3GetValue = null;
        java.lang.String vmTimeGetValue = null;
        int vmUseBlue2GetValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> VmSearchValue = null;
        java.lang.String vmCount1GetValue = null;
        java.lang.String vmAreaTxtGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> VmCount3 = null;
        java.lang.String vmCount2GetValue = null;
        int vmShowNoDataGetViewGONEViewVISIBLE = 0;
        int vmShowNoDataGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> VmTime = null;
        ReplyCommand VmOnLoadmoreCommand = null;
        java.lang.String vmSearchValueGetValue = null;
        java.util.ArrayList<com.sellatra.commonlib.bean.blue.BlueSisterData> vmODataGet = null;
        java.lang.Integer vmOIndexGet = null;
        boolean vmOIndexGetEqualsInt0 = false;
        boolean vmOIndexGetEqualsInt1 = false;
        boolean vmOIndexGetEqualsInt2 = false;
        VideoInspectionViewModel Vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> VmUseBlue2 = null;
        java.lang.Boolean vmUseBlue2GetValue = null;
        boolean notVmUseBlue2GetValue = false;
        androidx.databinding.ObservableField<java.lang.String> VmAreaTxt = null;
        androidx.databinding.ObservableBoolean VmShowNoData = null;
        boolean vmShowNoDataGet = false;

        // 0x1bff covers bits 0 to 9 plus vm and full refresh but not the adapter bit 0x400. For
        // example, if only count3 changed, dirtyFlags is 0x1, and of the blocks below only the
        // count3 block runs.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // The refresh and load-more commands are plain getters with no observable, so they are
            // re-read only when vm itself changes or on a full refresh.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (Vm != null) {
                        // read Vm.onRefreshCommand
                        VmOnRefreshCommand = Vm.getOnRefreshCommand();
                        // read Vm.onLoadmoreCommand
                        VmOnLoadmoreCommand = Vm.getOnLoadmoreCommand();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (Vm != null) {
                        // read Vm.count3
                        VmCount3 = Vm.getCount3();
                    }
                    // Passing the current field, or null when vm is null, moves observation of
                    // slot 0 onto it and drops any earlier observable. Without this, a replaced
                    // vm's old fields would keep triggering rebinds.
                    updateRegistration(0, VmCount3);


                    // When vm or its field is null, the text stays null and setText below writes
                    // null to mboundView12.
                    if (VmCount3 != null) {
                        // read Vm.count3.get()
                        vmCount3GetValue = VmCount3.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (Vm != null) {
                        // read Vm.count1
                        VmCount1 = Vm.getCount1();
                    }
                    updateRegistration(1, VmCount1);


                    if (VmCount1 != null) {
                        // read Vm.count1.get()
                        vmCount1GetValue = VmCount1.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (Vm != null) {
                        // read Vm.areaTxt
                        VmAreaTxt = Vm.getAreaTxt();
                    }
                    updateRegistration(2, VmAreaTxt);


                    if (VmAreaTxt != null) {
                        // read Vm.areaTxt.get()
                        vmAreaTxtGetValue = VmAreaTxt.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (Vm != null) {
                        // read Vm.time
                        VmTime = Vm.getTime();
                    }
                    updateRegistration(3, VmTime);


                    if (VmTime != null) {
                        // read Vm.time.get()
                        vmTimeGetValue = VmTime.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (Vm != null) {
                        // read Vm.showNoData
                        VmShowNoData = Vm.getShowNoData();
                    }
                    updateRegistration(4, VmShowNoData);


                    if (VmShowNoData != null) {
                        // read Vm.showNoData.get()
                        vmShowNoDataGet = VmShowNoData.get();
                    }
                // These extra bits record which branch was chosen; no later check in this method
                // reads them.
                if((dirtyFlags & 0x1810L) != 0) {
                    if(vmShowNoDataGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read Vm.showNoData.get() ? View.GONE : View.VISIBLE
                    vmShowNoDataGetViewGONEViewVISIBLE = ((vmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Vm.showNoData.get() ? View.VISIBLE : View.GONE
                    vmShowNoDataGetViewVISIBLEViewGONE = ((vmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Drives the three radio buttons below from one Integer. safeUnbox turns a null into
            // 0, so a missing index checks mboundView7. For example, oIndex 1 checks mboundView9
            // and unchecks mboundView7 and mboundView11.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (Vm != null) {
                        // read Vm.oIndex
                        VmOIndex = Vm.getOIndex();
                    }
                    updateRegistration(5, VmOIndex);


                    if (VmOIndex != null) {
                        // read Vm.oIndex.get()
                        vmOIndexGet = VmOIndex.get();
                    }


                    // read Vm.oIndex.get() == 0
                    vmOIndexGetEqualsInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(vmOIndexGet)) == (0);
                    // read Vm.oIndex.get() == 2
                    vmOIndexGetEqualsInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(vmOIndexGet)) == (2);
                    // read Vm.oIndex.get() == 1
                    vmOIndexGetEqualsInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmOIndexGet)) == (1);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (Vm != null) {
                        // read Vm.count2
                        VmCount2 = Vm.getCount2();
                    }
                    updateRegistration(6, VmCount2);


                    if (VmCount2 != null) {
                        // read Vm.count2.get()
                        vmCount2GetValue = VmCount2.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (Vm != null) {
                        // read Vm.searchValue
                        VmSearchValue = Vm.getSearchValue();
                    }
                    updateRegistration(7, VmSearchValue);


                    if (VmSearchValue != null) {
                        // read Vm.searchValue.get()
                        vmSearchValueGetValue = VmSearchValue.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (Vm != null) {
                        // read Vm.oData
                        VmOData = Vm.getOData();
                    }
                    updateRegistration(8, VmOData);


                    if (VmOData != null) {
                        // read Vm.oData.get()
                        vmODataGet = VmOData.get();
                    }
            }
            // safeUnbox maps a null Boolean to false, so its negation is true and mboundView11 and
            // mboundView12 are shown. Only an explicit true hides them.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (Vm != null) {
                        // read Vm.useBlue2
                        VmUseBlue2 = Vm.getUseBlue2();
                    }
                    updateRegistration(9, VmUseBlue2);


                    if (VmUseBlue2 != null) {
                        // read Vm.useBlue2.get()
                        vmUseBlue2GetValue = VmUseBlue2.get();
                    }


                    // read !Vm.useBlue2.get()
                    notVmUseBlue2GetValue = !androidx.databinding.ViewDataBinding.safeUnbox(vmUseBlue2GetValue);
                // Branch-record bits again; they do not affect which views are updated.
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(notVmUseBlue2GetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read !Vm.useBlue2.get() ? View.VISIBLE : View.GONE
                    vmUseBlue2GetValueViewVISIBLEViewGONE = ((notVmUseBlue2GetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // isCD() has no observable to watch, so it is evaluated only on a full refresh. A change
        // in its result is not reflected until invalidateAll runs again.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read KayoUtils.isCD()
            if (KayoUtils.isCD()) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // Listeners and isCheckedFirst are applied only when bit 0x1000 is set: once after
            // construction and again after any invalidateAll.
            this.ivBack.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback7);
            // read KayoUtils.isCD() ? View.VISIBLE : View.GONE
            this.mboundView3.setVisibility(((KayoUtils.isCD()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            // Applied with a constant true, so it does not depend on any view-model value.
            com.sellatra.commonlib.base.mvvm.binding.RadioGroupBindingAdapter.isCheckedFirst(this.mboundView6, true);
            this.mboundView7.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.tvArea.setOnClickListener(mCallback2);
            // read KayoUtils.isCD() ? View.VISIBLE : View.GONE
            this.tvArea.setVisibility(((KayoUtils.isCD()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.tvSearch.setOnClickListener(mCallback4);
            this.tvTime.setOnClickListener(mCallback3);
            this.tvType.setOnClickListener(mCallback8);
        }
        // mboundView10 shows count2; mboundView8 and mboundView12 further down show count1 and
        // count3.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmCount2GetValue);
        }
        // The same visibility value goes to both views, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x1a00L) != 0) {

                this.mboundView11.setVisibility(vmUseBlue2GetValueViewVISIBLEViewGONE);
                this.mboundView12.setVisibility(vmUseBlue2GetValueViewVISIBLEViewGONE);
        }
        // Each button gets its own comparison, so at most one of the three is checked. An index
        // outside 0 to 2 unchecks all three.
        if ((dirtyFlags & 0x1820L) != 0) {

                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionViewModel.setViRbChecked(this.mboundView11, vmOIndexGetEqualsInt2);
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionViewModel.setViRbChecked(this.mboundView7, vmOIndexGetEqualsInt0);
                cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionViewModel.setViRbChecked(this.mboundView9, vmOIndexGetEqualsInt1);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmCount3GetValue);
        }
        // Both commands are handed to the SmartRefreshLayout together; a null vm passes null for
        // both.
        if ((dirtyFlags & 0x1800L) != 0) {

                com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView14, VmOnLoadmoreCommand);
                com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView14, VmOnRefreshCommand);
        }
        // The adapter is set before refreshList below, so when both change in the same pass the
        // new list goes to the new adapter.
        if ((dirtyFlags & 0x1400L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView15, VideoInspectionAdapter);
        }
        // Passes the current list, or null when vm or oData is null, to refreshList for
        // mboundView15.
        if ((dirtyFlags & 0x1900L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView15, vmODataGet);
        }
        // The two values are opposites. For example, showNoData true hides the RecyclerView and
        // shows the NoDataView, while false, or a null vm, does the reverse.
        if ((dirtyFlags & 0x1810L) != 0) {

                this.mboundView15.setVisibility(vmShowNoDataGetViewGONEViewVISIBLE);
                this.mboundView16.setVisibility(vmShowNoDataGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmCount1GetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, vmAreaTxtGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearch, vmSearchValueGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmTimeGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        VideoInspectionViewModel Vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A single read of mVm is used for the whole click. If no vm has been set, the tap does
        // nothing. Ids 5, 6 and 7 pass 0, 1 and 2 to selectStatus, the same values that oIndex
        // compares against for mboundView7, mboundView9 and mboundView11.
        switch(sourceId) {
            case 6: {
                // vm.selectStatus(1)
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.selectStatus(1);
                }
                break;
            }
            case 2: {
                // vm.selectArea(tvArea)
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.selectArea(tvArea);
                }
                break;
            }
            case 5: {
                // vm.selectStatus(0)
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.selectStatus(0);
                }
                break;
            }
            case 1: {
                // vm.onClickBack()
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.onClickBack();
                }
                break;
            }
            case 8: {
                // vm.selectType(tvType)
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.selectType(tvType);
                }
                break;
            }
            case 4: {
                // vm.search()
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.search();
                }
                break;
            }
            case 7: {
                // vm.selectStatus(2)
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.selectStatus(2);
                }
                break;
            }
            case 3: {
                // vm.showTimePicker()
                vmJavaLangObjectNull = (Vm) != (null);
                if (vmJavaLangObjectNull) {
                    Vm.showTimePicker();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.count3
        flag 1 (0x2L): vm.count1
        flag 2 (0x4L): vm.areaTxt
        flag 3 (0x8L): vm.time
        flag 4 (0x10L): vm.showNoData
        flag 5 (0x20L): vm.oIndex
        flag 6 (0x40L): vm.count2
        flag 7 (0x80L): vm.searchValue
        flag 8 (0x100L): vm.oData
        flag 9 (0x200L): vm.useBlue2
        flag 10 (0x400L): videoInspectionAdapter
        flag 11 (0x800L): vm
        flag 12 (0x1000L): null
        flags 13 to 20 record which branch of a conditional value was taken
    flag mapping end*/
}
