/*
 * Binds the item_history_search_car_number layout to a single String. Factories without a
 * component take DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking overloads. Those overloads inflate, or bind an existing view, using this
 * layout's resource id. Subclasses implement setData, and getData returns the stored string.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;

public abstract class ItemHistorySearchCarNumberBinding extends ViewDataBinding {
  /**
   * The plain string shown by the layout. It is null until setData runs, and getData hands it back
   * unchanged.
   */
  @Bindable
  protected String mData;

  /**
   * The local field count is forwarded as given to ViewDataBinding.
   */
  protected ItemHistorySearchCarNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(String data);

  public String getData() {
    return mData;
  }

  public static ItemHistorySearchCarNumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistorySearchCarNumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // All four arguments go straight to inflateInternal together with this layout's id.
    return ViewDataBinding.<ItemHistorySearchCarNumberBinding>inflateInternal(inflater, R.layout.item_history_search_car_number, root, attachToRoot, component);
  }

  public static ItemHistorySearchCarNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistorySearchCarNumberBinding inflate(LayoutInflater inflater,
      Object component) {
    // Returns an unattached hierarchy; null root and false prevent adding it to any parent.
    return ViewDataBinding.<ItemHistorySearchCarNumberBinding>inflateInternal(inflater, R.layout.item_history_search_car_number, null, false, component);
  }

  public static ItemHistorySearchCarNumberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistorySearchCarNumberBinding bind(View view, Object component) {
    // bind matches the existing view to item_filing_audit layouts by id; here the id is
    // item_history_search_car_number and the result is cast accordingly.
    return (ItemHistorySearchCarNumberBinding)bind(component, view, R.layout.item_history_search_car_number);
  }
}
