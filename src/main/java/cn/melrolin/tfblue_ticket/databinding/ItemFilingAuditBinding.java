/*
 * Binds item_filing_audit to one ReportListBean.Data value. Inflate overloads create a new item
 * view, and bind wraps an existing one. No view fields are exposed, so callers reach the item's
 * views through getRoot().
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.ReportListBean;

public abstract class ItemFilingAuditBinding extends ViewDataBinding {

    /**
     * Set through the abstract setData; it may be null, and getData returns it as stored.
     */
    @Bindable
    protected ReportListBean.Data mData;

    /**
     * With no view references to store, the constructor only forwards the component, the root and
     * the count of observed fields.
     */
    protected ItemFilingAuditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ReportListBean.Data data);

    @Nullable
    public ReportListBean.Data getData() {
        return mData;
    }

    @NonNull
    public static ItemFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; attachToRoot decides whether the new
        // item is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (ItemFilingAuditBinding) ViewDataBinding.<ItemFilingAuditBinding>inflateInternal(inflater, R.layout.item_filing_audit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilingAuditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFilingAuditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Inflates with no parent, so the item's root is returned detached.
        return (ItemFilingAuditBinding) ViewDataBinding.<ItemFilingAuditBinding>inflateInternal(inflater, R.layout.item_filing_audit, null, false, component);
    }

    public static ItemFilingAuditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilingAuditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from item_filing_audit; a view from any other layout
        // fails here.
        return (ItemFilingAuditBinding) bind(component, view, R.layout.item_filing_audit);
    }
}
