/*
 * Shows the data string in a TextView and colors it colorBlue when selected is true, and
 * colorBlack when it is false or null. setData and setSelected store the value, set one dirty bit
 * and request a rebind. executeBindings takes and clears the bits and updates only the text, only
 * the color, or both. No observable fields are registered, so onFieldChange always returns false
 * and the local field count is 0.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class WidgetTextSelectBindingImpl extends WidgetTextSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public WidgetTextSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the LinearLayout root at index 0 and the TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetTextSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because data and selected are plain values rather than observables.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is in both the text mask 0x5 and the color mask 0x6, so
                // invalidateAll refreshes both.
                mDirtyFlags = 0x4L;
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
        // data and selected are the only variables declared. An unknown id leaves the binding
        // unchanged and returns false.
        if (BR.data == variableId) {
            // The cast throws ClassCastException for a non-null value that is not a String.
            setData((String) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0 reaches only the text update, because 0x1 & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Flag 1 reaches only the color update, because 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered through updateRegistration, so no field notification can require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits inside the lock lets a setter called during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorResourViewRLinearLayoutTextViewMboundView1ColorBlueColorBlack = 0;
        String data = mData;
        // Both values are read once into locals, so text and color in this pass come from one
        // consistent snapshot.
        Boolean selected = mSelected;
        boolean selectedSafeUnbox = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // read ViewDataBinding.safeUnbox(selected)
                selectedSafeUnbox = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read selected ? R.color.colorBlue : R.color.colorBlack
                androidColorResourViewRLinearLayoutTextViewMboundView1ColorBlueColorBlack = ((selectedSafeUnbox) ? (getColorFromResource(mboundView1, R.color.colorBlue)) : (getColorFromResource(mboundView1, R.color.colorBlack)));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, setData("A") leaves 0x1, so only the text is set. A null data string is
            // also passed through.
            TextViewBindingAdapter.setText(this.mboundView1, data);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setTextColor(androidColorResourViewRLinearLayoutTextViewMboundView1ColorBlueColorBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flag 3 (0x8L): ViewDataBinding.safeUnbox(selected) ? R.color.colorBlue : R.color.colorBlack
        flag 4 (0x10L): ViewDataBinding.safeUnbox(selected) ? R.color.colorBlue : R.color.colorBlack
    flag mapping end*/
}
