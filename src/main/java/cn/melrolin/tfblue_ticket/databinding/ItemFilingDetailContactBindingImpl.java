/*
 * Fills a contact row from a FilingDetailBean.Contacts. setContact stores the object, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later copies the name and phone into two
 * ShowLeftRightView children. All pending work is recorded in mDirtyFlags, which is changed only
 * inside synchronized blocks and cleared in a single step when bindings run. The constructor maps
 * three views and ends with invalidateAll, so the views are filled even if no contact is ever set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;

public class ItemFilingDetailContactBindingImpl extends ItemFilingDetailContactBinding  {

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
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView1;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView mboundView2;

    public ItemFilingDetailContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root hierarchy into a 3-slot array, indexes 0 to 2, matching the
        // three views cast below. With both static tables null, no included layouts or id-only
        // views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilingDetailContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView) bindings[2];
        this.mboundView2.setTag(null);
        // The root is tagged only after all three views have been taken from the bindings array.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, leaving only bit 0x2. That bit still passes
                // the 0x3 test in executeBindings and forces both rows to refresh.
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
        // Any other variable id returns false. A value for BR.contact that is not a Contacts fails
        // the cast with ClassCastException.
        if (BR.contact == variableId) {
            setContact((cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Contacts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Contacts Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // Bit 0x1 marks a new contact. It is ORed so that a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contact);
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
            // The flags are copied and zeroed together under the lock. A setContact that arrives
            // while the views are being updated therefore sets a fresh bit and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactName = null;
        java.lang.String contactPhone = null;
        cn.melrolin.tfblue_ticket.bean.FilingDetailBean.Contacts contact = mContact;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null contact leaves both strings null, so the rows are still updated, but with
                // null values.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.phone
                    contactPhone = contact.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setContact alone the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so
            // both rows are set. The first row also gets a fixed label, the icon_contact_light
            // drawable and 10. The second row gets only a fixed label and the phone.
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView1, "紧急联系人", contactName, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.icon_contact_light), 10, null);
            com.sellatra.commonlib.base.mvvm.widget.ShowLeftRightView.setupAttrs(this.mboundView2, "负责人联系方式", contactPhone, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
