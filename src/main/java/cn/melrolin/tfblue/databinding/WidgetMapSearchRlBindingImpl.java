/*
 * Binds an RAMarker to a search result row. The row's layout gives three views: the root, a text
 * view for the name, and catDetail, which goes to the base class. setData stores the marker, sets
 * dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2. When the rebind runs,
 * executeBindings takes the dirty bits, clears them and, if either bit was set, writes data.data's
 * name into the name view. No observable fields are watched, so changes inside the marker show
 * only after setData or invalidateAll.
 */
package cn.melrolin.tfblue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue.BR;

/**
 * One restricted area found by the search: its name, and the link the caller opens it from.
 */
public class WidgetMapSearchRlBindingImpl extends WidgetMapSearchRlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id lookups, so mapBindings returns just the three
        // views, indexed 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetMapSearchRlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetMapSearchRlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields; bindings[2] is catDetail, which the base class holds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.catDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding; the invalidateAll that follows queues the first
        // bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits, including the all-ones start value, with 0x2, which means
                // rebind everything.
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
        // Only BR.data is handled; any other id returns false, so the caller learns the variable
        // does not belong to this layout.
        if (BR.data == variableId) {
            // The cast throws ClassCastException for a value that is not an RAMarker.
            setData((cn.melrolin.tfblue.ui.wj.gps.RAMarker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue.ui.wj.gps.RAMarker Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 records that data changed; the lock is on this binding, the same one
            // executeBindings takes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing inside the marker can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setData during the bind sets fresh
        // bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue.ui.wj.gps.RAMarker data = mData;
        java.lang.String dataDataName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // A null marker or a null inner data leaves the name null, and that null is
                    // still written to the view.
                    if (data != null && data.data != null) {
                        // read data.data.name
                        dataDataName = data.data.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataDataName);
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
