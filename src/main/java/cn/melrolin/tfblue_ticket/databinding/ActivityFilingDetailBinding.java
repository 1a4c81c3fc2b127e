/*
 * Declares the binding type for the activity_filing_detail layout. It holds a
 * FilingDetailViewModel and three RecyclerView adapters (contact, ID card, local photo) as
 * bindable variables; each is written through an abstract setter that a concrete subclass
 * implements and read back by a plain getter. The tvLookAddress text view is passed in by the
 * subclass constructor and exposed as a final field. Every static inflate and bind overload goes
 * through the activity_filing_detail layout id and fills in DataBindingUtil.getDefaultComponent
 * when no component is given.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.filing_management.FilingDetailViewModel;

public abstract class ActivityFilingDetailBinding extends ViewDataBinding {

  /**
   * The protected fields are assigned by the subclass setters, and each getter returns the last
   * value set, or null before any set.
   */
  @Bindable protected RecyclerView.Adapter mContactAdapter;

  @Bindable protected RecyclerView.Adapter mIDCardAdapter;

  @Bindable protected RecyclerView.Adapter mLocalPhotoAdapter;

  @Bindable protected FilingDetailViewModel mVm;

  /**
   * The only view exposed as a field; it is fixed for the lifetime of the binding.
   */
  @NonNull
  public final TextView tvLookAddress;

  /**
   * The subclass passes in the view it found for tvLookAddress along with the count of observable
   * fields it may register.
   */
  protected ActivityFilingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLookAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLookAddress = tvLookAddress;
  }

  public abstract void setVm(@Nullable FilingDetailViewModel vm);

  @Nullable
  public FilingDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract, so how a new adapter reaches the views is left to the subclass.
   */
  public abstract void setContactAdapter(@Nullable RecyclerView.Adapter contactAdapter);

  @Nullable
  public RecyclerView.Adapter getContactAdapter() {
    return mContactAdapter;
  }

  public abstract void setIDCardAdapter(@Nullable RecyclerView.Adapter iDCardAdapter);

  @Nullable
  public RecyclerView.Adapter getIDCardAdapter() {
    return mIDCardAdapter;
  }

  public abstract void setLocalPhotoAdapter(@Nullable RecyclerView.Adapter localPhotoAdapter);

  @Nullable
  public RecyclerView.Adapter getLocalPhotoAdapter() {
    return mLocalPhotoAdapter;
  }

  public static ActivityFilingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (ActivityFilingDetailBinding)ViewDataBinding.<ActivityFilingDetailBinding>inflateInternal(inflater, R.layout.activity_filing_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFilingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the view is returned unattached, and the caller must place it in a container.
    return (ActivityFilingDetailBinding)ViewDataBinding.<ActivityFilingDetailBinding>inflateInternal(inflater, R.layout.activity_filing_detail, null, false, bindingComponent);
  }

  public static ActivityFilingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilingDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view inflated from activity_filing_detail instead of inflating a new one.
    return (ActivityFilingDetailBinding)bind(bindingComponent, view, R.layout.activity_filing_detail);
  }
}
