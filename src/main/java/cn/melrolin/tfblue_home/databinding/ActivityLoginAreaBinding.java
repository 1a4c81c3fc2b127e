/*
 * Declares the typed binding for the login area layout. It exposes no views as fields, only a view
 * model and an area adapter as bindable variables. The setters are abstract and left to the
 * implementation subclass, and the getters return the stored fields. inflate and bind pass the
 * layout's resource id to ViewDataBinding and default to DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_home.ui.login.LoginAreaViewModel;

public abstract class ActivityLoginAreaBinding extends ViewDataBinding {
  @Bindable
  protected LoginAreaViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAreaAdapter;

  /**
   * _localFieldCount is the number of observable slots the implementation tracks; it is passed
   * straight to ViewDataBinding.
   */
  protected ActivityLoginAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LoginAreaViewModel vm);

  @Nullable
  public LoginAreaViewModel getVm() {
    return mVm;
  }

  public abstract void setAreaAdapter(@Nullable RecyclerView.Adapter areaAdapter);

  @Nullable
  public RecyclerView.Adapter getAreaAdapter() {
    return mAreaAdapter;
  }

  @NonNull
  public static ActivityLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginAreaBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.activity_login_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters come from one.
    return ViewDataBinding.<ActivityLoginAreaBinding>inflateInternal(inflater, cn.melrolin.tfblue_home.R.layout.activity_login_area, null, false, component);
  }

  @NonNull
  public static ActivityLoginAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper builds ActivityLoginAreaBindingImpl only when the view's tag is
    // layout/activity_login_area_0; another tag throws IllegalArgumentException, and a missing tag
    // throws RuntimeException.
    return (ActivityLoginAreaBinding)bind(component, view, cn.melrolin.tfblue_home.R.layout.activity_login_area);
  }
}
