/*
 * Fills one patrol-check row from a ToDayPatrolRecordBean: an ImageView gets the violation icon,
 * two TextViews get the violation text and the detail text, each in a colour the bean computes,
 * and a third TextView gets the car number. setData sets dirty bit 0x1 and invalidateAll sets 0x2,
 * both requesting a rebind, and executeBindings clears the bits under the lock and applies every
 * value when either is set. The bean is not observed, so its changes show only after another
 * setData or invalidateAll.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One patrol check of the day: the result icon and text in its colour, the detail, and the plate.
 */
public class ListItemCarInfoQueryLogBindingImpl extends ListItemCarInfoQueryLogBinding {

    /**
     * Null because the layout includes no layouts and binds no views by id.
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemCarInfoQueryLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 slots: 0 is the root LinearLayout, 1 the ImageView, 2 an inner
        // LinearLayout, and 3 to 5 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemCarInfoQueryLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            );
        // Each tag is cleared once the view is taken, since it only marked the view for
        // mapBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Records the binding on the root; invalidateAll then sets flags to 0x2 and schedules the
        // first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending 0x1, which is harmless because the 0x3 mask applies
                // every value either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, and a value that is not a ToDayPatrolRecordBean throws
        // ClassCastException.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is ORed under the lock that executeBindings uses to copy and clear the
            // flags, so it cannot be lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners, then schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together, so a later setData marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once, so icon, texts, colours and car number all come from one bean.
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean data = mData;
        android.graphics.drawable.Drawable dataViolationIcon = null;
        java.lang.String dataViolationText = null;
        // The colours default to 0 when the bean is null; as an ARGB int, 0 has alpha 0, so
        // setTextColor(0) makes the text fully transparent.
        int dataViolationColor = 0;
        java.lang.String dataPatrolDetailText = null;
        int dataPatrolDetailTextColor = 0;
        java.lang.String dataCar_num = null;

        // For example, flags of 0x3 after construction and a setData give 0x3 & 0x3, which is
        // non-zero, so the bean is read and every view updated.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // Icon, text and colour come from the bean's own methods, not from getters, so
                    // this row shows whatever those methods compute.
                    if (data != null) {
                        // read data.violationIcon()
                        dataViolationIcon = data.violationIcon();
                        // read data.violationText()
                        dataViolationText = data.violationText();
                        // read data.violationColor()
                        dataViolationColor = data.violationColor();
                        // read data.patrolDetailText()
                        dataPatrolDetailText = data.patrolDetailText();
                        // read data.patrolDetailTextColor()
                        dataPatrolDetailTextColor = data.patrolDetailTextColor();
                        // read data.getCar_num()
                        dataCar_num = data.getCar_num();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, dataViolationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataViolationText);
            // The int goes straight to setTextColor, so it is treated as a packed ARGB colour, not
            // as a resource id.
            this.mboundView3.setTextColor(dataViolationColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataPatrolDetailText);
            // The detail text gets its own colour from patrolDetailTextColor, set right after its
            // text.
            this.mboundView4.setTextColor(dataPatrolDetailTextColor);
            // The car number is shown as returned, with no label and no SysUtil.getData step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataCar_num);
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
