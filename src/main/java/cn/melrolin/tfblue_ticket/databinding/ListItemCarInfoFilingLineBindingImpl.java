/*
 * Fills one filed-line row: two TextViews show the start and end names, each behind a Chinese
 * label and a full-width colon and passed through SysUtil.getData, and the start view is also
 * handed to CarInfoPageBindingAdapter.catTransNum with the plan id as text. setData and
 * invalidateAll mark dirty bits 0x1 and 0x2 and request a rebind, and executeBindings clears the
 * bits under the lock and writes the views when either is set. The bean is not observed, so edits
 * inside it show only after another setData or invalidateAll.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One filed line of the car: start and end.
 */
public class ListItemCarInfoFilingLineBindingImpl extends ListItemCarInfoFilingLineBinding {

    /**
     * Null because the layout includes no other layouts and binds no views by id.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemCarInfoFilingLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots: slot 0 is the root LinearLayout, slot 1 the start TextView
        // and slot 2 the end TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemCarInfoFilingLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means no observable is watched, so onFieldChange is never
        // relevant.
        super(bindingComponent, root, 0
            );
        // Tags are cleared after lookup because they only identified the views for mapBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Records the binding on the root; invalidateAll then sets flags to 0x2 and schedules the
        // first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops any 0x1 already set, yet the 0x3 mask still rewrites both
                // views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so this is true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false, and a value that is not a RelationSsPlanBean throws
        // ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.RelationSsPlanBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.RelationSsPlanBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is ORed under the lock that executeBindings holds while it copies and clears
            // the flags, so the bit cannot be lost between those two steps.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first, then schedules executeBindings rather than binding at once.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a later setData starts a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the start text, end text and plan id all come from one bean.
        cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.RelationSsPlanBean data = mData;
        java.lang.String dataStartname = null;
        java.lang.String dataEndname = null;
        java.lang.String dataStartnameText = null;
        java.lang.String dataEndnameText = null;
        java.lang.String stringValueOfDataPlanId = null;

        // True for 0x1, 0x2 or both. For example, flags of 0x2 after construction give 0x2 & 0x3 =
        // 0x2, which is non-zero, so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // When the bean is null, stringValueOfDataPlanId stays null, so catTransNum
                    // receives null rather than a String.valueOf result.
                    if (data != null) {
                        // read data.getStart_name()
                        dataStartname = data.getStart_name();
                        // read data.getEnd_name()
                        dataEndname = data.getEnd_name();
                        // read String.valueOf(data.getPlan_id())
                        stringValueOfDataPlanId = java.lang.String.valueOf(data.getPlan_id());
                    }
            }
            // The label and colon U+FF1A always lead; a null result from SysUtil.getData becomes
            // the text null through concatenation.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("起点\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataStartname))
                    dataStartnameText = ("起点\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataStartname));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("终点\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataEndname))
                    dataEndnameText = ("终点\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataEndname));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataStartnameText);
            // The end text goes to slot 2's TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataEndnameText);
            // This runs after setText on the same view, so whatever catTransNum does to
            // mboundView1 comes after the start text in this pass.
            cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter.catTransNum(this.mboundView1, stringValueOfDataPlanId);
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
