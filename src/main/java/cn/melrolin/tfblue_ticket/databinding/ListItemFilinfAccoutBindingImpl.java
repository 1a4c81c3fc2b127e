/*
 * Fills the five text views of list_item_filinf_accout from one TZInfoEntity; the two
 * LinearLayouts carry no bound values. setData stores the entity, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the bits
 * under the object lock and, if either bit is set, rereads every property and writes all five
 * views in one batch. No observable field is tracked, so the views change only after setData
 * (called directly or through setVariable) or invalidateAll.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One filing in the account list: name, whether it is in force, address, type and volume, filer and
 * time.
 */
public class ListItemFilinfAccoutBindingImpl extends ListItemFilinfAccoutBinding {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemFilinfAccoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views found in the inflated tree, indexed to match the
        // mboundView fields that the private constructor fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemFilinfAccoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag, which mapBindings used to find it, is cleared once the view is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so a later bind of that view can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x2 alone is enough because executeBindings
                // treats any bit in 0x3 as a full refresh, and the assignment also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Only BR.data belongs to this layout; any other id returns false without casting the
        // value, so the caller knows nothing was applied.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.TZInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.TZInfoEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and zero the bits, so a setData
            // arriving mid-pass survives into the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.TZInfoEntity data = mData;
        java.lang.String dataName = null;
        boolean dataValid = false;
        java.lang.String dataAddress = null;
        java.lang.String dataType = null;
        java.lang.String dataVolume = null;
        java.lang.String dataCreateName = null;
        java.lang.String dataTime = null;
        java.lang.String dataValidText = null;
        int dataValidColor = 0;
        java.lang.String dataTypeVolume = null;
        java.lang.String dataCreateNameTime = null;

        // With a null entity the strings stay null and dataValid stays false.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    if (data != null) {
                        // read data.getName()
                        dataName = data.getName();
                        // read data.getValid()
                        dataValid = data.getValid();
                        // read data.getAddress()
                        dataAddress = data.getAddress();
                        // read data.getType()
                        dataType = data.getType();
                        // read data.getVolume()
                        dataVolume = data.getVolume();
                        // read data.getCreateName()
                        dataCreateName = data.getCreateName();
                        // read data.getTime()
                        dataTime = data.getTime();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ((dataValid) ? ("\u751f\u6548\u4e2d") : ("\u5df2\u5931\u6548"))
                    dataValidText = ((dataValid) ? ("\u751f\u6548\u4e2d") : ("\u5df2\u5931\u6548"));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ((dataValid) ? (0xff57bc5d) : (0xff999999))
                    dataValidColor = ((dataValid) ? (0xff57bc5d) : (0xff999999));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (dataType) + ("  ") + (com.sellatra.commonlib.util.SysUtil.getData(dataVolume))
                    dataTypeVolume = (dataType) + ("  ") + (com.sellatra.commonlib.util.SysUtil.getData(dataVolume));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (dataCreateName) + ("  ") + (dataTime)
                    dataCreateNameTime = (dataCreateName) + ("  ") + (dataTime);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataValidText);
            // The color goes on the same view as the validity label, so both always change in the
            // same pass.
            this.mboundView3.setTextColor(dataValidColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTypeVolume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCreateNameTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
