/*
 * Binds the item_filing_discharge_detail layout to a PFDetailBean.EndPoint. It also exposes that
 * layout's tvLookAddress TextView directly, so callers can reach it without a lookup. The inflate
 * and bind factories come in pairs. The form without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated form, which passes this
 * layout's id to ViewDataBinding. Subclasses provide setData; getData returns the stored field.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.PFDetailBean;

public abstract class ItemFilingDischargeDetailBinding extends ViewDataBinding {
  /**
   * Supplied once through the constructor and never reassigned, so it stays the same TextView for
   * the life of the binding.
   */
  @NonNull
  public final TextView tvLookAddress;

  @Bindable
  protected PFDetailBean.EndPoint mData;

  /**
   * Subclasses pass the TextView they located in the layout; this constructor just stores it after
   * the superclass setup.
   */
  protected ItemFilingDischargeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLookAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLookAddress = tvLookAddress;
  }

  public abstract void setData(PFDetailBean.EndPoint data);

  public PFDetailBean.EndPoint getData() {
    return mData;
  }

  public static ItemFilingDischargeDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDischargeDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The parent and attachToRoot flag are forwarded untouched, so attaching follows
    // LayoutInflater's usual rules.
    return ViewDataBinding.<ItemFilingDischargeDetailBinding>inflateInternal(inflater, R.layout.item_filing_discharge_detail, root, attachToRoot, component);
  }

  public static ItemFilingDischargeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDischargeDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Produces a hierarchy with no parent; callers such as list adapters must attach it
    // themselves.
    return ViewDataBinding.<ItemFilingDischargeDetailBinding>inflateInternal(inflater, R.layout.item_filing_discharge_detail, null, false, component);
  }

  public static ItemFilingDischargeDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingDischargeDetailBinding bind(View view, Object component) {
    // The returned object's concrete type is chosen by the layout id passed to bind; it is then
    // narrowed to this class.
    return (ItemFilingDischargeDetailBinding)bind(component, view, R.layout.item_filing_discharge_detail);
  }
}
