/*
 * Fills one discharge end-point row from a PFDetailBean.EndPoint, writing its name, address and
 * material name to three text views. setData stores the point, sets a dirty bit and schedules
 * executeBindings. That pass copies and clears the flags under the lock and writes all three texts
 * together. tvLookAddress is captured and handed to the parent, but no data is written to it.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One discharge end point: name, address and material; the caller opens the map from tvLookAddress.
 */
public class ItemFilingDischargeDetailBindingImpl extends ItemFilingDischargeDetailBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFilingDischargeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: the root LinearLayout at 0, TextViews 1 to 3 for name,
        // address and material, and slot 4 for tvLookAddress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFilingDischargeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The single view passed after it is slot 4,
        // which becomes the parent's tvLookAddress.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only held the markers mapBindings used to find each view, so they are cleared
        // once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // tvLookAddress only has its tag cleared. executeBindings writes nothing to it.
        this.tvLookAddress.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor sets this full-rebind bit, so the first frame binds even before
                // any setData call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the row unchanged.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.PFDetailBean.EndPoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.PFDetailBean.EndPoint Data) {
        this.mData = Data;
        // Bit 0x1 marks data, and the OR keeps any pending full-rebind bit.
        synchronized(this) {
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
            // Copying and clearing under the lock keeps a concurrent setData from being lost. Its
            // bit survives and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.PFDetailBean.EndPoint data = mData;
        java.lang.String dataName = null;
        java.lang.String dataAddress = null;
        java.lang.String dataMaterielName = null;

        // Either bit leads to the same full recompute of all three strings.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // With no point, all three strings stay null, which empties each text view.
                    if (data != null) {
                        // read data.getName()
                        dataName = data.getName();
                        // read data.getAddress()
                        dataAddress = data.getAddress();
                        // read data.getMaterielName()
                        dataMaterielName = data.getMaterielName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataAddress);
            // All three texts are written in one pass, so the row never mixes values from two
            // different points.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataMaterielName);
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
