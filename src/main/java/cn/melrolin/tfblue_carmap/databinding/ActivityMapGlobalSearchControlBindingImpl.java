/*
 * Binds a search screen's views to a GlobalControlSearchViewModel and two RecyclerView adapters.
 * The EditText mirrors vm.keyword in both directions, and panel visibility follows vm.showList and
 * whether the history and points lists are empty. Three clickable views forward to the view
 * model's clear, search and clear-history actions. Setters and field-change callbacks only OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the same lock and updates just the views whose bits are set. Bits 0x1 to 0x8 stand for the four
 * observed fields, 0x10 to 0x40 for the three variables and 0x80 for a full refresh, so every mask
 * tested in executeBindings includes 0x80.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;
import cn.melrolin.tfblue_carmap.R;

/**
 * Also acts as the click target of the three OnClickListener callbacks, which route each click
 * back here with a source id of 1, 2 or 3.
 */
public class ActivityMapGlobalSearchControlBindingImpl extends ActivityMapGlobalSearchControlBinding implements cn.melrolin.tfblue_carmap.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null because this layout has no included layouts and no views that are
     * looked up only by id, so mapBindings finds every view through its tag.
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
    /**
     * The number in each view field's name is the view's index in the bindings array filled by
     * mapBindings.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    @NonNull
    private final com.sellatra.commonlib.widget.NoDataView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Cached text-changed forwarder, created on the first bind with a non-null vm and re-pointed
     * at the current vm on later binds.
     */
    private OnTextChangedImpl mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the EditText's text changes and copies the new text into vm.keyword, which
        // closes the two-way binding.
        @Override
        public void onChange() {
            // Inverse of vm.keyword
            //         is vm.getKeyword().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel vm = mVm;
            // vm.keyword
            androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            // With no vm, or with a vm whose keyword field is null, the typed text is dropped and
            // not stored anywhere.
            if (vmJavaLangObjectNull) {




                vmKeyword = vm.getKeyword();

                if (vmKeyword != null) {
                    vmKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at all bits set, and the constructor's invalidateAll then replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActivityMapGlobalSearchControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, one for each tagged view, indexed 0 to 10 to match the
        // mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMapGlobalSearchControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            );
        // Clearing each tag after capture removes the layout tags that mapBindings used to find
        // the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.sellatra.commonlib.widget.NoDataView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.widget.NoDataView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 goes to
        // mboundView2 (clear), 2 to mboundView3 (search) and 3 to mboundView5 (clear history).
        mCallback32 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 3);
        mCallback31 = new cn.melrolin.tfblue_carmap.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings also attaches the click
        // listeners, which only the 0x80 bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR, because 0x80 already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left only by an adapter setter, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare. A value of the wrong type for a
        // known id fails at the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel) variable);
        }
        else if (BR.mapGlobalTaskdapter == variableId) {
            setMapGlobalTaskdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.listHistoryAdapter == variableId) {
            setListHistoryAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in every vm-derived mask (0x91, 0x92, 0x94, 0x90, 0x98), so a new vm
            // refreshes all vm-driven views and listeners but leaves adapters and click listeners
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMapGlobalTaskdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter MapGlobalTaskdapter) {
        this.mMapGlobalTaskdapter = MapGlobalTaskdapter;
        synchronized(this) {
            // 0x20 only meets the 0xa0 mask, so this setter re-applies just mboundView9's adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mapGlobalTaskdapter);
        super.requestRebind();
    }
    @Override
    public void setListHistoryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListHistoryAdapter) {
        this.mListHistoryAdapter = ListHistoryAdapter;
        synchronized(this) {
            // 0x40 only meets the 0xc0 mask, so only mboundView6's adapter is re-applied.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listHistoryAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the ids passed to updateRegistration in executeBindings: 0 showList,
        // 1 keyword, 2 data, 3 listHistory. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2>) object, fieldId);
            case 3 :
                return onChangeVmListHistory((androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowList(androidx.databinding.ObservableField<java.lang.Boolean> VmShowList, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty. Any other property id
        // is ignored and returns false, so no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> VmKeyword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListHistory(androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>> VmListHistory, int fieldId) {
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
        // Copies and zeroes the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own later rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String vmKeywordGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowList = null;
        java.lang.Boolean vmShowListGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowListGet = false;
        int vmShowListGetViewGONEViewVISIBLE = 0;
        int vmShowListGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2> vmData = null;
        cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2 vmDataGet = null;
        java.util.List<cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2.Point> vmDataGetPoints = null;
        boolean vmDataGetPointsEmpty = false;
        int vmDataGetPointsEmptyViewVISIBLEViewGONE = 0;
        int vmDataGetPointsEmptyViewGONEViewVISIBLE = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter mapGlobalTaskdapter = mMapGlobalTaskdapter;
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
        boolean vmKeywordNotEmpty = false;
        java.lang.String vmKeywordNotEmptyText = null;
        int vmKeywordNotEmptyColor = 0;
        int vmKeywordNotEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>> vmListHistory = null;
        java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData> vmListHistoryGet = null;
        boolean vmListHistoryEmpty = false;
        int vmListHistoryEmptyViewGONEViewVISIBLE = 0;
        int vmListHistoryEmptyViewVISIBLEViewGONE = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter listHistoryAdapter = mListHistoryAdapter;
        OnTextChangedImpl vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel vm = mVm;

        // Read phase: values are computed only when some vm-related bit (0x1 to 0x10) or the
        // full-refresh bit is set. Adapters are read above it unconditionally.
        if (((dirtyFlags & 0x9fL) != 0)) {


            if (((dirtyFlags & 0x91L) != 0)) {
                if (vm != null) {
                    // read vm.showList
                    vmShowList = vm.getShowList();
                }
                // Re-registering on every pass moves the observer to the current vm's field, or
                // drops it when vm or the field is null.
                updateRegistration(0, vmShowList);


                if (vmShowList != null) {
                    // read vm.showList.get()
                    vmShowListGet = vmShowList.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showList.get())
                androidxDatabindingViewDataBindingSafeUnboxVmShowListGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowListGet);
                // The higher bits set here and below only mark which branch was taken in the local
                // copy. The view updates further down test only bits 0x1 to 0x80.
                if (((dirtyFlags & 0x91L) != 0)) {
                    if (!androidxDatabindingViewDataBindingSafeUnboxVmShowListGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if (((dirtyFlags & 0x91L) != 0)) {
                    if (androidxDatabindingViewDataBindingSafeUnboxVmShowListGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read vm.showList.get() ? View.GONE : View.VISIBLE
                vmShowListGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmShowListGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read vm.showList.get() ? View.VISIBLE : View.GONE
                vmShowListGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShowListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x92L) != 0)) {
                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
                updateRegistration(1, vmKeyword);


                if (vmKeyword != null) {
                    // read vm.keyword.get()
                    vmKeywordGet = vmKeyword.get();
                }


                // read !SysUtil.isEmpty(vm.keyword.get())
                vmKeywordNotEmpty = !com.sellatra.commonlib.util.SysUtil.isEmpty(vmKeywordGet);
                if (((dirtyFlags & 0x92L) != 0)) {
                    if (vmKeywordNotEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read !SysUtil.isEmpty(vm.keyword.get()) ? View.VISIBLE : View.GONE
                vmKeywordNotEmptyViewVISIBLEViewGONE = ((vmKeywordNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !SysUtil.isEmpty(vm.keyword.get()) ? @color/colorAccent : @color/colorBlackLite
                vmKeywordNotEmptyColor = ((vmKeywordNotEmpty) ? (getColorFromResource(mboundView3, R.color.colorAccent)) : (getColorFromResource(mboundView3, R.color.colorBlackLite)));
                // read !SysUtil.isEmpty(vm.keyword.get()) ? "搜索" : "取消"
                vmKeywordNotEmptyText = ((vmKeywordNotEmpty) ? ("搜索") : ("取消"));
            }
            // The points list is read through two possibly-null steps, vm.data and then its value,
            // and stays null if either is missing before it goes to SysUtil.isEmpty.
            if (((dirtyFlags & 0x94L) != 0)) {
                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
                updateRegistration(2, vmData);


                if (vmData != null) {
                    // read vm.data.get()
                    vmDataGet = vmData.get();
                }


                if (vmDataGet != null) {
                    // read vm.data.get().points
                    vmDataGetPoints = vmDataGet.getPoints();
                }


                // read SysUtil.isEmpty(vm.data.get().points)
                vmDataGetPointsEmpty = com.sellatra.commonlib.util.SysUtil.isEmpty(vmDataGetPoints);
                if (((dirtyFlags & 0x94L) != 0)) {
                    if (vmDataGetPointsEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read SysUtil.isEmpty(vm.data.get().points) ? View.VISIBLE : View.GONE
                vmDataGetPointsEmptyViewVISIBLEViewGONE = ((vmDataGetPointsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read SysUtil.isEmpty(vm.data.get().points) ? View.GONE : View.VISIBLE
                vmDataGetPointsEmptyViewGONEViewVISIBLE = ((vmDataGetPointsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x90L) != 0)) {
                // With a null vm the forwarder stays null, and the text watcher installed below
                // then has no onTextChanged handler.
                if (vm != null) {
                    // read vm::onTextChanged
                    vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : (mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(vm));
                }
            }
            // When the history list is reported empty, mboundView6 is hidden and the mboundView7
            // no-data view is shown, and the reverse when it has items.
            if (((dirtyFlags & 0x98L) != 0)) {
                if (vm != null) {
                    // read vm.listHistory
                    vmListHistory = vm.getListHistory();
                }
                updateRegistration(3, vmListHistory);


                if (vmListHistory != null) {
                    // read vm.listHistory.get()
                    vmListHistoryGet = vmListHistory.get();
                }


                // read SysUtil.isEmpty(vm.listHistory.get())
                vmListHistoryEmpty = com.sellatra.commonlib.util.SysUtil.isEmpty(vmListHistoryGet);
                if (((dirtyFlags & 0x98L) != 0)) {
                    if (vmListHistoryEmpty) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read SysUtil.isEmpty(vm.listHistory.get()) ? View.GONE : View.VISIBLE
                vmListHistoryEmptyViewGONEViewVISIBLE = ((vmListHistoryEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read SysUtil.isEmpty(vm.listHistory.get()) ? View.VISIBLE : View.GONE
                vmListHistoryEmptyViewVISIBLEViewGONE = ((vmListHistoryEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x92L) != 0) {

            // Write phase: each block below pushes values only for the bits it tests, reusing the
            // locals computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmKeywordGet);
            this.mboundView2.setVisibility(vmKeywordNotEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmKeywordNotEmptyText);
            this.mboundView3.setTextColor(vmKeywordNotEmptyColor);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Installs both the vm's onTextChanged forwarder and the inverse listener that writes
            // text back into vm.keyword. The before and after hooks are left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // The same emptiness test drives both views in opposite ways: mboundView10 shows when
            // the points are empty, and mboundView9 shows and gets the list when they are not.
            this.mboundView10.setVisibility(vmDataGetPointsEmptyViewVISIBLEViewGONE);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView9, vmDataGetPoints);
            this.mboundView9.setVisibility(vmDataGetPointsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached once per full refresh and never replaced, since each one
            // dispatches through this object and reads mVm at click time.
            this.mboundView2.setOnClickListener(mCallback30);
            this.mboundView3.setOnClickListener(mCallback31);
            this.mboundView5.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView4.setVisibility(vmShowListGetViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(vmShowListGetViewVISIBLEViewGONE);
        }
        // The adapter is set again when its variable changes or on a full refresh. The history
        // list itself is pushed separately under mask 0x98.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView6, listHistoryAdapter);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView6, vmListHistoryGet);
            this.mboundView6.setVisibility(vmListHistoryEmptyViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(vmListHistoryEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView9, mapGlobalTaskdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Each case reads mVm at click time and does nothing if no vm is bound yet.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickClear();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickClearHistory();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickSearch();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Set only with a non-null vm by executeBindings, so onTextChanged always has a target
         * once installed.
         */
        private cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel value;
        public OnTextChangedImpl setValue(cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlSearchViewModel value) {
            this.value = value;
            // Returning null for a null vm makes the caller install no onTextChanged handler
            // instead of one that would forward to null.
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            // Passes through the changed text, the start index, the count replaced and the count
            // added, unchanged.
            value.onTextChanged(p0, p1, p2, p3);
        }
    }
}
