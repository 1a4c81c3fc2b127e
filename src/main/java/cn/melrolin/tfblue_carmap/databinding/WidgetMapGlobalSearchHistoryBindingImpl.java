/*
 * Fills the search-history row from a SearchData. setData stores the object, sets dirty bit 0x1
 * and requests a rebind. executeBindings then writes the data's content, converted to a String,
 * into the single TextView. Because the binding watches no observable fields, changes inside
 * SearchData appear only when setData is called again or the binding is invalidated.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_carmap.BR;

import com.sellatra.commonlib.base.mvvm.bean.SearchData;

public class WidgetMapGlobalSearchHistoryBindingImpl extends WidgetMapGlobalSearchHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view in this layout is mapped by id alone, so only the bound views are collected.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public WidgetMapGlobalSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds two views: index 0 is the RoundLayout root and index 1 is the text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetMapGlobalSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.sellatra.commonlib.widget.common.RoundLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. Together with the data bit 0x1, it makes up the
                // 0x3 mask in executeBindings.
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
        // Only BR.data is accepted. Any other variable id returns false and leaves the binding
        // unchanged.
        if (BR.data == variableId) {
            setData((SearchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SearchData Data) {
        this.mData = Data;
        synchronized(this) {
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
            // The flags are snapshotted and cleared under the lock, so a setData that arrives
            // during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        java.lang.String dataContentJavaLangStringEmpty = null;
        SearchData data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // When no data is set, the content stays null before the concatenation below.
                if (data != null) {
                    // read data.getContent()
                    dataContent = data.getContent();
                }


                // read ("") + (data.getContent())
                dataContentJavaLangStringEmpty = ("") + (dataContent);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataContentJavaLangStringEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
