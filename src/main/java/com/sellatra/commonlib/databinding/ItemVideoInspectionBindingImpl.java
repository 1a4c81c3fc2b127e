/*
 * Binds one video inspection record and an upload callback to a list row. setData and setCall
 * store their variable, set bit 0x2 or 0x1 and request a rebind. executeBindings then fills the
 * screenshot, name, result text, address, time, area and type name from the record, and shows or
 * hides the upload view according to KTUtils.needUpdate for the record's id. Clicks on the play
 * view and the upload view reach _internalCallbackOnClick with source ids 1 and 2, which read
 * mData and mCall at click time; the listeners are attached only on a full refresh, bit 0x4.
 */
package com.sellatra.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellatra.commonlib.BR;

/**
 * One video inspection: the screenshot with a play button, site name, result, address and time, and
 * the upload button while the video still needs uploading.
 */
public class ItemVideoInspectionBindingImpl extends ItemVideoInspectionBinding implements com.sellatra.commonlib.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // llArea has an id but no bound expression, so it is only located and handed to the base
        // class from slot 8 of the bindings array.
        sViewsWithIds.put(com.sellatra.commonlib.R.id.llArea, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemVideoInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views, slots 0 to 12, from the inflated layout, including the
        // id-only view recorded in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemVideoInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at slots 2, 3, 8, 7, 11, 6, 5, 9 and 12 go to the base class in this argument
        // order; the leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.sellatra.commonlib.base.mvvm.widget.CommonImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared on every mapped view so the markers mapBindings relied on do not stay
        // behind.
        this.ivImg.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvIsOk.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTypeName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 2);
        // Each OnClickListener wrapper carries a fixed source id, 1 for play and 2 for upload, and
        // _internalCallbackOnClick switches on it; changing either number means changing the
        // matching case.
        mCallback1 = new com.sellatra.commonlib.generated.callback.OnClickListener(this, 1);
        // Starts with bit 0x4, so the first pass fills every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone already makes every block in
                // executeBindings run.
                mDirtyFlags = 0x4L;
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
        if (BR.call == variableId) {
            setCall((com.sellatra.commonlib.util.blue.BlueUploadCallback) variable);
        }
        else if (BR.data == variableId) {
            setData((com.sellatra.commonlib.bean.blue.BlueSisterData) variable);
        }
        else {
            // Unknown ids fall through to false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCall(@Nullable com.sellatra.commonlib.util.blue.BlueUploadCallback Call) {
        this.mCall = Call;
        synchronized(this) {
            // Only bit 0x1 is set, and no view block tests that bit, so a new callback changes no
            // views; it is read from mCall when the upload view is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.call);
        super.requestRebind();
    }
    public void setData(@Nullable com.sellatra.commonlib.bean.blue.BlueSisterData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 makes every record-driven view refresh on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass marks its bit again for the following pass.
            mDirtyFlags = 0;
        }
        com.sellatra.commonlib.util.blue.BlueUploadCallback call = mCall;
        com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;
        java.lang.String dataScreenshot = null;
        java.lang.String dataCallee_instance_name = null;
        int dataIs_ok = 0;
        java.lang.String dataAddress = null;
        java.lang.String dataStart_time = null;
        int dataId = 0;
        java.lang.String okText = null;
        boolean needUpdate = false;
        int uploadVisibility = 0;
        java.lang.String dataArea_name = null;
        java.lang.String dataCallee_type_name = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                    // With null data the strings stay null and is_ok and id stay 0, and those
                    // defaults still go through isOkText and needUpdate below.
                    if (data != null) {
                        // read data.getScreenshot()
                        dataScreenshot = data.getScreenshot();
                        // read data.getCallee_instance_name()
                        dataCallee_instance_name = data.getCallee_instance_name();
                        // read data.getIs_ok()
                        dataIs_ok = data.getIs_ok();
                        // read data.getAddress()
                        dataAddress = data.getAddress();
                        // read data.getStart_time()
                        dataStart_time = data.getStart_time();
                        // read data.getId()
                        dataId = data.getId();
                    }
            }
            // BlueUtils.isOkText turns the raw is_ok number into the result text.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read com.sellatra.commonlib.util.blue.BlueUtils.INSTANCE.isOkText(dataIs_ok)
                    okText = com.sellatra.commonlib.util.blue.BlueUtils.INSTANCE.isOkText(dataIs_ok);
            }
            if ((dirtyFlags & 0x6L) != 0) {

                    // read com.sellatra.commonlib.util.KTUtils.needUpdate(dataId)
                    needUpdate = com.sellatra.commonlib.util.KTUtils.needUpdate(dataId);
            }
            // needUpdate true gives VISIBLE; false gives GONE, so the upload view also takes no
            // space in the row.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read needUpdate ? VISIBLE : GONE
                    uploadVisibility = ((needUpdate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Area and type name are read in a second null-checked block; with null data both stay
            // null and their text views show no text.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (data != null) {
                        // read data.getArea_name()
                        dataArea_name = data.getArea_name();
                        // read data.getCallee_type_name()
                        dataCallee_type_name = data.getCallee_type_name();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.sellatra.commonlib.base.mvvm.widget.CommonImageView.setupAttrs2(this.ivImg, dataScreenshot);
            // Every record-driven view is applied together whenever bit 0x2 or 0x4 is set,
            // starting with the screenshot string passed to CommonImageView.setupAttrs2 for ivImg.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataCallee_instance_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIsOk, okText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataStart_time);
            // mboundView10 is the upload view: its visibility comes from needUpdate and its clicks
            // go to source id 2.
            this.mboundView10.setVisibility(uploadVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataArea_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeName, dataCallee_type_name);
        }
        // Listeners depend on no variable, so they are set only on a full refresh; later setData
        // calls leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.ivPlay.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Play: shows the video for the current record; with no record bound the click does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // data
                com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                // mData is copied into a local first so the null check and the call below see the
                // same record even if setData runs in between.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    com.sellatra.commonlib.util.KTUtils.showVideo(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                com.sellatra.commonlib.bean.blue.BlueSisterData data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    // Upload: passes the record's id and whichever callback is bound at click
                    // time, which is null if setCall was never called.
                    if (com.sellatra.commonlib.util.blue.BlueUtils.INSTANCE != null) {
                        com.sellatra.commonlib.util.blue.BlueUtils.INSTANCE.upLoadFlv(data.getId(), mCall);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): call
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
