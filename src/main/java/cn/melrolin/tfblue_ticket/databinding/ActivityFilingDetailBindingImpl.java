/*
 * Binds a filing detail screen to its view model. It casts 21 views out of the inflated layout and
 * keeps a bit mask of dirty flags for which inputs changed. On each rebind it copies fields of the
 * view model's observable data bean into labelled rows, an address text, an image and three lists.
 * The view model setter and the three adapter setters each set their own flag and request a
 * rebind, and a change to the observable data sets flag 0x1 through onFieldChange. executeBindings
 * then takes and clears the mask under the lock and runs only the blocks whose mask overlaps it,
 * while three click listeners route back through _internalCallbackOnClick to the view model.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

/**
 * Acts as its own click Listener, so each OnClickListener built in the constructor calls back into
 * _internalCallbackOnClick with the small id it was created with.
 */
public class ActivityFilingDetailBindingImpl extends ActivityFilingDetailBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no extra id-to-index
     * table; each view is found only through the layout's own binding tags.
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
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView10;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView11;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView12;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView13;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView14;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView15;
    @NonNull
    private final com.sellatra.commonlib.widget.MaxHeightRecyclerView mboundView16;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.CommonImageView mboundView17;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView18;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView19;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView2;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView20;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView4;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView5;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * mCallback37 carries id 1 (the toolbar action), mCallback38 carries id 2 (tvLookAddress) and
     * mCallback39 carries id 3 (mboundView17); that id selects the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;

    /**
     * The array size of 21 must match the highest bound index 20 plus one, or the casts below
     * would fail or miss views.
     */
    public ActivityFilingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityFilingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the one used for vm.data by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free again once
        // the field holds the reference; the same is done for every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.sellatra.commonlib.widget.MaxHeightRecyclerView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.recyclerview.widget.RecyclerView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.recyclerview.widget.RecyclerView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLookAddress.setTag(null);
        // Stores this binding on the root view so a later lookup from the root returns this same
        // object.
        setRootTag(root);
        // listeners
        mCallback39 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 3);
        mCallback37 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        mCallback38 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, so the one-time toolbar, spacing
        // and background setup runs before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since flag 0x20 alone is part of every block's mask in
                // executeBindings and so forces all of them.
                mDirtyFlags = 0x20L;
        }
        // The rebind is scheduled, not run here; values land in the views only when
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a setter flag whose value has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id to the typed setter; the cast throws ClassCastException if the
        // object has the wrong type.
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel) variable);
        }
        else if (BR.IDCardAdapter == variableId) {
            setIDCardAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.localPhotoAdapter == variableId) {
            setLocalPhotoAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.contactAdapter == variableId) {
            setContactAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            // Unknown ids leave everything untouched and report false, so a caller can tell the
            // variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel Vm) {
        // The field is written before the flag is raised, so a pass that sees flag 0x2 also sees
        // the new view model. Flag 0x2 only reaches the 0x23 block; adapters and the one-time
        // setup are not redone.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setIDCardAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IDCardAdapter) {
        this.mIDCardAdapter = IDCardAdapter;
        synchronized(this) {
            // Flag 0x4 matches only the 0x24 block, which attaches this adapter to mboundView18.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.IDCardAdapter);
        super.requestRebind();
    }
    public void setLocalPhotoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter localPhotoAdapter) {
        this.mLocalPhotoAdapter = localPhotoAdapter;
        synchronized(this) {
            // Flag 0x8 matches only the 0x28 block, which attaches this adapter to mboundView19.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.localPhotoAdapter);
        super.requestRebind();
    }
    public void setContactAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter contactAdapter) {
        this.mContactAdapter = contactAdapter;
        synchronized(this) {
            // Flag 0x10 matches only the 0x30 block, which attaches this adapter to mboundView16.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contactAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, holding the ObservableField returned by
        // vm.getData().
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingDetailBean>) object, fieldId);
        }
        // Any other slot id reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeVmData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingDetailBean> VmData, int fieldId) {
        // Only BR._all is acted on, which is the id an ObservableField reports when its value is
        // set. Returning true tells the base class to schedule a rebind.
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
        // Copies and clears the mask under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDataValAreaName = null;
        java.lang.String vmDataValMaterielName = null;
        java.lang.String vmDataValCreatedName = null;
        java.lang.String vmDataValReportTypeText = null;
        java.lang.String vmDataValRemark = null;
        java.lang.String vmDataValInfoGetPersonLiable = null;
        java.lang.String vmDataValInfoGetAddress = null;
        java.lang.String vmDataValInfoGetCreatedTime = null;
        java.lang.String vmDataValInfoGetFullAddress = null;
        java.lang.String vmDataValInfoGetName = null;
        java.lang.String vmDataValInfoGetPhone = null;
        java.lang.String vmDataValInfoGetBusinessLicense = null;
        java.lang.String vmDataValInfoGetValidTime = null;
        java.lang.String areaText = null;
        java.lang.String powerText = null;
        // The doubles default to 0, so when the bean or info is null the derived texts still get
        // built from 0.0.
        double vmDataValInfoGetArea = 0;
        double vmDataValInfoGetPower = 0;
        cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel vm = this.mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter mIDCardAdapter = this.mIDCardAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter localPhotoAdapter = this.mLocalPhotoAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter contactAdapter = this.mContactAdapter;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingDetailBean> vmData = null;
        cn.melrolin.tfblue_ticket.bean.FilingDetailBean vmDataVal = null;
        cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Info vmDataValInfo = null;
        java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Contacts> vmDataValContact = null;
        java.util.ArrayList<java.lang.String> vmDataValInfoGetSitePhotoArr = null;
        java.util.ArrayList<java.lang.String> vmDataValInfoGetIDCardPhotoArr = null;

        // Runs when the view model, its data or everything changed (0x23 = 0x20 | 0x2 | 0x1).
        if ((dirtyFlags & 0x23L) != 0) {



                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
                // Called even when vmData is null, so slot 0 drops any field left from an earlier
                // view model and listens to the new one if present.
                updateRegistration(0, vmData);


                // Each level of the chain is read only if the level above exists; a null anywhere
                // leaves every value below it null or 0.
                if (vmData != null) {
                    // read vm.data.get()
                    vmDataVal = vmData.get();
                }


                if (vmDataVal != null) {
                    // read vm.data.get().contact
                    vmDataValContact = vmDataVal.getContact();
                    // read vm.data.get().info
                    vmDataValInfo = vmDataVal.getInfo();
                    // read vm.data.get().areaName
                    vmDataValAreaName = vmDataVal.getAreaName();
                    // read vm.data.get().materielName
                    vmDataValMaterielName = vmDataVal.getMaterielName();
                    // read vm.data.get().createdName
                    vmDataValCreatedName = vmDataVal.getCreatedName();
                    // read vm.data.get().reportTypeText
                    vmDataValReportTypeText = vmDataVal.getReportTypeText();
                }


                // Area and power are turned into text after this block, whether or not info
                // exists. Worked example: area 12.5 gives "12.5㎡", and a null info gives "0.0㎡"
                // and "0.0方".
                if (vmDataValInfo != null) {
                    // read vm.data.get().info.sitePhotoArr
                    vmDataValInfoGetSitePhotoArr = vmDataValInfo.getSitePhotoArr();
                    // read vm.data.get().info.area
                    vmDataValInfoGetArea = vmDataValInfo.getArea();
                    // read vm.data.get().info.personLiable
                    vmDataValInfoGetPersonLiable = vmDataValInfo.getPersonLiable();
                    // read vm.data.get().info.remark
                    vmDataValRemark = vmDataValInfo.getRemark();
                    // read vm.data.get().info.address
                    vmDataValInfoGetAddress = vmDataValInfo.getAddress();
                    // read vm.data.get().info.createdTime
                    vmDataValInfoGetCreatedTime = vmDataValInfo.getCreatedTime();
                    // read vm.data.get().info.IDCardPhotoArr
                    vmDataValInfoGetIDCardPhotoArr = vmDataValInfo.getIDCardPhotoArr();
                    // read vm.data.get().info.fullAddress
                    vmDataValInfoGetFullAddress = vmDataValInfo.getFullAddress();
                    // read vm.data.get().info.name
                    vmDataValInfoGetName = vmDataValInfo.getName();
                    // read vm.data.get().info.phone
                    vmDataValInfoGetPhone = vmDataValInfo.getPhone();
                    // read vm.data.get().info.power
                    vmDataValInfoGetPower = vmDataValInfo.getPower();
                    // read vm.data.get().info.businessLicense
                    vmDataValInfoGetBusinessLicense = vmDataValInfo.getBusinessLicense();
                    // read vm.data.get().info.validTime
                    vmDataValInfoGetValidTime = vmDataValInfo.getValidTime();
                }
            // read (vm.data.get().info.area) + ("㎡")
            areaText = vmDataValInfoGetArea + "㎡";
            // read (vm.data.get().info.power) + ("方")
            powerText = vmDataValInfoGetPower + "方";
        }
        // Only flag 0x20 reaches here, so this setup runs after invalidateAll and not on a view
        // model or adapter change.
        if ((dirtyFlags & 0x20L) != 0) {

                // The title is a fixed string. mCallback37 (id 1) is the listener passed in, which
                // ends in vm.onClickBack() when vm is set.
                com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "备案详情", null, mCallback37, null, false);
                // Clicking the image goes through id 3, which opens the business licence picture
                // via the view model.
                this.mboundView17.setOnClickListener(mCallback39);
                // Both photo lists get the same spacing value of 10; mboundView16 gets no spacing
                // call.
                com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.rrvSpaceAll(this.mboundView18, 10);
                com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.rrvSpaceAll(this.mboundView19, 10);
                this.tvLookAddress.setOnClickListener(mCallback38);

                // Only the colour from R.color.colorPrimary and the values 1.0 and 20.0 differ
                // from zero or null in this long argument list.
                com.sellatra.commonlib.base.mvvm.binding.Drawables.setViewBackground(this.tvLookAddress, 0, null,
                        getColorFromResource(tvLookAddress, R.color.colorPrimary), 1.0F, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                        0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                        0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
            }
        // Uses the same 0x23 mask as the read block above, so every value used here was computed
        // in this same pass, or is still null or 0 when the chain broke.
        if ((dirtyFlags & 0x23L) != 0) {

                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView10, "消纳场预估面积", areaText, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView11, "有效期", vmDataValInfoGetValidTime, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView12, "消纳品类", vmDataValMaterielName, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView13, "消纳能力", powerText, null, null, null, null);
                // The responsible-person row is the only row given a drawable and the value 10;
                // the other rows pass null for both.
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView14, "负责人名称", vmDataValInfoGetPersonLiable, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.icon_contact_dark), 10, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView15, "负责人联系方式", vmDataValInfoGetPhone, null, null, null, null);
                // The contact list is handed to the list view here, while its adapter is attached
                // separately under flag 0x10.
                com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView16, vmDataValContact);
                // Pairs a fixed drawable resource with the business licence string from info,
                // which may be null.
                com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs(this.mboundView17, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView17.getContext(), R.drawable.icon_update_photo), vmDataValInfoGetBusinessLicense, null);
                // Feeds the ID-card and site photo string lists into mboundView18 and
                // mboundView19, whose adapters are set under flags 0x4 and 0x8.
                com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView18, vmDataValInfoGetIDCardPhotoArr);
                com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView19, vmDataValInfoGetSitePhotoArr);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView2, "备案人", vmDataValCreatedName, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView20, "备注说明", vmDataValRemark, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView3, "备案时间", vmDataValInfoGetCreatedTime, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView4, "临时消纳场类别", vmDataValReportTypeText, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView5, "消纳场名称", vmDataValInfoGetName, null, null, null, null);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView6, "所属区县", vmDataValAreaName, null, null, null, null);
                // mboundView8 is a plain TextView, so the short address goes through the standard
                // setText adapter instead of a labelled row.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmDataValInfoGetAddress);
                com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView9, "详细地址", vmDataValInfoGetFullAddress, null, null, null, null);
        }
        // Contact adapter changes (0x10) or a full invalidate (0x20) re-attach the contact
        // adapter, even if the list data did not change.
        if ((dirtyFlags & 0x30L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView16, contactAdapter);
        }
        // IDCardAdapter changes (0x4) or a full invalidate attach the adapter to mboundView18.
        if ((dirtyFlags & 0x24L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView18, mIDCardAdapter);
        }
        // localPhotoAdapter changes (0x8) or a full invalidate attach the adapter to mboundView19.
        if ((dirtyFlags & 0x28L) != 0) {

            com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView19, localPhotoAdapter);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an id without a
        // case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                // With no view model set, the click is ignored.
                if (vmJavaLangObjectNull) {



                    vm.onClickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.lookMarkPoint();
                }
                break;
            }
            // Walks vm, vm.getData(), its value and info in order; if any of them is null, the
            // click ends without calling the view model.
            case 3: {
                // localize variables for thread safety
                // data.get()
                cn.melrolin.tfblue_ticket.bean.FilingDetailBean dataVal = null;
                // data.get() != null
                boolean dataValJavaLangObjectNull = false;
                // info != null
                boolean vmDataValInfoJavaLangObjectNull = false;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // data.get().info
                cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Info vmDataValInfo = null;
                // vm
                cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel vm = mVm;
                // vm.data
                androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.FilingDetailBean> vmData = null;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // read vm.data
                    vmData = vm.getData();
                    if (vmData != null) {
                        // read vm.data.get()
                        dataVal = vmData.get();


                        dataValJavaLangObjectNull = (dataVal) != (null);
                        if (dataValJavaLangObjectNull) {




                            // read data.get().info
                            vmDataValInfo = dataVal.getInfo();


                            vmDataValInfoJavaLangObjectNull = (vmDataValInfo) != (null);
                            if (vmDataValInfoJavaLangObjectNull) {



                                // Passes the licence string as read at click time, not the value
                                // last bound to the image, so it reflects the current bean.
                                vm.showBigBusiness(vmDataValInfo.getBusinessLicense());
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.data
        flag 1 (0x2L): vm
        flag 2 (0x4L): IDCardAdapter
        flag 3 (0x8L): localPhotoAdapter
        flag 4 (0x10L): contactAdapter
        flag 5 (0x20L): null
        flag mapping end*/
}
