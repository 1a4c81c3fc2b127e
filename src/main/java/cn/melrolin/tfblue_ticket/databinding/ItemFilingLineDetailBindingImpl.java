/*
 * Fills one filed-route row from a ReportPlanDetail.RouteInfo. The route's start and end addresses
 * form one label, its distance becomes a text with a km suffix, and the RouteInfo's goBy text
 * fills a third view. setData stores the route, sets a dirty bit and schedules executeBindings.
 * That pass reads the values, builds both derived strings and writes three text views. tvLook is
 * captured but gets no data here.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One filed route: start and end, distance, and the places it goes by; the caller opens the map
 * from tvLook.
 */
public class ItemFilingLineDetailBindingImpl extends ItemFilingLineDetailBinding {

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
    private final android.widget.TextView mboundView4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFilingLineDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six slots: LinearLayouts at 0 and 1, a TextView at 4 for goBy, and
        // slots 2, 3 and 5 for the parent's tvLeft, tvRight and tvLook.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFilingLineDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The three views passed after it come from
        // slots 2, 5 and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only held the markers mapBindings used to find each view, so they are cleared
        // once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLeft.setTag(null);
        // tvLook only has its tag cleared. executeBindings writes nothing to it.
        this.tvLook.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces earlier bits. The constructor sets it so the first
                // frame binds even without data.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is checked under the lock because a setter may be adding a bit while a pass
            // clears them.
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
            setData((cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.RouteInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.RouteInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data, and the OR keeps any pending full-rebind bit.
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
            // Copying and zeroing under the lock means a change made during this pass sets a fresh
            // bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.RouteInfo data = mData;
        java.lang.String dataSsTransportRouteStartAddress = null;
        java.lang.String dataSsTransportRouteEndAddress = null;
        double dataSsTransportRouteDistance = 0.0;
        java.lang.String dataGoBy = null;
        java.lang.String dataStartEnd = null;
        java.lang.String dataDistanceKm = null;

        // Either bit triggers the full recompute below.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    if (data != null) {
                        // A null transport route leaves both addresses null and the distance at
                        // 0.0, but goBy is still read from data.
                        if (data.getSsTransportRoute() != null) {
                        // read data.getSsTransportRoute().getStartAddress()
                        dataSsTransportRouteStartAddress = data.getSsTransportRoute().getStartAddress();
                        // read data.getSsTransportRoute().getEndAddress()
                        dataSsTransportRouteEndAddress = data.getSsTransportRoute().getEndAddress();
                        // read data.getSsTransportRoute().getDistance()
                        dataSsTransportRouteDistance = data.getSsTransportRoute().getDistance();
                        }
                        // read data.goBy()
                        dataGoBy = data.goBy();
                    }
            }
            // The addresses are joined by a space-arrow-space separator. Java writes null
            // references as null, so a missing route gives "null → null".
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (dataSsTransportRouteStartAddress) + (" \u2192 ") + (dataSsTransportRouteEndAddress)
                    dataStartEnd = (dataSsTransportRouteStartAddress) + (" \u2192 ") + (dataSsTransportRouteEndAddress);
            }
            // Java's double-to-text conversion sets the format: 12.5 becomes "12.5km", 3 becomes
            // "3.0km", and a missing route or data gives "0.0km".
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (dataSsTransportRouteDistance) + ("km")
                    dataDistanceKm = (dataSsTransportRouteDistance) + ("km");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, dataStartEnd);
            // The distance text goes to tvRight and the joined addresses to tvLeft.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, dataDistanceKm);
            // A null goBy empties this view, so nothing is left from a route bound earlier.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataGoBy);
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
