/*
 * Declares the binding for the activity_video_inspection layout. Its static factories inflate that
 * layout or bind to a view already inflated from it. The binding exposes two views directly and
 * holds one bindable VideoInspectionPageViewModel. The concrete subclass supplies setVm, and getVm
 * returns the last value it stored, or null before any call.
 */
package cn.melrolin.tfblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.homepage.videoInspection.VideoInspectionPageViewModel;

public abstract class ActivityVideoInspectionBinding extends ViewDataBinding {
  @NonNull
  public static ActivityVideoInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the shared default binding component before delegating to the four-argument
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoInspectionBinding>inflateInternal(inflater, R.layout.activity_video_inspection, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVideoInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityVideoInspectionBinding>inflateInternal(inflater, R.layout.activity_video_inspection, null, false, component);
  }

  public static ActivityVideoInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoInspectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_video_inspection, because the result is cast
    // to this type.
    return (ActivityVideoInspectionBinding)bind(component, view, R.layout.activity_video_inspection);
  }

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout redDot;

  /**
   * Stored by the subclass setter and returned by getVm.
   */
  @Bindable
  protected VideoInspectionPageViewModel mVm;

  /**
   * The base class first records the component, the root and the count of tracked observable
   * fields; then the two view references are stored.
   */
  protected ActivityVideoInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, LinearLayout redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.redDot = redDot;
  }

  public abstract void setVm(@Nullable VideoInspectionPageViewModel vm);

  @Nullable
  public VideoInspectionPageViewModel getVm() {
    return mVm;
  }
}
