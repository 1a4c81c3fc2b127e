/*
 * Binds a ticket detail screen's views to a TickeDetailViewModel. The constructor collects the
 * laid-out views and twenty included WidgetTitleMsgCatBinding rows into fields, and
 * executeBindings copies values from vm and vm.data into them. Three bits in mDirtyFlags decide
 * what each pass redoes: setVm sets 0x2, a change to the observed vm.data field sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4 for the fixed titles and colours. Each pass takes and
 * clears the flags under the object lock, walks vm.data.get() with a null check at every level,
 * writes the results into views and rows, then runs the rows' own pending bindings. The toolbar
 * click goes through mCallback40 to _internalCallbackOnClick, which calls vm.onClickBack when a
 * view model is set.
 */
package cn.melrolin.tfblue_ticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melrolin.tfblue_ticket.BR;
import cn.melrolin.tfblue_ticket.R;
import cn.melrolin.tfblue_ticket.ui.ticket.TickeDetailViewModel;

/**
 * Implements the click Listener interface so that mCallback40 can hand toolbar clicks back to this
 * binding through _internalCallbackOnClick.
 */
public class ActivityTicketDetailBindingImpl extends ActivityTicketDetailBinding implements cn.melrolin.tfblue_ticket.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots hold included layouts: each setIncludes call gives the container's
     * slot, the layout names, the slots the included bindings will take, and their layout
     * resources.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry only an id, not a binding tag, are placed by id into the slots recorded in
     * this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 40 is the total slot count and matches the size passed to mapBindings: slots 0 to 16 are
        // tagged views, 17 to 36 included rows, and 37 to 39 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // Container slot 8 holds six rows, stored in slots 17 to 22 and later kept in mboundView81
        // to mboundView86.
        sIncludes.setIncludes(8, 
            new String[] {"widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat"},
            new int[] {17, 18, 19, 20, 21, 22},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat,
                cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat});
        // Container slot 11 holds six rows in slots 23 to 28, later kept in mboundView111 to
        // mboundView116.
        sIncludes.setIncludes(11, 
            new String[] {"widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat"},
            new int[] {23, 24, 25, 26, 27, 28},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat,
                cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat});
        // Container slot 12 holds six rows in slots 29 to 34, later kept in mboundView121 to
        // mboundView126.
        sIncludes.setIncludes(12, 
            new String[] {"widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat", "widget_title_msg_cat"},
            new int[] {29, 30, 31, 32, 33, 34},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat,
                cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat, cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat});
        // The CardView in slot 14 holds a single row in slot 35, later kept in mboundView141.
        sIncludes.setIncludes(14, 
            new String[] {"widget_title_msg_cat"},
            new int[] {35},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat});
        // Container slot 16 holds a single row in slot 36, later kept in mboundView161.
        sIncludes.setIncludes(16, 
            new String[] {"widget_title_msg_cat"},
            new int[] {36},
            new int[] {cn.melrolin.tfblue_ticket.R.layout.widget_title_msg_cat});
        // collapse_layout, iv_bg and lineView go to slots 37, 38 and 39, which the private
        // constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.melrolin.tfblue_ticket.R.id.collapse_layout, 37);
        sViewsWithIds.put(cn.melrolin.tfblue_ticket.R.id.iv_bg, 38);
        sViewsWithIds.put(cn.melrolin.tfblue_ticket.R.id.lineView, 39);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Section header view that gets fixed header text through TitleMoreView.ctData in the constant
     * (0x4) part of executeBindings.
     */
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView10;
    /**
     * mboundView111 to mboundView116 are the six rows inside mboundView11; their fixed titles come
     * from the 0x4 block and their values from vm.data.get().start and baseInfo.
     */
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView111;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView112;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView113;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView114;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView115;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView116;
    /**
     * Container for rows mboundView111 to mboundView116; it is only cast and untagged here, and
     * never written during a pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * mboundView121 to mboundView126 are the six rows inside mboundView12, filled from
     * vm.data.get().end and baseInfo.getEnd_name().
     */
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView121;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView122;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView123;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView124;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView125;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView126;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Section header that gets fixed text in the 0x4 block, like mboundView10.
     */
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView13;
    /**
     * CardView that wraps the single row mboundView141.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView14;
    /**
     * Row that receives vm.getTicketData() through setTmcCatData, and so is refreshed only on
     * passes with flag 0x2 or 0x4.
     */
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView141;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Row whose message is the transport object's toString() text.
     */
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView161;
    /**
     * Shows the car number after it passes through SysUtil.getData.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * mboundView3 and mboundView4 are round labels whose text and colour both come from
     * vm.data.get().license.
     */
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.CircularText mboundView3;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.CircularText mboundView4;
    /**
     * Toolbar whose title and click listener are set once in the 0x4 block.
     */
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal mboundView5;
    /**
     * Refresh layout that receives vm.getOnRefreshCommand() through
     * SmartRefashLayoutBindingAdapters.
     */
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView6;
    @NonNull
    private final com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * mboundView81 to mboundView86 are the six rows inside mboundView8, filled from top-level
     * fields of vm.data.get() and from baseInfo.
     */
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView81;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView82;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView83;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView84;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView85;
    @Nullable
    private final cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding mboundView86;
    /**
     * Gets a blue text colour and a styled background once, and the plan id on every data pass
     * through CarInfoPageBindingAdapter.catTransNum.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    /**
     * mapBindings walks the root's view tree once, filling a 40-slot array by binding tag, by
     * include and by id; the private constructor then takes every view and row from that array.
     */
    public ActivityTicketDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityTicketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can track, matching the single id 0
        // used by updateRegistration and onFieldChange; the AppBarLayout in slot 1 and the
        // id-mapped views in slots 37 to 39 become superclass fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.view.View) bindings[39]
            );
        // Binding tags were only needed to find views during mapBindings, so each located view has
        // its tag cleared.
        this.appbarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        // Each row is registered with setContainedBinding so that a rebind it requests is
        // scheduled through this binding. The names do not follow slot order here: mboundView114
        // reads slot 25 and mboundView113 slot 26, so mboundView114 is the third row of container
        // 11 and mboundView113 the fourth.
        this.mboundView111 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[23];
        setContainedBinding(this.mboundView111);
        this.mboundView112 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[24];
        setContainedBinding(this.mboundView112);
        this.mboundView113 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[26];
        setContainedBinding(this.mboundView113);
        this.mboundView114 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[25];
        setContainedBinding(this.mboundView114);
        this.mboundView115 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[27];
        setContainedBinding(this.mboundView115);
        this.mboundView116 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[28];
        setContainedBinding(this.mboundView116);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[29];
        setContainedBinding(this.mboundView121);
        this.mboundView122 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[30];
        setContainedBinding(this.mboundView122);
        this.mboundView123 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[31];
        setContainedBinding(this.mboundView123);
        this.mboundView124 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[32];
        setContainedBinding(this.mboundView124);
        this.mboundView125 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[33];
        setContainedBinding(this.mboundView125);
        this.mboundView126 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[34];
        setContainedBinding(this.mboundView126);
        this.mboundView13 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.cardview.widget.CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView141 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[35];
        setContainedBinding(this.mboundView141);
        this.mboundView15 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[36];
        setContainedBinding(this.mboundView161);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellatra.commonlib.base.mvvm.widget.CircularText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellatra.commonlib.base.mvvm.widget.CircularText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[17];
        setContainedBinding(this.mboundView81);
        this.mboundView82 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[18];
        setContainedBinding(this.mboundView82);
        this.mboundView83 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[19];
        setContainedBinding(this.mboundView83);
        this.mboundView84 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[20];
        setContainedBinding(this.mboundView84);
        this.mboundView85 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[21];
        setContainedBinding(this.mboundView85);
        this.mboundView86 = (cn.melrolin.tfblue_ticket.databinding.WidgetTitleMsgCatBinding) bindings[22];
        setContainedBinding(this.mboundView86);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback40 = new cn.melrolin.tfblue_ticket.generated.callback.OnClickListener(this, 1);
        // mCallback40 already exists at this point, so the first pass can hand it to the toolbar;
        // invalidateAll then marks everything dirty and schedules that pass.
        invalidateAll();
    }

    /**
     * Replaces, not ORs, the flags with 0x4. Because 0x4 also matches the 0x7 and 0x6 checks in
     * executeBindings, the next pass re-reads vm.data, the refresh command, the ticket data and
     * the app bar callback as well as rewriting the fixed content.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Every included row is invalidated too, so a full pass redraws them even when their own
        // flags were clear.
        mboundView111.invalidateAll();
        mboundView112.invalidateAll();
        mboundView114.invalidateAll();
        mboundView113.invalidateAll();
        mboundView115.invalidateAll();
        mboundView116.invalidateAll();
        mboundView121.invalidateAll();
        mboundView122.invalidateAll();
        mboundView123.invalidateAll();
        mboundView124.invalidateAll();
        mboundView125.invalidateAll();
        mboundView126.invalidateAll();
        mboundView141.invalidateAll();
        mboundView161.invalidateAll();
        mboundView81.invalidateAll();
        mboundView82.invalidateAll();
        mboundView83.invalidateAll();
        mboundView84.invalidateAll();
        mboundView85.invalidateAll();
        mboundView86.invalidateAll();
        // Only schedules executeBindings; the views change when that pass runs, not during this
        // call.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any one of the twenty rows has changes not yet
     * applied; the lock covers only the read of this binding's own flags, and the rows are asked
     * outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (mboundView112.hasPendingBindings()) {
            return true;
        }
        if (mboundView114.hasPendingBindings()) {
            return true;
        }
        if (mboundView113.hasPendingBindings()) {
            return true;
        }
        if (mboundView115.hasPendingBindings()) {
            return true;
        }
        if (mboundView116.hasPendingBindings()) {
            return true;
        }
        if (mboundView121.hasPendingBindings()) {
            return true;
        }
        if (mboundView122.hasPendingBindings()) {
            return true;
        }
        if (mboundView123.hasPendingBindings()) {
            return true;
        }
        if (mboundView124.hasPendingBindings()) {
            return true;
        }
        if (mboundView125.hasPendingBindings()) {
            return true;
        }
        if (mboundView126.hasPendingBindings()) {
            return true;
        }
        if (mboundView141.hasPendingBindings()) {
            return true;
        }
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView82.hasPendingBindings()) {
            return true;
        }
        if (mboundView83.hasPendingBindings()) {
            return true;
        }
        if (mboundView84.hasPendingBindings()) {
            return true;
        }
        if (mboundView85.hasPendingBindings()) {
            return true;
        }
        if (mboundView86.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.vm; any other id returns false and changes nothing. A non-null value that is
     * not a TickeDetailViewModel fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((TickeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x2 without subscribing to anything; vm.data is only registered during the next
     * pass. Example: after setVm the pass sees 0x2, which matches both 0x7 and 0x6, so data,
     * refresh command, ticket data and app bar callback are all read again, but the 0x4 constants
     * are not rewritten.
     */
    public void setVm(@Nullable TickeDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells any observers of this binding that its vm property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Passes the same owner down to all twenty included rows, so their observation follows the
     * same lifecycle as this binding's.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        mboundView112.setLifecycleOwner(lifecycleOwner);
        mboundView114.setLifecycleOwner(lifecycleOwner);
        mboundView113.setLifecycleOwner(lifecycleOwner);
        mboundView115.setLifecycleOwner(lifecycleOwner);
        mboundView116.setLifecycleOwner(lifecycleOwner);
        mboundView121.setLifecycleOwner(lifecycleOwner);
        mboundView122.setLifecycleOwner(lifecycleOwner);
        mboundView123.setLifecycleOwner(lifecycleOwner);
        mboundView124.setLifecycleOwner(lifecycleOwner);
        mboundView125.setLifecycleOwner(lifecycleOwner);
        mboundView126.setLifecycleOwner(lifecycleOwner);
        mboundView141.setLifecycleOwner(lifecycleOwner);
        mboundView161.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView82.setLifecycleOwner(lifecycleOwner);
        mboundView83.setLifecycleOwner(lifecycleOwner);
        mboundView84.setLifecycleOwner(lifecycleOwner);
        mboundView85.setLifecycleOwner(lifecycleOwner);
        mboundView86.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered through updateRegistration notifies. Id 0 is the only
     * slot in use and holds vm.data; returning true makes the caller schedule a rebind, and any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.form.DriverFormDetail>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, BR._all, counts, which is what an ObservableField reports when
     * set() stores a new value. It sets flag 0x1, so the next pass re-reads vm.data but skips the
     * 0x6 reads of the refresh command, ticket data and app bar callback.
     */
    private boolean onChangeVmData(androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.form.DriverFormDetail> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: takes and clears the dirty flags, reads what it needs from vm into
     * locals, writes to views in three groups chosen by the flags, and finally lets each included
     * row apply its own changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps any flag set by another thread during the pass
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0, and these defaults are what get written to views when
        // any link of vm.data.get() is null, so a missing value is passed on as null or 0 instead
        // of leaving the earlier value in place.
        int vmDataSatatusColor = 0;
        int vmDataLicenseBindColor = 0;
        int vmDataLicenseCarDirectoryColor = 0;
        java.lang.String vmDataPlanId = null;
        java.lang.String vmDataBaseInfoEmissionStartTime = null;
        java.lang.String vmDataBaseInfoEmissionEndTime = null;
        java.lang.String vmDataLicenseBindText = null;
        java.lang.String vmDataBaseInfoDriverName = null;
        com.sellatra.commonlib.base.mvvm.smartrefashlayout.ReplyCommand vmOnRefreshCommand = null;
        java.lang.String vmDataStartVolumn = null;
        java.lang.String vmDataLicenseCarDirectoryText = null;
        androidx.databinding.ObservableField<com.sellatra.commonlib.bean.wj.form.DriverFormDetail> vmData = null;
        java.lang.String vmDataStartTime = null;
        com.sellatra.commonlib.base.mvvm.binding.AppBarLayoutBinding.StateChanged vmStateChanged = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail vmDataValue = null;
        java.lang.String vmDataEmissionRange = null;
        java.lang.String vmDataEndOut = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail.BaseInfo vmDataBaseInfo = null;
        java.lang.String vmDataEndImage = null;
        java.lang.String vmDataBaseInfoTransportName = null;
        java.lang.String vmDataEmissionEndText = null;
        com.sellatra.commonlib.bean.wj.form.DriverIllegalsData vmDataTransport = null;
        java.lang.String vmDataStartImage = null;
        java.lang.String vmDataEndTime = null;
        cn.melrolin.tfblue_ticket.bean.TicketData vmTicketData = null;
        java.lang.String vmDataCarNumText = null;
        java.lang.String vmDataSatatus = null;
        java.lang.String vmDataBaseInfoDriverPhone = null;
        java.lang.String vmDataStartMaterielName = null;
        java.lang.String vmDataStartOut = null;
        java.lang.String vmDataEndVolumn = null;
        java.lang.String vmDataNumber = null;
        java.lang.String vmDataCarNum = null;
        java.lang.String vmDataEndIn = null;
        java.lang.String vmDataEndMaterielName = null;
        java.lang.String vmDataBaseInfoEndName = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail.License vmDataLicense = null;
        java.lang.String vmDataStartIn = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail.FormStart vmDataStart = null;
        java.lang.String vmDataBaseInfoStartName = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail.FormEnd vmDataEnd = null;
        com.sellatra.commonlib.bean.wj.form.DriverFormDetail.Plan vmDataPlan = null;
        java.lang.String vmDataTransportToString = null;
        // vm is read once, so the whole pass works on the same view model even if setVm runs while
        // it is in progress.
        TickeDetailViewModel vm = mVm;

        // 0x7 matches any of the three flags, so vm.data is read on every pass that has something
        // to do.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
            // Subscribes this binding to the vm.data field under local id 0, replacing any earlier
            // subscription, so that a later set() on it reaches onFieldChange; the call is made
            // even when vmData is null.
            updateRegistration(0, vmData);


                if (vmData != null) {
                    // read vm.data.get()
                    vmDataValue = vmData.get();
                }


                // Each nested object is read only when its parent is non-null, so a null data
                // value leaves start, end, license, plan, transport and baseInfo all null.
                if (vmDataValue != null) {
                    // read vm.data.get().start
                    vmDataStart = vmDataValue.getStart();
                    // read vm.data.get().end
                    vmDataEnd = vmDataValue.getEnd();
                    // read vm.data.get().license
                    vmDataLicense = vmDataValue.getLicense();
                    // read vm.data.get().satatus
                    vmDataSatatus = vmDataValue.getSatatus();
                    // read vm.data.get().number
                    vmDataNumber = vmDataValue.getNumber();
                    // read vm.data.get().car_num
                    vmDataCarNum = vmDataValue.getCar_num();
                    // read vm.data.get().plan
                    vmDataPlan = vmDataValue.getPlan();
                    // read vm.data.get().transport
                    vmDataTransport = vmDataValue.getTransport();
                    // read vm.data.get().baseInfo
                    vmDataBaseInfo = vmDataValue.getBase_info();
                    // read vm.data.get().satatusColor
                    vmDataSatatusColor = vmDataValue.getSatatusColor();
                }


                // Start fields fill rows mboundView112 to mboundView116: time, volume, image,
                // materiel name and the in and out values.
                if (vmDataStart != null) {
                    // read vm.data.get().start.volumn
                    vmDataStartVolumn = vmDataStart.getVolumn();
                    // read vm.data.get().start.out
                    vmDataStartOut = vmDataStart.getOut();
                    // read vm.data.get().start.image
                    vmDataStartImage = vmDataStart.getImage();
                    // read vm.data.get().start.materiel_name
                    vmDataStartMaterielName = vmDataStart.getMateriel_name();
                    // read vm.data.get().start.in
                    vmDataStartIn = vmDataStart.getIn();
                    // read vm.data.get().start.time
                    vmDataStartTime = vmDataStart.getTime();
                }


                // End fields fill rows mboundView122 to mboundView126 in the same way as the start
                // fields.
                if (vmDataEnd != null) {
                    // read vm.data.get().end.in
                    vmDataEndIn = vmDataEnd.getIn();
                    // read vm.data.get().end.image
                    vmDataEndImage = vmDataEnd.getImage();
                    // read vm.data.get().end.materiel_name
                    vmDataEndMaterielName = vmDataEnd.getMateriel_name();
                    // read vm.data.get().end.time
                    vmDataEndTime = vmDataEnd.getTime();
                    // read vm.data.get().end.out
                    vmDataEndOut = vmDataEnd.getOut();
                    // read vm.data.get().end.volumn
                    vmDataEndVolumn = vmDataEnd.getVolumn();
                }


                // The license supplies text and colour pairs for the two round labels mboundView3
                // and mboundView4.
                if (vmDataLicense != null) {
                    // read vm.data.get().license.bindColor
                    vmDataLicenseBindColor = vmDataLicense.bindColor();
                    // read vm.data.get().license.bindText
                    vmDataLicenseBindText = vmDataLicense.bindText();
                    // read vm.data.get().license.carDirectoryColor
                    vmDataLicenseCarDirectoryColor = vmDataLicense.carDirectoryColor();
                    // read vm.data.get().license.carDirectoryText
                    vmDataLicenseCarDirectoryText = vmDataLicense.carDirectoryText();
                }
            // read com.sellatra.commonlib.util.SysUtil.getData(vm.data.get().carNum)
            vmDataCarNumText = com.sellatra.commonlib.util.SysUtil.getData(vmDataCarNum);


                // The plan id is the only plan field used, and it goes to mboundView9.
                if (vmDataPlan != null) {
                    // read vm.data.get().plan.id
                    vmDataPlanId = vmDataPlan.getId();
                }


                // The transport object's toString() text is the message of row mboundView161.
                if (vmDataTransport != null) {
                    // read vm.data.get().transport.toString()
                    vmDataTransportToString = vmDataTransport.toString();
                }


                // Base info supplies the start and end names, the transport name, the driver's
                // name and phone, and the two emission times, which are each passed through
                // SysUtil.getData and joined into the single message of row mboundView84.
                if (vmDataBaseInfo != null) {
                    // read vm.data.get().baseInfo.emissionStartTime
                    vmDataBaseInfoEmissionStartTime = vmDataBaseInfo.getEmission_start_time();
                    // read vm.data.get().baseInfo.driverName
                    vmDataBaseInfoDriverName = vmDataBaseInfo.getDriver_name();
                    // read vm.data.get().baseInfo.driverPhone
                    vmDataBaseInfoDriverPhone = vmDataBaseInfo.getDriver_phone();
                    // read vm.data.get().baseInfo.endName
                    vmDataBaseInfoEndName = vmDataBaseInfo.getEnd_name();
                    // read vm.data.get().baseInfo.transportName
                    vmDataBaseInfoTransportName = vmDataBaseInfo.getTransport_name();
                    // read vm.data.get().baseInfo.startName
                    vmDataBaseInfoStartName = vmDataBaseInfo.getStart_name();
                    // read vm.data.get().baseInfo.emissionEndTime
                    vmDataBaseInfoEmissionEndTime = vmDataBaseInfo.getEmission_end_time();
                }
            // read com.sellatra.commonlib.util.SysUtil.getData(vm.data.get().baseInfo.getEmissionStartTime())
            vmDataEmissionRange = com.sellatra.commonlib.util.SysUtil.getData(vmDataBaseInfoEmissionStartTime);
            // read com.sellatra.commonlib.util.SysUtil.getData(vm.data.get().baseInfo.getEmissionEndTime())
            vmDataEmissionEndText = com.sellatra.commonlib.util.SysUtil.getData(vmDataBaseInfoEmissionEndTime);
            // start date followed by "至"
            vmDataEmissionRange = vmDataEmissionRange + "至";
            // "<start>至<end>"
            vmDataEmissionRange = vmDataEmissionRange + vmDataEmissionEndText;


            // Only vm itself (0x2) or a full invalidate (0x4) re-reads these three values. They
            // are not observed, so a different value returned by these getters after binding is
            // not picked up until setVm or invalidateAll runs again.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (vm != null) {
                        // read vm.onRefreshCommand
                        vmOnRefreshCommand = vm.getOnRefreshCommand();
                    }

                    if (vm != null) {
                        // read vm.ticketData
                        vmTicketData = vm.getTicketData();
                    }

                    if (vm != null) {
                        // read vm.stateChanged
                        vmStateChanged = vm.getStateChanged();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Hands the app bar callback to the appbarLayout adapter, the ticket data to row
            // mboundView141 and the refresh command to the SmartRefreshLayout.
            com.sellatra.commonlib.base.mvvm.binding.AppBarLayoutBinding.stateChanged(this.appbarLayout, vmStateChanged);
            this.mboundView141.setTmcCatData(vmTicketData);
            com.sellatra.commonlib.base.mvvm.smartrefashlayout.SmartRefashLayoutBindingAdapters.setonRefreshCommand(this.mboundView6, vmOnRefreshCommand);
        }
        // Fixed content, written only after invalidateAll: section headers, row titles, link
        // labels, which rows hide their message or divider, accent colours from R.color, and the
        // toolbar setup.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView10, "线路信息", null, false, null, true, null);
            // The colour is looked up from resources through the root view's context, so it
            // follows the current theme and configuration.
            this.mboundView111.setTmcMsgColor(getColorFromResource(getRoot(), R.color.colorBlue));
            this.mboundView111.setTmcTitle("线路信息");
            this.mboundView112.setTmcTitle("运输时间");
            this.mboundView113.setTmcTitle("运输方量");
            this.mboundView114.setTmcCatTitle("查看照片");
            this.mboundView114.setTmcTitle("运输物品");
            this.mboundView115.setTmcCatTitle("查看照片");
            this.mboundView115.setTmcHideMsg(true);
            this.mboundView115.setTmcTitle("入场照片");
            this.mboundView116.setTmcCatTitle("出场照片");
            this.mboundView116.setTmcHideMsg(true);
            this.mboundView116.setTmcHideLine(true);
            this.mboundView116.setTmcTitle("入场照片");
            this.mboundView121.setTmcMsgColor(getColorFromResource(getRoot(), R.color.colorYellow));
            this.mboundView121.setTmcTitle("运输终点");
            this.mboundView122.setTmcTitle("运输时间");
            this.mboundView123.setTmcCatTitle("查看照片");
            this.mboundView123.setTmcTitle("运输物品");
            this.mboundView124.setTmcTitle("实收方量");
            this.mboundView125.setTmcCatTitle("查看照片");
            this.mboundView125.setTmcHideMsg(true);
            this.mboundView125.setTmcTitle("入场照片");
            this.mboundView126.setTmcCatTitle("出场照片");
            this.mboundView126.setTmcHideMsg(true);
            this.mboundView126.setTmcHideLine(true);
            this.mboundView126.setTmcTitle("入场照片");
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView13, "行驶轨迹", null, false, null, true, null);
            this.mboundView141.setTmcCatTitle("点击查看");
            this.mboundView141.setTmcHideLine(true);
            this.mboundView141.setTmcHideMsg(true);
            this.mboundView141.setTmcTitle("行驶轨迹");
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView15, "违规行为", null, false, null, true, null);
            this.mboundView161.setTmcHideLine(true);
            this.mboundView161.setTmcTitle("违规行为");
            // mCallback40 is the only click listener this binding installs, so this is how a
            // toolbar click reaches _internalCallbackOnClick.
            com.sellatra.commonlib.base.mvvm.widget.ToolbarNormal.setToolbar(this.mboundView5, "联单详情", null, mCallback40, null, true);
            com.sellatra.commonlib.base.mvvm.widget.common.TitleMoreView.ctData(this.mboundView7, "基础信息", null, false, null, true, null);
            this.mboundView81.setTmcTitle("联单编号");
            this.mboundView82.setTmcTitle("联单状态");
            this.mboundView83.setTmcTitle("所属运企");
            this.mboundView84.setTmcTitle("运输证有效期");
            this.mboundView85.setTmcTitle("驾驶员姓名");
            this.mboundView86.setTmcCatTitle("呼叫");
            this.mboundView86.setTmcHideLine(true);
            this.mboundView86.setTmcTitle("驾驶员电话");
            this.mboundView9.setTextColor(getColorFromResource(this.mboundView9, R.color.colorBlue));
            // Apart from the blue colour resource and the 1.0F and 20.0F values, every argument is
            // zero or null.
            com.sellatra.commonlib.base.mvvm.binding.Drawables.setViewBackground(this.mboundView9, 0, null, getColorFromResource(this.mboundView9, R.color.colorBlue), 1.0F, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
        // Data-driven values, written on any dirty flag. On the first pass they come after the
        // constant titles above, so every row has both its title and its value before the rows
        // execute.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView111.setTmcMsg(vmDataBaseInfoStartName);
            this.mboundView112.setTmcMsg(vmDataStartTime);
            this.mboundView113.setTmcMsg(vmDataStartVolumn);
            this.mboundView114.setTmcCatData(vmDataStartImage);
            this.mboundView114.setTmcMsg(vmDataStartMaterielName);
            this.mboundView115.setTmcCatData(vmDataStartIn);
            this.mboundView116.setTmcCatData(vmDataStartOut);
            this.mboundView121.setTmcMsg(vmDataBaseInfoEndName);
            this.mboundView122.setTmcMsg(vmDataEndTime);
            this.mboundView123.setTmcCatData(vmDataEndImage);
            this.mboundView123.setTmcMsg(vmDataEndMaterielName);
            this.mboundView124.setTmcMsg(vmDataEndVolumn);
            this.mboundView125.setTmcCatData(vmDataEndIn);
            this.mboundView126.setTmcCatData(vmDataEndOut);
            this.mboundView161.setTmcMsg(vmDataTransportToString);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmDataCarNumText);
            com.sellatra.commonlib.base.mvvm.widget.CircularText.ctData(this.mboundView3, vmDataLicenseCarDirectoryText, null, null, null, null, null, null, vmDataLicenseCarDirectoryColor, null);
            com.sellatra.commonlib.base.mvvm.widget.CircularText.ctData(this.mboundView4, vmDataLicenseBindText, null, null, null, null, null, null, vmDataLicenseBindColor, null);
            this.mboundView81.setTmcMsg(vmDataNumber);
            this.mboundView82.setTmcMsg(vmDataSatatus);
            // Both the status text and its colour come from vm.data, so they always change
            // together.
            this.mboundView82.setTmcMsgColor(vmDataSatatusColor);
            this.mboundView83.setTmcMsg(vmDataBaseInfoTransportName);
            this.mboundView84.setTmcMsg(vmDataEmissionRange);
            this.mboundView85.setTmcMsg(vmDataBaseInfoDriverName);
            // The driver's phone is both the row's shown message and the data behind its link
            // label from the constant block.
            this.mboundView86.setTmcCatData(vmDataBaseInfoDriverPhone);
            this.mboundView86.setTmcMsg(vmDataBaseInfoDriverPhone);
            // The plan id from vm.data.get().plan is the only value that reaches this adapter.
            cn.melrolin.tfblue_ticket.binding.CarInfoPageBindingAdapter.catTransNum(this.mboundView9, vmDataPlanId);
        }
        // Rows run their own pending bindings last, so the setters called on them earlier in this
        // pass are applied now instead of in a later frame.
        executeBindingsOn(mboundView111);
        executeBindingsOn(mboundView112);
        executeBindingsOn(mboundView113);
        executeBindingsOn(mboundView114);
        executeBindingsOn(mboundView115);
        executeBindingsOn(mboundView116);
        executeBindingsOn(mboundView121);
        executeBindingsOn(mboundView122);
        executeBindingsOn(mboundView123);
        executeBindingsOn(mboundView124);
        executeBindingsOn(mboundView125);
        executeBindingsOn(mboundView126);
        executeBindingsOn(mboundView141);
        executeBindingsOn(mboundView161);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView82);
        executeBindingsOn(mboundView83);
        executeBindingsOn(mboundView84);
        executeBindingsOn(mboundView85);
        executeBindingsOn(mboundView86);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        TickeDetailViewModel vm = mVm;



        // sourceId is not checked because mCallback40, created with id 1, is the only callback.
        // When no view model is set, the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.data
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
