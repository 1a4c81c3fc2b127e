/*
 * Abstract binding for the item_video_inspection layout. It holds the nine views that carry ids
 * and the call and data variables, and offers static factories that inflate or bind that layout.
 * An implementing subclass supplies setData and setCall and does the view updates.
 */
package com.sellatra.commonlib.databinding;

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

public abstract class ItemVideoInspectionBinding extends ViewDataBinding {
  // views
  @NonNull
  public final CommonImageView ivImg;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final LinearLayout llArea;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvArea;
  @NonNull
  public final TextView tvIsOk;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTypeName;
  // variables
  @Bindable
  protected BlueUploadCallback mCall;
  @Bindable
  protected BlueSisterData mData;

  /**
   * The views arrive already looked up and in a fixed order; _localFieldCount goes straight to
   * ViewDataBinding unchanged.
   */
  @SuppressWarnings("unchecked")
  protected ItemVideoInspectionBinding(@Nullable final Object _bindingComponent, @Nullable final View _root, final int _localFieldCount,
      final CommonImageView ivImg, final ImageView ivPlay, final LinearLayout llArea,
      final TextView tvAddress, final TextView tvArea, final TextView tvIsOk,
      final TextView tvName, final TextView tvTime, final TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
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

  /**
   * Left to the implementing class; getData below only returns whatever that implementation stored
   * in mData.
   */
  public abstract void setData(@Nullable BlueSisterData Data);

  @Nullable
  public BlueSisterData getData() {
    return mData;
  }

  public abstract void setCall(@Nullable BlueUploadCallback Call);

  @Nullable
  public BlueUploadCallback getCall() {
    return mCall;
  }

  @NonNull
  public static ItemVideoInspectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does not use data
   * binding.
   */
  @NonNull
  @Deprecated
  public static ItemVideoInspectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
    // inflateInternal inflates R.layout.item_video_inspection under root, attaching it only when
    // attachToRoot is true, and returns the binding made for it.
    return ViewDataBinding.<ItemVideoInspectionBinding>inflateInternal(inflater, R.layout.item_video_inspection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVideoInspectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does not use data
   * binding.
   */
  @NonNull
  @Deprecated
  public static ItemVideoInspectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // Passes a null parent and false, so the view is inflated without a parent's layout params and
    // is left unattached.
    return ViewDataBinding.<ItemVideoInspectionBinding>inflateInternal(inflater, R.layout.item_video_inspection, null, false, bindingComponent);
  }

  public static ItemVideoInspectionBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does not use data
   * binding.
   */
  @Deprecated
  public static ItemVideoInspectionBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (ItemVideoInspectionBinding)bind(bindingComponent, view, R.layout.item_video_inspection);
  }
}
