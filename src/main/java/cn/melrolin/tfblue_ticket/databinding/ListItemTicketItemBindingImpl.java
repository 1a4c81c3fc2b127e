/*
 * Writes five text views of list_item_ticket_item from one TicketData; the two LinearLayouts take
 * no values. setData stores the ticket, sets dirty bit 0x1 and requests a rebind, whereas
 * invalidateAll sets bit 0x2. executeBindings takes and zeroes the bits under the object lock and,
 * if either bit is set, reads every property and rewrites all five views together. Nothing
 * observable is registered, so changes made inside a TicketData after setData show only when
 * setData or invalidateAll runs again.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One transport ticket: plate, transport state, start and end, material and volume, and time.
 */
public class ListItemTicketItemBindingImpl extends ListItemTicketItemBinding {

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

    public ListItemTicketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven slots, one for each mboundView field, in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemTicketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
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
        // Lets a later bind call on this root view find this binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: any bit in 0x3 makes executeBindings refresh everything, so
                // 0x2 alone forces a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is still set; executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than BR.data returns false and leaves the value uncast.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.TicketData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.TicketData Data) {
        // The field is written before the lock is taken; only the dirty bit is guarded.
        this.mData = Data;
        synchronized(this) {
            // Uses the same lock as the snapshot in executeBindings, so a setData during a pass
            // leaves its bit for the following pass.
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
            // Snapshot and reset happen together, so bits set after this point belong to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one ticket even if setData runs
        // meanwhile.
        cn.melrolin.tfblue_ticket.bean.TicketData data = mData;
        java.lang.String dataCarNum = null;
        java.lang.String dataTransText = null;
        java.lang.String dataStart_name = null;
        java.lang.String dataEnd_name = null;
        java.lang.String dataMateriel_name = null;
        java.lang.String dataVolumn = null;
        java.lang.String dataCreated_time = null;
        java.lang.String dataStartEnd = null;
        java.lang.String dataMaterielVolumn = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // A null ticket leaves all seven strings null.
                    if (data != null) {
                        // read data.getCarNum()
                        dataCarNum = data.getCarNum();
                        // read data.transText()
                        dataTransText = data.transText();
                        // read data.getStart_name()
                        dataStart_name = data.getStart_name();
                        // read data.getEnd_name()
                        dataEnd_name = data.getEnd_name();
                        // read data.getMateriel_name()
                        dataMateriel_name = data.getMateriel_name();
                        // read data.getVolumn()
                        dataVolumn = data.getVolumn();
                        // read data.getCreated_time()
                        dataCreated_time = data.getCreated_time();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (com.sellatra.commonlib.util.SysUtil.getData(dataStart_name)) + (" \u2192 ") + (com.sellatra.commonlib.util.SysUtil.getData(dataEnd_name))
                    dataStartEnd = (com.sellatra.commonlib.util.SysUtil.getData(dataStart_name)) + (" \u2192 ") + (com.sellatra.commonlib.util.SysUtil.getData(dataEnd_name));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (com.sellatra.commonlib.util.SysUtil.getData(dataMateriel_name)) + ("  ") + (com.sellatra.commonlib.util.SysUtil.getData(dataVolumn))
                    dataMaterielVolumn = (com.sellatra.commonlib.util.SysUtil.getData(dataMateriel_name)) + ("  ") + (com.sellatra.commonlib.util.SysUtil.getData(dataVolumn));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCarNum);
            // The transport text comes straight from the ticket's transText() call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTransText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataStartEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMaterielVolumn);
            // The creation time is shown as read, with no conversion.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCreated_time);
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
