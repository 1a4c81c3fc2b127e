/*
 * Binds the fragment_inspection_mend layout, whose only mapped view is its root LinearLayout,
 * without observing anything, so the model can be stored but no view reads it. invalidateAll marks
 * bit 0x2 and requests a rebind, and executeBindings only clears the flags.
 */
package cn.melrolin.tfblue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInspectionMendBindingImpl extends FragmentInspectionMendBinding  {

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
    private final android.widget.LinearLayout rootLayout;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    public FragmentInspectionMendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot because only the root is mapped: there are no includes and no
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentInspectionMendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of local fields is 0, so no observable is ever registered and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1, and this replaces it with 0x2, so hasPendingBindings
                // stays true until the first executeBindings pass.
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
        // Only id 53 is accepted and routed to setVm; any other id returns false.
        if (53 == variableId) {
            setVm((cn.melrolin.tfblue.ui.homepage.videoInspection.InspectionMendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.melrolin.tfblue.ui.homepage.videoInspection.InspectionMendViewModel Vm) {
        // This stores the model only: no dirty bit, notification or rebind follows, and no view
        // here reads it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
