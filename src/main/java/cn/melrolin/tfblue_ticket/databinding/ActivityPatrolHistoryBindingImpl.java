/*
 * Implements the patrol history binding by keeping a bit set of dirty flags. Setters and
 * observed-field callbacks only set bits and request a rebind, and executeBindings later reads the
 * view model and writes to views only where the bit masks match. The five views are resolved once
 * in the constructor. Two observable fields of the view model are watched through registration
 * slots 0 and 1. A single click listener, passed to the toolbar setup, ends in the view model's
 * back handler when a view model is set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;

public class ActivityPatrolHistoryBindingImpl extends ActivityPatrolHistoryBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no extra id-only views, so mapBindings finds just the tagged views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView1;
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView3;
  @NonNull
  private final com.sellatra.commonlib.widget.NoDataView mboundView4;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback19;

  public ActivityPatrolHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's 5 tagged views into an array indexed by tag number, which
    // the private constructor then casts field by field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPatrolHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable slots watched: showNoData in slot 0 and oData in slot 1,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.sellatra.commonlib.widget.NoDataView) bindings[4];
    this.mboundView4.setTag(null);
    // Storing the binding on the root view lets a later bind call on that view find this instance.
    setRootTag(root);
    // listeners
    mCallback19 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
    // Starts with a full rebind so the toolbar, adapter, commands, list and visibility are all
    // applied on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs 0x10; that bit is in every mask used in executeBindings (0x17,
        // 0x15, 0x14, 0x16, 0x18 and 0x10), so it alone makes every branch run.
        mDirtyFlags = 0x10L;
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
    boolean variableSet = true;
    // Returns false for any variable id this layout does not declare, so callers can tell the
    // value was ignored.
    if (BR.vm == variableId) {
      setVm((cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryViewModel) variable);
    }
    else if (BR.patrolHistoryAdapter == variableId) {
      setPatrolHistoryAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x4 matches masks 0x15, 0x14 and 0x16, so a new view model rereads showNoData, both
      // commands and oData, but not the adapter, since 0x4 & 0x18 is 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  public void setPatrolHistoryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PatrolHistoryAdapter) {
    this.mPatrolHistoryAdapter = PatrolHistoryAdapter;
    synchronized(this) {
      // Bit 0x8 only matches mask 0x18, so a new adapter just resets the list's adapter and leaves
      // visibility and list contents alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.patrolHistoryAdapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; returning true asks
    // for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmShowNoData((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeVmOData((androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmShowNoData(androidx.databinding.ObservableBoolean VmShowNoData, int fieldId) {
    // Only whole-value notifications (BR._all) set bit 0x1; any other field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmOData(androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean>> VmOData, int fieldId) {
    // Same rule as for showNoData, but it sets bit 0x2, which matches only mask 0x16 and so
    // refreshes only the list contents.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets fresh
    // bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean vmShowNoDataGet = false;
    cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryViewModel vm = mVm;
    androidx.databinding.ObservableBoolean vmShowNoData = null;
    androidx.databinding.ObservableField<java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean>> vmOData = null;
    androidx.recyclerview.widget.RecyclerView.Adapter patrolHistoryAdapter = mPatrolHistoryAdapter;
    java.util.ArrayList<cn.melrolin.tfblue_ticket.bean.CarInfo.CarInfoBean.ToDayPatrolRecordBean> vmODataGet = null;
    com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
    int vmShowNoDataViewGONEViewVISIBLE = 0;
    int vmShowNoDataViewVISIBLEViewGONE = 0;
    com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnLoadmoreCommand = null;
    int mboundView3VISIBLE = 0;
    int mboundView4VISIBLE = 0;

    // 0x17 joins the masks for view-model values; a pass caused only by a new adapter (0x8) skips
    // all of these reads.
    if ((dirtyFlags & 0x17L) != 0) {


        if ((dirtyFlags & 0x15L) != 0) {

            if (vm != null) {
              // read vm.showNoData
              vmShowNoData = vm.getShowNoData();
            }
            // Registering on each pass moves the listener to whatever showNoData object the
            // current view model holds; with no view model, null goes into slot 0.
            updateRegistration(0, vmShowNoData);

            // If vm or showNoData is null, vmShowNoDataGet stays false, so the list is VISIBLE and
            // the no-data view GONE.
            if (vmShowNoData != null) {
              // read vm.showNoData.get()
              vmShowNoDataGet = vmShowNoData.get();
            }


            if ((dirtyFlags & 0x15L) != 0) {
              if(vmShowNoDataGet) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
              }
              else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
              }
            }
            // the list hides when the no-data view shows, and the other way round
            vmShowNoDataViewGONEViewVISIBLE = ((vmShowNoDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            vmShowNoDataViewVISIBLEViewGONE = ((vmShowNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The commands are plain getters, not observed fields, so they are read only when vm
        // changed (0x4) or on a full rebind (0x10).
        if (((dirtyFlags & 0x14L) != 0) && (vm != null)) {

            // read vm.onRefreshCommand
            vmOnRefreshCommand = vm.getOnRefreshCommand();
            // read vm.onLoadmoreCommand
            vmOnLoadmoreCommand = vm.getOnLoadmoreCommand();
        }

        if ((dirtyFlags & 0x16L) != 0) {

            if (vm != null) {
              // read vm.oData
              vmOData = vm.getOData();
            }
            // Slot 1 tracks the current oData object the same way slot 0 tracks showNoData.
            updateRegistration(1, vmOData);

            if (vmOData != null) {
              // read vm.oData.get()
              vmODataGet = vmOData.get();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            mboundView3VISIBLE = (vmShowNoDataViewGONEViewVISIBLE);
            mboundView4VISIBLE = (vmShowNoDataViewVISIBLEViewGONE);
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Runs only on a full rebind (0x10), so the toolbar title and click callback are set once
        // and are not touched by later setter or field changes.
        com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView1, "\u5de1\u67e5\u5386\u53f2", null, mCallback19, null, false);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        // With a null vm, both commands are passed on as null.
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonloadmoreCommand(this.mboundView2, vmOnLoadmoreCommand);
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView2, vmOnRefreshCommand);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // Runs when the adapter changes or on a full rebind; a null adapter is passed on as is.
        com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, patrolHistoryAdapter);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        // Receives null when vm, oData or its value is missing.
        com.sellatra.commonlib.base.mvvm.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, vmODataGet);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        this.mboundView3.setVisibility(mboundView3VISIBLE);
        this.mboundView4.setVisibility(mboundView4VISIBLE);
    }
  }
  /**
   * sourceId is not checked; mCallback19, created with id 1, is the only listener built here. A
   * click while no view model is set does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // vm
    cn.melrolin.tfblue_ticket.ui.patrolHistory.PatrolHistoryViewModel vm = mVm;
    // vm != null
    boolean vmJavaLangObjectNull = false;



    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {




        vm.onClickBack();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.showNoData
      flag 1 (0x2L): vm.oData
      flag 2 (0x4L): vm
      flag 3 (0x8L): patrolHistoryAdapter
      flag 4 (0x10L): null
      flag 5 (0x20L): !vm.showNoData.get() (recycler view)
      flag 6 (0x40L): vm.showNoData.get() (recycler view)
      flag 7 (0x80L): !vm.showNoData.get() (no-data view)
      flag 8 (0x100L): vm.showNoData.get() (no-data view)
    flag mapping end*/
}
