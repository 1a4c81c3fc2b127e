/*
 * Binds the list_login_area layout to a single bindable CommonHost held in mData, which a concrete
 * subclass writes through setData and getData reads back. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default component.
 */
package cn.melrolin.tfblue_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_home.R;

import com.sellatra.commonlib.base.mvvm.bean.CommonHost;

public abstract class ListLoginAreaBinding extends ViewDataBinding {
  /**
   * Holds the bound host and is null until some setData call assigns it; getData returns it as is.
   */
  @Bindable
  protected CommonHost mData;

  protected ListLoginAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable CommonHost data);

  @Nullable
  public CommonHost getData() {
    return mData;
  }

  @NonNull
  public static ListLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and forwards to the deprecated overload that takes a
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListLoginAreaBinding>inflateInternal(inflater, R.layout.list_login_area, root, attachToRoot, component);
  }

  @NonNull
  public static ListLoginAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not added to any
    // container and the caller must attach it.
    return ViewDataBinding.<ListLoginAreaBinding>inflateInternal(inflater, R.layout.list_login_area, null, false, component);
  }

  public static ListLoginAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLoginAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result to this type; the view is expected to be the root of a
    // list_login_area layout.
    return (ListLoginAreaBinding)bind(component, view, R.layout.list_login_area);
  }
}
