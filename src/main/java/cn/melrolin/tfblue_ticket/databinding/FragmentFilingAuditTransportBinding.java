/*
 * Ties the fragment_filing_audit_transport layout to two bindable variables, a
 * FilingAuditTransportViewModel and a RecyclerView adapter. Static factories either inflate that
 * layout or wrap a view already inflated from it. The setters are abstract: the implementing
 * subclass records what changed and schedules a rebind, while the getters here return the
 * protected fields that subclass writes. Callers create an instance through inflate or bind, then
 * set the view model and adapter in either order, since each setter triggers its own rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingAuditTransportViewModel;

public abstract class FragmentFilingAuditTransportBinding extends ViewDataBinding {

    /**
     * Written by setVm in the subclass and may be null; with a null view model the subclass falls
     * back to null commands, a null list and the list shown.
     */
    @Bindable
    protected FilingAuditTransportViewModel mVm;

    @Bindable
    protected RecyclerView.Adapter mFilingAuditTransportAdapter;

    /**
     * _localFieldCount is how many observable fields the subclass can watch at once; the
     * implementation passes 2.
     */
    protected FragmentFilingAuditTransportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFilingAuditTransportAdapter(@Nullable RecyclerView.Adapter filingAuditTransportAdapter);

    @Nullable
    public RecyclerView.Adapter getFilingAuditTransportAdapter() {
        return mFilingAuditTransportAdapter;
    }

    @Nullable
    public FilingAuditTransportViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable FilingAuditTransportViewModel vm);

    @NonNull
    public static FragmentFilingAuditTransportBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; with attachToRoot true the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilingAuditTransportBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object component) {
        return (FragmentFilingAuditTransportBinding) ViewDataBinding.<FragmentFilingAuditTransportBinding>inflateInternal(inflater, R.layout.fragment_filing_audit_transport, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFilingAuditTransportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilingAuditTransportBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached, and its
        // layout attributes are not resolved against any container.
        return (FragmentFilingAuditTransportBinding) ViewDataBinding.<FragmentFilingAuditTransportBinding>inflateInternal(inflater, R.layout.fragment_filing_audit_transport, null, false, component);
    }

    public static FragmentFilingAuditTransportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilingAuditTransportBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast holds only if that view was inflated from
        // fragment_filing_audit_transport.
        return (FragmentFilingAuditTransportBinding) bind(component, view, R.layout.fragment_filing_audit_transport);
    }
}
