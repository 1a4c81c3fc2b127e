/*
 * Binds the activity_append_filing layout, exposing two image views by reference along with three
 * bindable values. The values are an AppendFilingViewModel and two RecyclerView adapters. A
 * concrete subclass implements the setters and is built with the views found in the inflated
 * layout. Instances come from the inflate or bind factories, which all reach ViewDataBinding with
 * this layout id.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.filing_management.AppendFilingViewModel;

import com.sellatra.commonlib.base.mvvm.widget.CommonImageView;

public abstract class ActivityAppendFilingBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it keeps pointing at the same view for the life
   * of the binding.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CommonImageView ivImg;

  /**
   * Read by getVm and written only through the subclass's setVm; it is null until set.
   */
  @Bindable
  protected AppendFilingViewModel mVm;

  /**
   * Uses the raw Adapter type, so any RecyclerView adapter can be bound regardless of its
   * ViewHolder type.
   */
  @Bindable
  protected RecyclerView.Adapter mIDCardAdapter;

  @Bindable
  protected RecyclerView.Adapter mLocalPhotoAdapter;

  /**
   * The subclass supplies the root and the two views it located; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected ActivityAppendFilingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, CommonImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  public abstract void setVm(@Nullable AppendFilingViewModel vm);

  @Nullable
  public AppendFilingViewModel getVm() {
    return mVm;
  }

  /**
   * The parameter name is capitalised like the BR constant IDCardAdapter.
   */
  public abstract void setIDCardAdapter(@Nullable RecyclerView.Adapter IDCardAdapter);

  @Nullable
  public RecyclerView.Adapter getIDCardAdapter() {
    return mIDCardAdapter;
  }

  public abstract void setLocalPhotoAdapter(@Nullable RecyclerView.Adapter LocalPhotoAdapter);

  @Nullable
  public RecyclerView.Adapter getLocalPhotoAdapter() {
    return mLocalPhotoAdapter;
  }

  @NonNull
  public static ActivityAppendFilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppendFilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the activity_append_filing layout id. A non-null root with
    // attachToRoot true adds the view to that container.
    return ViewDataBinding.<ActivityAppendFilingBinding>inflateInternal(inflater, R.layout.activity_append_filing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppendFilingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppendFilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from a container are not applied and the view is left
    // unattached.
    return ViewDataBinding.<ActivityAppendFilingBinding>inflateInternal(inflater, R.layout.activity_append_filing, null, false, component);
  }

  public static ActivityAppendFilingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppendFilingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must be the root of an
    // activity_append_filing layout.
    return (ActivityAppendFilingBinding)bind(component, view, R.layout.activity_append_filing);
  }
}
