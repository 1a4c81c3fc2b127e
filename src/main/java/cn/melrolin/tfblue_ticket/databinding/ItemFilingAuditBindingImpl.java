/*
 * Fills one audit row from a ReportListBean.Data. The name, address and creation time come from
 * its report, the status text from the data itself, and the text colour from the report's
 * statusColor. setData stores the object and sets a dirty bit, and requestRebind schedules
 * executeBindings. That pass reads every value once and writes all four text views together. The
 * only state the setter and the pass share is the dirty-flag word, which is touched only under the
 * object's lock.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One filing to audit: name, status in its status colour, address and filing time.
 */
public class ItemFilingAuditBindingImpl extends ItemFilingAuditBinding {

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
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFilingAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six slots by binding tag: two LinearLayouts at 0 and 1, and
        // TextViews at 2 to 5 for name, status, address and time. None of them is handed to the
        // parent as a named view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFilingAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding there are no observable fields to watch, which is why
        // onFieldChange below returns false.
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
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This full-rebind bit is set by the constructor, so the row binds on the first
                // frame even if setData is never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including one a setter left after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is not part of this row.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.ReportListBean.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.ReportListBean.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data. The OR keeps a pending full-rebind bit, and the property-change
            // notice goes out before the rebind is scheduled.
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
            // Taking the flags and zeroing them under the lock means a setData arriving mid-pass
            // schedules a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.ReportListBean.Data data = mData;
        java.lang.String dataReportName = null;
        java.lang.String dataStatusText = null;
        int dataReportStatusColor = 0;
        java.lang.String dataReportAddress = null;
        java.lang.String dataReportCreatedTime = null;

        // Either bit triggers a full recompute. For example, the constructor's 0x2 alone binds all
        // four views.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // With no data, every string stays null and the colour stays 0, so the texts
                    // are cleared.
                    if (data != null) {
                        // read data.getReport().getName()
                        dataReportName = data.getReport().getName();
                        // read data.getStatusText()
                        dataStatusText = data.getStatusText();
                        // read data.getReport().statusColor()
                        dataReportStatusColor = data.getReport().statusColor();
                        // read data.getReport().getAddress()
                        dataReportAddress = data.getReport().getAddress();
                        // read data.getReport().getCreatedTime()
                        dataReportCreatedTime = data.getReport().getCreatedTime();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataReportName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataStatusText);
            // setTextColor takes a packed ARGB int. For example, 0xFFFF0000 gives opaque red,
            // while the 0 used when data is null gives fully transparent text.
            this.mboundView3.setTextColor(dataReportStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataReportAddress);
            // A null string empties the text view, so a row bound earlier to other data shows none
            // of it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataReportCreatedTime);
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
