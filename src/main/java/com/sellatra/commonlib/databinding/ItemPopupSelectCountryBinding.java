package com.sellatra.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.widget.SelectCountryPopupWindow;

/**
 * Data-binding class tied to R.layout.item_popup_select_country. The setters are abstract and left
 * to the concrete binding, while the getters only return the last stored mEntity and mSelectId.
 */
public abstract class ItemPopupSelectCountryBinding extends ViewDataBinding {

  @Bindable
  protected SelectCountryPopupWindow.CountryEntity mEntity;

  /**
   * An Integer rather than an int, so null is a possible value distinct from every id.
   */
  @Bindable
  protected Integer mSelectId;

  protected ItemPopupSelectCountryBinding(Object _bindingComponent, View _root, int _localeFieldId) {
    super(_bindingComponent, _root, _localeFieldId);
  }

  public abstract void setEntity(@Nullable SelectCountryPopupWindow.CountryEntity entity);

  public SelectCountryPopupWindow.CountryEntity getEntity() {
    return mEntity;
  }

  public abstract void setSelectId(@Nullable Integer selectId);

  public Integer getSelectId() {
    return mSelectId;
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater The LayoutInflater used to inflate the binding
   * @param root The root for the layout
   * @param attachToRoot True to attach to root, false otherwise.
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  public static ItemPopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless a default component was registered, and
    // the call then goes on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater The LayoutInflater used to inflate the binding
   * @param root The root for the layout
   * @param attachToRoot True to attach to root, false otherwise.
   * @param bindingComponent The PackageBindingComponent to use.
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemPopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing the layout id here is what ties this binding to item_popup_select_country. Renaming
    // the layout means changing this id.
    return ViewDataBinding.<ItemPopupSelectCountryBinding>inflateInternal(inflater, R.layout.item_popup_select_country, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater view inflater
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  public static ItemPopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and creates a view that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater view inflater
   * @param bindingComponent The PackageBindingComponent to use.
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemPopupSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null root and false, so the inflated view is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemPopupSelectCountryBinding>inflateInternal(inflater, R.layout.item_popup_select_country, null, false, bindingComponent);
  }

  /**
   * This method will bind data to the layout and data should be binded with the items in given View.
   *
   * @param view View of the layout to bind data to
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  public static ItemPopupSelectCountryBinding bind(@NonNull View view) {
    // Uses the default component. The given view must be the root of an already inflated
    // item_popup_select_country layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will bind data to the layout and data should be binded with the items in given View.
   *
   * @param view View of the layout to bind data to
   * @param bindingComponent The PackageBindingComponent to use.
   *
   * @return the inflated binding for the layout an item_popup_select_country.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemPopupSelectCountryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the generic result. The view must carry this layout's binding tag, otherwise data
    // binding rejects it.
    return (ItemPopupSelectCountryBinding)bind(bindingComponent, view, R.layout.item_popup_select_country);
  }
}
