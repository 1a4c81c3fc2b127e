/*
 * Connects the item_filing_line_detail_car_info layout to a ReportPlanDetail.CarInfo. The inflate
 * and bind entry points without a component add DataBindingUtil's default component and call the
 * deprecated overloads, which hand this layout's id to ViewDataBinding.
 * ItemFilingLineDetailCarInfoBindingImpl provides setData. It stores the value and schedules a
 * rebind, while getData just reads mData.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.CarInfo;

public abstract class ItemFilingLineDetailCarInfoBinding extends ViewDataBinding {
  /**
   * Kept in a field so executeBindings can read it when the scheduled rebind runs.
   */
  @Bindable
  protected CarInfo mData;

  /**
   * Receives 0 from ItemFilingLineDetailCarInfoBindingImpl, since no observable fields are
   * tracked.
   */
  protected ItemFilingLineDetailCarInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(CarInfo data);

  public CarInfo getData() {
    return mData;
  }

  public static ItemFilingLineDetailCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailCarInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only shapes layout parameters and the view stays detached.
    return ViewDataBinding.<ItemFilingLineDetailCarInfoBinding>inflateInternal(inflater, R.layout.item_filing_line_detail_car_info, root, attachToRoot, component);
  }

  public static ItemFilingLineDetailCarInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailCarInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attach, so the hierarchy is returned standalone.
    return ViewDataBinding.<ItemFilingLineDetailCarInfoBinding>inflateInternal(inflater, R.layout.item_filing_line_detail_car_info, null, false, component);
  }

  public static ItemFilingLineDetailCarInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailCarInfoBinding bind(View view, Object component) {
    // Expects a view built from item_filing_line_detail_car_info; the result is cast to this
    // abstract type.
    return (ItemFilingLineDetailCarInfoBinding)bind(component, view, R.layout.item_filing_line_detail_car_info);
  }
}
