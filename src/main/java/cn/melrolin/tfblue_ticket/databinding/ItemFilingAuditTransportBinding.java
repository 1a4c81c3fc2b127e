/*
 * Ties the item_filing_audit_transport layout to one TZTransportEntity value. Every public factory
 * ends in one of two deprecated overloads. The overloads without a component first pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones then call
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. Subclasses supply
 * setData, while getData only hands back whatever mData currently holds.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.TZTransportEntity;

public abstract class ItemFilingAuditTransportBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setData stores a value; getData returns it unchanged.
   */
  @Bindable
  protected TZTransportEntity mData;

  protected ItemFilingAuditTransportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(TZTransportEntity data);

  public TZTransportEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters, as LayoutInflater does.
   */
  public static ItemFilingAuditTransportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingAuditTransportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemFilingAuditTransportBinding>inflateInternal(inflater, R.layout.item_filing_audit_transport, root, attachToRoot, component);
  }

  public static ItemFilingAuditTransportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingAuditTransportBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false mean the returned root view belongs to no container, so the caller
    // must add it somewhere.
    return ViewDataBinding.<ItemFilingAuditTransportBinding>inflateInternal(inflater, R.layout.item_filing_audit_transport, null, false, component);
  }

  public static ItemFilingAuditTransportBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingAuditTransportBinding bind(View view, Object component) {
    // bind looks up the binding for an already inflated view by this layout id, and the result is
    // cast to this type.
    return (ItemFilingAuditTransportBinding)bind(component, view, R.layout.item_filing_audit_transport);
  }
}
