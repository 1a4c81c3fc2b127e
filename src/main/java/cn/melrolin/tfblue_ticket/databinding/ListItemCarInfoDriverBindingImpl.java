/*
 * Fills one driver row: four TextViews show name, phone, birth address and area name, each as a
 * Chinese label and a full-width colon followed by what SysUtil.getData returns for the value.
 * setData stores the bean and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both request a
 * rebind. executeBindings then takes and clears the bits under the object lock and rewrites all
 * four texts when either bit is set, while hasPendingBindings reports whether any bit is still
 * waiting. No bean field is observed, so a change inside the bean shows only after setData or
 * invalidateAll runs again.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

/**
 * One driver of the car: name, phone, birthplace and area.
 */
public class ListItemCarInfoDriverBindingImpl extends ListItemCarInfoDriverBinding {

    /**
     * Both are null because the layout has no included layouts and no views bound by id, so
     * mapBindings finds the views by their binding tags alone.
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemCarInfoDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the view tree: slot 0 is the LinearLayout root and
        // slots 1 to 4 are the TextViews, in the order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCarInfoDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            );
        // Each view's tag is cleared once it is taken from the array, since that tag only marked
        // it for mapBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view. The following invalidateAll replaces the all-ones
        // starting flags with 0x2 and schedules the first bind, so the texts are filled even if
        // setData is never called.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is overwritten; the 0x3
                // test in executeBindings still matches 0x2, so every view is rewritten anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value held before the constructor reaches
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.DriverInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.DriverInfoBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a running pass either sees it or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear that data changed, and requestRebind then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no field change can arrive and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setData that comes after this
        // sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read into a local once, so all four texts in this pass come from the same bean.
        cn.melrolin.tfblue_ticket.bean.CarInfo.BaseInfoBean.DriverInfoBean data = mData;
        java.lang.String dataName = null;
        java.lang.String dataPhone = null;
        java.lang.String dataBirthaddress = null;
        java.lang.String dataAreaname = null;
        java.lang.String dataNameText = null;
        java.lang.String dataPhoneText = null;
        java.lang.String dataBirthaddressText = null;
        java.lang.String dataAreanameText = null;

        // The mask 0x3 covers both bits. For example, after construction the flags are 0x2 and a
        // setData makes them 0x3; 0x3 & 0x3 is non-zero, so the bean is read and every text
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {

                    // If the bean is null the four values stay null and are still handed to
                    // SysUtil.getData, so each text still begins with its label.
                    if (data != null) {
                        // read data.getName()
                        dataName = data.getName();
                        // read data.getPhone()
                        dataPhone = data.getPhone();
                        // read data.getBirth_address()
                        dataBirthaddress = data.getBirth_address();
                        // read data.getArea_name()
                        dataAreaname = data.getArea_name();
                    }
            }
            // The label and the full-width colon U+FF1A go before the name; string concatenation
            // turns a null result from SysUtil.getData into the text null.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("姓名\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataName))
                    dataNameText = ("姓名\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataName));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("电话\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataPhone))
                    dataPhoneText = ("电话\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataPhone));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("籍贯\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataBirthaddress))
                    dataBirthaddressText = ("籍贯\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataBirthaddress));
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read ("所属区域\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataAreaname))
                    dataAreanameText = ("所属区域\uff1a") + (com.sellatra.commonlib.util.SysUtil.getData(dataAreaname));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataNameText);
            // Views 2 to 4 receive the phone, birth address and area texts, matching slots 2 to 4
            // of the bindings array.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPhoneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataBirthaddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAreanameText);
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
