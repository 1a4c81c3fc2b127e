/*
 * Binds one task row from a GlobalControlData2.Point, putting its name and ticket time into two
 * text views. The constructor maps five views from the layout, clears their tags and calls
 * invalidateAll, which sets bit 0x2 of mDirtyFlags and asks for a rebind. setData stores the Point
 * and sets bit 0x1. executeBindings takes and clears the flags under the lock, and when either bit
 * is set it reads both strings, leaving them null when no Point is set, and writes them to the two
 * text views.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

/**
 * One site of the day: name and ticket time, and the link the caller opens the site from.
 */
public class WidgetMapGlobalTaskBindingImpl extends WidgetMapGlobalTaskBinding {

    /**
     * No included layouts and no id-only views are declared, so mapBindings only fills the
     * bindings array from the views tagged in the layout.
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetMapGlobalTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: indexes 0 to 3 are kept in this class, and index 4 goes to the
        // base class as catDetail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetMapGlobalTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.catDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 is the full-refresh bit, and because it is
                // inside the 0x3 mask, executeBindings writes both texts even before any Point is
                // set.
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
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2.Point) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2.Point Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the Point as replaced. Together with 0x2 it forms the 0x3 mask that
            // every branch of executeBindings tests.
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
            // The flags are copied and cleared under the lock, so a setData that arrives during
            // the bind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_carmap.bean.globalControl.GlobalControlData2.Point data = mData;
        java.lang.String dataName = null;
        java.lang.String dataTicketTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // With no Point both strings stay null, so setText clears whatever the reused
                    // row showed before.
                    if (data != null) {
                        // read data.getName()
                        dataName = data.getName();
                        // read data.getTicketTime()
                        dataTicketTime = data.getTicketTime();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTicketTime);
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
