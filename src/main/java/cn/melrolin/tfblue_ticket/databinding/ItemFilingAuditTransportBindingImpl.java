/*
 * Fills one transport-filing row from a TZTransportEntity. The start and end names are joined into
 * one label. The status text is shown on a solid background made from the entity's bgColor. Plan
 * type, volume and validity each go to their own text view. setData stores the entity, sets a
 * dirty bit and schedules executeBindings. That pass reads all seven values, builds the two
 * derived values, and writes five text views at once. Setter and pass share only the dirty-flag
 * word, which they change under the object's lock.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One transport filing: start and end, status on its colour, plan type, volume and validity.
 */
public class ItemFilingAuditTransportBindingImpl extends ItemFilingAuditTransportBinding {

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

    public ItemFilingAuditTransportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven slots: LinearLayouts at 0 and 1, then TextViews 2 to 6 for the
        // route, status, plan type, volume and validity.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFilingAuditTransportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so changes inside the entity are picked
        // up only when setData is called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only held the markers mapBindings used to find each view, so they are cleared
        // once the views are captured.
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
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces any earlier bits, and the constructor sets it so
                // the first frame binds with whatever data is present.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the lock because setData may set a bit while a pass clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A wrong type for data fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.TZTransportEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.TZTransportEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit alongside bit 0x1 for data.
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
            // Flags are taken and zeroed in one locked step, so a change arriving during this pass
            // schedules a new one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.TZTransportEntity data = mData;
        java.lang.String dataStartName = null;
        java.lang.String dataEndName = null;
        java.lang.String dataStatusTxt = null;
        int dataBgColor = 0;
        java.lang.String dataPlanType = null;
        java.lang.String dataVolume = null;
        java.lang.String dataValidTime = null;
        java.lang.String dataStartNameEndName = null;
        android.graphics.drawable.ColorDrawable dataBgColorDrawable = null;

        // Mask 0x3 matches either the data bit or the full-rebind bit, and both lead to the same
        // complete recompute.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // With no data, the strings stay null and bgColor stays 0.
                    if (data != null) {
                        // read data.getStartName()
                        dataStartName = data.getStartName();
                        // read data.getEndName()
                        dataEndName = data.getEndName();
                        // read data.getStatusTxt()
                        dataStatusTxt = data.getStatusTxt();
                        // read data.getBgColor()
                        dataBgColor = data.getBgColor();
                        // read data.getPlanType()
                        dataPlanType = data.getPlanType();
                        // read data.getVolume()
                        dataVolume = data.getVolume();
                        // read data.getValidTime()
                        dataValidTime = data.getValidTime();
                    }
            }
            // The start and end are joined by a space-arrow-space separator, so start A and end B
            // give "A → B". Java writes a null reference as the text null, so with no data the
            // label reads "null → null".
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (dataStartName) + (" \u2192 ") + (dataEndName)
                    dataStartNameEndName = (dataStartName) + (" \u2192 ") + (dataEndName);
            }
            // convertColorToDrawable wraps the ARGB int in a ColorDrawable. When there is no data
            // the int is 0, which gives a transparent background.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(dataBgColor)
                    dataBgColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(dataBgColor);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataStartNameEndName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataStatusTxt);
            // The status label gets both its text and a solid background in the entity's colour.
            // Its text colour is not changed here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, dataBgColorDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataPlanType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataVolume);
            // A null string empties the text view, so nothing is left over from data bound
            // earlier.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataValidTime);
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
