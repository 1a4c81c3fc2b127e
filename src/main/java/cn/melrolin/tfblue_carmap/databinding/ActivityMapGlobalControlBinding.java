/*
 * Declares the binding for the activity_map_global_control layout: public references to the back
 * card and its icon, the MvvmBaiduMap2 view, and a type row with its text, plus the bindable
 * GlobalControlViewModel in mVm. Instances are created by inflating the layout or bound to an
 * existing view through the static factories, which delegate to ViewDataBinding. The update logic
 * and setVm belong to a concrete subclass.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

public abstract class ActivityMapGlobalControlBinding extends ViewDataBinding {
  @NonNull
  public final CardView backFT;

  @NonNull
  public final ImageView backIconFT;

  @NonNull
  public final MvvmBaiduMap2 mvvmBdMap;

  @NonNull
  public final LinearLayout typeRoot;

  @NonNull
  public final TextView typeText;

  @Bindable
  protected GlobalControlViewModel mVm;

  /**
   * Receives the views already located by the subclass; _localFieldCount is the number of
   * observable fields that subclass registers.
   */
  protected ActivityMapGlobalControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView backFT, ImageView backIconFT, MvvmBaiduMap2 mvvmBdMap,
      LinearLayout typeRoot, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFT = backFT;
    this.backIconFT = backIconFT;
    this.mvvmBdMap = mvvmBdMap;
    this.typeRoot = typeRoot;
    this.typeText = typeText;
  }

  public abstract void setVm(@Nullable GlobalControlViewModel vm);

  @Nullable
  public GlobalControlViewModel getVm() {
    // Null until a view model has been stored in mVm.
    return mVm;
  }

  @NonNull
  public static ActivityMapGlobalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_map_global_control under root, attaching it only when attachToRoot is
    // true, and returns the matching binding.
    return ViewDataBinding.<ActivityMapGlobalControlBinding>inflateInternal(inflater, R.layout.activity_map_global_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapGlobalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached; the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityMapGlobalControlBinding>inflateInternal(inflater, R.layout.activity_map_global_control, null, false, component);
  }

  public static ActivityMapGlobalControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapGlobalControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from this layout; the layout id selects which
    // binding class is built.
    return (ActivityMapGlobalControlBinding)bind(component, view, R.layout.activity_map_global_control);
  }
}
