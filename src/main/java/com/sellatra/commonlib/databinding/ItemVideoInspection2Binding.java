package com.sellatra.commonlib.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.widget.CommonImageView;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.util.blue.BlueUploadCallback;

/**
 * Data-binding class for R.layout.item_video_inspection2. Each public view field is final and set
 * once in the constructor, so it refers to the same child view for the whole life of the binding.
 */
public abstract class ItemVideoInspection2Binding extends ViewDataBinding {

  public final CommonImageView ivImg;

  public final ImageView ivPlay;

  public final LinearLayout llArea;

  public final TextView tvAddress;

  public final TextView tvArea;

  public final TextView tvIsOk;

  public final TextView tvName;

  public final TextView tvTime;

  public final TextView tvTypeName;

  @Bindable
  protected BlueSisterData mData;

  /**
   * The binding keeps this Activity reference for as long as the binding itself is kept.
   */
  @Bindable
  protected Activity mActivity;

  /**
   * mData, mActivity and mCall are set only through the abstract setters, and the getters here
   * just return the stored fields.
   */
  @Bindable
  protected BlueUploadCallback mCall;

  protected ItemVideoInspection2Binding(Object _bindingComponent, View _root, int _localeFieldId,
      CommonImageView ivImg, ImageView ivPlay, LinearLayout llArea, TextView tvAddress,
      TextView tvArea, TextView tvIsOk, TextView tvName, TextView tvTime, TextView tvTypeName) {
    super(_bindingComponent, _root, _localeFieldId);
    // Views are assigned in the constructor's parameter order. Adding or removing a view in the
    // layout changes this signature and these assignments.
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.llArea = llArea;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvIsOk = tvIsOk;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
  }

  public abstract void setData(@Nullable BlueSisterData data);

  public BlueSisterData getData() {
    return mData;
  }

  public abstract void setActivity(@Nullable Activity activity);

  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setCall(@Nullable BlueUploadCallback call);

  public BlueUploadCallback getCall() {
    return mCall;
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater The LayoutInflater used to inflate the binding
   * @param root The root for the layout
   * @param attachToRoot True to attach to root, false otherwise.
   *
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  public static ItemVideoInspection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered, on to the overload
    // below.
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
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemVideoInspection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which XML this binding inflates. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemVideoInspection2Binding>inflateInternal(inflater, R.layout.item_video_inspection2, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater view inflater
   *
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  public static ItemVideoInspection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and produces a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the same arguments as {@link LayoutInflater#inflate(int, ViewGroup, boolean)} and internally
   * uses it to create children.
   *
   * @param inflater view inflater
   * @param bindingComponent The PackageBindingComponent to use.
   *
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemVideoInspection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null root and false, so the returned view is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<ItemVideoInspection2Binding>inflateInternal(inflater, R.layout.item_video_inspection2, null, false, bindingComponent);
  }

  /**
   * This method will bind data to the layout and data should be binded with the items in given View.
   *
   * @param view View of the layout to bind data to
   *
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  public static ItemVideoInspection2Binding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of an inflated item_video_inspection2
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will bind data to the layout and data should be binded with the items in given View.
   *
   * @param view View of the layout to bind data to
   * @param bindingComponent The PackageBindingComponent to use.
   *
   * @return the inflated binding for the layout an item_video_inspection2.xml file.
   */
  @NonNull
  @Deprecated
  public static ItemVideoInspection2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the generic result. A view from a different layout does not carry this binding's tag
    // and is rejected by data binding.
    return (ItemVideoInspection2Binding)bind(bindingComponent, view, R.layout.item_video_inspection2);
  }
}
