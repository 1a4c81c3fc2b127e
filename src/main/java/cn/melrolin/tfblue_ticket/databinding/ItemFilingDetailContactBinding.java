/*
 * Connects the item_filing_detail_contact layout to a FilingDetailBean.Contacts value. Callers
 * either inflate a new hierarchy or attach to an existing view. Both paths reach a deprecated
 * overload that takes a binding component, and the shorter forms fill it with DataBindingUtil's
 * default. ItemFilingDetailContactBindingImpl implements setContact. It stores the contact and
 * schedules the rows to be refilled, while getContact only reads the stored field.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.FilingDetailBean;

public abstract class ItemFilingDetailContactBinding extends ViewDataBinding {
  /**
   * Written by the implementation's setContact before the rebind is requested, so executeBindings
   * reads the latest contact.
   */
  @Bindable
  protected FilingDetailBean.Contacts mContact;

  /**
   * The count is handed to ViewDataBinding unchanged; ItemFilingDetailContactBindingImpl passes 0
   * because it observes no fields.
   */
  protected ItemFilingDetailContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContact(FilingDetailBean.Contacts contact);

  public FilingDetailBean.Contacts getContact() {
    return mContact;
  }

  public static ItemFilingDetailContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDetailContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemFilingDetailContactBinding>inflateInternal(inflater, R.layout.item_filing_detail_contact, root, attachToRoot, component);
  }

  public static ItemFilingDetailContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDetailContactBinding inflate(LayoutInflater inflater, Object component) {
    // The root view comes back detached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<ItemFilingDetailContactBinding>inflateInternal(inflater, R.layout.item_filing_detail_contact, null, false, component);
  }

  public static ItemFilingDetailContactBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDetailContactBinding bind(View view, Object component) {
    // The cast to this abstract type works because bind resolves the view by the
    // item_filing_detail_contact layout id.
    return (ItemFilingDetailContactBinding)bind(component, view, R.layout.item_filing_detail_contact);
  }
}
