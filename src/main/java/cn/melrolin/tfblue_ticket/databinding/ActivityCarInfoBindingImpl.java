/*
 * Binds the car-detail screen's views to a CarInfoViewModel. setVm stores the model, sets a dirty
 * bit and asks for a rebind. executeBindings later reads the model's observable fields and pushes
 * their values into the map, plate text, two circular labels, tab layout, app bar, refresh layout
 * and toolbar. Each observable field is registered under a local id, so onFieldChange can turn a
 * change into its own dirty bit, and executeBindings updates only the views whose mask matches.
 * Two click listeners send toolbar and upload clicks back through _internalCallbackOnClick to the
 * model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.CarInfo;
import cn.melrolin.tfblue_ticket.bean.DrivenRoute;
import cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter;
import cn.melrolin.tfblue_ticket.generated.callback.OnClickListener;
import cn.melrolin.tfblue_ticket.ui.carinfo.CarInfoViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sellatra.commonlib.base.mvvm.binding.AppBarLayoutBinding;
import com.sellatra.commonlib.base.mvvm.binding.Drawables;
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand;
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters;
import com.sellatra.commonlib.base.mvvm.widget.CircularText;
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;
import com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal;
import com.sellatra.commonlib.util.SysUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ActivityCarInfoBindingImpl extends ActivityCarInfoBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings finds views only by their binding tags and by
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: collapse_layout goes to slot 10 and
     * mvvmViewPager to slot 11, the two slots the constructor passes to the parent as
     * CollapsingToolbarLayout and ViewPager.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapse_layout, 10);
        sViewsWithIds.put(R.id.mvvmViewPager, 11);
    }
    /**
     * The views below have no public field in the parent class; each is cast from its fixed slot
     * in the bindings array so that executeBindings can write to it.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final MvvmBaiduMap2 mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CircularText mboundView4;
    @NonNull
    private final CircularText mboundView5;
    @NonNull
    private final ToolbarNormal mboundView6;
    @NonNull
    private final SmartRefreshLayout mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    /**
     * Created once in the constructor; the number passed to OnClickListener (1 or 2) comes back as
     * sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback44;
    /**
     * Created the first time a non-null model is bound, then reused on later passes with only its
     * model swapped.
     */
    private BaiduMapCallBackImpl baiduMapCallBack;
    /**
     * Bits for pending changes: 0x1 drivenRoutes, 0x2 data, 0x4 carNum, 0x10 a new model, 0x80
     * full invalidation. It starts at -1, so every bit reads as set until invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityCarInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are needed because the highest slot used is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register, matching local ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[10]
            , (ViewPager) bindings[11]
            , (TabLayout) bindings[7]
            );
        this.appbarLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MvvmBaiduMap2) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CircularText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CircularText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ToolbarNormal) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (SmartRefreshLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tabLayout.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 2);
        // Runs last, so the first executeBindings sees every field assigned and the 0x80 bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x80 alone passes every mask tested in
                // executeBindings, so every view update runs on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit, including one set by a field change, is still waiting
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // that the value was ignored.
        boolean variableSet = true;
        if (BR.queryLogAdapter == variableId) {
            setQueryLogAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((CarInfoViewModel) variable);
        }
        else if (BR.beianLineAdapter == variableId) {
            setBeianLineAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.alarmAdapter == variableId) {
            setAlarmAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; unlike setVm it sets no dirty bit and requests no rebind.
     */
    public void setQueryLogAdapter(@Nullable RecyclerView.Adapter QueryLogAdapter) {
        this.mQueryLogAdapter = QueryLogAdapter;
    }
    public void setVm(@Nullable CarInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a new model causes all its fields
            // to be read again and their observers registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setBeianLineAdapter(@Nullable RecyclerView.Adapter BeianLineAdapter) {
        this.mBeianLineAdapter = BeianLineAdapter;
    }
    public void setAlarmAdapter(@Nullable RecyclerView.Adapter AlarmAdapter) {
        this.mAlarmAdapter = AlarmAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration in executeBindings: 0 is
        // drivenRoutes, 1 is data, 2 is carNum.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDrivenRoutes((ObservableField<List<DrivenRoute>>) object, fieldId);
            case 1 :
                return onChangeVmData((ObservableField<CarInfo>) object, fieldId);
            case 2 :
                return onChangeVmCarNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDrivenRoutes(ObservableField<List<DrivenRoute>> VmDrivenRoutes, int fieldId) {
        // Only a change to the whole value (BR._all, the id ObservableField reports on set) sets
        // the bit; returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(ObservableField<CarInfo> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCarNum(ObservableField<String> VmCarNum, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarInfoViewModel vm = mVm;
        int vmDataBindColor = 0;
        String vmDataTopInfoBindText = null;
        String vmDataTopInfoCarDirectoryText = null;
        ObservableField<CarInfo> vmData = null;
        CarInfo vmDataGet = null;
        CarInfo.TopInfoBean vmDataGetTopInfo = null;
        boolean vmDataTopInfoShowBind = false;
        boolean vmDataTopInfoShowInList = false;
        ObservableField<List<DrivenRoute>> vmDrivenRoutes = null;
        List<DrivenRoute> vmDrivenRoutesGet = null;
        ObservableField<String> vmCarNum = null;
        boolean vmDataGetJavaLangObjectNull = false;
        String stringUtilGetDataVmCarNumGet = null;
        BaiduMapCallBackImpl vmOnMapLoadedVmBaiduMapCallBack = null;
        ReplyCommand vmOnRefreshCommand = null;
        String vmCarNumGet = null;
        AppBarLayoutBinding.StateChanged vmStateChanged = null;
        int vmDataTopInfoBindTextColor = 0;
        int vmDataTopInfoCarDirectoryColor = 0;
        int vmDataGetJavaLangObjectNullGoneVISIBLE = 0;
        int vmDataTopInfoShowBindVISIBLEGone = 0;
        int vmDataTopInfoShowInListVISIBLEGone = 0;

        // 0x97 is the union of every mask that reads from the model; if none of these bits is set,
        // the model is not touched.
        if ((dirtyFlags & 0x97L) != 0) {


            // drivenRoutes and carNum are read together because catMapDetail needs both. For
            // example, a carNum change sets only 0x4: it passes 0x95 and 0x94 but not 0x91, so
            // catMapDetail and the plate text run and setCarInfoDrivenRouteData is skipped.
            if ((dirtyFlags & 0x95L) != 0) {

                    if (vm != null) {
                        // read vm.drivenRoutes
                        vmDrivenRoutes = vm.getDrivenRoutes();
                        // read vm.carNum
                        vmCarNum = vm.getCarNum();
                    }
                    // Registering on every pass moves the change listener to whatever field object
                    // the current model returns, or to none when the model is null.
                    updateRegistration(0, vmDrivenRoutes);
                    updateRegistration(2, vmCarNum);


                    if (vmDrivenRoutes != null) {
                        // read vm.drivenRoutes.get()
                        vmDrivenRoutesGet = vmDrivenRoutes.get();
                    }
                    if (vmCarNum != null) {
                        // read vm.carNum.get()
                        vmCarNumGet = vmCarNum.get();
                    }


                    // The formatted plate text feeds only the text view, so a change to
                    // drivenRoutes alone (0x1) does not recompute it.
                    if ((dirtyFlags & 0x94L) != 0) {

                            // read com.sellatra.commonlib.util.SysUtil.getData(vm.carNum.get())
                            stringUtilGetDataVmCarNumGet = SysUtil.getData(vmCarNumGet);
                    }
            }


            // These model properties are not observed, so they are read again only for a new model
            // or a full invalidation.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (vm != null) {
                        // read vm.onRefreshCommand
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                        // read vm.stateChanged
                        vmStateChanged = vm.getStateChanged();
                        // read vm::baiduMapCallBack
                        vmOnMapLoadedVmBaiduMapCallBack = (((baiduMapCallBack == null) ? (baiduMapCallBack = new BaiduMapCallBackImpl()) : baiduMapCallBack).setValue(vm));
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }
                    updateRegistration(1, vmData);


                    if (vmData != null) {
                        // read vm.data.get()
                        vmDataGet = vmData.get();
                    }


                    if (vmDataGet != null) {
                        // read vm.data.get().topInfo
                        vmDataGetTopInfo = vmDataGet.getTopInfo();
                    }


                    // read vm.data.get() == null
                    vmDataGetJavaLangObjectNull = (vmDataGet) == (null);
                if((dirtyFlags & 0x92L) != 0) {
                    if(vmDataGetJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // When data or topInfo is null, the defaults remain: colors 0, texts null, flags
                // false, which leaves both circular labels GONE.
                if (vmDataGetTopInfo != null) {
                    // read vm.data.get().topInfo.bindColor()
                    vmDataBindColor = vmDataGetTopInfo.bindColor();
                    // read vm.data.get().topInfo.showInList()
                    vmDataTopInfoShowInList = vmDataGetTopInfo.showInList();
                    // read vm.data.get().topInfo.carDirectoryText()
                    vmDataTopInfoCarDirectoryText = vmDataGetTopInfo.carDirectoryText();
                    // read vm.data.get().topInfo.bindTextColor()
                    vmDataTopInfoBindTextColor = vmDataGetTopInfo.bindTextColor();
                    // read vm.data.get().topInfo.carDirectoryColor()
                    vmDataTopInfoCarDirectoryColor = vmDataGetTopInfo.carDirectoryColor();
                    // read vm.data.get().topInfo.showBind()
                    vmDataTopInfoShowBind = vmDataGetTopInfo.showBind();
                    // read vm.data.get().topInfo.bindText()
                    vmDataTopInfoBindText = vmDataGetTopInfo.bindText();
                }
                if((dirtyFlags & 0x92L) != 0) {
                    if(vmDataTopInfoShowInList) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x92L) != 0) {
                    if(vmDataTopInfoShowBind) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vm.data.get() == null ? View.GONE : View.VISIBLE
                    vmDataGetJavaLangObjectNullGoneVISIBLE = ((vmDataGetJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
                    // read vm.data.get().topInfo.showBind() ? View.VISIBLE : View.GONE
                    vmDataTopInfoShowBindVISIBLEGone = ((vmDataTopInfoShowBind) ? (View.VISIBLE) : (View.GONE));
                    // read vm.data.get().topInfo.showInList() ? View.VISIBLE : View.GONE
                    vmDataTopInfoShowInListVISIBLEGone = ((vmDataTopInfoShowInList) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Only these three bindings depend on the unobserved model properties read under the same
        // mask above.
        if ((dirtyFlags & 0x90L) != 0) {

            AppBarLayoutBinding.stateChanged(this.appbarLayout, vmStateChanged);
            MvvmBaiduMap2.initBaiduMap(this.mboundView2, vmOnMapLoadedVmBaiduMapCallBack);
            SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView8, vmOnRefreshCommand);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            CarInfoViewModel.setCarInfoDrivenRouteData(this.mboundView2, vmDrivenRoutesGet);
        }
        if ((dirtyFlags & 0x95L) != 0) {

            CarInfoPageBindingAdapter.catMapDetail(this.mboundView2, vmDrivenRoutesGet, vmCarNumGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, stringUtilGetDataVmCarNumGet);
        }
        // For example, data present with showInList true and showBind false gives mboundView4
        // VISIBLE, mboundView5 GONE and mboundView9 VISIBLE.
        if ((dirtyFlags & 0x92L) != 0) {

            this.mboundView4.setVisibility(vmDataTopInfoShowInListVISIBLEGone);
            // Both labels use bindTextColor; the next color argument differs, carDirectoryColor
            // here and bindColor for mboundView5.
            CircularText.ctData(this.mboundView4, vmDataTopInfoCarDirectoryText, null, null, null, null, null, Integer.valueOf(vmDataTopInfoBindTextColor), Integer.valueOf(vmDataTopInfoCarDirectoryColor), null);
            this.mboundView5.setVisibility(vmDataTopInfoShowBindVISIBLEGone);
            CircularText.ctData(this.mboundView5, vmDataTopInfoBindText, null, null, null, null, null, Integer.valueOf(vmDataTopInfoBindTextColor), Integer.valueOf(vmDataBindColor), null);
            this.mboundView9.setVisibility(vmDataGetJavaLangObjectNullGoneVISIBLE);
            CarInfoPageBindingAdapter.carInfoInitTab(this.tabLayout, vmDataGet);
        }
        // Only 0x80 passes this mask, so the toolbar, click listener and background are set up on
        // a full invalidation and not again when setVm sets 0x10. The click callbacks read mVm
        // when clicked, so they still reach a newer model.
        if ((dirtyFlags & 0x80L) != 0) {

            ToolbarNormal.setToolbar(this.mboundView6, "车辆详情", null, mCallback43, null, false);
            this.mboundView9.setOnClickListener(mCallback44);
            Drawables.setViewBackground(this.mboundView9, 0, getColorFromResource(this.mboundView9, R.color.colorAccent), 0, 0.0F, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
    }
    /**
     * sourceId 1 comes from the toolbar listener and 2 from the mboundView9 listener; a click that
     * arrives while no model is bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        CarInfoViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickBack();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onUploadClick();
                }
                break;
            }
        }
    }
    /**
     * Forwards the map's loaded event to the bound model's baiduMapCallBack method.
     */
    public static class BaiduMapCallBackImpl implements MvvmBaiduMap2.BaiduMapCallBack{
        private CarInfoViewModel value;
        public BaiduMapCallBackImpl setValue(CarInfoViewModel value) {
            this.value = value;
            // Returns null for a null model, so the map receives no callback rather than one whose
            // onMapLoaded would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onMapLoaded() {
            // value is the model most recently passed to setValue.
            this.value.baiduMapCallBack();
        }
    }
}
