/*
 * Declares the binding for the activity_map_global_control2 layout: public references to the back
 * card, its icon and the MvvmBaiduMap2 view, plus the bindable view model in mVm. The static
 * inflate and bind methods build or attach an instance through ViewDataBinding, and a concrete
 * subclass supplies setVm and the actual update logic.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.globalControl.GlobalControlViewModel2;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap2;

public abstract class ActivityMapGlobalControl2Binding extends ViewDataBinding {
  @NonNull
  public final CardView backFT;

  @NonNull
  public final ImageView backIconFT;

  @NonNull
  public final MvvmBaiduMap2 mvvmBdMap;

  @Bindable
  protected GlobalControlViewModel2 mVm;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is how many observable
   * fields it tracks.
   */
  protected ActivityMapGlobalControl2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView backFT, ImageView backIconFT, MvvmBaiduMap2 mvvmBdMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFT = backFT;
    this.backIconFT = backIconFT;
    this.mvvmBdMap = mvvmBdMap;
  }

  public abstract void setVm(@Nullable GlobalControlViewModel2 vm);

  @Nullable
  public GlobalControlViewModel2 getVm() {
    // Returns the view model last stored in mVm, or null before one is set.
    return mVm;
  }

  @NonNull
  public static ActivityMapGlobalControl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalControl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root and returns its binding; attachToRoot has
    // the same meaning as for LayoutInflater.
    return ViewDataBinding.<ActivityMapGlobalControl2Binding>inflateInternal(inflater, R.layout.activity_map_global_control2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapGlobalControl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapGlobalControl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ActivityMapGlobalControl2Binding>inflateInternal(inflater, R.layout.activity_map_global_control2, null, false, component);
  }

  public static ActivityMapGlobalControl2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapGlobalControl2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, looked up by the same layout id.
    return (ActivityMapGlobalControl2Binding)bind(component, view, R.layout.activity_map_global_control2);
  }
}
