/*
 * Binds the item_img_show layout to an image URL string. Calls without a component get
 * DataBindingUtil's default component and reach the deprecated overloads, which pass
 * item_img_show's id to ViewDataBinding. Subclasses provide setImgUrl; getImgUrl returns the
 * stored URL.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_ticket.R;

public abstract class ItemImgShowBinding extends ViewDataBinding {
  /**
   * Null until setImgUrl is called; read back through getImgUrl.
   */
  @Bindable
  protected String mImgUrl;

  protected ItemImgShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImgUrl(String imgUrl);

  public String getImgUrl() {
    return mImgUrl;
  }

  public static ItemImgShowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgShowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Follows LayoutInflater's attach rules: true adds the view to root, false only borrows root's
    // layout parameters.
    return ViewDataBinding.<ItemImgShowBinding>inflateInternal(inflater, R.layout.item_img_show, root, attachToRoot, component);
  }

  public static ItemImgShowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgShowBinding inflate(LayoutInflater inflater, Object component) {
    // Same as the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ItemImgShowBinding>inflateInternal(inflater, R.layout.item_img_show, null, false, component);
  }

  public static ItemImgShowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgShowBinding bind(View view, Object component) {
    // The existing view must come from item_img_show; bind uses that id and the result is narrowed
    // to this class.
    return (ItemImgShowBinding)bind(component, view, R.layout.item_img_show);
  }
}
