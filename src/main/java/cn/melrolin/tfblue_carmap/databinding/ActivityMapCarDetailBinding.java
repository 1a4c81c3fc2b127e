/*
 * Abstract data-binding class for the activity_map_car_detail layout. It holds final references to
 * nine views, including a MvvmBaiduMap, a SeekBar and four TextViews, plus a MapCarDetailViewModel
 * variable. Its static inflate and bind methods build or attach the concrete binding through
 * ViewDataBinding with that layout. A subclass implements setVm to store the model and schedule a
 * rebind.
 */
package cn.melrolin.tfblue_carmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melrolin.tfblue_carmap.R;
import cn.melrolin.tfblue_carmap.ui.mapCarDetail.MapCarDetailViewModel;

import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap;

public abstract class ActivityMapCarDetailBinding extends ViewDataBinding {
  /**
   * Every public view field is final and set only in the constructor, so it refers to the same
   * view for the life of the binding.
   */
  @NonNull
  public final ImageButton btnBmapStop;

  @NonNull
  public final LinearLayout btnRoot;

  @NonNull
  public final ImageView ivTrackStart;

  @NonNull
  public final MvvmBaiduMap mvvmBdMap;

  @NonNull
  public final SeekBar progressBarHorizontal;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView txtBmapTopSpeed;

  @NonNull
  public final TextView txtBmapTopSpeed2;

  @NonNull
  public final TextView txtBmapTopTime2;

  @Bindable
  protected MapCarDetailViewModel mVm;

  protected ActivityMapCarDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBmapStop, LinearLayout btnRoot, ImageView ivTrackStart,
      MvvmBaiduMap mvvmBdMap, SeekBar progressBarHorizontal, TextView tvSpeed,
      TextView txtBmapTopSpeed, TextView txtBmapTopSpeed2, TextView txtBmapTopTime2) {
    // The view arguments are assigned strictly by position. Swapping two of the same type, such as
    // the TextViews, would silently bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBmapStop = btnBmapStop;
    this.btnRoot = btnRoot;
    this.ivTrackStart = ivTrackStart;
    this.mvvmBdMap = mvvmBdMap;
    this.progressBarHorizontal = progressBarHorizontal;
    this.tvSpeed = tvSpeed;
    this.txtBmapTopSpeed = txtBmapTopSpeed;
    this.txtBmapTopSpeed2 = txtBmapTopSpeed2;
    this.txtBmapTopTime2 = txtBmapTopTime2;
  }

  public abstract void setVm(@Nullable MapCarDetailViewModel vm);

  @Nullable
  public MapCarDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapCarDetailBinding>inflateInternal(inflater, R.layout.activity_map_car_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityMapCarDetailBinding>inflateInternal(inflater, R.layout.activity_map_car_detail, null, false, component);
  }

  public static ActivityMapCarDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapCarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast and the lookup succeed only when the view is the root of activity_map_car_detail.
    return (ActivityMapCarDetailBinding)bind(component, view, R.layout.activity_map_car_detail);
  }
}
