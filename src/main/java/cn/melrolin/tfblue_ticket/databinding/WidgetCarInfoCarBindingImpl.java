/*
 * Binds the vehicle-info card layout to a CarInfoCarView by reading the car entry under vm.oData,
 * showing its license number, files and volume, and a label whose text and color depend on
 * showBigImg(). Setters and the oData callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes values to the views. The listener
 * on vm.oData is registered in slot 0 on each data pass, so after vm is replaced the listener
 * follows the new observable on the next pass.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

import com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView;

@SuppressWarnings("unchecked")
public class WidgetCarInfoCarBindingImpl extends WidgetCarInfoCarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 6 and 7 are found by id rather than by binding tag, and tagged views take indexes
        // 0 to 5, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moreViewIcon, 6);
        sViewsWithIds.put(R.id.lineView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TitleMoreView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public WidgetCarInfoCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views by index, and the private
        // constructor then picks each one out by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetCarInfoCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at index 7 and 6 go to the base class; the 1 matches the single observable
        // slot, id 0, used for vm.oData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after capture removes the marker mapBindings matched on.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleMoreView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Sets the static bit 0x8. That bit lies inside the 0xb mask too, so the first pass
        // applies the title and also runs the whole data block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending vm or oData bits, but 0x8 alone satisfies every
                // mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including just after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so a caller can tell the variable is not part of this layout; a
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView) variable);
        }
        else if (BR.illegalAccidentAdapter == variableId) {
            setIllegalAccidentAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView Vm) {
        // The field is stored before bit 0x2 is set under the lock that executeBindings also
        // takes, so the next pass reads the new vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setIllegalAccidentAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter IllegalAccidentAdapter) {
        this.mIllegalAccidentAdapter = IllegalAccidentAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOData((androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOData(androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> VmOData, int fieldId) {
        // Only a whole-object notice (BR._all) marks 0x1 and returns true; a notice for a single
        // property id changes nothing.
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
            // Copying and clearing under the lock means a setter that runs while views are
            // updating sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.widget.carinfo.CarInfoCarView vm = mVm;
        cn.melrolin.tfblue_ticket.bean.CarInfo VmOData = null;
        java.lang.String vmOBaseInfoCarInfoShip_license_num = null;
        java.lang.String vmOBaseInfoCarInfoVolumn = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.CarInfoBeanX vmOBaseInfoCarInfo = null;
        int VmOBaseInfoCarInfoBigImgVmColorColorBlueVmColorColorBlackLite = 0;
        java.lang.String vmOBaseInfoCarInfoFiles = null;
        androidx.databinding.ObservableField<cn.melrolin.tfblue_ticket.bean.CarInfo> vmOData = null;
        cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean vmOBaseInfo = null;
        java.lang.String vmOBaseInfoCarInfoBigImg = null;
        boolean vmOBaseInfoCarInfoBigImgGetBoolean = false;

        // 0xb combines vm.oData (0x1), vm (0x2) and static (0x8), so a new vm, a new oData value
        // or invalidateAll all recompute the car values.
        if ((dirtyFlags & 0xbL) != 0) {



                // Each link of vm.oData.get().getBaseInfo().getCarInfo() is null-checked. Example:
                // oData holding null leaves the three strings null and the flag false, so
                // mboundView2, mboundView4 and mboundView5 get the fallback values and the label
                // gets colorBlackLite.
                if (vm != null) {
                    // read vm.oData
                    vmOData = vm.getOData();
                }
                // Called every data pass with the current observable; a null vm passes null here,
                // which drops the listener on any earlier one.
                updateRegistration(0, vmOData);


                if (vmOData != null) {
                    // read vm.oData.get()
                    VmOData = vmOData.get();
                }


                if (VmOData != null) {
                    // read vm.oData.get().getBaseInfo()
                    vmOBaseInfo = VmOData.getBaseInfo();
                }


                if (vmOBaseInfo != null) {
                    // read vm.oData.get().getBaseInfo().getCarInfo()
                    vmOBaseInfoCarInfo = vmOBaseInfo.getCarInfo();
                }


                if (vmOBaseInfoCarInfo != null) {
                    // read vm.oData.get().getBaseInfo().getCarInfo().getVolumn()
                    vmOBaseInfoCarInfoVolumn = vmOBaseInfoCarInfo.getVolumn();
                    // read vm.oData.get().getBaseInfo().getCarInfo().showBigImg()
                    vmOBaseInfoCarInfoBigImgGetBoolean = vmOBaseInfoCarInfo.showBigImg();
                    // read vm.oData.get().getBaseInfo().getCarInfo().getFiles()
                    vmOBaseInfoCarInfoFiles = vmOBaseInfoCarInfo.getFiles();
                    // read vm.oData.get().getBaseInfo().getCarInfo().getShip_license_num()
                    vmOBaseInfoCarInfoShip_license_num = vmOBaseInfoCarInfo.getShip_license_num();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(vmOBaseInfoCarInfoBigImgGetBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // label and color show whether a large image can be viewed
                VmOBaseInfoCarInfoBigImgVmColorColorBlueVmColorColorBlackLite = vmOBaseInfoCarInfoBigImgGetBoolean ? getColorFromResource(mboundView4, R.color.colorBlue) : getColorFromResource(mboundView4, R.color.colorBlackLite);
                // Text and color both come from the one showBigImg() result, so they cannot
                // disagree within a pass.
                vmOBaseInfoCarInfoBigImg = vmOBaseInfoCarInfoBigImgGetBoolean ? "查看" : "无";
                // The raw license field is replaced by the SysUtil.getData result, and only that
                // result reaches mboundView2.
                vmOBaseInfoCarInfoShip_license_num = com.sellatra.commonlib.util.SysUtil.getData(vmOBaseInfoCarInfoShip_license_num);
        }
        // Only invalidateAll sets 0x8, so the fixed title is applied on construction and full
        // invalidations, not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            TitleMoreView.ctData(this.mboundView1, "车辆信息", null, false, null, true, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmOBaseInfoCarInfoShip_license_num);
            // The files string goes to CarInfoPageBindingAdapter.catDataLL, which applies it to
            // the mboundView3 container.
            cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter.catDataLL(this.mboundView3, vmOBaseInfoCarInfoFiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOBaseInfoCarInfoBigImg);
            this.mboundView4.setTextColor(VmOBaseInfoCarInfoBigImgVmColorColorBlueVmColorColorBlackLite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmOBaseInfoCarInfoVolumn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.oData
        0x2L: vm
        0x8L: static bindings
    */
}
