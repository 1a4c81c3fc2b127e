/*
 * Binds the map search layout's eleven views to a RestrictedAreaSearchViewModel and two
 * RecyclerView adapters. It watches four observable fields (showList, keyword, listHistory and
 * listData) and turns them into visibility, text, color and list contents. Setters and
 * field-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, recomputes every value whose mask matches,
 * re-registers the observables it read and then applies the results to the views. Text typed into
 * the EditText flows back into vm.keyword, and three click sources reach view model actions
 * through _internalCallbackOnClick.
 */
package cn.melrolin.tfblue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.BR;
import cn.melrolin.tfblue.R;

public class ActivityMapSearchRaBindingImpl extends ActivityMapSearchRaBinding implements cn.melrolin.tfblue.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no id-only views for
     * mapBindings to record.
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
     * mboundViewN holds entry N of the array from mapBindings; this EditText is both the target
     * and the source of the two-way keyword binding.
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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each click listener carries a source id (mCallback9 is 1, mCallback10 is 2, mCallback11 is
     * 3), which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // listeners
    private OnTextChangedImpl mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText text changes and copies it into vm.keyword, doing nothing when vm
        // or its keyword field is null. Setting the field fires onChangeVmKeyword, which marks bit
        // 0x2, so the next pass writes the same text back into the EditText and updates the clear
        // icon and label.
        @Override
        public void onChange() {
            // Inverse of vm.keyword.get()
            //         is vm.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel vm = mVm;
            // vm.keyword
            androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.keyword != null
            boolean vmKeywordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmKeyword = vm.getKeyword();

                vmKeywordJavaLangObjectNull = (vmKeyword) != (null);
                if (vmKeywordJavaLangObjectNull) {




                    vmKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and returns the 11 tagged views in an array indexed by binding index.
     */
    public ActivityMapSearchRaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMapSearchRaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used with updateRegistration (ids 0 to 3),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the layout's binding marker; setRootTag then ties the root
        // view to this binding.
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
        mCallback11 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 3);
        mCallback10 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 2);
        mCallback9 = new cn.melrolin.tfblue.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings so that every view is filled from the variables
        // before display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial all-ones value. Setting just 0x80 is enough
                // because that bit is part of every mask tested in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a setter or field change has marked work that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. Any other id leaves
        // the state untouched and returns false, which lets a caller tell that the variable does
        // not belong to this layout.
        if (53 == variableId) {
            setVm((cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel) variable);
        }
        else if (32 == variableId) {
            setMapSearchRAAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (28 == variableId) {
            setListHistoryAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel Vm) {
        // Bit 0x10 appears in the masks for showList, keyword, the text watcher, listHistory and
        // listData. A new view model therefore makes all four observables be read again and
        // re-registered against the new instance.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding before scheduling a rebind; several setters called in
        // a row share one pass because their bits accumulate.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setMapSearchRAAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter MapSearchRAAdapter) {
        // Bit 0x20 is tested only by mask 0xa0, so only mboundView9 gets this adapter.
        this.mMapSearchRAAdapter = MapSearchRAAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setListHistoryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListHistoryAdapter) {
        // Bit 0x40 is tested only by mask 0xc0, so only mboundView6 gets this adapter.
        this.mListHistoryAdapter = ListHistoryAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 showList, 1 keyword, 2
        // listHistory, 3 listData. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmListHistory((androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>>) object, fieldId);
            case 3 :
                return onChangeVmListData((androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue.ui.wj.gps.RAMarker>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowList(androidx.databinding.ObservableField<java.lang.Boolean> VmShowList, int fieldId) {
        // Only a whole-value change, reported as BR._all by ObservableField.set, marks the field;
        // any other property id returns false and is ignored.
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
    /**
     * ObservableField.set ignores a value identical to the current one, so editing the same List
     * instance in place and setting it again does not mark bit 0x4.
     */
    private boolean onChangeVmListHistory(androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>> VmListHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListData(androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue.ui.wj.gps.RAMarker>> VmListData, int fieldId) {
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
        // Copying and clearing the flags in one locked step means that a change arriving while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnTextChangedImpl vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData> vmListHistoryGet = null;
        int vmShowListGetBoolean0ViewGONEViewVISIBLE = 0;
        boolean vmListDataGetViewVISIBLEViewGONE3 = false;
        // Variables and adapters are read once into locals, and every later step uses those
        // locals.
        cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel vm = mVm;
        boolean vmShowListGetBoolean0 = false;
        java.util.List<cn.melrolin.tfblue.ui.wj.gps.RAMarker> vmListDataGet = null;
        java.lang.String textViewAndroidStringCancelMVmKeywordGetBoolean1ViewGONEViewVISIBLE = null;
        int textViewAndroidColorColorAccentMVmKeywordGetBoolean1InverseBindingAdapterToInt = 0;
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
        androidx.recyclerview.widget.RecyclerView.Adapter listHistoryAdapter = mListHistoryAdapter;
        int vmListDataGetViewVISIBLEViewGONE = 0;
        boolean vmShowListGetBoolean1 = false;
        int vmListHistoryGetViewGONEViewVISIBLE = 0;
        int vmListDataGetViewVISIBLEViewGONE2 = 0;
        androidx.databinding.ObservableField<java.util.List<com.sellatra.commonlib.base.mvvm.bean.SearchData>> vmListHistory = null;
        androidx.recyclerview.widget.RecyclerView.Adapter mapSearchRAAdapter = mMapSearchRAAdapter;
        java.lang.String vmKeywordGet = null;
        boolean vmKeywordGetBoolean1 = false;
        int vmKeywordGetBoolean1ViewGONEViewVISIBLE = 0;
        int vmListHistoryGetViewGONEViewVISIBLE2 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowList = null;
        int vmShowListGetBoolean1ViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.util.List<cn.melrolin.tfblue.ui.wj.gps.RAMarker>> vmListData = null;
        java.lang.Boolean vmListHistoryGetIsEmpty = null;
        java.lang.String vmKeywordGetJavaLangObjectNull = null;
        java.lang.Boolean vmShowListGetBoolean0Boolean1 = null;

        // Mask 0x9f covers the four observables, vm and the full-rebind bit, which are all the
        // cases that need the view model read.
        if ((dirtyFlags & 0x9fL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {

                    // Without a vm, vmShowList stays null, and updateRegistration with null drops
                    // the listener on slot 0, so an old view model's field stops causing rebinds.
                    if (vm != null) {
                        // read vm.showList
                        vmShowList = vm.getShowList();
                    }
                    updateRegistration(0, vmShowList);


                    if (vmShowList != null) {
                        // read vm.showList.get()
                        vmShowListGetBoolean0Boolean1 = vmShowList.get();
                    }


                    // safeUnbox maps a null Boolean to false. For example, with no vm or an unset
                    // showList the value is false, giving mboundView4 VISIBLE and mboundView8
                    // GONE.
                    vmShowListGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowListGetBoolean0Boolean1);
                    vmShowListGetBoolean1 = !vmShowListGetBoolean0;
                if((dirtyFlags & 0x91L) != 0) {
                    if(vmShowListGetBoolean0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x91L) != 0) {
                    if(vmShowListGetBoolean1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read !vm.showList.get() ? View.GONE : View.VISIBLE
                    vmShowListGetBoolean1ViewGONEViewVISIBLE = ((vmShowListGetBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.showList.get() ? View.GONE : View.VISIBLE
                    vmShowListGetBoolean0ViewGONEViewVISIBLE = ((vmShowListGetBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Recomputed whenever keyword, vm or the full-rebind bit is marked.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (vm != null) {
                        // read vm.keyword
                        vmKeyword = vm.getKeyword();
                    }
                    updateRegistration(1, vmKeyword);


                    // vmKeywordGet stays null without a vm or keyword. The emptiness test on it
                    // decides the clear icon mboundView2 and the color and label of mboundView3.
                    // Non-empty text shows the icon and uses colorAccent with the first label;
                    // empty text hides the icon and uses colorBlackLite with the second label.
                    if (vmKeyword != null) {
                        // read vm.keyword.get()
                        vmKeywordGet = vmKeyword.get();
                    }

                    // read !SysUtil.isEmpty(vm.keyword.get())
                    vmKeywordGetBoolean1 = !com.sellatra.commonlib.util.SysUtil.isEmpty(vmKeywordGet);
                if((dirtyFlags & 0x92L) != 0) {
                    if(vmKeywordGetBoolean1) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read vm.keyword.get()
                    vmKeywordGetJavaLangObjectNull = vmKeywordGet;
                if((dirtyFlags & 0x92L) != 0) {
                    if(vmKeywordGetBoolean1) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read !SysUtil.isEmpty(vm.keyword.get()) ? View.VISIBLE : View.GONE
                    vmKeywordGetBoolean1ViewGONEViewVISIBLE = ((vmKeywordGetBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !SysUtil.isEmpty(vm.keyword.get()) ? @color/colorAccent : @color/colorBlackLite
                    textViewAndroidColorColorAccentMVmKeywordGetBoolean1InverseBindingAdapterToInt = ((vmKeywordGetBoolean1) ? (getColorFromResource(mboundView3, R.color.colorAccent)) : (getColorFromResource(mboundView3, R.color.colorBlackLite)));
                    // read !SysUtil.isEmpty(vm.keyword.get()) ? "search" label : "cancel" label
                    textViewAndroidStringCancelMVmKeywordGetBoolean1ViewGONEViewVISIBLE = ((vmKeywordGetBoolean1) ? ("\u641c\u7d22") : ("\u53d6\u6d88"));
            }
            // The text watcher depends only on vm. The cached OnTextChangedImpl is pointed at the
            // current vm, and the result stays null when vm is null.
            if (((dirtyFlags & 0x90L) != 0)) {

                    if (vm != null) {
                        // read vm::onTextChanged
                        vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(vm));
                    }
            }

            // An empty history, as judged by SysUtil.isEmpty, hides the list mboundView6 and shows
            // the NoDataView mboundView7; a non-empty one does the reverse.
            if ((dirtyFlags & 0x94L) != 0) {


                    if (vm != null) {
                        // read vm.listHistory
                        vmListHistory = vm.getListHistory();
                    }
                    updateRegistration(2, vmListHistory);


                    if (vmListHistory != null) {
                        // read vm.listHistory.get()
                        vmListHistoryGet = vmListHistory.get();
                    }

                    // read SysUtil.isEmpty(vm.listHistory.get())
                    vmListHistoryGetIsEmpty = com.sellatra.commonlib.util.SysUtil.isEmpty(vmListHistoryGet);
                if((dirtyFlags & 0x94L) != 0) {
                    if(vmListHistoryGetIsEmpty) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read SysUtil.isEmpty(vm.listHistory.get()) ? View.GONE : View.VISIBLE
                    vmListHistoryGetViewGONEViewVISIBLE2 = ((vmListHistoryGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read SysUtil.isEmpty(vm.listHistory.get()) ? View.VISIBLE : View.GONE
                    vmListHistoryGetViewGONEViewVISIBLE = ((vmListHistoryGetIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The same rule applies to search results: an empty listData hides mboundView9 and
            // shows mboundView10.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (vm != null) {
                        // read vm.listData
                        vmListData = vm.getListData();
                    }
                    updateRegistration(3, vmListData);


                    if (vmListData != null) {
                        // read vm.listData.get()
                        vmListDataGet = vmListData.get();
                    }

                    // read SysUtil.isEmpty(vm.listData.get())
                    vmListDataGetViewVISIBLEViewGONE3 = com.sellatra.commonlib.util.SysUtil.isEmpty(vmListDataGet);
                if((dirtyFlags & 0x98L) != 0) {
                    if(vmListDataGetViewVISIBLEViewGONE3) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read SysUtil.isEmpty(vm.listData.get()) ? View.GONE : View.VISIBLE
                    vmListDataGetViewVISIBLEViewGONE2 = ((vmListDataGetViewVISIBLEViewGONE3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read SysUtil.isEmpty(vm.listData.get()) ? View.VISIBLE : View.GONE
                    vmListDataGetViewVISIBLEViewGONE = ((vmListDataGetViewVISIBLEViewGONE3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x92L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmKeywordGetJavaLangObjectNull);
            // Each value here was computed in the keyword block above; setText on the previous
            // line puts vm.keyword into the EditText.
            this.mboundView2.setVisibility(vmKeywordGetBoolean1ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, textViewAndroidStringCancelMVmKeywordGetBoolean1ViewGONEViewVISIBLE);
            this.mboundView3.setTextColor(textViewAndroidColorColorAccentMVmKeywordGetBoolean1InverseBindingAdapterToInt);
        }
        // The watcher is reinstalled whenever vm changes, so onTextChanged targets the current
        // view model. The inverse listener is passed each time so that edits keep flowing into
        // vm.keyword.
        if ((dirtyFlags & 0x90L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)mboundView1androidTextAttrChanged);
        }
        // Applied when listData, vm or the full-rebind bit is marked; the list contents are
        // refreshed and the two views get opposite visibilities.
        if ((dirtyFlags & 0x98L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(vmListDataGetViewVISIBLEViewGONE);
            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView9, vmListDataGet);
            this.mboundView9.setVisibility(vmListDataGetViewVISIBLEViewGONE2);
        }
        // The listeners are attached only on a full rebind. Because they look up mVm when clicked,
        // replacing the view model later needs no rewiring.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback11);
        }
        // mboundView4 and mboundView8 always receive opposite visibilities, derived from the
        // single showList value.
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(vmShowListGetBoolean0ViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(vmShowListGetBoolean1ViewGONEViewVISIBLE);
        }
        // This block comes before the 0x94 block, so on a full rebind mboundView6 has its adapter
        // before refreshList runs on it.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView6, listHistoryAdapter);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView6, vmListHistoryGet);
            this.mboundView6.setVisibility(vmListHistoryGetViewGONEViewVISIBLE2);
            this.mboundView7.setVisibility(vmListHistoryGetViewGONEViewVISIBLE);
        }
        // The search-result adapter is reapplied only when it or the full-rebind bit changed.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView9, mapSearchRAAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id each OnClickListener received in the constructor: 1 is mboundView2, 2
        // is mboundView3 and 3 is mboundView5. Each case reads mVm at click time and does nothing
        // when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickClear();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickClearHistory();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the view model that receives every text change of the EditText; a single instance
         * is reused across rebinds.
         */
        private cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel value;
        public OnTextChangedImpl setValue(cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchViewModel value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings pass no OnTextChanged
            // listener to setTextWatcher.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // Passes all four TextWatcher arguments through unchanged.
            value.onTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showList
        flag 1 (0x2L): vm.keyword
        flag 2 (0x4L): vm.listHistory
        flag 3 (0x8L): vm.listData
        flag 4 (0x10L): vm
        flag 5 (0x20L): mapSearchRAAdapter
        flag 6 (0x40L): listHistoryAdapter
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
