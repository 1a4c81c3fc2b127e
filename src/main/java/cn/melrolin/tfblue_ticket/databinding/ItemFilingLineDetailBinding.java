/*
 * Binds the item_filing_line_detail layout to a ReportPlanDetail.RouteInfo. It exposes three of
 * the layout's TextViews, tvLeft, tvLook and tvRight, as final fields. The shorter inflate and
 * bind factories use DataBindingUtil.getDefaultComponent() and pass it to the deprecated versions,
 * which call ViewDataBinding with this layout's id. Subclasses must implement setData; getData
 * returns the last stored RouteInfo.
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
import cn.melrolin.tfblue_ticket.bean.ReportPlanDetail.RouteInfo;

public abstract class ItemFilingLineDetailBinding extends ViewDataBinding {
  /**
   * tvLeft, tvLook and tvRight are set once in the constructor and are final, so later code can
   * hold on to them safely.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvRight;

  /**
   * Holds the RouteInfo last stored by a subclass's setData; null before the first call.
   */
  @Bindable
  protected RouteInfo mData;

  /**
   * The three views must be passed in the order left, look, right, because the parameters map to
   * fields by position.
   */
  protected ItemFilingLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvLook, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvLook = tvLook;
    this.tvRight = tvRight;
  }

  public abstract void setData(RouteInfo data);

  public RouteInfo getData() {
    return mData;
  }

  public static ItemFilingLineDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root may be null when attachToRoot is false; the view is then returned without a parent.
    return ViewDataBinding.<ItemFilingLineDetailBinding>inflateInternal(inflater, R.layout.item_filing_line_detail, root, attachToRoot, component);
  }

  public static ItemFilingLineDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ItemFilingLineDetailBinding>inflateInternal(inflater, R.layout.item_filing_line_detail, null, false, component);
  }

  public static ItemFilingLineDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilingLineDetailBinding bind(View view, Object component) {
    // Works on a view already inflated from item_filing_line_detail; the layout id tells bind
    // which binding to build.
    return (ItemFilingLineDetailBinding)bind(component, view, R.layout.item_filing_line_detail);
  }
}
