/*
 * Pushes the exposure station view model onto five views. Setters and observable callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later copies and clears those bits
 * and, for each mask, re-reads vm.toolbar, vm.showNoData, vm.oData, the refresh commands and the
 * adapter. It then applies them to the toolbar, the refresh layout, the empty view and the
 * RecyclerView. Observable slots 0 to 2 link each vm field to its onChange handler through
 * updateRegistration.
 */
package cn.melrolin.tfblue_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue_home.BR;
import cn.melrolin.tfblue_home.ui.exposureStation.ExposureStationViewModel;

import com.sellatra.commonlib.base.mvvm.bean.ToolbarData;
import com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter;
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand;
import com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters;
import com.sellatra.commonlib.base.mvvm.widget.ToolbarDateSearch;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;

import java.util.ArrayList;

public class ActivityExposureStationNewBindingImpl extends ActivityExposureStationNewBinding {

  /**
   * Both are null: the layout has no included layouts and no extra views looked up by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final com.sellatra.commonlib.base.mvvm.widget.ToolbarDateSearch mboundView1;
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
  @NonNull
  private final com.sellatra.commonlib.widget.NoDataView mboundView4;

  public ActivityExposureStationNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the five tagged views into an array indexed by binding position, with 0
    // the root LinearLayout and 3 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityExposureStationNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local observable fields, matching the three slots used by onFieldChange and
    // updateRegistration.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarDateSearch) bindings[1];
    // Each view's tag is cleared once it is mapped, and setRootTag then stores this binding on the
    // root view.
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.sellatra.commonlib.widget.NoDataView) bindings[4];
    this.mboundView4.setTag(null);
    this.rv.setTag(null);
    this.theRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x20 is set, yet every mask in executeBindings contains it, so a full
        // invalidation re-runs every block.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids leave state untouched and return false; a value of the wrong type for vm or
    // adapter throws ClassCastException from the cast.
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((cn.melrolin.tfblue_home.ui.exposureStation.ExposureStationViewModel) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable cn.melrolin.tfblue_home.ui.exposureStation.ExposureStationViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x8 is in every mask except 0x30, so a new vm re-reads all of its fields but leaves
      // the adapter binding alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x10 appears only in mask 0x30, so only setAdapter on the RecyclerView runs again.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is toolbar, 1 is showNoData, 2 is
    // oData.
    switch (localFieldId) {
      case 0 :
        return onChangeVmToolbar((androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.DateSearch>) object, fieldId);
      case 1 :
        return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmToolbar(androidx.databinding.ObservableField<com.sellatra.commonlib.base.mvvm.bean.ToolbarData.DateSearch> VmToolbar, int fieldId) {
    // ObservableField reports a set value with field id 0, so only whole-value changes mark the
    // toolbar dirty; returning true tells the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem>> VmOData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives while views are being
    // updated sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExposureStationViewModel vm = mVm;
    RecyclerView.Adapter adapter = mAdapter;
    ToolbarData.DateSearch vmToolbarGet = null;
    int vmShowNoDataViewVISIBLEViewGONE = 0;
    int vmShowNoDataViewGONEViewVISIBLE = 0;
    ReplyCommand vmOnRefreshCommand = null;
    ReplyCommand vmOnLoadmoreCommand = null;
    ArrayList<ExposedStationItem> vmODataGet = null;

    if ((dirtyFlags & 0x2fL) != 0) {
      // Example: a toolbar change sets 0x1, which only 0x29 and the outer 0x2f contain, so just
      // this read and the setToolbar call run.
      if ((dirtyFlags & 0x29L) != 0) {
        // read vm.toolbar
        ObservableField<ToolbarData.DateSearch> vmToolbar = null;
        if (vm != null) {
          vmToolbar = vm.getToolbar();
        }
        // Pointing slot 0 again on every read makes a replaced vm's toolbar field the one
        // observed.
        updateRegistration(0, vmToolbar);
        if (vmToolbar != null) {
          vmToolbarGet = vmToolbar.get();
        }
      }
      if ((dirtyFlags & 0x2aL) != 0) {
        // read vm.showNoData
        ObservableBoolean vmShowNoData = null;
        if (vm != null) {
          vmShowNoData = vm.getShowNoData();
        }
        updateRegistration(1, vmShowNoData);
        // When vm or the field is null, showNoData counts as false, so the empty view is GONE and
        // the list VISIBLE.
        boolean vmShowNoDataGet = false;
        if (vmShowNoData != null) {
          vmShowNoDataGet = vmShowNoData.get();
        }
        if (vmShowNoDataGet) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        // the empty view is shown instead of the list when there is no data
        vmShowNoDataViewVISIBLEViewGONE = vmShowNoDataGet ? View.VISIBLE : View.GONE;
        vmShowNoDataViewGONEViewVISIBLE = vmShowNoDataGet ? View.GONE : View.VISIBLE;
      }
      // The commands are plain getters, not observables, so they are read again only when vm
      // itself changes or on a full invalidation.
      if ((dirtyFlags & 0x28L) != 0 && vm != null) {
        // read vm.onRefreshCommand and vm.onLoadmoreCommand
        vmOnRefreshCommand = vm.getOnRefreshCommand();
        vmOnLoadmoreCommand = vm.getOnLoadmoreCommand();
      }
      if ((dirtyFlags & 0x2cL) != 0) {
        // read vm.oData
        ObservableField<ArrayList<ExposedStationItem>> vmOData = null;
        if (vm != null) {
          vmOData = vm.getOData();
        }
        updateRegistration(2, vmOData);
        if (vmOData != null) {
          vmODataGet = vmOData.get();
        }
      }
    }
    if ((dirtyFlags & 0x29L) != 0) {
      ToolbarDateSearch.setToolbar(this.mboundView1, vmToolbarGet);
    }
    // Both commands are passed even when null, which happens when vm is null.
    if ((dirtyFlags & 0x28L) != 0) {
      SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView2, vmOnLoadmoreCommand);
      SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, vmOnRefreshCommand);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      this.mboundView4.setVisibility(vmShowNoDataViewVISIBLEViewGONE);
      this.rv.setVisibility(vmShowNoDataViewGONEViewVISIBLE);
    }
    // This runs before refreshList, so when both are dirty the new adapter is on the RecyclerView
    // before the list is handed over.
    if ((dirtyFlags & 0x30L) != 0) {
      RecyclerViewBindingAdapter.setAdapter(this.rv, adapter);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      RecyclerViewBindingAdapter.refreshList(this.rv, vmODataGet);
    }
  }

  /**
   * The constructor's invalidateAll replaces this all-ones start value with 0x20.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.toolbar
      flag 1 (0x2L): vm.showNoData
      flag 2 (0x4L): vm.oData
      flag 3 (0x8L): vm
      flag 4 (0x10L): adapter
      flag 5 (0x20L): null
      flag 6 (0x40L): vm.showNoData.get() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): vm.showNoData.get() ? View.VISIBLE : View.GONE
      flag 8 (0x100L): vm.showNoData.get() ? View.GONE : View.VISIBLE
      flag 9 (0x200L): vm.showNoData.get() ? View.GONE : View.VISIBLE
  flag mapping end*/
}
